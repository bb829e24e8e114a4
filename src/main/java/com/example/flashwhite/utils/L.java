/*
 * Thin wrappers over android.util.Log for info, debug and error messages; the one-argument info
 * call logs under the fixed app tag.
 */
package com.example.flashwhite.utils;

import android.util.Log;

/**
 * Log helper; L.i without a tag uses the app's tag.
 */
public class L {
    private static final String TAG = "flashwhite";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
