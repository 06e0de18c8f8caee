package jp.co.cyberagent.adtech.net;

import jp.co.cyberagent.adtech.HashMapEX;
import jp.co.cyberagent.adtech.PreferenceUtil;

/**
 * 設定値をPreferenceUtilに保存します。
 */
public class Config {

    /**
     * The map is stored as JSON under k, so PreferenceUtil.getHashMapEX(k) reads it back.
     */
    public static boolean set(String k, HashMapEX v) {
        return PreferenceUtil.set(k, v);
    }

}
