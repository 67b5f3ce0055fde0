/*
 * Shows a dialog for choosing a bank card, built from dialog_check_bank_card with 0.8 passed to
 * setWidthPercent. Tapping the select label notifies the registered listener and then dismisses
 * the dialog. The close icon only dismisses it.
 */
package com.velderen.runsen.widget.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.velderen.runsen.R;
import com.yang.base.widget.dialog.BaseDialog;

public class CheckPayCardDialog extends BaseDialog {
    private TextView tvSelectCard;

    private ImageView ivClose;
    private OnDialogClickListener onDialogClickListener;

    public CheckPayCardDialog(Context context) {
        super(context);
        setWidthPercent(0.8f);
        initView();
    }

    private void initView() {
        tvSelectCard = findViewById(R.id.tv_check_card);
        ivClose = findViewById(R.id.iv_close);

        // The qualified super call reaches BaseDialog's dismiss from inside the lambda. This path
        // never invokes the listener.
        ivClose.setOnClickListener(view -> CheckPayCardDialog.super.dismiss());

        // The listener runs before dismissal, so it is told of the choice even though the dialog
        // closes right after. With no listener set, the tap only closes the dialog.
        tvSelectCard.setOnClickListener(view -> {
            if (onDialogClickListener != null) {
                onDialogClickListener.selectCard();
            }
            CheckPayCardDialog.super.dismiss();
        });
    }


    public interface OnDialogClickListener {
        void selectCard();
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_check_bank_card;
    }

}
