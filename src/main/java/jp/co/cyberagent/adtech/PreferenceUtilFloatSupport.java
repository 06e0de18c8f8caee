/*
 * Float reads and type checks on PreferenceUtil's default SharedPreferences. Each call first
 * re-runs PreferenceUtil.initialize, so it follows Resource's current context, and it logs an
 * error when the key is null or no store exists.
 */
package jp.co.cyberagent.adtech;

public class PreferenceUtilFloatSupport extends PreferenceUtilIntSupport {

    public static float getFloat(String k) {
        // A missing key also gives 0, the same as a stored 0.
        float r = 0.0f;

        PreferenceUtil.initialize();
        if(k != null && PreferenceUtil.isReady()) {
            try {
                // A value of another type throws here, and 0 is returned.
                r = PreferenceUtil.sharedPreferences.getFloat(k, 0.0f);
            } catch(Exception e) {
                r = 0.0f;
            }
        } else {
            Logger.error(PreferenceUtil.class, "getFloat", "context or key is null.");
        }

        return r;
    }

    public static boolean isFloat(String k) {
        boolean r = false;

        PreferenceUtil.initialize();
        if(k != null && PreferenceUtil.isReady()) {
            try {
                // A missing key also passes, since only a stored value of another type throws.
                PreferenceUtil.sharedPreferences.getFloat(k, 0.0f);
                r = true;
            } catch(Exception e) {
                r = false;
            }
        } else {
            Logger.error(PreferenceUtil.class, "isFloat", "context or key is null.");
        }

        return r;
    }

}
