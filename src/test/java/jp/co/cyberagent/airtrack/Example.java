/*
 * Runs the library end to end under Robolectric. It initializes Resource and asks
 * AirTrackLocationUtility for fences around a fixed location through a Play Services
 * LocationClient. It then reads the saved fences back through PreferenceUtil and feeds a fixed
 * beacon record to BeaconUtility.
 */
package jp.co.cyberagent.airtrack;

import android.app.Application;
import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.location.LocationClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.cyberagent.adtech.PreferenceUtil;
import jp.co.cyberagent.adtech.Resource;
import jp.co.cyberagent.airtrack.logic.beacon.BeaconUtility;
import jp.co.cyberagent.airtrack.logic.location.AirTrackLocationUtility;

/**
 * The README's example: the library used as an app uses it, with Robolectric as the Android host.
 * It prints and asserts nothing; run it with
 * mvn -q test -Dtest=Example -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

	@Test
	public void run() {
		Application app = RuntimeEnvironment.getApplication();
		// The read-back at the end goes through PreferenceUtil, which needs this context.
		Resource.initialize(app);

		// Geofences around a location, registered with Play Services' LocationClient.
		final LocationClient client = new LocationClient(app, new GooglePlayServicesClient.ConnectionCallbacks() {
			@Override
			public void onConnected(Bundle connectionHint) {
				System.out.println("LocationClient connected");
			}

			@Override
			public void onDisconnected() {
			}
		}, new GooglePlayServicesClient.OnConnectionFailedListener() {
			@Override
			public void onConnectionFailed(ConnectionResult result) {
			}
		});
		// connect() returns before the client is connected and reports through onConnected, while
		// getCurrentLocation saves and registers fences only if the client is connected when it is
		// called.
		client.connect();
		Location shibuya = new Location("network");
		shibuya.setLatitude(35.6580);
		shibuya.setLongitude(139.7016);
		// Fences come from CreateGeoFenceLogic with 200 and this location; the listener prints the
		// status and the request IDs that Play Services returns.
		new AirTrackLocationUtility().getCurrentLocation(app, shibuya, client, new LocationClient.OnAddGeofencesResultListener() {
			@Override
			public void onAddGeofencesResult(int statusCode, String[] geofenceRequestIds) {
				System.out.println("registered fences: " + geofenceRequestIds.length + " (status " + statusCode + ")");
				for (int i = 0; i < 3; i++) {
					System.out.println("  request ID: " + geofenceRequestIds[i]);
				}
			}
		});
		// Reads the map saved under "GeoFence", keyed "0", "1" and so on, in fence order.
		System.out.println("saved fences read back: " + PreferenceUtil.getHashMapEX("GeoFence").size());

		// A beacon advertisement as a scan hands it over.
		byte[] record = {
				0x02, 0x01, 0x06, 0x1a, (byte) 0xff, 0x4c, 0x00, 0x02, 0x15,
				(byte) 0xb9, 0x40, 0x7f, 0x30, (byte) 0xf5, (byte) 0xf8, 0x46, 0x6e,
				(byte) 0xaf, (byte) 0xf9, 0x25, 0x55, 0x6b, 0x57, (byte) 0xfe, 0x6d,
				0x00, 0x0a, 0x00, 0x07, (byte) 0xc5, 0x00 };
		// The sample signal strength handed to getDistanceCode.
		int rssi = -52;
		// UUID, major and minor are all read from the same record bytes.
		System.out.println("beacon UUID: " + BeaconUtility.getUUID(record));
		System.out.println("major: " + BeaconUtility.getMajor2Decimal(record) + ", minor: " + BeaconUtility.getMinor2Decimal(record));
		System.out.println("distance code at RSSI " + rssi + ": " + BeaconUtility.getDistanceCode(rssi));
	}
}
