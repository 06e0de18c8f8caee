/*
 * Base of the PreferenceUtil chain: reads, type-checks and commits strings in the default
 * SharedPreferences that PreferenceUtil.initialize refreshes from Resource on every call. A null
 * key or a missing store logs an error and returns the default or false.
 */
package jp.co.cyberagent.adtech;

import android.content.SharedPreferences;

public class PreferenceUtilStringSupport {

    public static String getString(String k) {
        // Resolves through PreferenceUtil to the two-argument method below, with null as the
        // default.
        return PreferenceUtil.getString(k, null);
    }

    public static String getString(String k, String d) {
        String r = d;

        PreferenceUtil.initialize();
        if(k != null && PreferenceUtil.isReady()) {
            try {
                // A value of another type throws here, and d is returned.
                r = PreferenceUtil.sharedPreferences.getString(k, d);
            } catch(Exception e) {
                r = d;
            }
        } else {
            Logger.error(PreferenceUtil.class, "getString", "context or key is null.");
        }

        return r;
    }

    public static boolean isString(String k) {
        boolean r = false;

        PreferenceUtil.initialize();
        if(k != null && PreferenceUtil.isReady()) {
            try {
                // Passes even for a missing key; only a non-String value throws.
                PreferenceUtil.sharedPreferences.getString(k, null);
                r = true;
            } catch(Exception e) {
                r = false;
            }
        } else {
            Logger.error(PreferenceUtil.class, "isString", "context or key is null.");
        }

        return r;
    }

    public static boolean set(String k, String v) {
        boolean r = false;

        PreferenceUtil.initialize();
        if(k != null && PreferenceUtil.isReady()) {
            SharedPreferences.Editor editor = PreferenceUtil.sharedPreferences.edit();

            editor.putString(k, v);
            // commit writes synchronously and its result is returned. A null v removes the key, as
            // Editor.putString does with null.
            r = editor.commit();
        } else {
            Logger.error(PreferenceUtil.class, "set", "context or key is null.");
        }

        return r;
    }

}
