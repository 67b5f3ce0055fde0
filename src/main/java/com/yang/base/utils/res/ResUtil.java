/*
 * Resolves string and color resources through the application context from BaseApp, so callers
 * need not pass a context.
 */
package com.yang.base.utils.res;

import androidx.core.content.ContextCompat;

import com.yang.base.base.BaseApp;

public class ResUtil {
    private ResUtil() {
    }

    public static String getString(int resId) {
        return BaseApp.getAppContext().getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(BaseApp.getAppContext(), resId);
    }
}
