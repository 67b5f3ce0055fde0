/* Stand-in for Umeng analytics (not served): only the members this app calls. */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/** Events are written to the local log (tag MobclickAgent); nothing is sent. */
public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    public static void onEvent(Context context, String eventId) {
        Log.d(TAG, "event " + eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.d(TAG, "event " + eventId + " " + label);
    }
}
