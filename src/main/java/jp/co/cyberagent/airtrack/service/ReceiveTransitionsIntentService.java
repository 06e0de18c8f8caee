/*
 * Receives geofence transition intents on IntentService's worker thread and logs every key among
 * the intent's extras.
 */
package jp.co.cyberagent.airtrack.service;

import android.app.IntentService;
import android.content.Intent;

import jp.co.cyberagent.airtrack.utility.LogUtility;

//ジオフェンスの出入りの通知を受け取るサービス
public class ReceiveTransitionsIntentService extends IntentService {

	public ReceiveTransitionsIntentService() {
		// The name labels the worker thread.
		super("ReceiveTransitionsIntentService");
	}

	/**
	 * The geofence PendingIntent carries each fence's request ID as an extra.
	 */
	@Override
	protected void onHandleIntent(Intent intent) {
		// A null intent, or one without extras, logs nothing.
		if (intent != null && intent.getExtras() != null) {
			for (String requestId : intent.getExtras().keySet()) {
				LogUtility.debug("ReceiveTransitions#" + requestId);
			}
		}
	}
}
