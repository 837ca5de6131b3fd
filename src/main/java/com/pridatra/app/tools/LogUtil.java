/*
 * Static wrappers that write debug and error lines under one fixed tag, and JSON text under that
 * tag with a suffix.
 */
package com.pridatra.app.tools;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "pridatra";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void json(String json) {
        Log.d(TAG + "-json", json);
    }
}
