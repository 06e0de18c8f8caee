/*
 * Writes error and warning lines to android.util.Log, tagged with the given class's simple name,
 * as "method: text", where text is format applied to args.
 */
package jp.co.cyberagent.adtech;

import android.util.Log;

/**
 * android.util.Log へ、クラス名をタグとして出力します。
 */
public class Logger {

    public static void error(Class<?> c, String method, String format, Object... args) {
        Log.e(c.getSimpleName(), message(method, format, args));
    }

    public static void warn(Class<?> c, String method, String format, Object... args) {
        Log.w(c.getSimpleName(), message(method, format, args));
    }

    private static String message(String method, String format, Object... args) {
        return String.format("%s: %s", method, String.format(format, args));
    }

}
