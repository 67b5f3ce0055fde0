/*
 * Shows one derivative-product order, found by the "orderNo" extra, and lets an unpaid order be
 * paid. The detail response fills the views and stores the payment number. The buy button then
 * requests pay info, and that response opens the payment page and a dialog asking whether payment
 * finished. Confirming checks the payment status a second later, and a paid result opens
 * PaySuccessActivity and closes this screen.
 */
package com.velderen.runsen.ui.mine;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velderen.runsen.R;
import com.velderen.runsen.app.BaseActivity;
import com.velderen.runsen.event.DerivativeEvent;
import com.velderen.runsen.ui.home.bean.pay.PayBackBean;
import com.velderen.runsen.ui.login.ProtocolActivity;
import com.velderen.runsen.ui.mine.bean.DeriOrderDetailBean;
import com.velderen.runsen.ui.mine.bean.PaySingleBean;
import com.velderen.runsen.ui.mine.mvp.derivative.DeriDetailPresenter;
import com.velderen.runsen.ui.mine.mvp.derivative.DeriDetailView;
import com.velderen.runsen.utils.DialogUtils;
import com.velderen.runsen.widget.dialog.PayBackDialog;
import com.yang.base.annotation.BindLayoutRes;
import com.yang.base.glide.GlideUtil;
import com.yang.base.utils.toast.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@BindLayoutRes(R.layout.act_mine_derivative_order_detail)
public class DeriOrderDetailActivity extends BaseActivity<DeriDetailPresenter> implements DeriDetailView {

    @BindView(R.id.view1)
    View divider;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.iv_tree)
    ImageView imageView;
    @BindView(R.id.tv_make_name)
    TextView tvMakeName;
    @BindView(R.id.tv_make_type)
    TextView tvMakeType;
    @BindView(R.id.tv_tree_num)
    TextView nums;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_order_create_time)
    TextView tvCreateDate;
    @BindView(R.id.address)
    TextView tvAddress;
    @BindView(R.id.detail)
    TextView tvDetail;
    @BindView(R.id.tv_buy_now)
    TextView tvBuyNow;
    @BindView(R.id.tv_pay_status)
    TextView tvPayStatus;

    /**
     * First holds the launch extras, then is replaced in getPayInfo by a new bundle that
     * checkPayStatus adds to before starting PaySuccessActivity.
     */
    private Bundle bundle;
    private PayBackDialog payBackDialog;
    /** Holds the pay request for 2 s; a second tap in that time replaces it, so one page opens. */
    private final Handler payHandler = new Handler();
    private String orderNo = "";
    /**
     * Filled from the detail response and used both for the pay request and for the status check
     * after the dialog is confirmed.
     */
    private String paymentNo = "";

    @Override
    public DeriDetailPresenter initPresenter() {
        return new DeriDetailPresenter(this);
    }


    @Override
    public void initView() {
        setTitleBar("衍生品订单详情");
        bundle = getIntent().getExtras();
        // Launch extras must be present; a missing "orderNo" leaves null, which is sent as is in
        // the detail request.
        orderNo = bundle.getString("orderNo");
    }

    @Override
    public void requestData() {
        detailRequest(orderNo);
    }

    @Override
    public void getOrderDetail(DeriOrderDetailBean orderDetailBean) {
        if (orderDetailBean != null) {
            GlideUtil.loadImg(mContext, orderDetailBean.getDescImage(), imageView, null);
            tvMakeName.setText(orderDetailBean.getDescName());
            tvMakeType.setText(orderDetailBean.getMakeMethod());
            nums.setText(String.format("%s%s", orderDetailBean.getAmount(), orderDetailBean.getUnit()));
            tvTotalMoney.setText(String.format("%s", orderDetailBean.getOrderAmount()));
            tvOrderNum.setText(orderDetailBean.getOrderNo());
            tvCreateDate.setText(orderDetailBean.getCreateDate());
            tvAddress.setText(orderDetailBean.getAddress());
            tvDetail.setText(String.format("%s %s", orderDetailBean.getUsername(), orderDetailBean.getContactTel()));
            paymentNo = orderDetailBean.getPaymentNo();
            // The divider is only ever made visible here, never hidden.
            if (!TextUtils.isEmpty(orderDetailBean.getMakeMethod())) {
                divider.setVisibility(View.VISIBLE);
            }
            // Only "0" and "1" change the status views; any other value keeps the layout's
            // defaults for the button and status text.
            if ("0".equals(orderDetailBean.getPaymentStatus())) {
                tvBuyNow.setVisibility(View.VISIBLE);
                tvPayStatus.setText("未支付");
                tvPayStatus.setTextColor(getResources().getColor(R.color.orange));
                tvBuyNow.setOnClickListener(view -> {
                    ToastUtil.normalPay(getString(R.string.txt_jump_to_bank));
                    // The request starts 2 s after the toast. A tap while one waits replaces it.
                    payHandler.removeCallbacksAndMessages(null);
                    payHandler.postDelayed(() -> payRequest(paymentNo), 2000);
                });
            } else if ("1".equals(orderDetailBean.getPaymentStatus())) {
                tvBuyNow.setVisibility(View.GONE);
                tvPayStatus.setText("已支付");
                tvPayStatus.setTextColor(getResources().getColor(R.color.gray));
            }
        }
    }

    private void payRequest(String paymentNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("paymentNo", paymentNo);
        map.put("paymethod", "1");
        getPresenter().getPayInfo(map);
    }

    @Override
    public void getPayInfo(PaySingleBean singleBean) {
        // The new bundle carries type "pay" and the returned HTML; kept in the field, it later
        // brings these keys into PaySuccessActivity too.
        bundle = new Bundle();
        bundle.putString("type", "pay");
        bundle.putString("payUrl", singleBean.getFrontPayHtml());
        gotoActivity(ProtocolActivity.class, bundle);

        // A new dialog is built for each pay-info response. Confirming waits one second, then asks
        // the server about the stored paymentNo, not the number in this response.
        payBackDialog = new PayBackDialog(mContext);
        payBackDialog.setOnDialogClickListener(new PayBackDialog.OnDialogClickListener() {
            @Override
            public void onCancel() {
                ToastUtil.normal(getString(R.string.txt_pay_fail));
                payBackDialog.dismiss();
            }

            @Override
            public void onConfirm() {
                payBackDialog.dismiss();
                ToastUtil.normalPay(getString(R.string.txt_check_pay_result));
                new Handler().postDelayed(() -> {
                    Map<String, Object> map = new HashMap<>();
                    map.put("paymentNo", paymentNo);
                    getPresenter().checkPayStatus(map);
                }, 1000);
            }
        });
        payBackDialog.show();
        // Code 100 is posted with the payment number from this response.
        EventBus.getDefault().post(new DerivativeEvent().setText(100).setPayNo(singleBean.getPaymentNo()));
    }

    @Override
    public void checkPayStatus(PayBackBean payBackBean) {
        // Only "1" and "0" are handled; any other status leaves the screen as it is. On "1" the
        // order number, price and flag 1 join the bundle made in getPayInfo.
        if ("1".equals(payBackBean.getPaystatus())) {
            ToastUtil.success(getString(R.string.txt_pay_success));
            payBackDialog.dismiss();
            bundle.putString("orderNo", orderNo);
            bundle.putDouble("price", payBackBean.getPrice());
            bundle.putInt("flag", 1);
            gotoActivity(PaySuccessActivity.class, bundle);
            finish();
        } else if ("0".equals(payBackBean.getPaystatus())) {
            // Shows the fail dialog and replaces any pending pay toast with the failure toast.
            DialogUtils.showFailDialog(mContext);
            ToastUtil.dismiss();
            ToastUtil.normal(getString(R.string.txt_pay_fail));
        }
    }

    private void detailRequest(String orderNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderNo", orderNo);
        getPresenter().getDetail(map);
    }

    @Override
    public void showErrorMsg(String msg) {
        showToastErr(msg);
    }

}
