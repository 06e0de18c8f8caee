/*
 * Adds HashMapEX storage on top of the string preference methods. A map is saved as its JSON text
 * and parsed back from it. An array of maps is first folded into one map keyed by index, and a
 * whole map can also be written entry by entry as strings. getHashMapEX() copies every stored
 * preference into a new map, keeping each entry's stored type.
 */
package jp.co.cyberagent.adtech;

public class PreferenceUtilHashMapSupport extends PreferenceUtilBooleanSupport {

    public static boolean set(String k, HashMapEX[] v) {
        if(v == null) {
            v = new HashMapEX[0];
        }

        boolean    r      = false;
        HashMapEX d = new HashMapEX();

        for(int i = 0; i < v.length; i++) {
            // Element i goes under index i, so a two-element array becomes one map with indexes 0
            // and 1, stored as a single JSON string; a null array stores an empty map.
            d.set(i, v[i]);
        }
        r = PreferenceUtil.set(k, d);

        return r;
    }

    public static boolean set(String k, HashMapEX v) {
        if(v == null) {
            v = new HashMapEX();
        }

        return PreferenceUtil.set(k, v.getJSON());
    }

    /** HashMapEXの各キーを文字列として一括セット */
    public static boolean set(HashMapEX params) {
        boolean r = false;

        if(params != null) {
            for(String k : params.getKeys()) {
                PreferenceUtil.set(k, params.getString(k));
            }

            // true only means params was not null; the individual write results are not checked.
            r = true;
        } else {
            Logger.error(PreferenceUtil.class, "set", "params is null.");
        }

        return r;
    }

    public static HashMapEX getHashMapEX() {
        HashMapEX v;

        PreferenceUtil.initialize();
        if(!PreferenceUtil.isReady()) {
            Logger.error(PreferenceUtil.class, "getHashMapEX", "context is null.");
            // null, not an empty map, signals that the store could not be used.
            v = null;
        } else {
            v = new HashMapEX();
            for(String k : PreferenceUtil.sharedPreferences.getAll().keySet()) {
                // The type checks run in this order; an entry that matches none of them is only
                // logged.
                if(PreferenceUtil.isString(k)) {
                    v.set(k, PreferenceUtil.getString(k));
                } else if(PreferenceUtil.isInt(k)) {
                    v.set(k, PreferenceUtil.getInt(k));
                } else if(PreferenceUtil.isLong(k)) {
                    v.set(k, PreferenceUtil.getLong(k));
                } else if(PreferenceUtil.isBoolean(k)) {
                    v.set(k, PreferenceUtil.getBoolean(k));
                } else if(PreferenceUtil.isFloat(k)) {
                    v.set(k, PreferenceUtil.getFloat(k));
                } else {
                    Logger.warn(PreferenceUtil.class, "getHashMapEX", "key '%s' failed.", k);
                }
            }
        }

        return v;
    }

    public static HashMapEX getHashMapEX(String k) {
        return PreferenceUtil.getHashMapEX(k, null);
    }

    public static HashMapEX getHashMapEX(String k, HashMapEX d) {
        HashMapEX r  = null;
        String          js = PreferenceUtil.getString(k, null);

        // A missing or empty string gives d, which is null for the one-argument overload;
        // otherwise the text is parsed as the JSON that set(String, HashMapEX) writes.
        if(!StringUtil.empty(js)) {
            r = new HashMapEX(js);
        } else {
            r = d;
        }

        return r;
    }

}
