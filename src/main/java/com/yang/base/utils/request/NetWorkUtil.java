/*
 * Answers two connectivity questions from the active network reported by the system
 * ConnectivityManager.
 */
package com.yang.base.utils.request;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetWorkUtil {
    private NetWorkUtil() {
    }

    private static NetworkInfo getNetInfo(Context context) {
        ConnectivityManager manger = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when there is no active network, which both checks treat as false.
        return manger.getActiveNetworkInfo();
    }

    //网络是否可用
    public static boolean isNetAvailable(Context context) {
        NetworkInfo netInfo = getNetInfo(context);
        return netInfo != null && netInfo.isAvailable();
    }

    //判断是否WIFI连接
    public static boolean isWiFiConnect(Context context) {
        NetworkInfo netInfo = getNetInfo(context);
        // Only the active network's type is compared, against Wi-Fi.
        return netInfo != null && netInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

}
