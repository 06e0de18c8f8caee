/*
 * Tests AndroidAdvertisingID, which fetches advertising info in the background and hands it to a
 * callback. The result depends on whether Robolectric's package manager lists the Play Services
 * package. With the package, the stubbed client yields a UUID and no opt-out. Without it, the id
 * is an empty string, also with no opt-out.
 */
package jp.co.cyberagent.airtrack.utility.adid;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.UUID;

import jp.co.cyberagent.airtrack.utility.GooglePlayServicesUtility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AndroidAdvertisingIDTest {

	private final Application app = RuntimeEnvironment.getApplication();

	private AndroidAdvertisingInfoEntity fetch() throws Exception {
		// A one-element array lets the anonymous callback store its result.
		final AndroidAdvertisingInfoEntity[] result = new AndroidAdvertisingInfoEntity[1];
		new AndroidAdvertisingID(app, new AndroidAdvertisingInfoCallback() {
			@Override
			public void onSuccessAndroidAdvertisingInfo(AndroidAdvertisingInfoEntity advertisingInfoEntity) {
				result[0] = advertisingInfoEntity;
			}
		}).execute().get();
		// Idling the main looper runs the callback that the task posts there, so result[0] is set
		// before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		return result[0];
	}

	@Test
	public void idIsReadWhenPlayServicesIsInstalled() throws Exception {
		PackageInfo playServices = new PackageInfo();
		// The stubbed availability check looks up this package name only.
		playServices.packageName = "com.google.android.gms";
		shadowOf(app.getPackageManager()).installPackage(playServices);

		assertTrue(new GooglePlayServicesUtility().isSupportGoogleService(app));
		AndroidAdvertisingInfoEntity info = fetch();
		// Comparing the id with its parsed-and-reprinted form proves it is in canonical UUID form.
		assertEquals(info.getAndroidAdvertisingId(), UUID.fromString(info.getAndroidAdvertisingId()).toString());
		assertFalse(info.isOptOut());
	}

	@Test
	public void idIsEmptyWhenPlayServicesIsMissing() throws Exception {
		assertFalse(new GooglePlayServicesUtility().isSupportGoogleService(app));
		AndroidAdvertisingInfoEntity info = fetch();
		// A missing service yields an empty string, not null.
		assertEquals("", info.getAndroidAdvertisingId());
		assertFalse(info.isOptOut());
	}
}
