/*
 * Tests BeaconUtility against a hand-built 31-byte advertisement: the record checks, reading the
 * UUID, major and minor, the hex helpers, the mapping from signal strength to a distance code, and
 * the Bluetooth check. The Bluetooth check is driven through Robolectric's shadow adapter.
 */
package jp.co.cyberagent.airtrack.logic.beacon;

import android.bluetooth.BluetoothAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BeaconUtilityTest {

	/** An advertisement of 31 bytes: the beacon prefix at 5 to 8, UUID 01..10, major 0102, minor FFFE. */
	static byte[] beaconRecord() {
		byte[] record = new byte[31];
		record[5] = 0x4c;
		record[6] = 0x00;
		record[7] = 0x02;
		record[8] = 0x15;
		for (int i = 0; i < 16; i++) {
			// Bytes 9 to 24 hold 1 to 16, which getUUID must print as uppercase hex in 8-4-4-4-12
			// groups.
			record[9 + i] = (byte) (i + 1);
		}
		record[25] = 0x01;
		record[26] = 0x02;
		// The casts are needed because 0xFF and 0xFE do not fit a signed byte.
		record[27] = (byte) 0xFF;
		record[28] = (byte) 0xFE;
		return record;
	}

	@Test
	public void beaconRecordIsParsed() {
		byte[] record = beaconRecord();

		assertTrue(BeaconUtility.isJusticeRecord(record));
		assertTrue(BeaconUtility.isBeacon(record));
		assertEquals("01020304-0506-0708-090A-0B0C0D0E0F10", BeaconUtility.getUUID(record));
		assertEquals("0102", BeaconUtility.getMajor(record));
		// 0x0102 = 1*256 + 2 = 258.
		assertEquals(258, BeaconUtility.getMajor2Decimal(record));
		assertEquals("FFFE", BeaconUtility.getMinor(record));
		// 65534 shows the two bytes are read unsigned, not as the signed short -2.
		assertEquals(65534, BeaconUtility.getMinor2Decimal(record));
		assertTrue(BeaconUtility.isBeacon("0102", "FFFE"));
		assertEquals("0A", BeaconUtility.IntToHex2(10));
		assertEquals(255, BeaconUtility.hexadecimal2Decimal("FF"));
	}

	@Test
	public void recordThatIsNotABeaconGivesNoKeys() {
		byte[] other = beaconRecord();
		// Only byte 5 changes, so the null keys below come from the prefix check alone.
		other[5] = 0x06;
		// The bytes are the same but one short of 31, which isJusticeRecord rejects.
		byte[] tooShort = Arrays.copyOf(beaconRecord(), 30);

		assertFalse(BeaconUtility.isJusticeRecord(other));
		assertFalse(BeaconUtility.isBeacon(other));
		assertNull(BeaconUtility.getUUID(other));
		assertNull(BeaconUtility.getMajor(other));
		assertNull(BeaconUtility.getMinor(other));
		assertFalse(BeaconUtility.isJusticeRecord(tooShort));
		assertFalse(BeaconUtility.isBeacon("0", "1"));
		// A null minor must give false rather than throw.
		assertFalse(BeaconUtility.isBeacon("1", null));
	}

	@Test
	public void distanceCodesAndBluetoothSetting() {
		// The boundaries lie between -39 and -40 and between -58 and -59: above -40 gives 1, -40
		// to -58 gives 2, and -59 or lower gives 3.
		assertEquals(1, BeaconUtility.getDistanceCode(-39));
		assertEquals(2, BeaconUtility.getDistanceCode(-40));
		assertEquals(2, BeaconUtility.getDistanceCode(-58));
		assertEquals(3, BeaconUtility.getDistanceCode(-59));
		// The enter and exit codes are fixed values, apart from the three signal-based codes.
		assertEquals(4, BeaconUtility.getDistanceCodeDidEnter());
		assertEquals(5, BeaconUtility.getDistanceCodeDidExit());

		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		// The shadow sets the enabled state that isBluetoothSetting reads from the adapter.
		shadowOf(adapter).setEnabled(true);
		assertTrue(BeaconUtility.isBluetoothSetting(adapter));
		shadowOf(adapter).setEnabled(false);
		assertFalse(BeaconUtility.isBluetoothSetting(adapter));
	}
}
