/*
 * Shows the paid amount after a payment and offers two exits: back to MainActivity, or on to an
 * order detail screen. initView reads orderNo, price and flag from the launching intent's extras
 * and keeps that same Bundle. onViewClicked later forwards that Bundle to the detail screen.
 */
package com.velderen.runsen.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velderen.runsen.R;
import com.velderen.runsen.app.BaseActivity;
import com.velderen.runsen.ui.main.MainActivity;
import com.yang.base.annotation.BindLayoutRes;
import com.yang.base.mvp.BasePresenter;

/**
 * 支付结果页
 */
@BindLayoutRes(R.layout.act_pay_success)
public class PaySuccessActivity extends BaseActivity {

    private double price = 0;
    private String orderNo = "";
    private int flag = 0;

    private Bundle bundle;

    @BindView(R.id.tv_price)
    TextView tvPrice;

    @Override
    public void initView() {
        setTitleBar("支付结果");

        // The activity needs extras; keys that are absent give null, 0.0 and 0.
        bundle = getIntent().getExtras();
        orderNo = bundle.getString("orderNo");
        price = bundle.getDouble("price");
        flag = bundle.getInt("flag");//0 进入苗木订单详情，1 进入DeriOrderDetailActivity
        // price is shown as Java's text for a double, so 12.5 displays as "12.5" and 10 displays
        // as "10.0".
        tvPrice.setText(String.valueOf(price));

    }

    @Override
    public void requestData() {
    }

    @OnClick({R.id.tv_back_main, R.id.tv_check_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back_main:
                gotoActivity(MainActivity.class);
                finish();
                break;
            case R.id.tv_check_order:
                // orderNo is written back into the Bundle that came in, so the detail screen
                // receives every original extra as well.
                bundle.putString("orderNo", orderNo);
                // A flag other than 0 or 1 opens no screen, yet the activity still finishes below.
                if (flag == 0) {
                    //苗木支付成功，进入订单详情界面
                    gotoActivity(TreeOrderDetailActivity.class, bundle);
                } else if (flag == 1) {
                    //进入订单详情界面

                    gotoActivity(DeriOrderDetailActivity.class, bundle);
                }
                finish();
                break;
        }
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }
}
