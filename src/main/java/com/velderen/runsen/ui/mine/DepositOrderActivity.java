package com.velderen.runsen.ui.mine;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.velderen.runsen.R;
import com.velderen.runsen.app.BaseActivity;
import com.velderen.runsen.event.DepositEvent;
import com.velderen.runsen.ui.home.bean.pay.PayBackBean;
import com.velderen.runsen.ui.mine.mvp.tree.MainOrderPresenter;
import com.velderen.runsen.ui.mine.mvp.tree.MainOrderView;
import com.yang.base.annotation.BindEventBus;
import com.yang.base.annotation.BindLayoutRes;
import com.yang.base.base.BaseTitleFragmentViewPagerAdapter;
import com.yang.base.utils.toast.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows three tabs of deposit orders, each a DepositOrderFragment given a type of 1, 2 or 3, in a
 * ViewPager linked to a TabLayout. The payment flow runs on DepositEvent messages from EventBus.
 * Code 1 hands the payment number to the fragment registered as listener, code 1111 asks the
 * presenter for the payment status, and code 11 is remembered so that the next onResume posts code
 * 111. checkPayStatus reports the result as a toast.
 */
@BindEventBus
@BindLayoutRes(R.layout.act_deposit_order)
public class DepositOrderActivity extends BaseActivity<MainOrderPresenter> implements MainOrderView {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private OnActivityDataChangedListener onActivityDataChangedListener;
    /**
     * Last DepositEvent code received; onResume checks it for 11 and resets it to 0 so the
     * follow-up happens once.
     */
    private int status = 0;

    @Override
    public MainOrderPresenter initPresenter() {
        return new MainOrderPresenter(this);
    }

    @Override
    public void initView() {
        setTitleBar("托管订单");

        // Tab i gets type i + 1, so "All" is 1, "Paid" is 2 and "Pending" is 3.
        List<String> titles = new ArrayList<>();
        titles.add("全部");
        titles.add("已支付");
        titles.add("待支付");

        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            DepositOrderFragment depositOrderFragment = new DepositOrderFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", i + 1);
            depositOrderFragment.setArguments(bundle);
            fragments.add(depositOrderFragment);
        }

        BaseTitleFragmentViewPagerAdapter adapter = new BaseTitleFragmentViewPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

    }

    @Override
    public void requestData() {
    }

    @Override
    public void checkPayStatus(PayBackBean data) {
        // A paystatus of "1" shows success, "0" shows failure, and any other value shows nothing.
        if ("1".equals(data.getPaystatus())) {
            ToastUtil.success(getString(R.string.txt_pay_success));
        } else if ("0".equals(data.getPaystatus())) {
            ToastUtil.normal(getString(R.string.txt_pay_fail));
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        showToastErr(msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDeposit(DepositEvent event) {
        // Every event overwrites status, including codes that only matter to onResume.
        status = event.getText();

        if (1 == event.getText()) {

            ToastUtil.normalPay(getString(R.string.txt_jump_to_bank));
            if (onActivityDataChangedListener != null) {
                onActivityDataChangedListener.onActivityDataChanged(event.getPayNo());
            } else {
                // Code 1 requires a fragment to have registered through
                // setOnActivityDataChangedListener; without one the handler throws instead of
                // dropping the payment number.
                throw new IllegalArgumentException("fragment must invoke setOnActivityDataChangedListener()");
            }
        } else if (1111 == event.getText()) {
            Map<String, Object> params = new HashMap<>();
            params.put("paymentNo", event.getPayNo());
            getPresenter().checkPayStatus(params);
        }
    }

    /**
     * Holds a single listener, so a later registration replaces the earlier one.
     */
    public void setOnActivityDataChangedListener(OnActivityDataChangedListener onActivityDataChangedListener) {
        this.onActivityDataChangedListener = onActivityDataChangedListener;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // For example, an event with code 11 followed by the activity resuming shows the
        // check-result toast and posts code 111 once.
        if (11 == status) {
            ToastUtil.normalPay(getString(R.string.txt_check_pay_result));
            EventBus.getDefault().post(new DepositEvent().setText(111));
            status = 0;
        }
    }

    /**
     * Callback through which the activity passes the payment number from a code-1 event to a
     * fragment.
     */
    public interface OnActivityDataChangedListener {
        void onActivityDataChanged(String payNo);
    }
}
