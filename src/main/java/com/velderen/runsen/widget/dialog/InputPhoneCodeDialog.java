/*
 * Collects a phone verification code through a VerifyCodeView and passes the complete code to a
 * listener once every cell is filled. The dialog neither dismisses nor clears itself after that,
 * so the listener decides what happens next.
 */
package com.velderen.runsen.widget.dialog;

import android.content.Context;

import com.github.zalrivio.VerifyCodeView;
import com.velderen.runsen.R;
import com.yang.base.widget.dialog.BaseDialog;

public class InputPhoneCodeDialog extends BaseDialog {

    private VerifyCodeView verifyCodeView;
    private OnDialogClickListener onDialogClickListener;

    public InputPhoneCodeDialog(Context context) {
        super(context);
        setWidthPercent(0.8f);
        initView();
    }

    private void initView() {
        verifyCodeView = findViewById(R.id.verify_code);
        // Only the all-filled event is observed, so partial input never reaches the listener. A
        // listener set after the cells are filled does not receive that earlier code.
        verifyCodeView.setOnAllFilledListener(new VerifyCodeView.OnAllFilledListener() {
            @Override
            public void onAllFilled(String code) {
                if (onDialogClickListener != null) {
                    onDialogClickListener.getCode(code);
                }
            }
        });
    }


    public interface OnDialogClickListener {
        void getCode(String phoneCode);
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }


    @Override
    public int getLayoutResId() {
        return R.layout.dialog_input_phone_code;
    }


}
