package jp.co.cyberagent.adtech;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * アプリのデフォルトSharedPreferencesを型付きで読み書きするユーティリティです。
 * Resource.initialize(Context) の後に使います。
 */
public class PreferenceUtil extends PreferenceUtilHashMapSupport {

    static SharedPreferences sharedPreferences = null;

    /**
     * Takes the default SharedPreferences of Resource's context on each call, so a later
     * Resource.initialize is followed; without a context the store stays null.
     */
    public static void initialize() {
        Context context = Resource.getContext();

        sharedPreferences = (context != null) ? PreferenceManager.getDefaultSharedPreferences(context) : null;
    }

    public static boolean isReady() {
        return sharedPreferences != null;
    }

    public static boolean has(String k) {
        boolean r = false;

        PreferenceUtil.initialize();
        if(k != null && PreferenceUtil.isReady()) {
            r = PreferenceUtil.sharedPreferences.contains(k);
        } else {
            Logger.error(PreferenceUtil.class, "has", "context or key is null.");
        }

        return r;
    }

}
