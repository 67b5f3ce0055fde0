/*
 * Common screen actions: Handler creation, activity navigation, toasts and loading-dialog control.
 */
package com.yang.base.base.delegate;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

/**
 * Activity / Fragment 的公共能力：Handler、页面跳转、Toast、加载框
 */
public interface IDelegatePublic {

    Handler getHandler(Handler.Callback callback);

    void clearHandler();

    /**
     * A negative requestCode means no result is expected.
     */
    void gotoActivity(Activity activity, Class<? extends Activity> target, Bundle data, int requestCode);

    void gotoActivity(Activity activity, Class<? extends Activity> target, Bundle data);

    void gotoActivity(Activity activity, Class<? extends Activity> target, int requestCode);

    void gotoActivity(Activity activity, Class<? extends Activity> target);

    void showToast(String msg);

    void showLoadingDialog(Activity activity);

    void showLoadingDialog(Activity activity, String msg);

    void dismissLoadingDialog();
}
