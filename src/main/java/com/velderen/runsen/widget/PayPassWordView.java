/*
 * A View with only a constructor, plus the InputCallBack interface for receiving a finished
 * password string.
 */
package com.velderen.runsen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 支付密码输入框；输入完成时回调 InputCallBack
 */
public class PayPassWordView extends View {

    public PayPassWordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface InputCallBack {
        void onInputFinish(String psw);
    }
}
