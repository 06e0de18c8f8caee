/*
 * Robolectric tests of BeaconManager's timed scanning and its per-cycle summary. awaitScan polls
 * until the main looper has a task queued, taken as the scan's posted stop, then returns the
 * callbacks registered on the shadow adapter. receive plays records into those callbacks, and
 * finishScan idles the looper so that the stop runs. Results are collected in copy-on-write lists
 * because callbacks may arrive off the test thread.
 */
package jp.co.cyberagent.airtrack.logic.beacon;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The scans run on the real timer, so each test waits for them in real time; the callbacks that
 * the library registers with Robolectric's adapter stand for the device's radio.
 */
@RunWith(RobolectricTestRunner.class)
public class BeaconManagerTest {

	private BluetoothAdapter adapter;
	private BluetoothDevice device;

	@Before
	public void setUp() {
		adapter = BluetoothAdapter.getDefaultAdapter();
		// A fixed address gives one device object, which the summary test expects back by
		// identity.
		device = adapter.getRemoteDevice("00:11:22:33:44:55");
	}

	/** Waits until the timer's next scan runs on the adapter and has posted its stop. */
	private Set<BluetoothAdapter.LeScanCallback> awaitScan() throws InterruptedException {
		// Capped at 10 s so that a timer that never fires still ends the wait; the callbacks are
		// returned either way.
		long end = System.currentTimeMillis() + 10000L;
		while (Duration.ZERO.equals(shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime())
				&& System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		return shadowOf(adapter).getLeScanCallbacks();
	}

	/** The radio reports a record to every scan in progress. */
	private void receive(Set<BluetoothAdapter.LeScanCallback> scans, int rssi, byte[] record) {
		for (BluetoothAdapter.LeScanCallback scan : scans) {
			scan.onLeScan(device, rssi, record);
		}
	}

	private void finishScan() {
		// Half a second, the scan length named by the timer test.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	@Test
	public void timerScansAfterFiveSecondsForHalfASecond() throws Exception {
		final List<String> events = new CopyOnWriteArrayList<String>();
		BluetoothAdapter.LeScanCallback callback = new BluetoothAdapter.LeScanCallback() {
			@Override
			public void onLeScan(BluetoothDevice d, int rssi, byte[] record) {
				events.add("result " + rssi);
			}
		};
		long start = System.currentTimeMillis();

		BeaconManager.startTimerBeaconScan(callback, new BeaconManegerTimerSupport.OnScanTimmerListener() {
			@Override
			public void onScanStart() {
				events.add("start");
			}

			@Override
			public void onScanFinish() {
				events.add("finish");
			}
		});
		Set<BluetoothAdapter.LeScanCallback> scans = awaitScan();
		// The first scan must wait about 5 s, with 100 ms allowed for timer slack.
		assertTrue(System.currentTimeMillis() - start >= 4900L);
		assertEquals(Collections.singleton(callback), scans);

		receive(scans, -50, BeaconUtilityTest.beaconRecord());
		finishScan();
		BeaconManager.stopTimerBeaconScan(callback);

		// The events must come as start, result, then finish, and the stop must unregister the
		// callback from the adapter.
		assertEquals(Arrays.asList("start", "result -50", "finish"), events);
		assertTrue(shadowOf(adapter).getLeScanCallbacks().isEmpty());
	}

	@Test
	public void aSecondStartReplacesTheFirstTimer() throws Exception {
		BluetoothAdapter.LeScanCallback callback = new BluetoothAdapter.LeScanCallback() {
			@Override
			public void onLeScan(BluetoothDevice d, int rssi, byte[] record) {
			}
		};

		BeaconManager.startTimerBeaconScan(callback);
		BeaconManager.startTimerBeaconScan(callback);
		// 5.5 s outlasts the 5 s first delay, so a timer left from the first start would have
		// registered a scan.
		BeaconManager.stopTimerBeaconScan(callback);
		Thread.sleep(5500L);

		assertTrue(shadowOf(adapter).getLeScanCallbacks().isEmpty());
	}

	@Test
	public void summaryHandsEachCycleItsOwnResults() throws Exception {
		final List<ArrayList<BLEEntity>> cycles = new CopyOnWriteArrayList<ArrayList<BLEEntity>>();
		BeaconManagerSummarySupport.BeaconManegerSummarySupportListener listener =
				new BeaconManagerSummarySupport.BeaconManegerSummarySupportListener() {
			@Override
			public void onScanFinish(ArrayList<BLEEntity> beacons) {
				cycles.add(beacons);
			}
		};
		byte[] record = BeaconUtilityTest.beaconRecord();

		// Two cycles run: the first receives one record, the second receives none.
		BeaconManager.startBeaconSummary(listener);
		receive(awaitScan(), -45, record);
		finishScan();
		awaitScan();
		finishScan();
		BeaconManager.stopBeaconSummary(listener);

		assertEquals(2, cycles.size());
		// The entity carries the same device, RSSI and bytes, and the second cycle's empty list
		// shows that results are cleared between cycles.
		assertEquals(1, cycles.get(0).size());
		BLEEntity beacon = cycles.get(0).get(0);
		assertSame(device, beacon.getDevice());
		assertEquals(-45, beacon.getRssi());
		assertArrayEquals(record, beacon.getScanRecord());
		assertTrue(cycles.get(1).isEmpty());
	}
}
