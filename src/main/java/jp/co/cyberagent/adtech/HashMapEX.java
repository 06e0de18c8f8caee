/*
 * A String-keyed HashMap that is built from JSON text and turned back into it with org.json. The
 * JSON constructor walks the top-level keys and rebuilds nested objects as nested maps by
 * recursing on their text. getJSON hands the whole map to a JSONObject. Text that cannot be parsed
 * is logged and leaves the map empty.
 */
package jp.co.cyberagent.adtech;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * 文字列キーのHashMapです。JSON文字列との相互変換ができます。
 */
public class HashMapEX extends HashMap<String, Object> {

    public HashMapEX() {
        super();
    }

    /**
     * JSON文字列から生成します。入れ子のオブジェクトはHashMapEXになります。
     *
     * @param json
     */
    public HashMapEX(String json) {
        super();
        try {
            // Malformed text throws here before any key is set, so "{not json" gives size 0.
            JSONObject o = new JSONObject(json);
            for(Iterator<String> keys = o.keys(); keys.hasNext();) {
                String k = keys.next();
                Object v = o.get(k);

                // Only nested objects are converted; arrays stay as org.json values.
                if(v instanceof JSONObject) {
                    v = new HashMapEX(v.toString());
                }
                set(k, v);
            }
        } catch(JSONException e) {
            Logger.error(HashMapEX.class, "HashMapEX", "failed to parse json '%s'.", json);
        }
    }

    public void set(String k, Object v) {
        put(k, v);
    }

    /**
     * The int key is stored under its decimal text, as PreferenceUtil does.
     */
    public void set(int k, Object v) {
        set(String.format("%d", k), v);
    }

    public String getString(String k) {
        Object v = get(k);
        return (v != null) ? v.toString() : null;
    }

    public Set<String> getKeys() {
        return keySet();
    }

    /**
     * JSON文字列を返します。入れ子のHashMapEXはオブジェクトになります。
     *
     * @return
     */
    public String getJSON() {
        return new JSONObject(this).toString();
    }

}
