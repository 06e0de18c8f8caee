package jp.co.cyberagent.airtrack.logic.beacon;

import android.bluetooth.BluetoothAdapter;

/**
 * Access to beacon-related functions are written
 *
 */
public class BeaconUtility {
	
	/**
	 * Distance
	 */
	private final static int UNKNOWN = 0;
	/**
	 * These values match the codes returned by getDistanceCode, getDistanceCodeDidEnter and
	 * getDistanceCodeDidExit.
	 */
	private final static int IMMEDIATE = 1;
	private final static int NEAR = 2;
	private final static int FAR = 3;
	private final static int ENTER = 4;
	private final static int EXIT = 5;
	
	/**
	 * Get the UUID from the beacon record
	 *
	 * @param scanRecord 		 A data set that you want to obtain a UUID from
	 * @return 					 UUID
	 */
	public static String getUUID(byte[] scanRecord) {
		// Beacon record exists whether it is
		if (!isJusticeRecord(scanRecord))
			return null;
		// Bytes 9 to 24 form 16 bytes written as 32 upper-case hex digits grouped 8-4-4-4-12, for
		// example "0102...0F10" becomes "01020304-0506-0708-090A-0B0C0D0E0F10".
		StringBuilder ret = new StringBuilder()
		// 9 to 24 is a fixed value of UUID
		.append(BeaconUtility.IntToHex2(scanRecord[9] & 0xff))
		.append(BeaconUtility.IntToHex2(scanRecord[10] & 0xff))
		.append(BeaconUtility.IntToHex2(scanRecord[11] & 0xff))
		.append(BeaconUtility.IntToHex2(scanRecord[12] & 0xff))
		.append("-")
		.append(BeaconUtility.IntToHex2(scanRecord[13] & 0xff))
		.append(BeaconUtility.IntToHex2(scanRecord[14] & 0xff))
		.append("-")
		.append(BeaconUtility.IntToHex2(scanRecord[15] & 0xff))
		.append(BeaconUtility.IntToHex2(scanRecord[16] & 0xff))
		.append("-")
		.append(BeaconUtility.IntToHex2(scanRecord[17] & 0xff))
		.append(BeaconUtility.IntToHex2(scanRecord[18] & 0xff))
		.append("-")
		.append(BeaconUtility.IntToHex2(scanRecord[19] & 0xff))
		.append(BeaconUtility.IntToHex2(scanRecord[20] & 0xff))
		.append(BeaconUtility.IntToHex2(scanRecord[21] & 0xff))
		.append(BeaconUtility.IntToHex2(scanRecord[22] & 0xff))
		.append(BeaconUtility.IntToHex2(scanRecord[23] & 0xff))
		.append(BeaconUtility.IntToHex2(scanRecord[24] & 0xff));
		return ret.toString();		
	}

	
	/**
	 * Obtains "major" key from the beacon record
	 *
	 * @param scanRecord 		 A data set that you want to obtain a "major"key
	 * @return 					 "major" key
	 */
	public static String getMajor(byte[] scanRecord) {
		// Returns null for records that fail the check, so callers must handle null.
		if (!isJusticeRecord(scanRecord))
			return null;
		StringBuilder ret = new StringBuilder()
		.append(BeaconUtility.IntToHex2(scanRecord[25] & 0xff))
		.append(BeaconUtility.IntToHex2(scanRecord[26] & 0xff));
		return ret.toString();	
	}
	
	/**
	 * This does no record check, so a record shorter than 27 bytes throws
	 * ArrayIndexOutOfBoundsException. Bytes 0x01 and 0x02 give "0102", which is 258.
	 */
	public static int getMajor2Decimal(byte[] scanRecord){
		StringBuilder majorKey = new StringBuilder()
		.append(BeaconUtility.IntToHex2(scanRecord[25] & 0xff))
		.append(BeaconUtility.IntToHex2(scanRecord[26] & 0xff));
		return BeaconUtility.hexadecimal2Decimal(majorKey.toString());
	}
	
	
	
	/**
	 * Obtains "Minor" key from the beacon record
	 *
	 * @param scanRecord 		 A data set that you want to obtain a "minor"key
	 * @return 					 "minor" key
	 */
	public static String getMinor(byte[] scanRecord) {
		if (!isJusticeRecord(scanRecord))
			return null;
		StringBuilder ret = new StringBuilder()
		.append(BeaconUtility.IntToHex2(scanRecord[27] & 0xff))
		.append(BeaconUtility.IntToHex2(scanRecord[28] & 0xff));
		return ret.toString();		
	}

	/**
	 * This does no record check either. The result ranges from 0 to 65535.
	 */
	public static int getMinor2Decimal(byte[] scanRecord){
		StringBuilder minorKey = new StringBuilder()
		.append(BeaconUtility.IntToHex2(scanRecord[27] & 0xff))
		.append(BeaconUtility.IntToHex2(scanRecord[28] & 0xff));
		return BeaconUtility.hexadecimal2Decimal(minorKey.toString());
	}
	
	/**
	 * It determines whether it is a record of the beacon
	 *
	 * @param scanRecord 		 The binary data you want to check
	 * @return 					 For beacon in true,false for beacon other than
	 */
	public static boolean isJusticeRecord(byte[] scanRecord) {
		// The length must be over 30 before bytes 5 to 8 are compared, and that also covers the
		// reads up to index 28 in the getters.
		if (scanRecord.length > 30) {
			if ((scanRecord[5] == (byte) 0x4c)
					&& (scanRecord[6] == (byte) 0x00)
					&& (scanRecord[7] == (byte) 0x02)
					&& (scanRecord[8] == (byte) 0x15))
				return true;
		}
		return false;
	}
	
	/**
	 * Expects 0 to 255, which is why callers mask with & 0xff. For example, 10 becomes "0A";
	 * higher bits are ignored.
	 */
	public static String IntToHex2(int i) {
	    char hex_2[] = {Character.forDigit((i>>4) & 0x0f,16),Character.forDigit(i&0x0f, 16)};
	    return new String(hex_2).toUpperCase();
	}
	
	public static int hexadecimal2Decimal(String hexadecimal){
		// Throws NumberFormatException on non-hex input or input beyond the int range.
		return Integer.parseInt(hexadecimal, 16);
	}
	
	public static boolean isEmpty(CharSequence str) {
		// The string "0" counts as empty, so a major or minor of "0" is not treated as a beacon.
		return (str == null || str.length() == 0
				|| str.equals("0")) ? true : false;
	}
	
	public static boolean isBeacon(CharSequence major, CharSequence minor){
		boolean isMajorEmpty = isEmpty(major);
		boolean isMinorEmpty = isEmpty(minor);
		return (!isMajorEmpty && !isMinorEmpty)?true:false;
	}
	
	
	/**
	 * This does no length check, so arrays shorter than 9 bytes throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public static boolean isBeacon(byte[] scanRecord) {
		return ((scanRecord[5] == (byte) 0x4c)
				&& (scanRecord[6] == (byte) 0x00)
				&& (scanRecord[7] == (byte) 0x02)
				&& (scanRecord[8] == (byte) 0x15))?true:false;
	}
	
	public static boolean isBluetoothSetting(BluetoothAdapter mBluetoothAdapter) {
		
		return mBluetoothAdapter.isEnabled();
	}
	
	public static int getDistanceCode(int rssi){
		// A stronger signal gives a closer code: above -40 gives 1, -40 to above -59 gives 2, and
		// -59 or weaker gives 3.
		if(rssi > -40){
			return IMMEDIATE;
		}else if(rssi > -59){
			return NEAR;
		}else if(rssi <= -59){
			return FAR;
		}
		return UNKNOWN;
	}
	
	/**
	 * Enter and exit are fixed codes beside the RSSI-based codes 1 to 3.
	 */
	public static int getDistanceCodeDidEnter(){
		return ENTER;
	}
	
	public static int getDistanceCodeDidExit(){
		return EXIT;
	}
}
