/*
 * Static logging helpers that tag each message with the calling class and method. initialize reads
 * the app's debuggable flag into a shared static field. Until that flag is set, debug messages are
 * dropped, while error messages are always written.
 */
package jp.co.cyberagent.airtrack.utility;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * Logユーティリティ
 *
 */
public class LogUtility {

    /**
     * Shared by every caller and false until initialize finds the debuggable flag set.
     */
    private static boolean isDebuggable = false;

    private LogUtility() {
    }

    public static void debug(String str) {
        if (isDebuggable) {
            Log.d(getTagName(), str);
        }
    }

    public static void error(String str) {
        Log.e(getTagName(), str);
    }

    public static void error(String str, Throwable e) {
        Log.e(getTagName(), str, e);
    }

    public static String getTagName() {
        StackTraceElement[] stacks = Thread.currentThread().getStackTrace();
        // Index 4 assumes getTagName is reached through exactly one of debug or error, so calling
        // it any other way names a different frame.
        String callerClassName = stacks[4].getClassName();
        String methodName = stacks[4].getMethodName();
        return callerClassName + ":" + methodName;
    }

    public boolean isDebuggable() {
        return isDebuggable;
    }

    public static void initialize(Context ctx) {
        PackageManager manager = ctx.getPackageManager();
        ApplicationInfo appInfo = null;
        try {
            appInfo = manager.getApplicationInfo(ctx.getPackageName(), 0);
        } catch( PackageManager.NameNotFoundException e ) {
            isDebuggable = false;
        }
        if( (appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) ==
                ApplicationInfo.FLAG_DEBUGGABLE) {
            isDebuggable = true;
        } else {
            isDebuggable = false;
        }
    }

}
