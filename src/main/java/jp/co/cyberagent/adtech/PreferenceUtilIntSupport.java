/*
 * Int reads and type checks, built like the float support: PreferenceUtil.initialize runs first on
 * each call, and a null key or an absent store logs an error and returns 0 or false.
 */
package jp.co.cyberagent.adtech;

public class PreferenceUtilIntSupport extends PreferenceUtilLongSupport {

    public static int getInt(String k) {
        // A missing key, a null key and no store all give 0, as a stored 0 does.
        int r = 0;

        PreferenceUtil.initialize();
        if(k != null && PreferenceUtil.isReady()) {
            try {
                // A value of another type throws here, and 0 is returned.
                r = PreferenceUtil.sharedPreferences.getInt(k, 0);
            } catch(Exception e) {
                r = 0;
            }
        } else {
            Logger.error(PreferenceUtil.class, "getInt", "context or key is null.");
        }

        return r;
    }

    public static boolean isInt(String k) {
        boolean r = false;

        PreferenceUtil.initialize();
        if(k != null && PreferenceUtil.isReady()) {
            try {
                // An absent key passes too; only a stored non-int value throws.
                PreferenceUtil.sharedPreferences.getInt(k, 0);
                r = true;
            } catch(Exception e) {
                r = false;
            }
        } else {
            Logger.error(PreferenceUtil.class, "isInt", "context or key is null.");
        }

        return r;
    }

}
