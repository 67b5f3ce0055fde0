/*
 * Shows a loading dialog with a single text line, built directly on the platform Dialog with a
 * fixed style, layout and centre animation. The back key can cancel it, but touching outside it
 * cannot. Text passed to the constructor or to setContent replaces the label only when
 * CheckUtil.isNotEmpty accepts it; otherwise the label keeps its current text.
 */
package com.yang.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;
import android.widget.TextView;

import com.yang.base.R;
import com.yang.base.utils.check.CheckUtil;

public class LoadingDialog extends Dialog {

    private TextView dialog_loading_tv;

    public LoadingDialog(Context context, String content) {
        super(context, R.style.style_dialog_no_fuzzy);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_loading);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setWindowAnimations(R.style.DialogCentreAnim);

        initView(content);
    }

    private void initView(String content) {

        dialog_loading_tv = findViewById(R.id.dialog_loading_tv);
        if(CheckUtil.isNotEmpty(content)) {
            dialog_loading_tv.setText(content);
        }
    }

    public void setContent(String content) {

        if(CheckUtil.isNotEmpty(content)) {
            dialog_loading_tv.setText(content);
        }
    }
}
