/*
 * Shows a confirm and cancel prompt at 80% width, with an optional title and a content line that
 * falls back to a question mark. Both constructors look up the same views, fill in the content and
 * attach the button handlers; the three-argument constructor also colours the confirm button. Each
 * button notifies the listener if one is set, then dismisses through the superclass. The setters
 * write straight into the looked-up views, and those views are assigned during construction.
 */
package com.yang.base.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.yang.base.R;
import com.yang.base.utils.check.CheckUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Description:通用提示对话框
 */
public class PromptDialog extends BaseDialog {

    private TextView dlg_prompt_title;
    private TextView dlg_prompt_content;
    private TextView dlg_prompt_cancel;
    private View dlg_prompt_line;
    private TextView dlg_prompt_confirm;

    private OnDialogClickListener onDialogClickListener;

    public PromptDialog(Context context, String content) {
        super(context);
        setWidthPercent(0.8f);
        initView(content);
    }

    /**
     * Matches the two-argument constructor, except that it also applies color to the confirm
     * button text, exactly as setBtnColor does.
     */
    public PromptDialog(Context context, String content, int color) {
        super(context);
        setWidthPercent(0.8f);
        initView(content, color);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dlg_prompt;
    }

    /**
     * Assigns every view field that the public setters dereference, so it has to run before any of
     * those setters are used.
     */
    private void initView(String content) {

        dlg_prompt_title = findViewById(R.id.dlg_prompt_title);
        dlg_prompt_content = findViewById(R.id.dlg_prompt_content);
        dlg_prompt_cancel = findViewById(R.id.dlg_prompt_cancel);
        dlg_prompt_line = findViewById(R.id.dlg_prompt_line);
        dlg_prompt_confirm = findViewById(R.id.dlg_prompt_confirm);

        setContent(content);

        dlg_prompt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onDialogClickListener != null) {
                    onDialogClickListener.onCancel();
                }
                // The listener is called before the dialog closes; with no listener set, the tap
                // only closes the dialog.
                PromptDialog.super.dismiss();
            }
        });

        dlg_prompt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onDialogClickListener != null) {
                    onDialogClickListener.onConfirm();
                }
                PromptDialog.super.dismiss();
            }
        });
    }

    private void initView(String content, int color) {

        dlg_prompt_title = findViewById(R.id.dlg_prompt_title);
        dlg_prompt_content = findViewById(R.id.dlg_prompt_content);
        dlg_prompt_cancel = findViewById(R.id.dlg_prompt_cancel);
        dlg_prompt_line = findViewById(R.id.dlg_prompt_line);
        dlg_prompt_confirm = findViewById(R.id.dlg_prompt_confirm);

        setContent(content);
        setBtnColor(color);

        dlg_prompt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onDialogClickListener != null) {
                    onDialogClickListener.onCancel();
                }
                PromptDialog.super.dismiss();
            }
        });

        dlg_prompt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onDialogClickListener != null) {
                    onDialogClickListener.onConfirm();
                }
                PromptDialog.super.dismiss();
            }
        });
    }

    /**
     * Hides the cancel button together with the line view, leaving confirm as the only action.
     */
    public void hiddenCancel() {
        dlg_prompt_cancel.setVisibility(View.GONE);
        dlg_prompt_line.setVisibility(View.GONE);
    }

    /**
     * A text that CheckUtil.isNotEmpty rejects leaves that button's current label unchanged, so
     * one button can be relabelled on its own.
     */
    public void setBtnText(String cancel, String confirm) {
        if(CheckUtil.isNotEmpty(cancel)) {
            dlg_prompt_cancel.setText(cancel);
        }
        if(CheckUtil.isNotEmpty(confirm)) {
            dlg_prompt_confirm.setText(confirm);
        }
    }

    /**
     * Only the confirm button is coloured; cancel keeps its layout colour. setTextColor takes a
     * resolved colour value, not a resource id.
     */
    public void setBtnColor(int color) {
        dlg_prompt_confirm.setTextColor(color);
    }

    /**
     * Expects a View visibility constant such as View.GONE. The Visibility annotation is kept only
     * in source and checks nothing at runtime.
     */
    public void setTitleVisible(@Visibility int titleVisible) {

        dlg_prompt_title.setVisibility(titleVisible);
    }

    /**
     * A rejected title is ignored and does not hide a title that is already shown; setTitleVisible
     * does that.
     */
    public void setTitleText(String title) {

        if(CheckUtil.isNotEmpty(title)) {
            dlg_prompt_title.setVisibility(View.VISIBLE);
            dlg_prompt_title.setText(title);
        }
    }

    /**
     * Text rejected by CheckUtil.isNotEmpty shows a question mark in place of the previous text.
     */
    public void setContent(String content) {

        if(CheckUtil.isNotEmpty(content)) {
            dlg_prompt_content.setText(content);
        } else {
            dlg_prompt_content.setText("？");
        }
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    public interface OnDialogClickListener {
        void onCancel();
        void onConfirm();
    }

    /**
     * Marker applied to setTitleVisible's parameter; it declares no elements, so it places no
     * limit on the values passed.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Visibility{}
}
