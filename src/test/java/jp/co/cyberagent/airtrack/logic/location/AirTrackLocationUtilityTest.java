/*
 * Tests AirTrackLocationUtility and CreateGeoFenceLogic against the stub LocationClient and
 * Robolectric shadows. Each test builds its own fixture. A client has to be connected before
 * getCurrentLocation, or nothing happens. When it is connected, the fences around a point are
 * saved under "GeoFence" in preferences and registered with one PendingIntent aimed at
 * ReceiveTransitionsIntentService. That service logs each fence id at debug level. Debug output is
 * switched on only in the transition test, through a static LogUtility flag set by reflection and
 * reset after every test.
 */
package jp.co.cyberagent.airtrack.logic.location;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.location.LocationClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationStatusCodes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.adtech.HashMapEX;
import jp.co.cyberagent.adtech.PreferenceUtil;
import jp.co.cyberagent.adtech.Resource;
import jp.co.cyberagent.airtrack.service.ReceiveTransitionsIntentService;
import jp.co.cyberagent.airtrack.utility.LogUtility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AirTrackLocationUtilityTest {

	private Application app;
	private Location here;
	private LocationClient client;
	private final AirTrackLocationUtility utility = new AirTrackLocationUtility();
	/**
	 * JUnit makes a new instance for each test, so this list starts empty in every test.
	 */
	private final List<String[]> added = new ArrayList<String[]>();
	/**
	 * The stub calls this listener synchronously inside addGeofences, so the assertion fails in
	 * the test thread itself.
	 */
	private final LocationClient.OnAddGeofencesResultListener onAdded = new LocationClient.OnAddGeofencesResultListener() {
		@Override
		public void onAddGeofencesResult(int statusCode, String[] geofenceRequestIds) {
			assertEquals(LocationStatusCodes.SUCCESS, statusCode);
			added.add(geofenceRequestIds);
		}
	};

	/** What an app does before it uses the location classes. */
	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		Resource.initialize(app);
		here = new Location(LocationManager.NETWORK_PROVIDER);
		here.setLatitude(35.658);
		here.setLongitude(139.7016);
		// The stub's connect calls onConnected at once, so these callbacks can stay empty and no
		// test has to wait.
		client = new LocationClient(app, new GooglePlayServicesClient.ConnectionCallbacks() {
			@Override
			public void onConnected(Bundle connectionHint) {
			}

			@Override
			public void onDisconnected() {
			}
		}, new GooglePlayServicesClient.OnConnectionFailedListener() {
			@Override
			public void onConnectionFailed(ConnectionResult result) {
			}
		});
	}

	/** The test app is not debuggable, so LogUtility leaves debug output off; the service test turns it on. */
	private static void setDebuggable(boolean debuggable) throws Exception {
		// The field is static, hence set(null, ...). setAccessible lets reflection write it
		// whatever its access modifier.
		Field field = LogUtility.class.getDeclaredField("isDebuggable");
		field.setAccessible(true);
		field.set(null, debuggable);
	}

	@After
	public void tearDown() throws Exception {
		// Turning the flag off here keeps the flag set by the transition test from changing what
		// other tests log.
		setDebuggable(false);
	}

	/** The PendingIntent that the fences were registered with, as Android keeps it. */
	private PendingIntent registeredIntent() {
		// FLAG_NO_CREATE returns the existing PendingIntent whose Intent matches (extras are
		// ignored), or null if there is none. This both shows that a registration happened and
		// yields an object equal to the registered one.
		return PendingIntent.getService(app, 0, new Intent(app, ReceiveTransitionsIntentService.class),
				PendingIntent.FLAG_NO_CREATE);
	}

	@Test
	public void sixtyTwoFencesInFourRadii() {
		ArrayList<GeofenceEntity> fences = new CreateGeoFenceLogic().getFence(200, here);

		assertEquals(62, fences.size());
		int[] byRadius = new int[5];
		for (GeofenceEntity fence : fences) {
			// The int cast is applied before dividing, so a 200 m fence goes to bucket 2 and 450 m
			// would go to bucket 4. A radius of 500 m or more would overflow the five-slot array.
			byRadius[(int) fence.getRadius() / 100]++;
		}
		// 20 + 18 + 24 = 62, so every fence has a radius of 200, 300 or 400 m.
		assertEquals(20, byRadius[2]);
		assertEquals(18, byRadius[3]);
		assertEquals(24, byRadius[4]);
		GeofenceEntity first = fences.get(0);
		// The first fence is 0.00196 degrees north of here at the same longitude. Its request id
		// is the two doubles joined by a comma.
		assertEquals(35.658 + 0.00196, first.getLatitude(), 1e-9);
		assertEquals(139.7016, first.getLongitude(), 1e-9);
		assertEquals(first.getLatitude() + "," + first.getLongitude(), first.getRequestId());
	}

	@Test
	public void currentLocationFencesAreSavedAndRegistered() {
		// Connecting first is what separates this test from clientThatIsNotConnectedGetsNoFences.
		client.connect();

		utility.getCurrentLocation(app, here, client, onAdded);

		assertEquals(1, added.size());
		String[] ids = added.get(0);
		assertEquals(62, ids.length);
		HashMapEX saved = PreferenceUtil.getHashMapEX("GeoFence");
		assertEquals(62, saved.size());
		// Entries are keyed by their index as a string, so entry "0" holding the first reported id
		// shows the order is kept.
		assertEquals(ids[0], ((HashMapEX) saved.get("0")).getString("requestId"));
		// Each fence id is put on the service Intent as an extra whose key and value are both the
		// id.
		assertEquals(ids[0], shadowOf(registeredIntent()).getSavedIntent().getStringExtra(ids[0]));
	}

	@Test
	public void clientThatIsNotConnectedGetsNoFences() {
		// Without connect, nothing is reported, nothing is saved and no PendingIntent exists.
		utility.getCurrentLocation(app, here, client, onAdded);

		assertEquals(0, added.size());
		assertNull(PreferenceUtil.getHashMapEX("GeoFence"));
		assertNull(registeredIntent());
	}

	@Test
	public void fencesAreRemovedByTheirPendingIntent() {
		client.connect();
		utility.getCurrentLocation(app, here, client, onAdded);
		// This is read before removal so it can be compared with what removeGeofences passes.
		PendingIntent registered = registeredIntent();
		final List<PendingIntent> removed = new ArrayList<PendingIntent>();

		utility.removeGeoFences(app, client, new LocationClient.OnRemoveGeofencesResultListener() {
			@Override
			public void onRemoveGeofencesByRequestIdsResult(int statusCode, String[] geofenceRequestIds) {
			}

			@Override
			public void onRemoveGeofencesByPendingIntentResult(int statusCode, PendingIntent pendingIntent) {
				assertEquals(LocationStatusCodes.SUCCESS, statusCode);
				removed.add(pendingIntent);
			}
		});

		assertEquals(1, removed.size());
		// PendingIntent equality compares the underlying token, so the utility must rebuild an
		// equivalent Intent with request code 0.
		assertEquals(registered, removed.get(0));
	}

	@Test
	public void locationUpdatesReachTheListener() {
		LocationManager manager = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
		// The stub forwards updates through LocationManager's network provider, so that provider
		// has to be enabled.
		shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		final List<Location> updates = new ArrayList<Location>();
		client.connect();

		utility.getLocation(client, new LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				updates.add(location);
			}
		});
		shadowOf(manager).simulateLocation(here);
		// The main looper is idled so that any delivery posted by the shadow runs before the
		// assertions.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(1, updates.size());
		assertEquals(here.getLatitude(), updates.get(0).getLatitude(), 0.0);
	}

	@Test
	public void transitionStartsTheServiceWhichLogsTheFenceIds() throws Exception {
		client.connect();
		utility.getCurrentLocation(app, here, client, onAdded);
		// This is switched on after registration, and the log is cleared, so the count below
		// covers only what the service writes.
		setDebuggable(true);
		ShadowLog.clear();

		// Play Services sends the registered PendingIntent on a transition.
		registeredIntent().send();
		// The shadow application records the start instead of running the service, so the test
		// builds and starts it itself.
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(ReceiveTransitionsIntentService.class.getName(), started.getComponent().getClassName());
		// startCommand passes flags 0 and start id 1. The logging happens off the test thread,
		// hence the polling below.
		Robolectric.buildService(ReceiveTransitionsIntentService.class, started).create().startCommand(0, 1);

		// The loop polls every 20 ms for up to 5 s until 62 lines appear. On timeout, the size
		// assertion reports the shortfall.
		long end = System.currentTimeMillis() + 5000L;
		while (ShadowLog.getLogs().size() < 62 && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		List<String> logged = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			// Every line has to be at debug level: one line per fence, 62 in all, each
			// "ReceiveTransitions#" followed by an id.
			assertEquals(Log.DEBUG, item.type);
			logged.add(item.msg);
		}
		assertEquals(62, logged.size());
		assertTrue(logged.contains("ReceiveTransitions#" + added.get(0)[0]));
	}
}
