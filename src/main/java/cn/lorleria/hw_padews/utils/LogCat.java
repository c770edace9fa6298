/*
 * Logs messages at error level under one fixed tag; the int overload logs its decimal text.
 */
package cn.lorleria.hw_padews.utils;

import android.util.Log;

public class LogCat {
    private static final String TAG = "hw_padews";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(int msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
