/* Stand-in for Umeng common SDK (not served): only the members this app calls. */
package com.umeng.commonsdk.statistics.common;

import android.content.Context;
import android.provider.Settings;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;

/**
 * Device identifiers. IMEI and MAC address are not readable by apps (from API 29 and 23): they
 * answer what the platform itself gives in their place, "" and 02:00:00:00:00:00.
 */
public class DeviceConfig {

    public static String getDeviceId(Context context) {
        return getAndroidId(context);
    }

    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getImei(Context context) {
        return "";
    }

    public static String getMac(Context context) {
        return "02:00:00:00:00:00";
    }

    /** The first IPv4 address of an interface that is up and not the loopback, or "". */
    public static String getIPAddress(Context context) {
        try {
            Enumeration<NetworkInterface> faces = NetworkInterface.getNetworkInterfaces();
            for (NetworkInterface face : faces == null ? new ArrayList<NetworkInterface>() : Collections.list(faces)) {
                if (!face.isUp() || face.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(face.getInetAddresses())) {
                    if (address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // No interfaces to read.
        }
        return "";
    }
}
