/*
 * Saves the Application instance in a static field in onCreate; getAppContext returns null before
 * that point.
 */
package com.yang.base.base;

import android.app.Application;
import android.content.Context;

public class BaseApp extends Application {

    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
    }

    public static Context getAppContext() {
        return sContext;
    }
}
