/*
 * Reports whether the Google Play services availability check returns SUCCESS; any other result
 * code yields false.
 */
package jp.co.cyberagent.airtrack.utility;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

public class GooglePlayServicesUtility {
	public boolean isSupportGoogleService(Context context) {
		
		return ConnectionResult.SUCCESS == GooglePlayServicesUtil
				.isGooglePlayServicesAvailable(context);
		
	}
}
