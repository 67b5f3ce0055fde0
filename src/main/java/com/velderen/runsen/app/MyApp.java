/*
 * Application subclass that keeps itself in a static field for global access and initializes
 * utilcode's Utils with it.
 */
package com.velderen.runsen.app;

import com.blankj.utilcode.util.Utils;
import com.yang.base.base.BaseApp;

public class MyApp extends BaseApp {

    private static MyApp ins;

    @Override
    public void onCreate() {
        super.onCreate();
        ins = this;
        Utils.init(this);
    }

    public static MyApp getIns() {
        return ins;
    }
}
