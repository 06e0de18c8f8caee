/*
 * Reads and writes strings on a SharedPreferences the caller supplies, with no Resource context
 * needed.
 */
package jp.co.cyberagent.airtrack.utility;

import android.content.SharedPreferences;

/**
 * SharedPreferencesの文字列値を読み書きするユーティリティ
 *
 */
public class PreferenceUtil {

	/**
	 * A missing key gives null.
	 */
	public static String getStringPreferencesValue(SharedPreferences pref, String key) {
		return pref.getString(key, null);
	}

	public static void setStringPreferenceValue(SharedPreferences pref, String key, String value) {
		// commit writes synchronously; its success flag is dropped.
		pref.edit().putString(key, value).commit();
	}

}
