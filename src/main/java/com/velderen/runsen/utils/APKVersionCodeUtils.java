/*
 * Static helper that reads the app's versionName from VersionUtil's PackageInfo; the private
 * constructor prevents instances.
 */
package com.velderen.runsen.utils;

import android.content.Context;

import com.yang.base.utils.system.VersionUtil;

public final class APKVersionCodeUtils {
    private APKVersionCodeUtils() {
    }

    /**
     * 当前版本名（versionName）
     */
    public static String getVerName(Context context) {
        return VersionUtil.getPackageInfo(context).versionName;
    }
}
