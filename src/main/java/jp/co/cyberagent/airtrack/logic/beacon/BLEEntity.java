/*
 * Holds what one BLE scan callback delivers: the device, its RSSI and the raw advertisement bytes,
 * which are kept and handed back as the same array.
 */
package jp.co.cyberagent.airtrack.logic.beacon;

import android.bluetooth.BluetoothDevice;

//スキャンで受信したビーコン情報を格納するクラス
public class BLEEntity {

	private BluetoothDevice device;
	private int rssi;
	private byte[] scanRecord;

	public BLEEntity(BluetoothDevice device, int rssi, byte[] scanRecord) {
		this.device = device;
		this.rssi = rssi;
		this.scanRecord = scanRecord;
	}

	public BluetoothDevice getDevice() {
		return device;
	}

	public int getRssi() {
		return rssi;
	}

	public byte[] getScanRecord() {
		return scanRecord;
	}
}
