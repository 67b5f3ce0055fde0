/*
 * Shows one tree order's details and drives its payment. requestData reads the order number from
 * the launching intent and asks the presenter for details. The presenter answers through
 * getTreeDetail, which fills the views and picks which buttons show from the payment status,
 * deposit flag, tree name and deposit type. Tapping buy opens a list of payments when the order
 * has more than one; otherwise, after a 2 s delay, it requests pay info, opens the returned pay
 * page and shows a dialog whose confirm starts a status check. checkPayStatus posts a PayEvent
 * with code 22, which onEventPay stores so that onResume re-checks that payment each time the
 * screen returns.
 */
package com.velderen.runsen.ui.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.PhoneUtils;
import com.velderen.runsen.R;
import com.velderen.runsen.app.BaseActivity;
import com.velderen.runsen.bean.ProtocolBean;
import com.velderen.runsen.event.PayEvent;
import com.velderen.runsen.ui.home.MoreOrderListActivity;
import com.velderen.runsen.ui.home.OpenBankCardActivity;
import com.velderen.runsen.ui.home.bean.pay.PayBackBean;
import com.velderen.runsen.ui.login.ProtocolActivity;
import com.velderen.runsen.ui.mine.bean.AllTreeListBean;
import com.velderen.runsen.ui.mine.bean.PaySingleBean;
import com.velderen.runsen.ui.mine.bean.TreeOrderDetailBean;
import com.velderen.runsen.ui.mine.mvp.tree.TreeOrderDetailPresenter;
import com.velderen.runsen.ui.mine.mvp.tree.TreeOrderDetailView;
import com.velderen.runsen.utils.DialogUtils;
import com.velderen.runsen.utils.SpannableUtlis;
import com.velderen.runsen.widget.dialog.CheckPayCardDialog;
import com.velderen.runsen.widget.dialog.PayBackDialog;
import com.velderen.runsen.widget.dialog.WebProtocolDialog;
import com.yang.base.annotation.BindEventBus;
import com.yang.base.annotation.BindLayoutRes;
import com.yang.base.glide.GlideUtil;
import com.yang.base.utils.toast.ToastUtil;
import com.yang.base.widget.dialog.PromptDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
@BindLayoutRes(R.layout.act_mine_tree_order_detail)
public class TreeOrderDetailActivity extends BaseActivity<TreeOrderDetailPresenter> implements TreeOrderDetailView, View.OnClickListener {


    @BindView(R.id.iv_tree)
    ImageView ivTree;
    @BindView(R.id.tv_tree_name)
    TextView tvTreeName;
    @BindView(R.id.tv_tip)
    TextView tvTreeAge;
    @BindView(R.id.tv_tree_num)
    TextView tvTreeNum;
    @BindView(R.id.tv_deposit_detail)
    TextView tvYearPrice;
    @BindView(R.id.tv_vacation_type)
    TextView tvVacation;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_order_create_time)
    TextView tvOrderCreateTime;
    @BindView(R.id.tv_order_status)
    TextView tvPayStatus;
    @BindView(R.id.tv_total_money)
    TextView tvToalMoney;
    @BindView(R.id.tv_buy_now)
    TextView tvBuyNow;
    @BindView(R.id.iv_tree_deposit)
    ImageView ivDePosit;
    @BindView(R.id.ll_protocol)
    LinearLayout llProtocol;
    @BindView(R.id.tv_left_protocol)
    TextView tvProtocol;
    @BindView(R.id.tv_deposit)
    TextView tvDeposit;
    @BindView(R.id.tv_deposit_after)
    TextView tvDepositAfter;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.tv_make)
    TextView tvMake;
    @BindView(R.id.tv_vacation)
    TextView tvVa;
    @BindView(R.id.tv_shop_type)
    TextView tvShopType;
    @BindView(R.id.tv_tree_area)
    TextView tvTreeArea;

    /**
     * Reused across steps. It first holds the intent extras, and getPayInfo replaces it with a
     * fresh bundle. checkPayStatus adds orderNo and price to whichever bundle it holds before
     * opening the success page.
     */
    private Bundle bundle;
    private String orderNo = "";
    private String paymentNo = "";
    /**
     * Number of payments the order is split into, taken from the last detail response. Above 1,
     * the buy button opens the payment list instead of paying directly.
     */
    private int paymentCount = 0;
    private String shopId = "";
    /**
     * Code of the last PayEvent received, or 0 until one arrives. The value 22 makes onResume
     * re-check payment, and it makes checkPayStatus leave only when nothing remains to pay.
     */
    private int status = 0;
    ProtocolBean protocolBean;
    /**
     * Payment number carried by the last PayEvent; onResume checks this one rather than paymentNo.
     */
    private String backPayNo="";

    /**
     * Created anew on each pay-info response; checkPayStatus dismisses it only when it has been
     * set.
     */
    private PayBackDialog payBackDialog;
    /** Holds the pay request for 2 s; a second tap in that time replaces it, so one page opens. */
    private final Handler payHandler = new Handler();


    @Override
    public TreeOrderDetailPresenter initPresenter() {
        return new TreeOrderDetailPresenter(this);
    }

    @Override
    public void initView() {
        setTitleBar("苗木订单详情");
    }

    /**
     * Start of the screen's data flow: the order number from the launching intent is stored and
     * sent as the only key of the detail request.
     */
    @Override
    public void requestData() {
        bundle = getIntent().getExtras();
        orderNo = bundle.getString("orderNo");
        detailRequest(orderNo);
    }

    /**
     * 苗木详情请求
     *
     * @param orderNo
     */
    private void detailRequest(String orderNo) {
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", orderNo);
        getPresenter().getTreeListDetail(map);
    }

    /**
     * Presenter callback with the detail response. It stores orderNo, paymentNo and paymentCount
     * for the buy flow and fills the fixed fields. It then branches on paymentStatus: 0 and 3 show
     * the buy button and an orange status, 1 wires the product button, and 2 only hides views. The
     * last block sets the label and action of tvVa from the tree name and depositType.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void getTreeDetail(AllTreeListBean orderBean) {
        TreeOrderDetailBean bean = orderBean.getOrderDetail();
        tvShopType.setText(bean.getVarietiyName());
        tvTreeArea.setText(bean.getAreaname());
        this.orderNo = bean.getOrderNo();
        this.paymentNo = bean.getPaymentNo();
        this.paymentCount = bean.getPaymentCount();
        GlideUtil.loadImg(mContext, bean.getShopImage1(), ivTree, null);
        tvTreeName.setText(bean.getTreeName());
        tvTreeAge.setText(bean.getAge());
        tvTreeNum.setText(bean.getAmount() + getString(R.string.tree_unit));
        // The text joins the currency symbol, the yearly price, a per-year marker and the unit;
        // for example, price 120 gives the symbol, then "120/年*", then the unit text.
        tvYearPrice.setText(mContext.getResources().getString(R.string.rmb_symbol) + bean.getYearPrice() + "/年*" + getString(R.string.tree_unit));
        tvOrderNum.setText(bean.getOrderNo());
        tvOrderCreateTime.setText(bean.getCreateDate());
        tvToalMoney.setText(bean.getTotalPrice());
        //是否托管订单
        if (bean.getIsdeposit() == 0) {
            ivDePosit.setImageResource(R.mipmap.ic_not_deposit);
        } else if (1 == bean.getIsdeposit()) {
            ivDePosit.setImageResource(R.mipmap.ic_deposit);
        }
        //支付状态
        if (bean.getPaymentStatus() == 0 || 3 == bean.getPaymentStatus()) {
            tvBuyNow.setVisibility(View.VISIBLE);
            if (bean.getPaymentStatus() == 0) {
                tvPayStatus.setText("未支付");
            } else if (3 == bean.getPaymentStatus()) {
                tvPayStatus.setText("部分支付");
                // Paid amount and remaining amount fill the two %s slots in that order; for
                // example, 100 and 50 give "已支付100元，继续支付余下50元".
                tvBuyNow.setText(String.format("已支付%s元，继续支付余下%s元", bean.getPaymentPrice(), bean.getNotPaymentPrice()));
            }
            tvPayStatus.setTextColor(getColor(R.color.orange));
            // Non-deposit orders hide every deposit-related view. Deposit orders keep those views
            // but still hide the make and contact buttons while unpaid.
            if (bean.getIsdeposit() == 0) {
                tvDeposit.setVisibility(View.GONE);
                tvDepositAfter.setVisibility(View.GONE);
                tvMake.setVisibility(View.GONE);
                tvContact.setVisibility(View.GONE);
                tvVa.setVisibility(View.GONE);
                tvYearPrice.setVisibility(View.GONE);
                tvVacation.setVisibility(View.GONE);
            } else {
                tvMake.setVisibility(View.GONE);
                tvContact.setVisibility(View.GONE);
            }
            // removeAllViews clears rows from an earlier response, so a repeated callback does not
            // duplicate agreement rows; each added row also updates protocolBean.
            if (orderBean.getPactList().size() > 0) {
                llProtocol.setVisibility(View.VISIBLE);
                tvProtocol.setVisibility(View.VISIBLE);
                llProtocol.removeAllViews();
                for (int i = 0; i < orderBean.getPactList().size(); i++) {
                    LinearLayout ll = addProtocols(mContext, orderBean.getPactList().get(i));
                    if (ll != null) {
                        llProtocol.addView(ll);
                    }
                }
            }
        } else if (1 == bean.getPaymentStatus()) {
            tvPayStatus.setText("已支付");
            tvPayStatus.setTextColor(getColor(R.color.black1));
            // notDeposit hides views only when isdeposit is 0, so a paid deposit order keeps
            // tvMake and tvContact visible.
            notDeposit(bean);
            if (orderBean.getPactList().size() > 0) {
                llProtocol.setVisibility(View.VISIBLE);
                tvProtocol.setVisibility(View.VISIBLE);
                llProtocol.removeAllViews();
                for (int i = 0; i < orderBean.getPactList().size(); i++) {
                    LinearLayout ll = addProtocols(mContext, orderBean.getPactList().get(i));
                    if (ll != null) {
                        llProtocol.addView(ll);
                    }
                }
            }
            // Opens the derivative product page for this order and shop, and closes this screen so
            // that back does not return here.
            tvMake.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString("orderNo", bean.getOrderNo());
                bundle.putString("shopId", bean.getShopId());
                gotoActivity(DerivativeProductActivity.class, bundle);
                finish();
            });
        } else if (2 == bean.getPaymentStatus()) {
            tvPayStatus.setText("已取消");
            tvPayStatus.setTextColor(getColor(R.color.black1));
            if (bean.getIsdeposit() == 0) {
                tvDeposit.setVisibility(View.GONE);
                tvDepositAfter.setVisibility(View.GONE);
                tvMake.setVisibility(View.GONE);
                tvContact.setVisibility(View.GONE);
                tvVa.setVisibility(View.GONE);
                tvYearPrice.setVisibility(View.GONE);
                tvVacation.setVisibility(View.GONE);
            } else {
                tvMake.setVisibility(View.GONE);
                tvContact.setVisibility(View.GONE);
            }
        }

        // This tree name overrides depositType: the label is fixed and tvVa is hidden whatever the
        // payment status.
        if ("黄花梨".equals(bean.getTreeName())) {
            tvVacation.setText("托管");
            tvVa.setVisibility(View.GONE);
        } else {
            // depositType "1" or "2" wires tvVa only when paymentStatus is 1. Other non-empty
            // values leave tvVa as the status branch set it.
            if ("1".equals(bean.getDepositType())) {
                //度假
                tvVacation.setText("度假");
                if (1 == bean.getPaymentStatus()) {
                    tvVa.setVisibility(View.VISIBLE);
                    tvVa.setText("免费度假");
                    tvVa.setOnClickListener(v -> {
                        Bundle bundle = new Bundle();
                        bundle.putString("orderNo", bean.getOrderNo());
                        bundle.putString("type", "tree");
                        gotoActivity(VacationOrderDetailActivity.class, bundle);
                    });
                }
            } else if ("2".equals(bean.getDepositType())) {
                //远期协议
                tvVacation.setText("远期协议");
                if (1 == bean.getPaymentStatus()) {
                    tvVa.setVisibility(View.VISIBLE);
                    tvVa.setText("远期协议");
                    // protocolBean is read at click time. It holds the last entry that
                    // addProtocols received; an order without agreements has none to show.
                    tvVa.setOnClickListener(v -> {
                        if (protocolBean != null) {
                            showWebProtocolDialog(protocolBean.getPactId(), protocolBean.getPactName());
                        }
                    });
                }
            } else if (TextUtils.isEmpty(bean.getDepositType())) {
                tvVa.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Applies the same hiding as the unpaid and cancelled branches for non-deposit orders; it does
     * nothing when isdeposit is not 0.
     */
    private void notDeposit(TreeOrderDetailBean bean) {
        if (bean.getIsdeposit() == 0) {
            tvDeposit.setVisibility(View.GONE);
            tvDepositAfter.setVisibility(View.GONE);
            tvMake.setVisibility(View.GONE);
            tvContact.setVisibility(View.GONE);
            tvVa.setVisibility(View.GONE);
            tvYearPrice.setVisibility(View.GONE);
            tvVacation.setVisibility(View.GONE);
        }
    }

    /**
     * Asks the presenter for pay info for one payment number; the reply arrives in getPayInfo.
     */
    private void payRequest(String paymentNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("paymentNo", paymentNo);
        map.put("paymethod", "1");
        getPresenter().getPayInfo(map);
    }

    /**
     * Opens the pay page with the returned HTML as payUrl and at once shows a dialog over this
     * screen. Confirming the dialog waits 1 s and then checks the status of paymentNo; cancelling
     * only shows a failure toast.
     */
    @Override
    public void getPayInfo(PaySingleBean paySingleBean) {
        bundle = new Bundle();
        bundle.putString("type", "pay");
        bundle.putString("payUrl", paySingleBean.getFrontPayHtml());
        gotoActivity(ProtocolActivity.class, bundle);
        payBackDialog = new PayBackDialog(mContext);
        payBackDialog.setOnDialogClickListener(
                new PayBackDialog.OnDialogClickListener() {
                    @Override
                    public void onConfirm() {
                        payBackDialog.dismiss();
                        ToastUtil.normalPay(getString(R.string.txt_check_pay_result));
                        // This delay is posted on its own new Handler, so payHandler's clearing
                        // does not remove it.
                        new Handler().postDelayed(
                                () -> {
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("paymentNo", paymentNo);
                                    getPresenter().checkPayStatus(map);
                                }, 1000
                        );
                    }

                    @Override
                    public void onCancel() {
                        ToastUtil.normal(getString(R.string.txt_pay_fail));
                        payBackDialog.dismiss();
                    }
                }
        );
        payBackDialog.show();
    }

    /**
     * Paystatus "1" sets the partly-paid text with the returned amounts. If status is not 22, it
     * then opens the success page and closes. If status is 22, it does so only when the remaining
     * amount string is exactly "0.0"; "0" or "0.00" would stay here. Paystatus "0" shows a failure
     * dialog and toast, and any other value shows nothing. Every outcome ends by posting a
     * PayEvent with code 22.
     */
    @Override
    public void checkPayStatus(PayBackBean payBackBean) {
        if ("1".equals(payBackBean.getPaystatus())) {
            ToastUtil.success(getString(R.string.txt_pay_success));
            tvPayStatus.setText("部分支付");
            tvBuyNow.setText(String.format("已支付%s元，继续支付余下%s元", payBackBean.getPaymentPrice(), payBackBean.getNotPaymentPrice()));
            if (null != payBackDialog) payBackDialog.dismiss();
            if (status != 22) {
                bundle.putString("orderNo", orderNo);
                bundle.putDouble("price", payBackBean.getPrice());
                gotoActivity(PaySuccessActivity.class, bundle);
                finish();
            } else {
                if ("0.0".equals(payBackBean.getNotPaymentPrice())) {
                    bundle.putString("orderNo", orderNo);
                    bundle.putDouble("price", payBackBean.getPrice());
                    gotoActivity(PaySuccessActivity.class, bundle);
                    finish();
                }
            }
        } else if ("0".equals(payBackBean.getPaystatus())) {
            DialogUtils.showFailDialog(mContext);
            ToastUtil.dismiss();
            ToastUtil.normal(getString(R.string.txt_pay_fail));
        }
        // When delivered to onEventPay, this event sets status to 22 and backPayNo, so the next
        // onResume checks this payment again.
        EventBus.getDefault().post(new PayEvent().setText(22).setPayNo(payBackBean.getPaymentNo()));
    }

    @Override
    public void showErrorMsg(String message) {
        showToastErr(message);
    }

    @OnClick({R.id.tv_contact, R.id.tv_buy_now})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_buy_now:
                // Until the detail response arrives, paymentCount is 0, so a tap pays directly.
                if (paymentCount > 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderNo", orderNo);
                    gotoActivity(MoreOrderListActivity.class, bundle);
                } else {
                    ToastUtil.normalPay(getString(R.string.txt_jump_to_bank));
                    payHandler.removeCallbacksAndMessages(null);
                    payHandler.postDelayed(
                            () -> payRequest(paymentNo), 2000
                    );
                }
                break;
            case R.id.tv_contact:
                // The dialog dials only on confirm; cancel does nothing.
                PromptDialog dialog=new PromptDialog(this,"拨打此客服电话：000-0000-0000");
                dialog.show();
                dialog.setOnDialogClickListener(new PromptDialog.OnDialogClickListener() {
                    @Override
                    public void onConfirm() {
                        PhoneUtils.dial("000-0000-0000");
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * 展示 开通银行卡弹窗
     */
    private void showBuyDialog() {
        CheckPayCardDialog dialog = new CheckPayCardDialog(mContext);
        dialog.setOnDialogClickListener(() -> gotoActivity(OpenBankCardActivity.class));
        dialog.show();
    }


    /**
     * Builds one row holding a tappable agreement name in 《》 brackets that opens the agreement
     * dialog. It records the entry in protocolBean even when the entry is null. For a null entry
     * it returns an empty layout, so the result is never null.
     */
    protected LinearLayout addProtocols(Context context, ProtocolBean protocolBean) {
        View view;
        LinearLayout ll = new LinearLayout(context);
        this.protocolBean = protocolBean;
        if (protocolBean != null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_order_protocol, null);
            TextView protocol2 = view.findViewById(R.id.tv_protocol2);
            TextView protocol = view.findViewById(R.id.tv_protocol);
            protocol.setVisibility(View.GONE);
            CharSequence clickProtocol = SpannableUtlis.getInstance().setClickableSpan("《" + protocolBean.getPactName() + "》", R.color.green, new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    showWebProtocolDialog(protocolBean.getPactId(), protocolBean.getPactName());
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // Removes the underline from the link text; the colour comes from the span
                    // helper.
                    ds.setUnderlineText(false);
                }
            });
            protocol2.append(clickProtocol);
            // A transparent highlight hides the tap flash, and LinkMovementMethod is what lets a
            // ClickableSpan receive taps.
            protocol2.setHighlightColor(ContextCompat.getColor(this, R.color.trans));
            protocol2.setMovementMethod(LinkMovementMethod.getInstance());
            ll.addView(view);
        }
        return ll;
    }

    /**
     * Shows the agreement with this id in a web dialog titled with its name.
     */
    private void showWebProtocolDialog(String pactId, String pactName) {
        WebProtocolDialog dialog = new WebProtocolDialog(mContext, pactName, pactId);
        dialog.show();
    }


    /**
     * Runs on the main thread, so status and backPayNo are written on the same thread that reads
     * them in onResume and checkPayStatus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPay(PayEvent payEvent) {
        status = payEvent.getText();
        backPayNo=payEvent.getPayNo();
    }

    /**
     * After a PayEvent with code 22, each return to this screen rechecks backPayNo after 1 s.
     * Because checkPayStatus posts 22 again, status stays 22 from then on.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (status == 22) {
            ToastUtil.normalPay(getString(R.string.txt_check_pay_result));
            new Handler().postDelayed(
                    () -> {
                        Map<String, Object> map = new HashMap<>();
                        map.put("paymentNo", backPayNo);
                        getPresenter().checkPayStatus(map);
                    }, 1000
            );
        }
    }

}
