/*
 * Stand-in for LogUtils (com.apkfuns.logutils), which no registry serves. Written from this app's
 * callers: e(Object) writes to android.util.Log at error level.
 */
package com.apkfuns.logutils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "LogUtils";

    public static void e(Object msg) {
        if (msg instanceof Throwable) {
            Log.e(TAG, String.valueOf(((Throwable) msg).getMessage()), (Throwable) msg);
        } else {
            Log.e(TAG, String.valueOf(msg));
        }
    }
}
