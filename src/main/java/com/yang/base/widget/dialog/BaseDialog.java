/*
 * Base dialog using a shared style. It sets the subclass's layout in the constructor and sizes the
 * window to full width, wrapped height and centered. Helpers change width ratio, gravity,
 * animation and whether the dialog can be cancelled.
 */
package com.yang.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

import com.yang.base.R;

/**
 * 对话框基类：构造时即设置布局（子类构造中可直接 findViewById），默认居中、全宽
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context, R.style.style_dialog);
        // Called from the constructor, before subclass fields are set, so getLayoutResId must not
        // depend on them.
        setContentView(getLayoutResId());
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        setGravity(Gravity.CENTER);
    }

    public abstract int getLayoutResId();

    /**
     * 宽度占屏幕宽度的比例
     */
    public void setWidthPercent(float percent) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Example: 0.8 on a 1080 px wide screen gives 864 px.
        params.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * percent);
        getWindow().setAttributes(params);
    }

    public void setGravity(int gravity) {
        getWindow().setGravity(gravity);
    }

    public void setAnimation(int styleRes) {
        getWindow().setWindowAnimations(styleRes);
    }

    public void setCanCancel(boolean cancel) {
        // One flag controls both the back key and taps outside the dialog.
        setCancelable(cancel);
        setCanceledOnTouchOutside(cancel);
    }
}
