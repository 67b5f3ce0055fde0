/*
 * Shows a splash screen, then moves on to MainActivity after a delay. Each onStart schedules the
 * jump 1.5 seconds out through a JumpHandler that holds the activity weakly. A granted permission,
 * or cancelling the prompt after a refusal, schedules it 0.5 seconds out. jump finishes this
 * screen and opens MainActivity. onDestroy clears pending messages of the handler held at that
 * time, and permission results are forwarded to PermissionPresenter.
 */
package com.velderen.runsen.ui.main;

import android.os.Handler;
import android.os.Message;

import com.velderen.runsen.R;
import com.velderen.runsen.app.BaseActivity;
import com.yang.base.annotation.BindLayoutRes;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.permission.PermissionPresenter;
import com.yang.base.permission.PermissionView;
import com.yang.base.widget.dialog.PromptDialog;

import java.lang.ref.WeakReference;

@BindLayoutRes(R.layout.activity_welcome)
public class WelcomeActivity extends BaseActivity implements PermissionView {

    private PromptDialog mPromptDialog;
    /**
     * Replaced each time a jump is scheduled, so onDestroy only reaches the most recent handler.
     */
    private JumpHandler mJumpHandler;

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void initView() {

    }

    @Override
    public void requestData() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs again whenever the screen comes back to the foreground, so each return
        // schedules another jump.
        mJumpHandler = new JumpHandler(this);
        mJumpHandler.sendEmptyMessageDelayed(0, 1500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mJumpHandler != null) {
            mJumpHandler.removeCallbacksAndMessages(null);
        }
    }

    private void jump() {
        // A handler replaced while its message waited (a restart, a permission answer) jumps once.
        if (isFinishing()) {
            return;
        }
        // Finishing first makes isFinishing true for any later message, so the guard above turns
        // repeat jumps into no-ops.
        super.finish();
        gotoActivity(MainActivity.class);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionPresenter.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onAuthSuccess() {
        mJumpHandler = new JumpHandler(this);
        mJumpHandler.sendEmptyMessageDelayed(0, 500);
    }

    @Override
    public void onAuthFailure() {
        // The dialog and its listener are built on the first failure and reused on later ones.
        if (mPromptDialog == null) {
            mPromptDialog = new PromptDialog(mContext, "权限请求失败，要正常使用需前往设置同意权限?");
            mPromptDialog.setOnDialogClickListener(new PromptDialog.OnDialogClickListener() {
                @Override
                public void onCancel() {
                    // Cancelling still continues to the main screen, after 0.5 seconds.
                    mJumpHandler = new JumpHandler(WelcomeActivity.this);
                    mJumpHandler.sendEmptyMessageDelayed(0, 500);
                }

                @Override
                public void onConfirm() {
                    // After the user returns from settings, onStart schedules the jump.
                    PermissionPresenter.getInstance().gotoPermissionSettingIntent(mContext);
                }
            });
        }
        mPromptDialog.show();
    }

    private static class JumpHandler extends Handler {
        /**
         * The weak reference lets a destroyed activity be collected while a delayed message is
         * still queued; handleMessage then finds null and does nothing.
         */
        private WeakReference<WelcomeActivity> mReference;

        private JumpHandler(WelcomeActivity activity) {
            mReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mReference != null) {
                WelcomeActivity activity = mReference.get();
                if (activity != null) {
                    activity.jump();
                }
            }
        }
    }

}
