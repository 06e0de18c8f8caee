/*
 * Reads and writes boolean preferences through the SharedPreferences instance held in
 * PreferenceUtil. Each method calls PreferenceUtil.initialize() first and logs an error instead
 * when the key is null or isReady() is false. Reads convert entries saved under other types, and
 * isBoolean detects the type by catching the getter's exception.
 */
package jp.co.cyberagent.adtech;

import android.content.SharedPreferences;

public class PreferenceUtilBooleanSupport extends PreferenceUtilFloatSupport {

    public static boolean set(int k, boolean v) {
        // The int key is stored as its decimal text, so key 7 becomes "7".
        return PreferenceUtil.set(String.format("%d", k), v);
    }

    public static boolean set(String k, boolean v) {
        boolean r = false;

        PreferenceUtil.initialize();
        if(k != null && PreferenceUtil.isReady()) {
            SharedPreferences.Editor editor = PreferenceUtil.sharedPreferences.edit();

            editor.putBoolean(k, v);
            // commit writes synchronously; its success flag is what set returns.
            r = editor.commit();
        } else {
            Logger.error(PreferenceUtil.class, "setBoolean", "context or key is null.");
        }

        return r;
    }

    public static boolean getBoolean(String k) {
        return PreferenceUtil.getBoolean(k, false);
    }

    public static boolean getBoolean(String k, boolean d) {
        boolean r = d;

        PreferenceUtil.initialize();
        if(k != null && PreferenceUtil.isReady()) {
            if(PreferenceUtil.has(k)) {
                try {
                    r = PreferenceUtil.sharedPreferences.getBoolean(k, d);
                } catch(Exception e) {
                    // getBoolean threw because the entry holds another type; text is true only for
                    // "true" in any case, numbers are true when nonzero (int 2 gives true, float
                    // 0.0 gives false), and any other type leaves d.
                    if(PreferenceUtil.isString(k)) {
                        r = Boolean.parseBoolean(PreferenceUtil.getString(k));
                    } else if(PreferenceUtil.isInt(k)) {
                        r = PreferenceUtil.getInt(k) != 0;
                    } else if(PreferenceUtil.isLong(k)) {
                        r = PreferenceUtil.getLong(k) != 0L;
                    } else if(PreferenceUtil.isFloat(k)) {
                        r = PreferenceUtil.getFloat(k) != 0.0f;
                    }
                }
            }
        } else {
            Logger.error(PreferenceUtil.class, "getBoolean", "context or key is null.");
        }

        return r;
    }

    public static boolean isBoolean(String k) {
        boolean r = false;

        PreferenceUtil.initialize();
        if(k != null && PreferenceUtil.isReady()) {
            try {
                // A missing key returns the default without throwing, so an absent key also
                // reports true.
                PreferenceUtil.sharedPreferences.getBoolean(k, false);
                r = true;
            } catch(Exception e) {
                r = false;
            }
        } else {
            Logger.error(PreferenceUtil.class, "isBoolean", "context or key is null.");
        }

        return r;
    }

}
