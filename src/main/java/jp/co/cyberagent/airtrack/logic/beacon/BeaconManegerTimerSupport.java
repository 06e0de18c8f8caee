package jp.co.cyberagent.airtrack.logic.beacon;

import android.bluetooth.BluetoothAdapter;

import java.util.Timer;

///
/// @brief ビーコンマネージャーのタイマーを実行するクラス
///
public class BeaconManegerTimerSupport extends BeaconManagerBluetoothSupport {

	/**
	 * The first scan starts 5000 ms after start, then repeats every 3000 ms.
	 */
	private static final long SCAN_FIRST_INTERVAL = 5000L;
	private static final long SCAN_INTERVAL = 3000L;

	//スキャンをするためのタイマー
	private static Timer mScanCronTimer = null;

	///
	/// @brief ビーコンを指定秒間隔でスキャンして返す
	///
	public static void startTimerBeaconScan(final BluetoothAdapter.LeScanCallback leScanCallback) {
		// Without a listener, no start or finish events are sent; only scan results reach the
		// callback.
		startTimerBeaconScan(leScanCallback,null);
	}
	
	///
	/// @brief ビーコンを指定秒間隔でスキャンして返します
	/// @param leScanCallback スキャン結果を受け取るコールバック
	/// @param listener ビーコンスキャン開始、終了を受け取るコールバック
	///
	public static void startTimerBeaconScan(final BluetoothAdapter.LeScanCallback leScanCallback,
			OnScanTimmerListener listener) {
		// A daemon timer, so it does not keep the process alive. A second start cancels the
		// earlier timer.
		if(mScanCronTimer != null){
			mScanCronTimer.cancel();
		}
		mScanCronTimer = new Timer(true);
		mScanCronTimer.schedule(new BeaconScanTimerTask(leScanCallback,listener), 
				SCAN_FIRST_INTERVAL, SCAN_INTERVAL);

	}

	///
	/// @brief 定期的なビーコンスキャンを停止します
	/// @param leScanCallback スキャン結果を受け取るコールバック
	///
	public static void stopTimerBeaconScan(final BluetoothAdapter.LeScanCallback leScanCallback) {
		// The timer must have been started first, or this throws NullPointerException.
		mScanCronTimer.cancel();
		// Cancelling the timer does not stop a scan already in progress, so the scan is stopped
		// explicitly.
		BeaconManager.stopBeaconScan(leScanCallback);
	}
	
	
	///
	/// @brief ビーコン取得のためのスキャンタイマーのイベントを通知するリスナ
	///
	public interface OnScanTimmerListener{
		
		///
		/// @brief ビーコンのスキャンが開始されたことを通知
		/// @detail スキャン開始時に各クラスで行う初期化処置を行う
		///
		public void onScanStart();
		
		///
		/// @brief ビーコンのスキャンが終了したことを返す
		/// @detail こちらが呼ばれたタイミングでBLEから情報が取得完了にすること
		///
		public void onScanFinish();
	}
	
	
}
