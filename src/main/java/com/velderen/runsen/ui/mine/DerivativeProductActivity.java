/*
 * Shows tabs of derivative products that can be made for an order, one fragment per product type
 * from the server, and checks payment after returning from the payment page. The tab list is
 * fetched by the "orderNo" extra. The first type gets a MakeTeaFragment and the rest get a
 * MakeOtherFragment, each given the shop, order and delivery address. A MakeTeaEvent stores a
 * status and payment number; on the next onResume, status 1 triggers one delayed status check,
 * whose result may open PaySuccessActivity and always posts a PayEvent.
 */
package com.velderen.runsen.ui.mine;

import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.velderen.runsen.R;
import com.velderen.runsen.app.BaseActivity;
import com.velderen.runsen.event.MakeTeaEvent;
import com.velderen.runsen.event.PayEvent;
import com.velderen.runsen.ui.home.bean.pay.PayBackBean;
import com.velderen.runsen.ui.mine.bean.DerivativeProBean;
import com.velderen.runsen.ui.mine.mvp.derivative.DerivativeProductPresenter;
import com.velderen.runsen.ui.mine.mvp.derivative.DerivativeProductView;
import com.umeng.analytics.MobclickAgent;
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

@BindLayoutRes(R.layout.act_derivative_product)
@BindEventBus
public class DerivativeProductActivity extends BaseActivity<DerivativeProductPresenter> implements DerivativeProductView {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Set from MakeTeaEvent; onResume acts only on 1 and then resets it to 0, so each event causes
     * at most one check.
     */
    private int status = 0;
    /**
     * Payment number from the last MakeTeaEvent, sent in the delayed status check.
     */
    private String paymentNo = "";

    @Override
    public DerivativeProductPresenter initPresenter() {
        return new DerivativeProductPresenter(this);
    }

    @Override
    public void initView() {
        setTitleBar("衍生品制作");
    }

    @Override
    public void requestData() {
        Map<String, Object> map = new HashMap<>();
        // The launch extras must hold "orderNo"; "shopId" is read from them later as well.
        map.put("orderNo", getIntent().getExtras().getString("orderNo"));
        getPresenter().getDerivativeTabs(map);
    }

    @Override
    public void getDerivativeTabs(DerivativeProBean derivativeProBean) {
        List<String> tabs = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();
        // getAddrees() must not be null.
        for (int i = 0; i < derivativeProBean.getDerType().size(); i++) {
            tabs.add(derivativeProBean.getDerType().get(i).getDescName());
        }
        // Fragments are added in tab order, so position 0 always holds the tea fragment. Example:
        // three types give one MakeTeaFragment, then two MakeOtherFragment, each with its own
        // sortNo as "type".
        for (int i = 0; i < tabs.size(); i++) {
            if (i == 0) {
                MakeTeaFragment makeTeaFragment = new MakeTeaFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("type", derivativeProBean.getDerType().get(i).getSortNo());
                bundle.putString("tabName", derivativeProBean.getDerType().get(i).getDescName());
                bundle.putString("shopId", getIntent().getExtras().getString("shopId"));
                bundle.putString("orderNo", getIntent().getExtras().getString("orderNo"));
                bundle.putString("addressId", derivativeProBean.getAddrees().getId());
                bundle.putString("province", derivativeProBean.getAddrees().getProvince());
                bundle.putString("city", derivativeProBean.getAddrees().getCity());
                bundle.putString("area", derivativeProBean.getAddrees().getArea());
                bundle.putString("detail", derivativeProBean.getAddrees().getAddr_address());
                bundle.putString("name", derivativeProBean.getAddrees().getAddr_name());
                bundle.putString("phone", derivativeProBean.getAddrees().getPhone());
                makeTeaFragment.setArguments(bundle);
                fragmentList.add(makeTeaFragment);
            } else {
                MakeOtherFragment fragment = new MakeOtherFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("type", derivativeProBean.getDerType().get(i).getSortNo());
                bundle.putString("tabName", derivativeProBean.getDerType().get(i).getDescName());
                bundle.putString("shopId", getIntent().getExtras().getString("shopId"));
                bundle.putString("orderNo", getIntent().getExtras().getString("orderNo"));
                bundle.putString("addressId", derivativeProBean.getAddrees().getId());
                bundle.putString("province", derivativeProBean.getAddrees().getProvince());
                bundle.putString("city", derivativeProBean.getAddrees().getCity());
                bundle.putString("area", derivativeProBean.getAddrees().getArea());
                bundle.putString("detail", derivativeProBean.getAddrees().getAddr_address());
                bundle.putString("name", derivativeProBean.getAddrees().getAddr_name());
                bundle.putString("phone", derivativeProBean.getAddrees().getPhone());
                fragment.setArguments(bundle);
                fragmentList.add(fragment);
            }
            // A new adapter replaces the last one on each pass, so the pager ends with one that
            // holds every fragment; with no types, no adapter is set.
            BaseTitleFragmentViewPagerAdapter adapter = new BaseTitleFragmentViewPagerAdapter(getSupportFragmentManager(), fragmentList, tabs);
            viewPager.setAdapter(adapter);
            tabLayout.setupWithViewPager(viewPager);
        }
    }


    @Override
    public void checkPayStatus(PayBackBean payBackBean) {
        if ("1".equals(payBackBean.getPaystatus())) {
            ToastUtil.success(getString(R.string.txt_pay_success));
            Bundle bundle = new Bundle();
            // The order number comes from the result, not from the launch extras.
            bundle.putString("orderNo", payBackBean.getOrderNo());
            bundle.putDouble("price", payBackBean.getPrice());
            bundle.putInt("flag", 1);
            gotoActivity(PaySuccessActivity.class, bundle);
            finish();
        } else if ("0".equals(payBackBean.getPaystatus())) {
            ToastUtil.normal(getString(R.string.txt_pay_fail));
        }
        // Posted with code 22 for every result, including after finish() on success and for
        // statuses other than "0" and "1".
        EventBus.getDefault().post(new PayEvent().setText(22).setPayNo(payBackBean.getPaymentNo()));
    }

    @Override
    public void showErrorMsg(String msg) {
        showToastErr(msg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check waits one second after the toast and uses the payment number stored by the
        // last event.
        if (1 == status) {
            ToastUtil.normalPay(getString(R.string.txt_check_pay_result));
            new Handler().postDelayed(() -> {
                Map<String, Object> map = new HashMap<>();
                map.put("paymentNo", paymentNo);
                getPresenter().checkPayStatus(map);
            }, 1000);
        }
        status = 0;
        MobclickAgent.onEvent(mContext, "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMakeTea(MakeTeaEvent event) {
        // Runs on the main thread and overwrites any earlier payment that was not yet checked.
        status = event.getText();
        paymentNo = event.getPayNo();
    }

}
