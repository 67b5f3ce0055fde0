/*
 * Shows a dialog anchored to the bottom of the screen with two action choices and a cancel entry,
 * and reports the chosen action to a caller-supplied OnClickListener. The constructor sets the
 * gravity and the animation, then wires the three views. The take and choose views notify the
 * listener if one is set and then dismiss the dialog, while cancel only dismisses it. Each click
 * reads the listener field at the moment of the tap, so the listener can be set at any time before
 * the user taps.
 */
package com.yang.base.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.yang.base.R;

public class CommonDialog extends BaseDialog {


    private TextView dialog_common_cancel;
    private TextView tvChoose;
    private TextView tvTake;

    /**
     * 设置接口监听回调
     */
    private OnClickListener onClickListener;

    public CommonDialog (Context context) {
        super(context);

        setGravity(Gravity.BOTTOM);
        setAnimation( R.style.DialogBottomAnim );

        initView();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_common;
    }

    private void initView() {

        dialog_common_cancel = findViewById(R.id.dialog_common_cancel);

        tvTake = findViewById(R.id.tv_take);
        tvChoose = findViewById(R.id.tv_choose);
        dialog_common_cancel = findViewById(R.id.dialog_common_cancel);
        // Cancel dismisses without calling the listener, so when the user backs out the caller
        // receives neither take nor choose.
        dialog_common_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvTake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the tap still closes the dialog.
                if(onClickListener != null) {
                    onClickListener.take();
                }
                dismiss();
            }
        });
        tvChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onClickListener != null) {
                    onClickListener.choose();
                }
                dismiss();
            }
        });
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener{
        void take();
        void choose();
    }
}
