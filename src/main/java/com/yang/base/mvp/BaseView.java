/*
 * Callbacks a presenter uses to drive loading and error display.
 */
package com.yang.base.mvp;

public interface BaseView {

    void showLoadingDialog();

    void dismissLoadingDialog();

    void showErrorMsg(String msg);
}
