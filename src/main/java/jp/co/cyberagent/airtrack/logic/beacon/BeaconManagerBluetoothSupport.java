/*
 * Starts and stops BLE scans on the default BluetoothAdapter through LeScanCallback, with the lint
 * check for newer API calls suppressed.
 */
package jp.co.cyberagent.airtrack.logic.beacon;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;

///
/// @brief 端末のBluetoothアダプタでBLEスキャンを行うクラス
///
@SuppressLint("NewApi")
public class BeaconManagerBluetoothSupport {

	///
	/// @brief ビーコンのスキャンを開始します
	/// @param leScanCallback スキャン結果を受け取るコールバック
	///
	public static void startBeaconScan(BluetoothAdapter.LeScanCallback leScanCallback) {
		BluetoothAdapter.getDefaultAdapter().startLeScan(leScanCallback);
	}

	///
	/// @brief ビーコンのスキャンを停止します
	/// @param leScanCallback スキャン開始時に渡したコールバック
	///
	public static void stopBeaconScan(BluetoothAdapter.LeScanCallback leScanCallback) {
		// The scan is matched by its callback, so pass the instance that start was given.
		BluetoothAdapter.getDefaultAdapter().stopLeScan(leScanCallback);
	}
}
