/*
 * Lists the paid and unpaid parts of one order, fetched by the orderNo in the intent extras, and
 * lets the user pay each unpaid part. A pay tap waits two seconds, then requests pay info;
 * getPayInfo opens ProtocolActivity with the returned pay HTML and shows PayBackDialog. Confirming
 * that dialog checks the status one second later, and checkPayStatus reloads the list on success,
 * shows the failure dialog on "0", and always posts a PayEvent. Results come back through the
 * PayView callbacks.
 */
package com.velderen.runsen.ui.home;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velderen.runsen.R;
import com.velderen.runsen.app.BaseActivity;
import com.velderen.runsen.event.PayEvent;
import com.velderen.runsen.ui.home.bean.pay.MoreOrderPayBean;
import com.velderen.runsen.ui.home.bean.pay.PayBackBean;
import com.velderen.runsen.ui.home.bean.pay.SingleOrderBean;
import com.velderen.runsen.ui.home.mvp.pay.PayPresenter;
import com.velderen.runsen.ui.home.mvp.pay.PayView;
import com.velderen.runsen.ui.login.ProtocolActivity;
import com.velderen.runsen.ui.mine.bean.PaySingleBean;
import com.velderen.runsen.utils.DialogUtils;
import com.velderen.runsen.widget.dialog.PayBackDialog;
import com.velderen.runsen.widget.dialog.PayFailDialog;
import com.yang.base.annotation.BindLayoutRes;
import com.yang.base.utils.system.SPUtil;
import com.yang.base.utils.toast.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@BindLayoutRes(R.layout.act_more_order_list)
public class MoreOrderListActivity extends BaseActivity<PayPresenter> implements PayView {

    @BindView(R.id.ll_is_pay_order)
    LinearLayout llPayList;
    @BindView(R.id.ll_wait_pay_order)
    LinearLayout llNotPaylist;
    @BindView(R.id.tv_under_line)
    TextView tvUnderLine;

    /**
     * First holds the intent extras, which the agreement link reuses with "type"="limit";
     * getPayInfo replaces it with a new bundle.
     */
    private Bundle bundle;
    private String phone = "";
    /**
     * paymentNo is set by the latest pay tap and read later by the status check, so the check
     * always queries the last payment tapped.
     */
    private String orderNo = "", paymentNo = "";

    @Override
    public PayPresenter initPresenter() {
        return new PayPresenter(this);
    }

    @Override
    public void initView() {
        setTitleBar("确认订单");
        bundle = new Bundle();
        bundle = getIntent().getExtras();
        // This orderNo keys the first load and every reload after a successful payment.
        orderNo = bundle.getString("orderNo");
        tvUnderLine.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvUnderLine.getPaint().setAntiAlias(true);
        tvUnderLine.setOnClickListener(v -> {
            bundle.putString("type", "limit");
            gotoActivity(ProtocolActivity.class, bundle);
        });
    }

    @Override
    public void requestData() {
        getPayList(orderNo);
    }

    private void getPayList(String orderNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", SPUtil.get("phone", ""));
        map.put("orderNo", orderNo);
        getPresenter().getMoreOrderInfo(map);
    }

    private PayBackDialog payBackDialog;
    /** Holds the pay request for 2 s; a second tap in that time replaces it, so one page opens. */
    private final Handler payHandler = new Handler();

    @Override
    public void getMoreOrder(MoreOrderPayBean payBean) {
        if (payBean != null) {
            // Both sections are emptied first so that a reload after payment does not duplicate
            // rows; row labels restart from 1 in each section because each loop passes its own
            // index from 0.
            llPayList.removeAllViews();
            llNotPaylist.removeAllViews();

            for (int i = 0; i < payBean.getPaymentOrders().size(); i++) {
                LinearLayout orderLayout = addOrderList(mContext, payBean.getPaymentOrders().get(i), i);
                if (orderLayout != null) {
                    llPayList.addView(orderLayout);
                }
            }
            for (int i = 0; i < payBean.getNotPaymentOrders().size(); i++) {
                LinearLayout orderLayout = addOrderList(mContext, payBean.getNotPaymentOrders().get(i), i);
                if (orderLayout != null) {
                    llNotPaylist.addView(orderLayout);
                }
            }
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        showToastErr(msg);
    }

    /**
     * Wraps one inflated row in a new LinearLayout; a null bean gives an empty layout. Status "0"
     * makes an orange, clickable pay button and "1" shows paid text; any other status keeps the
     * layout's default text with no click. Index 0 is labelled as order 1.
     */
    protected LinearLayout addOrderList(Context context, SingleOrderBean bean, int index) {
        LinearLayout orderLayout = new LinearLayout(context);
        if (bean != null) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_more_order, null);
            TextView tvOrderNo = itemView.findViewById(R.id.order_num);
            TextView tvOrderPrice = itemView.findViewById(R.id.tv_pay_money);
            TextView tvOrderStatus = itemView.findViewById(R.id.pay_status);
            tvOrderNo.setText(String.format("订单%d", index + 1));
            tvOrderPrice.setText(getString(R.string.rmb_symbol) + bean.getPrice());

            if ("0".equals(bean.getPaystatus())) {
                tvOrderStatus.setText("支付");
                tvOrderStatus.setBackgroundResource(R.drawable.text_border_orange);
                tvOrderStatus.setTextColor(getResources().getColor(R.color.orange));
                tvOrderStatus.setOnClickListener(new onPayClick(context, bean.getPaymentNo()));
            } else if ("1".equals(bean.getPaystatus())) {
                tvOrderStatus.setText("已支付");
            }
            orderLayout.addView(itemView);
        }
        return orderLayout;
    }

    protected class onPayClick implements View.OnClickListener {
        private String payNo;
        private Context context;

        public onPayClick(Context context, String payNo) {
            this.context = context;
            this.payNo = payNo;
        }

        @Override
        public void onClick(View v) {
            // paymentNo is stored at tap time, before the delayed request, so the later status
            // check uses this row's number.
            paymentNo = payNo;
            ToastUtil.normalPay(getString(R.string.txt_jump_to_bank));
            payHandler.removeCallbacksAndMessages(null);
            payHandler.postDelayed(() -> {
                payRequest(payNo);
            }, 2000);
        }
    }

    private void payRequest(String paymentNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("paymentNo", paymentNo);
        map.put("paymethod", "1");
        getPresenter().getPayInfo(map);
    }

    @Override
    public void getPayInfo(PaySingleBean payBean) {
        // A new bundle keeps "type"="pay" and payUrl apart from the order extras. A new
        // PayBackDialog is built for each pay-info response, and its cancel button only shows a
        // failure toast.
        bundle = new Bundle();
        bundle.putString("type", "pay");
        bundle.putString("payUrl", payBean.getFrontPayHtml());
        gotoActivity(ProtocolActivity.class, bundle);

        //dialog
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
                // The check runs one second later and reads the paymentNo field at that moment.
                new Handler().postDelayed(() -> {
                    Map<String, Object> map = new HashMap<>();
                    map.put("paymentNo", paymentNo);
                    getPresenter().checkPayStatus(map);
                }, 1000);
            }
        });
        payBackDialog.show();
    }

    //支付失败弹框
    private PayFailDialog payFailDialog;

    @Override
    public void checkPayStatus(PayBackBean bean) {
        // "1" dismisses the dialog and reloads the order list; "0" shows the failure dialog; other
        // values only reach the PayEvent below.
        if ("1".equals(bean.getPaystatus())) {
            ToastUtil.success(getString(R.string.txt_pay_success));
            payBackDialog.dismiss();
            getPayList(orderNo);
        } else if ("0".equals(bean.getPaystatus())) {
            DialogUtils.showFailDialog(mContext);
            ToastUtil.normal(getString(R.string.txt_pay_fail));
            ToastUtil.dismiss();
        }
        // Posted for every status, carrying text 22 and the returned payment number.
        EventBus.getDefault().post(new PayEvent().setText(22).setPayNo(bean.getPaymentNo()));
    }
}
