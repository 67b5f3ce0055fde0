/*
 * Hosts three DerivativesFragment pages in tabs, one per shop, under the title "衍生品订单". It offers
 * a drop-down filter whose choice is broadcast to the pages as a DerivativeEvent status. The
 * window dims while the popup is open and brightens again when it closes. The activity also drives
 * the payment round trip. Code 10 forwards the pay number to the fragment's listener, and code 100
 * is remembered. onResume turns a remembered 100 into a reload event (code 1000), and a later code
 * 10000 triggers a pay-status check through the presenter.
 */
package com.velderen.runsen.ui.mine;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.velderen.runsen.R;
import com.velderen.runsen.app.BaseActivity;
import com.velderen.runsen.event.DerivativeEvent;
import com.velderen.runsen.ui.home.bean.pay.PayBackBean;
import com.velderen.runsen.ui.mine.mvp.tree.MainOrderPresenter;
import com.velderen.runsen.ui.mine.mvp.tree.MainOrderView;
import com.velderen.runsen.utils.AnimUtil;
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

@BindLayoutRes(R.layout.act_derivatives_order)
@BindEventBus
public class DerivativesOrderActivity extends BaseActivity<MainOrderPresenter> implements MainOrderView, View.OnClickListener {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Length in milliseconds of one dim or brighten animation.
     */
    private static final long DURATION = 500;//动画时间
    /**
     * Window alpha while dimmed.
     */
    private static final float START_ALPHA = 0.7f;//背景变暗
    private static final float END_ALPHA = 1f;//恢复明亮
    private float bgAlpha = 1f;
    /**
     * False means the next toggleBright call dims the window; each finished animation flips it.
     */
    private boolean bright = false;
    private PopupWindow mPopupWindow;
    private TextView tv_1, tv_2, tv_3;
    @BindView(R.id.iv_select)
    ImageView ivSelect;
    private AnimUtil animUtil;
    /**
     * Selected filter status, sent as the event status and used to colour the popup items.
     */
    private int index = 0;
    /**
     * Holds the last event's text code, not the filter; onResume acts on the value 100.
     */
    private int status = 0;
    private String payNo = "";
    private OnActivityDataChangedListener onActivityDataChangedListener;

    @Override
    public MainOrderPresenter initPresenter() {
        return new MainOrderPresenter(this);
    }

    @Override
    public void requestData() {

    }

    @Override
    public void initView() {

        // Created once; showPop inflates a fresh content view each time it opens.
        mPopupWindow = new PopupWindow(this);
        animUtil = new AnimUtil();

        setTitleBar("衍生品订单");

        List<String> titles = new ArrayList<>();
        titles.add("沉香");
        titles.add("黄花梨");
        titles.add("红木");

        List<Fragment> fragments = new ArrayList<>();

        for (int i = 0; i < titles.size(); i++) {
            DerivativesFragment derivativesFragment = new DerivativesFragment();
            Bundle bundle = new Bundle();
            // Tab i gets TYPE i+1, so the titles map to types 1, 2 and 3 in order.
            bundle.putInt(DerivativesFragment.TYPE, i + 1);
            derivativesFragment.setArguments(bundle);

            fragments.add(derivativesFragment);
        }

        BaseTitleFragmentViewPagerAdapter adapter = new BaseTitleFragmentViewPagerAdapter(getSupportFragmentManager(),
                fragments,
                titles);
        viewPager.setAdapter(adapter);

        /** tabLayout 绑定ViewPager **/
        tabLayout.setupWithViewPager(viewPager);
    }

    private void showPop() {
        // The content is re-inflated on each show, so the tv_ fields are looked up again below.
        mPopupWindow.setContentView(LayoutInflater.from(this).inflate(R.layout.layout_pop_right, null));
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // Anchored under the select icon, shifted 100 pixels to the left.
        mPopupWindow.showAsDropDown(ivSelect, -100, 0);
        // Closing the popup runs the opposite animation to the one started on open, restoring
        // brightness.
        mPopupWindow.setOnDismissListener(() -> {
            toggleBright();
        });

        tv_1 = mPopupWindow.getContentView().findViewById(R.id.tv_1);
        tv_2 = mPopupWindow.getContentView().findViewById(R.id.tv_2);
        tv_3 = mPopupWindow.getContentView().findViewById(R.id.tv_3);

        tv_1.setOnClickListener(this);
        tv_2.setOnClickListener(this);
        tv_3.setOnClickListener(this);
    }

    /**
     * 改变背景、回复背景明亮
     */
    private void toggleBright() {
        // 三个参数分别为：起始值 结束值 时长，那么整个动画回调过来的值就是从0.7f--1f的
        animUtil.setValueAnimator(START_ALPHA, END_ALPHA, DURATION);
        // progress runs 0.7 to 1; dimming uses 1.7 - progress, so alpha goes 1.0 to 0.7, and
        // brightening uses progress, so alpha goes 0.7 to 1.0.
        animUtil.addUpdateListener(progress -> {
            // 此处系统会根据上述三个值，计算每次回调的值是多少，我们根据这个值来改变透明度
            bgAlpha = bright ? progress : (1.7f - progress);
            backgroundAlpha(bgAlpha);
        });
        animUtil.addEndListner(animation -> {
            // 在一次动画结束的时候，翻转状态
            bright = !bright;
        });
        animUtil.startAnimator();
    }

    /**
     * 此方法用于改变背景的透明度，从而达到“变暗”的效果
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
        // Sets the dim-behind flag alongside the window alpha change.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @OnClick({R.id.iv_select})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            // The items map to statuses in this order: tv_1 is 0, tv_2 is 2 and tv_3 is 1.
            case R.id.tv_1:
                index = 0;
                EventBus.getDefault().post(new DerivativeEvent().setStatus(index));
                mPopupWindow.dismiss();
                break;

            case R.id.tv_2:
                index = 2;
                EventBus.getDefault().post(new DerivativeEvent().setStatus(index));
                mPopupWindow.dismiss();
                break;

            case R.id.tv_3:
                index = 1;
                EventBus.getDefault().post(new DerivativeEvent().setStatus(index));
                mPopupWindow.dismiss();
                break;

            case R.id.iv_select:

                // showPop must run before the colour switch below, because it assigns tv_1 to
                // tv_3.
                showPop();
                toggleBright();

                // Highlights the item for the current status in green and greys the rest.
                switch (index) {
                    case 0:
                        tv_1.setTextColor(getResources().getColor(R.color.green));
                        tv_2.setTextColor(getResources().getColor(R.color.gray));
                        tv_3.setTextColor(getResources().getColor(R.color.gray));
                        break;
                    case 1:
                        tv_1.setTextColor(getResources().getColor(R.color.gray));
                        tv_2.setTextColor(getResources().getColor(R.color.gray));
                        tv_3.setTextColor(getResources().getColor(R.color.green));
                        break;
                    case 2:
                        tv_1.setTextColor(getResources().getColor(R.color.gray));
                        tv_2.setTextColor(getResources().getColor(R.color.green));
                        tv_3.setTextColor(getResources().getColor(R.color.gray));
                        break;
                }
                break;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDerivative(DerivativeEvent event) {
        status = event.getText();
        payNo = event.getPayNo();
        // Code 10 comes from a fragment's pay tap; a fragment must have registered the listener or
        // this throws.
        if (10 == status) {
            ToastUtil.normalPay(getString(R.string.txt_jump_to_bank));
            if (onActivityDataChangedListener != null) {
                onActivityDataChangedListener.onActivityDataChanged(payNo);
            } else {
                throw new IllegalArgumentException("fragment must invoke setOnActivityDataChangedListener()");
            }

        } else if (10000 == event.getText()) {
            Map<String, Object> map = new HashMap<>();
            map.put("paymentNo", payNo);
            // The result arrives in checkPayStatus.
            getPresenter().checkPayStatus(map);
        }

    }

    @Override
    public void checkPayStatus(PayBackBean bean) {
        // Pay status "1" shows success and "0" shows failure; any other value shows nothing.
        if ("1".equals(bean.getPaystatus())) {
            ToastUtil.success(getString(R.string.txt_pay_success));
        } else if ("0".equals(bean.getPaystatus())) {
            ToastUtil.normal(getString(R.string.txt_pay_fail));
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        showToastErr(msg);
    }

    /**
     * A single slot: each call replaces the previous listener.
     */
    public void setOnActivityDataChangedListener(OnActivityDataChangedListener listener) {
        onActivityDataChangedListener = listener;
    }

    public interface OnActivityDataChangedListener {
        void onActivityDataChanged(String paymentNo);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Status 100 is set when a fragment opens the pay page. On return, the pages reload with
        // the current filter, and the fields are reset so a later resume does not repeat this.
        if (100 == status) {
            ToastUtil.normalPay(getString(R.string.txt_check_pay_result));//检查交易结果
            EventBus.getDefault().post(new DerivativeEvent().setText(1000).setStatus(index).setPayNo(payNo));//刷新子页面
            status = 0;
            payNo = "";
        }
    }
}
