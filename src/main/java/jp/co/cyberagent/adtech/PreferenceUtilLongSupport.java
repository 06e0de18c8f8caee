/*
 * Reads and writes long preferences through PreferenceUtil's SharedPreferences instance. Each
 * method initializes it first and logs an error when the key is null or isReady() is false.
 * getLong converts entries saved under other types, and isLong detects the type by catching the
 * exception the typed getter throws.
 */
package jp.co.cyberagent.adtech;

import android.content.SharedPreferences;

public class PreferenceUtilLongSupport extends PreferenceUtilStringSupport {

    public static long getLong(String k) {
        return PreferenceUtil.getLong(k, 0L);
    }

    public static long getLong(String k, long d) {
        long r = d;

        PreferenceUtil.initialize();
        if(k != null && PreferenceUtil.isReady()) {
            try {
                // An absent key returns d without throwing; a ClassCastException from another
                // stored type leads to the conversions below.
                r = PreferenceUtil.sharedPreferences.getLong(k, d);
            } catch(Exception e) {
                if(PreferenceUtil.isString(k)) {
                    // Text is parsed as a long; text that is not a number leaves d.
                    try {
                        r = Long.parseLong(PreferenceUtil.getString(k));
                    } catch(NumberFormatException n) {
                        r = d;
                    }
                } else if(PreferenceUtil.isInt(k)) {
                    // An int widens exactly and a float is truncated toward zero (2.9f gives 2,
                    // -2.9f gives -2). A boolean gives 1 for true and 0 for false, and any other
                    // type leaves d.
                    r = PreferenceUtil.getInt(k);
                } else if(PreferenceUtil.isFloat(k)) {
                    r = (long)PreferenceUtil.getFloat(k);
                } else if(PreferenceUtil.isBoolean(k)) {
                    r = (PreferenceUtil.getBoolean(k) ? 1 : 0);
                }
            }
        } else {
            Logger.error(PreferenceUtil.class, "getLong", "context or key is null.");
        }

        return r;
    }

    public static boolean isLong(String k) {
        boolean r = false;

        PreferenceUtil.initialize();
        if(k != null && PreferenceUtil.isReady()) {
            try {
                // An absent key returns the default without throwing, so isLong also reports true
                // for it.
                PreferenceUtil.sharedPreferences.getLong(k, 0L);
                r = true;
            } catch (Exception e) {
                r = false;
            }
        } else {
            Logger.error(PreferenceUtil.class, "isLong", "context or key is null.");
        }

        return r;
    }

    public static boolean set(int k, long v) {
        // The int key is stored as its decimal text, so key 7 becomes "7".
        return PreferenceUtil.set(String.format("%d", k), v);
    }

    public static boolean set(String k, long v) {
        boolean r = false;

        PreferenceUtil.initialize();
        if(k != null && PreferenceUtil.isReady()) {
            SharedPreferences.Editor editor = PreferenceUtil.sharedPreferences.edit();

            editor.putLong(k, v);
            // commit writes synchronously, and its result is what set returns.
            r = editor.commit();
        } else {
            Logger.error(PreferenceUtil.class, "set", "context or key is null.");
        }

        return r;
    }

}
