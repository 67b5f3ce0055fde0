/*
 * Asks whether a payment went through, offering a fail label that calls onCancel and a success
 * label that calls onConfirm on the registered listener. Neither label dismisses the dialog, so
 * the listener is responsible for closing it.
 */
package com.velderen.runsen.widget.dialog;

import android.content.Context;
import android.widget.TextView;

import com.velderen.runsen.R;
import com.yang.base.widget.dialog.BaseDialog;

public class PayBackDialog extends BaseDialog {
    private TextView tvPayFail;
    private TextView tvPaySuccess;
    private OnDialogClickListener onDialogClickListener;

    public PayBackDialog(Context context) {
        super(context);
        setWidthPercent(0.8f);
        initView();
        // Passes false to BaseDialog's setCanCancel after the views are wired. With no listener
        // set, tapping either label does nothing.
        setCanCancel(false);
    }

    private void initView() {
        tvPayFail = findViewById(R.id.tv_pay_fail);
        tvPaySuccess = findViewById(R.id.tv_pay_success);

        // The fail label maps to onCancel and the success label below maps to onConfirm.
        tvPayFail.setOnClickListener(view -> {
            if (onDialogClickListener != null) {
                onDialogClickListener.onCancel();
            }
        });

        tvPaySuccess.setOnClickListener(view -> {
            if (onDialogClickListener != null) {
                onDialogClickListener.onConfirm();
            }
        });

    }

    public interface OnDialogClickListener {
        void onConfirm();
        void onCancel();
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_pay_back;
    }

}
