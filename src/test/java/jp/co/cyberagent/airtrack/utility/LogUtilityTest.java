/*
 * Tests LogUtility in the non-debuggable test app: after initialize, the debug call writes
 * nothing, while each error call writes one ERROR line, and the second line carries the very
 * exception object passed in.
 */
package jp.co.cyberagent.airtrack.utility;

import android.app.Application;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class LogUtilityTest {

	@Test
	public void errorsAreLoggedAndDebugOutputStaysOff() {
		Application app = RuntimeEnvironment.getApplication();
		IllegalStateException cause = new IllegalStateException("cause");
		ShadowLog.clear();

		LogUtility.initialize(app);
		LogUtility.debug("debug line");
		LogUtility.error("error line");
		LogUtility.error("error with cause", cause);

		List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
		// Two lines, not three, proves the debug line was dropped.
		assertEquals(2, logs.size());
		assertEquals(Log.ERROR, logs.get(0).type);
		assertEquals("error line", logs.get(0).msg);
		assertSame(cause, logs.get(1).throwable);
	}
}
