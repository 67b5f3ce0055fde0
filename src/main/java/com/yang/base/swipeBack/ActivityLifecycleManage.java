/*
 * Singleton that exits the app by finishing every activity tracked in the AppManager stack.
 */
package com.yang.base.swipeBack;

import android.content.Context;

import com.yang.base.base.AppManager;

/**
 * 退出应用：结束 AppManager 栈中的全部 Activity
 */
public class ActivityLifecycleManage {

    private static final ActivityLifecycleManage INSTANCE = new ActivityLifecycleManage();

    public static ActivityLifecycleManage getInstance() {
        return INSTANCE;
    }

    public void AppExit(Context context) {
        // Only activities registered with AppManager are finished.
        AppManager.getAppManager().finishAllActivity();
    }
}
