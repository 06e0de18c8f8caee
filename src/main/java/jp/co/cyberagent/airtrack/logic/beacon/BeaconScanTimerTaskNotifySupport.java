/*
 * Holds the optional scan listener for timer tasks; the start notice is skipped when no listener
 * is set.
 */
package jp.co.cyberagent.airtrack.logic.beacon;

import java.util.TimerTask;

///
/// @brief タイマーのイベントを通知を補完するクラス
///
public abstract class BeaconScanTimerTaskNotifySupport extends TimerTask {
	
	//ビーコンスキャンを開始、終了を通知するためのリスナ
	protected BeaconManegerTimerSupport.OnScanTimmerListener mListener;
	
	///
	/// @brief ビーコンのスキャンが開始したことを通知
	///
	protected void notifyScanStart(){
		if(mListener!=null){
			mListener.onScanStart();
		}
	}
	
}
