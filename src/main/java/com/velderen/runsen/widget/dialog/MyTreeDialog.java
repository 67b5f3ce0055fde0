/*
 * Shows the dialog_my_tree layout with 0.5 passed to setWidthPercent and only a close icon. The
 * icon does not dismiss the dialog. It calls selectCard on a listener typed as
 * CheckPayCardDialog's interface and leaves dismissal to that listener.
 */
package com.velderen.runsen.widget.dialog;

import android.content.Context;
import android.widget.ImageView;

import com.velderen.runsen.R;
import com.yang.base.widget.dialog.BaseDialog;

public class MyTreeDialog extends BaseDialog {

    private ImageView ivClose;
    private CheckPayCardDialog.OnDialogClickListener onDialogClickListener;

    public MyTreeDialog(Context context) {
        super(context);
        setWidthPercent(0.5f);
        initView();
    }

    private void initView() {
        ivClose = findViewById(R.id.iv_close);

        ivClose.setOnClickListener(view -> {
            if (onDialogClickListener != null) {
                onDialogClickListener.selectCard();
            }
        });
    }

    /**
     * Callers must pass a CheckPayCardDialog.OnDialogClickListener, because the field is declared
     * with that type rather than the interface nested below.
     */
    public void setOnDialogClickListener(CheckPayCardDialog.OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    public interface OnDialogClickListener {
        void selectCard();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_my_tree;
    }
}
