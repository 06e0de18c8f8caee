/*
 * Tests DateUtility's daily beacon refresh. A new instance reports that an update is needed; once
 * setGetBeaconTime stores roughly now, it reports none. A value over a day old, written straight
 * into the "at_beacon" preferences, makes an update needed again.
 */
package jp.co.cyberagent.airtrack.utility;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DateUtilityTest {

	@Test
	public void beaconsNeedAnUpdateUntilTimeIsSetAndAgainADayLater() {
		Application app = RuntimeEnvironment.getApplication();
		DateUtility dateUtility = new DateUtility(app);
		assertTrue(dateUtility.needToUpdateBeacons());

		dateUtility.setGetBeaconTime();
		assertFalse(dateUtility.needToUpdateBeacons());
		Date stored = dateUtility.getConvertDateForString(dateUtility.getNeedBeaconTime());
		// The 2-minute tolerance covers the stored string dropping seconds, if the format keeps
		// only minutes.
		assertTrue(Math.abs(System.currentTimeMillis() - stored.getTime()) < 120000L);

		// SimpleDateFormat with no pattern uses the short date and time style of the default
		// locale. 25 hours keeps the value safely beyond one day.
		String dayAgo = new SimpleDateFormat().format(new Date(System.currentTimeMillis() - 25 * 3600 * 1000L));
		app.getSharedPreferences("at_beacon", Context.MODE_PRIVATE).edit().putString("need_beacon_time", dayAgo).commit();
		// A fresh instance reads the preference edited just above.
		assertTrue(new DateUtility(app).needToUpdateBeacons());
		// A string in a style that is not parsed gives null rather than an exception.
		assertNull(dateUtility.getConvertDateForString("Dec 18, 2026"));
	}
}
