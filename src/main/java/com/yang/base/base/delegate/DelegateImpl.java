/*
 * Shared helper for screens that creates a main-thread Handler, starts activities with a fixed
 * slide transition, shows toasts, and manages one reusable loading dialog. Each instance holds the
 * last Handler and dialog it created, and clearHandler and dismissLoadingDialog act on those.
 */
package com.yang.base.base.delegate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.yang.base.R;
import com.yang.base.utils.toast.ToastUtil;
import com.yang.base.widget.dialog.LoadingDialog;

public class DelegateImpl implements IDelegatePublic {

    private Handler mHandler;
    private LoadingDialog mLoadingDialog;

    @Override
    public Handler getHandler(Handler.Callback callback) {
        // Each call replaces the stored Handler. The callback runs on the main thread, and
        // clearHandler only reaches the most recent Handler.
        mHandler = new Handler(Looper.getMainLooper(), callback);
        return mHandler;
    }

    @Override
    public void clearHandler() {
        if (mHandler != null) {
            // A null token removes every pending callback and message on this Handler.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * requestCode < 0: startActivity; otherwise startActivityForResult, the result goes to the activity.
     */
    @Override
    public void gotoActivity(Activity activity, Class<? extends Activity> target, Bundle data, int requestCode) {
        Intent intent = new Intent(activity, target);
        if (data != null) {
            intent.putExtras(data);
        }
        // The overloads without a code pass -1, which selects a plain start. Any code of 0 or more
        // delivers the result back to the calling activity.
        if (requestCode < 0) {
            activity.startActivity(intent);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
        // Applied after either kind of start, so every launch through this method uses the same
        // enter and exit animations.
        activity.overridePendingTransition(R.anim.act_enter_right, R.anim.act_exit_left);
    }

    @Override
    public void gotoActivity(Activity activity, Class<? extends Activity> target, Bundle data) {
        gotoActivity(activity, target, data, -1);
    }

    @Override
    public void gotoActivity(Activity activity, Class<? extends Activity> target, int requestCode) {
        gotoActivity(activity, target, null, requestCode);
    }

    @Override
    public void gotoActivity(Activity activity, Class<? extends Activity> target) {
        gotoActivity(activity, target, null, -1);
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.normal(msg);
    }

    @Override
    public void showLoadingDialog(Activity activity) {
        showLoadingDialog(activity, null);
    }

    @Override
    public void showLoadingDialog(Activity activity, String msg) {
        // No dialog is built for a missing or finishing activity, because its window cannot host
        // one.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The dialog is built once with the first activity and then reused, and later calls only
        // change its text. It therefore stays attached to that first activity.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(activity, msg);
        } else {
            mLoadingDialog.setContent(msg);
        }
        // Prevents a second show when several requests overlap.
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }
}
