/*
 * Hosts the tree order list as three tabs, each a TreeOrderFragment that gets its filter through a
 * type argument of 1, 2 or 3. The selected tab's label is replaced by a bold custom TextView and
 * restored when the tab is unselected. Payment results arrive as PayEvent: code 33 passes the
 * payment number to the registered OnActivityDataChangedListener, and code 333 asks
 * MainOrderPresenter for the payment status, whose reply comes back in checkPayStatus. The status
 * and backPayNo fields remember the last event, so onResume can react to codes 11 and 22 when the
 * user returns.
 */
package com.velderen.runsen.ui.mine;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.velderen.runsen.R;
import com.velderen.runsen.app.BaseActivity;
import com.velderen.runsen.event.PayEvent;
import com.velderen.runsen.ui.home.bean.pay.PayBackBean;
import com.velderen.runsen.ui.mine.mvp.tree.MainOrderPresenter;
import com.velderen.runsen.ui.mine.mvp.tree.MainOrderView;
import com.yang.base.annotation.BindEventBus;
import com.yang.base.annotation.BindLayoutRes;
import com.yang.base.base.BaseTitleFragmentViewPagerAdapter;
import com.yang.base.utils.toast.ToastUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 苗木订单列表
 */
@BindEventBus
@BindLayoutRes(R.layout.act_tree_order)
public class TreeOrderActivity extends BaseActivity<MainOrderPresenter> implements MainOrderView, TabLayout.OnTabSelectedListener {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Set through setOnActivityDataChangedListener; it must be non-null before a PayEvent with
     * code 33 arrives, or onEventPay throws.
     */
    private OnActivityDataChangedListener onActivityDataChangedListener;

    /**
     * Code of the last PayEvent; 0 means nothing is pending for onResume.
     */
    private int status = 0;
    private String backPayNo = "";

    @Override
    public MainOrderPresenter initPresenter() {
        return new MainOrderPresenter(this);
    }

    @Override
    public void initView() {

        setTitleBar("苗木订单");

        List<String> titleList = new ArrayList<>();
        titleList.add("全部");
        titleList.add("已支付");
        titleList.add("待支付");
        List<Fragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < titleList.size(); i++) {
            TreeOrderFragment treeOrderFragment = new TreeOrderFragment();
            Bundle bundle = new Bundle();
            // Tab i gets type i + 1, so 全部 is 1, 已支付 is 2 and 待支付 is 3.
            bundle.putInt("type", i + 1);
            treeOrderFragment.setArguments(bundle);

            fragmentList.add(treeOrderFragment);
        }
        viewPager.setAdapter(new BaseTitleFragmentViewPagerAdapter(getSupportFragmentManager(),
                fragmentList, titleList));
        // Registered first, so the tab selected while the pager's tabs are added is bold too.
        tabLayout.addOnTabSelectedListener(this);
        tabLayout.setupWithViewPager(viewPager);

    }


    @Override
    public void requestData() {

    }

    /**
     * Tab选中时，使用加粗文字的自定义View
     *
     * @param tab
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        TextView textView = new TextView(this);
        // applyDimension with COMPLEX_UNIT_PX returns 12 unchanged, so the label is set to 12sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 12, getResources().getDisplayMetrics()));
        textView.setTextColor(getResources().getColor(R.color.black1));
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        textView.setText(tab.getText());

        // The custom view replaces the tab's default label so the bold text shows; onTabUnselected
        // sets it back to null to restore the default.
        tab.setCustomView(textView);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        tab.setCustomView(null);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * 设置 TabLayout 长度
     *
     * @param tabLayout
     * @param leftDip
     */
    private void setTabWidth(TabLayout tabLayout, int leftDip) {
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // 拿到tabLayout的mTabStrip属性
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        // 拿到tabView的mTextView属性  tab的字数不固定一定用反射取mTextView
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        tabView.setPadding(0, 0, 0, 0);

                        // 获取每个tab文字的宽度
                        int width = 0;
                        width = mTextView.getWidth();
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        // 设置tab左右间距
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.width = width;
                        params.leftMargin = leftDip;
                        params.rightMargin = leftDip;
                        tabView.setLayoutParams(params);

                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 接受EventBus传递过来的参数，修改订单显示状态
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPay(PayEvent event) {

        // Every PayEvent overwrites status and backPayNo, including codes this handler does not
        // act on.
        this.status = event.getText();
        this.backPayNo = event.getPayNo();
        // Code 33 tells the user they are being sent on to the bank and passes the payment number
        // to the listener so the order data refreshes.
        if (33 == status) {
            ToastUtil.normalPay(getString(R.string.txt_jump_to_bank));
            //刷新我的订单数据
            if (onActivityDataChangedListener == null) {
                throw new IllegalArgumentException("fragment must invoke setOnActivityDataChangedListener()");
            } else {
                onActivityDataChangedListener.onActivityDataChanged(event.getPayNo());
            }
        } else if (333 == status) {
            // Code 333 queries the payment by its number; the answer arrives in checkPayStatus.
            Map<String, Object> map = new HashMap<>();
            map.put("paymentNo", event.getPayNo());
            getPresenter().checkPayStatus(map);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        //结果页返回刷新数据
        switch (status) {
            // Code 11 prompts the user to check the result and posts code 111 with the saved
            // payment number.
            case 11:
                ToastUtil.normalPay(getString(R.string.txt_check_pay_result));
                // With ThreadMode.MAIN, a post from the main thread reaches subscribers at once,
                // so if this activity is subscribed, onEventPay sets status to 111 here. The reset
                // after the post clears that, so the next resume does nothing.
                EventBus.getDefault().post(new PayEvent().setText(111).setPayNo(backPayNo));
                status = 0;
                break;
            // Code 22 posts code 222 with the saved payment number and shows no toast.
            case 22:
                EventBus.getDefault().post(new PayEvent().setText(222).setPayNo(backPayNo));
                status = 0;
                break;
            default:
                break;
        }
    }

    @Override
    public void checkPayStatus(PayBackBean payBackBean) {

        // A paystatus of "1" reports success and "0" reports failure; any other value shows
        // nothing.
        if ("1".equals(payBackBean.getPaystatus())) {
            ToastUtil.success(getString(R.string.txt_pay_success));
        } else if ("0".equals(payBackBean.getPaystatus())) {
            ToastUtil.normal(getString(R.string.txt_pay_fail));
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        showToastErr(msg);
    }

    /**
     * Only one listener is held; a later call replaces the earlier one.
     */
    public void setOnActivityDataChangedListener(OnActivityDataChangedListener onActivityDataChangedListener) {
        this.onActivityDataChangedListener = onActivityDataChangedListener;
    }

    /**
     * Lets a page react to the payment number carried by a code-33 event.
     */
    public interface OnActivityDataChangedListener {
        void onActivityDataChanged(String payNo);
    }

}
