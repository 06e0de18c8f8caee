/*
 * Keeps one application Context in a static field; every PreferenceUtil call rereads it, and a
 * null c throws at initialize.
 */
package jp.co.cyberagent.adtech;

import android.content.Context;

/**
 * アプリのContextを保持します。ライブラリを使う前に initialize(Context) を呼びます。
 */
public class Resource {

    private static Context context = null;

    public static void initialize(Context c) {
        context = c.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

}
