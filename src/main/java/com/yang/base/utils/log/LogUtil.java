/*
 * Writes error-level logs under one fixed tag.
 */
package com.yang.base.utils.log;

import android.util.Log;

public final class LogUtil {
    private static final String TAG = "LogUtil";

    private LogUtil() {
    }

    public static void eSuper(String msg) {
        // A null message is logged as the text "null".
        Log.e(TAG, String.valueOf(msg));
    }
}
