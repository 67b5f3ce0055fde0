package com.velderen.runsen.ui.main;

import androidx.fragment.app.DialogFragment;

/**
 * 支付密码弹框（PayPassWordView 所在的页面）
 */
public class PayFragment extends DialogFragment {
}
