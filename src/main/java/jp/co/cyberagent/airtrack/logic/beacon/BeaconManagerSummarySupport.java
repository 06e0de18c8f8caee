package jp.co.cyberagent.airtrack.logic.beacon;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.util.ArrayList;

///
/// @brief ビーコンの集約時に必要な機能をまとめたクラス
///
@SuppressLint("NewApi")
public class BeaconManagerSummarySupport extends BeaconManegerTimerSupport 
	implements BluetoothAdapter.LeScanCallback,BeaconManegerTimerSupport.OnScanTimmerListener {
	
	//ビーコンの終了を通知するリスナ
	protected static BeaconManegerSummarySupportListener mlistener;
	
	//ビーコン情報の格納バッファ
	protected static ArrayList<BLEEntity> beacons = null;
	
	///
	/// @brief 定期的なビーコンスキャンを開始します
	/// @param listener ビーコンのスキャン終了を通知するリスナ
	///
	public static void startBeaconSummary(BeaconManegerSummarySupportListener listener){
		// The listener is stored in a static field, so the most recent call decides who receives
		// every later scan result.
		mlistener = listener;
		BeaconManagerSummarySupport summary = new BeaconManagerSummarySupport();
		// The same instance serves as the scan callback and the timer listener, so results and
		// start/finish events share one buffer.
		startTimerBeaconScan(summary,summary);
	
	}
	
	/// 
	/// @brief 定期的なビーコンスキャンを停止します
	///
	public static void stopBeaconSummary(BeaconManegerSummarySupportListener listener){
		// This replaces the static listener before stopping, so a scan already scheduled to finish
		// reports to this listener.
		mlistener = listener;
		BeaconManagerSummarySupport summary = new BeaconManagerSummarySupport();
		// Stopping uses a new instance as the callback to pass to the scan stop call.
		stopTimerBeaconScan(summary);
	}
	

	@Override
	public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
		//スキャン中であれば受信したデータをバッファに格納する
		synchronized(BeaconManagerSummarySupport.class){
			if(beacons!=null){
				// Results arriving outside the window between onScanStart and onScanFinish are
				// dropped, because the buffer is null then.
				beacons.add(new BLEEntity(device,rssi,scanRecord));
			}
		}
	}

	@Override
	public void onScanStart() {
		// A new list is created for each scan cycle, so each listener call receives only that
		// cycle's results.
		synchronized(BeaconManagerSummarySupport.class){
			beacons = new ArrayList<BLEEntity>();
		}
	}

	@Override
	public void onScanFinish() {
		// The listener owns the list it receives; the field is cleared next, so later scans never
		// add to it. The scan results arrive on another thread, so both hold the class lock.
		synchronized(BeaconManagerSummarySupport.class){
			mlistener.onScanFinish(beacons);
			beacons = null;
		}
	}

	///
	/// @brief ビーコンスキャンの終了を通知するためのリスナークラスです
	///
	public interface BeaconManegerSummarySupportListener{
		
		///
		/// @brief ビーコンのスキャンの終了を通知
		/// @param beacons ビーコン情報のバッファ
		///
		public void onScanFinish(ArrayList<BLEEntity> beacons);
	}
}
