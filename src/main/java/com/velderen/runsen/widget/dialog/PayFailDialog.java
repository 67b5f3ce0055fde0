/*
 * Shows a payment failure notice with one confirm label that calls onSure on the registered
 * listener. The dialog does not dismiss itself on that tap, so the listener must close it. Without
 * a listener, the tap has no effect.
 */
package com.velderen.runsen.widget.dialog;

import android.content.Context;
import android.widget.TextView;

import com.velderen.runsen.R;
import com.yang.base.widget.dialog.BaseDialog;

public class PayFailDialog extends BaseDialog {
    private TextView tvSure;
    private OnDialogClickListener onDialogClickListener;


    public PayFailDialog(Context context) {
        super(context);
        setWidthPercent(0.8f);
        initView();
    }

    private void initView() {
        tvSure = findViewById(R.id.tv_sure);
        // This only notifies the listener; unlike CheckPayCardDialog, no dismiss call follows.
        tvSure.setOnClickListener(view -> {
            if (onDialogClickListener != null) {
                onDialogClickListener.onSure();
            }
        });
    }


    public interface OnDialogClickListener {
        void onSure();
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_pay_fail;
    }

}
