/*
 * Each timer tick notifies the listener of a start, begins a BLE scan with the stored callback,
 * then 500 ms later reports the finish and stops that same scan.
 */
package jp.co.cyberagent.airtrack.logic.beacon;

import android.bluetooth.BluetoothAdapter;
import android.os.Handler;

public class BeaconScanTimerTask extends BeaconScanTimerTaskNotifySupport{

	//BLEビーコンのコールバック情報
	private BluetoothAdapter.LeScanCallback mLeScanCallback;
	
	//スキャン終了を遅延実行するためのハンドラー
	private Handler mScanCronHandler;
	
	public BeaconScanTimerTask(BluetoothAdapter.LeScanCallback leScanCallback){
		this(leScanCallback,null);
	}
	
	public BeaconScanTimerTask(BluetoothAdapter.LeScanCallback leScanCallback,
			BeaconManegerTimerSupport.OnScanTimmerListener listener){
		mLeScanCallback = leScanCallback;
		// Handler() binds to the constructing thread's Looper, so the delayed stop runs on that
		// thread rather than on the timer thread.
		mScanCronHandler = new Handler();
		this.mListener = listener;
	}
	
	@Override
	public void run() {
		//スキャン開始を通知
		notifyScanStart();
		BeaconManager.startBeaconScan(mLeScanCallback);
		mScanCronHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						// 終了の通知を行う
						if (mListener != null) {
							mListener.onScanFinish();
						}
						BeaconManager.stopBeaconScan(mLeScanCallback);
					}
				}, 500);
	}

}
