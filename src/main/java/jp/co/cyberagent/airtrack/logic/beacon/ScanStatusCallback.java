package jp.co.cyberagent.airtrack.logic.beacon;

import java.util.ArrayList;

//スキャンの開始終了通知を受け取るためのインターフェース
public interface ScanStatusCallback {
	
	///
	/// @brief ビーコンのスキャンを開始するときに引っかかる
	/// @detail こちらが呼ばれ次第、BLEからデータが取得されるので同時にarraylistをnew()する
	///
	public void onStartBeaconScan();
	
	///
	/// @brief ビーコンのスキャンが終了した時に引っかかる
	/// @param arrayList ビーコンの情報の配列
	///
	public void onStopBeaconScan(ArrayList<BLEEntity> arrayList);
}
