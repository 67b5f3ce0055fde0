/*
 * Shows the act_open_card layout under a title bar reading 支付; it requests no data and has no
 * presenter.
 */
package com.velderen.runsen.ui.home;

import com.velderen.runsen.R;
import com.velderen.runsen.app.BaseActivity;
import com.yang.base.annotation.BindLayoutRes;
import com.yang.base.mvp.BasePresenter;

@BindLayoutRes(R.layout.act_open_card)
public class OpenBankCardActivity extends BaseActivity {


    @Override
    public void initView() {
        setTitleBar("支付");
    }

    @Override
    public void requestData() {

    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter is created here; this activity has no data flow that would need one.
        return null;
    }
}
