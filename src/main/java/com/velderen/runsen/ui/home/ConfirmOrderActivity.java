/*
 * Shows a tree order for confirmation and drives its payment. requestData reads the
 * TreeConfirmBean passed in the intent extras, fills the views and adds one pre-ticked checkbox
 * row per agreement. It also wires the pay button, which goes ahead only when the tick count
 * matches the agreement count. Paying either opens the order list, when the order has more than
 * one payment, or asks the presenter for pay info after a 2 s delay. getPayInfo opens the returned
 * page and a PayBackDialog, whose confirm asks for the pay status that checkPayBack turns into a
 * success page or a failure dialog.
 */
package com.velderen.runsen.ui.home;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.velderen.runsen.R;
import com.velderen.runsen.app.BaseActivity;
import com.velderen.runsen.bean.ProtocolBean;
import com.velderen.runsen.ui.home.bean.TreeConfirmBean;
import com.velderen.runsen.ui.home.bean.pay.PayBackBean;
import com.velderen.runsen.ui.home.mvp.pay.ConfirmPresenter;
import com.velderen.runsen.ui.home.mvp.pay.ConfirmView;
import com.velderen.runsen.ui.login.ProtocolActivity;
import com.velderen.runsen.ui.mine.PaySuccessActivity;
import com.velderen.runsen.ui.mine.bean.PaySingleBean;
import com.velderen.runsen.utils.DialogUtils;
import com.velderen.runsen.widget.dialog.CheckPayCardDialog;
import com.velderen.runsen.widget.dialog.PayBackDialog;
import com.velderen.runsen.widget.dialog.WebProtocolDialog;
import com.yang.base.annotation.BindLayoutRes;
import com.yang.base.glide.GlideUtil;
import com.yang.base.utils.toast.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@BindLayoutRes(R.layout.act_confirm_order)
public class ConfirmOrderActivity extends BaseActivity<ConfirmPresenter> implements ConfirmView {

    @BindView(R.id.tv_tree_name)
    TextView tvTreeName;

    @BindView(R.id.tv_tree_age)
    TextView tvTreeAge;

    @BindView(R.id.tv_deposit)
    TextView tvDeposit;

    @BindView(R.id.iv_tree)
    ImageView ivTree;

    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;

    @BindView(R.id.edit_goods_num)
    TextView tvGoodsNum;

    @BindView(R.id.tv_deposit_detail)
    TextView tvDepositDetail;

    @BindView(R.id.tv_deposit_after)
    TextView tvDepositAfter;

    @BindView(R.id.tv_service)
    TextView tvService;

    @BindView(R.id.tv_price)
    TextView tvPrice;

    @BindView(R.id.tv_goto_union)
    TextView tvGotoUnion;

    @BindView(R.id.tv_contact)
    TextView tvDepositTips;

    @BindView(R.id.ll_protocol)
    LinearLayout llProtocol;

    @BindView(R.id.tv_tree_area)
    TextView tvTreeArea;

    @BindView(R.id.tv_shop_type)
    TextView tvShopType;

    /**
     * Extras key under which the caller puts the Parcelable TreeConfirmBean read in requestData.
     */
    public static final String CONFIRM_DATA = "DATA";

    /**
     * Holds the intent extras until requestData reads them. getPayInfo later replaces it with a
     * fresh bundle, which checkPayBack adds to before opening the success page.
     */
    private Bundle bundle;
    private TreeConfirmBean treeConfirmBean;
    /**
     * Both numbers are copied from the bean in requestData. payNo keys the pay and status
     * requests, and orderNo goes to the order list or the success page.
     */
    private String orderNo = "";
    private String payNo = "";
    /**
     * Set to the number of agreements in requestData, and stays 0 when that list is empty.
     */
    private int protocolCount = 0;
    /**
     * checkedCount counts how many agreements are currently ticked, and protocolCount holds their
     * total. Both stay 0 when there are no agreements, so the pay button goes straight to payment.
     */
    private int checkedCount = 0;
    /**
     * Refers to the checkbox of the most recently built agreement row; each row still has its own
     * listener.
     */
    private CheckBox checkBox;
    /**
     * Agreement name shown in the "please agree" message. It is set to the agreement unticked most
     * recently, or to the last one still unticked after a retick.
     */
    private String protocol = "";
    /** The agreements unticked now, in the order they were unticked. */
    private final List<String> unticked = new ArrayList<>();
    /**
     * Kept as a field so the dialog's own buttons and checkPayBack can dismiss it.
     */
    private PayBackDialog payBackDialog;
    /** Holds the pay request for 2 s; a second tap in that time replaces it, so one page opens. */
    private final Handler payHandler = new Handler();

    @Override
    public ConfirmPresenter initPresenter() {
        return new ConfirmPresenter(this);
    }

    @Override
    public void initView() {
        setTitleBar("确认订单");
        // Only stores the extras, so requestData, which reads them, must run after this.
        bundle = getIntent().getExtras();
    }

    @Override
    public void requestData() {
        // A null bundle or a missing CONFIRM_DATA entry ends in a NullPointerException on this or
        // the next line.
        treeConfirmBean = bundle.getParcelable(ConfirmOrderActivity.CONFIRM_DATA);
        tvShopType.setText(treeConfirmBean.getVarietiyName());
        tvTreeArea.setText(treeConfirmBean.getTreeAreaName());
        // With an empty agreement list, the protocol layout is neither shown nor filled, and both
        // counts stay 0.
        if (treeConfirmBean.getPactList().size() > 0) {
            llProtocol.setVisibility(View.VISIBLE);
            // Clearing old rows first keeps a repeated requestData from doubling the agreement
            // rows.
            llProtocol.removeAllViews();
            protocolCount = treeConfirmBean.getPactList().size();
            // Every row's checkbox starts ticked, so the tick count starts at the total. For
            // example, three agreements give 3 and 3, and the pay button works at once.
            checkedCount = treeConfirmBean.getPactList().size();
            for (int i = 0; i < treeConfirmBean.getPactList().size(); i++) {
                //循环生成需要几个添加几个
                LinearLayout view = addProtocols(mContext, treeConfirmBean.getPactList().get(i));
                if (view != null) {
                    llProtocol.addView(view);
                }
            }
        }
        tvTreeName.setText(treeConfirmBean.getTreeName());
        // e.g. a tree age of 5 shows as "5年树".
        tvTreeAge.setText(String.format("%s年树", treeConfirmBean.getTreeAge()));
        // Only the string "1" counts as deposited. Any other value, including null, takes the
        // second branch and hides the after-deposit and service rows.
        if ("1".equals(treeConfirmBean.getIsdeposit())) {
            tvDeposit.setText("托管");
            tvDepositTips.setText(R.string.tree_deposit);
            StringBuffer builder = new StringBuffer();
            // e.g. a yearly price of 100 gives "¥100/年*株".
            builder.append("¥")
                    .append(treeConfirmBean.getYearPrice())
                    .append("/年*株");
            tvDepositDetail.setText(builder.toString());
        } else {
            //非托付树
            tvDepositTips.setText(R.string.tree_not_deposit);
            tvDepositAfter.setVisibility(View.GONE);
            tvService.setVisibility(View.GONE);
            tvDeposit.setText("未托管");
            tvDepositDetail.setText("未托管");
        }
        tvTotalMoney.setText(String.format("%s", treeConfirmBean.getPrice()));
        // The amount gets an "x" prefix, e.g. 3 shows as "x3".
        tvGoodsNum.setText(String.format("x%s", treeConfirmBean.getAmount()));
        //黄花梨的只有托管
        if ("黄花梨".equals(treeConfirmBean.getTreeName())) {
            tvService.setText("托管");
        } else {
            if ("1".equals(treeConfirmBean.getDepositType())) {
                tvService.setText("度假");
            } else {
                tvService.setText("远期协议");
            }
        }
        // tvTotalMoney shows getPrice while tvPrice shows getTotalPrice.
        tvPrice.setText(String.format("%s", treeConfirmBean.getTotalPrice()));
        GlideUtil.loadImg(mContext, treeConfirmBean.getShopImage1(), ivTree);
        // Read once here, so the later pay and status requests use the numbers of the bean on
        // screen.
        orderNo = treeConfirmBean.getOrderNo();
        payNo = treeConfirmBean.getPaymentNo();
        tvGotoUnion.setOnClickListener(view -> {
            // Payment proceeds only when every agreement is ticked (checkedCount equals
            // protocolCount). With none ticked, a single agreement is named and several get a
            // general message.
            if (protocolCount > 0) {
                if (checkedCount == 0) {
                    if (protocolCount == 1) {
                        ToastUtil.normal("请同意" + protocol + "后再尝试购买");
                    } else {
                        ToastUtil.normal("您一个协议还没同意哦");
                    }
                    return;
                }

                // e.g. with three agreements and one unticked, checkedCount is 2, so the message
                // names that agreement and no payment starts.
                if (checkedCount < protocolCount) {
                    ToastUtil.normal("请同意" + protocol + "后再尝试购买");
                } else {
                    jumpToPay();
                }
            } else {
                jumpToPay();
            }
        });
    }

    private void jumpToPay() {
        // More than one payment for the order sends the user to MoreOrderListActivity with the
        // orderNo and closes this page instead of paying here.
        if (treeConfirmBean.getPaymentCount() > 1) {
            Bundle bundle = new Bundle();
            bundle.putString("orderNo", treeConfirmBean.getOrderNo());
            gotoActivity(MoreOrderListActivity.class, bundle);
            finish();
        } else {
            ToastUtil.normalPay(getString(R.string.txt_jump_to_bank));
            // Dropping any pending request before posting resets the delay, e.g. taps at 0 s and
            // 1.5 s give a single request at 3.5 s.
            payHandler.removeCallbacksAndMessages(null);
            payHandler.postDelayed(() -> payRequest(payNo), 2000);
        }
    }

    private void showWebProtocolDialog(String pactId, String pactName) {
        WebProtocolDialog protocolDialog = new WebProtocolDialog(mContext, pactName, pactId);
        protocolDialog.show();
    }

    private void showBuyDialog() {
        CheckPayCardDialog cardDialog = new CheckPayCardDialog(mContext);
        cardDialog.setOnDialogClickListener(() -> gotoActivity(OpenBankCardActivity.class));
        cardDialog.show();
    }

    /**
     * Builds one agreement row: a ticked checkbox whose listener tracks the counts, and the
     * bracketed agreement name, which opens the agreement text in a WebProtocolDialog when tapped.
     * A null bean gives an empty layout, which the caller still adds.
     */
    protected LinearLayout addProtocols(Context context, ProtocolBean data) {
        LinearLayout layout = new LinearLayout(context);
        if (data != null) {
            View rlView = LayoutInflater.from(context).inflate(R.layout.item_order_protocol, null);
            checkBox = rlView.findViewById(R.id.tv_protocol);
            TextView tvProtocol = rlView.findViewById(R.id.tv_protocol2);
            //设置单选按钮是否选中
            checkBox.setChecked(true);
            checkBox.setOnCheckedChangeListener(new onProtocolClick(context, data.getPactName()));
            tvProtocol.setText("《" + data.getPactName() + "》");
            tvProtocol.setTextColor(Color.parseColor("#03C98E"));
            tvProtocol.setOnClickListener(v -> showWebProtocolDialog(data.getPactId(), data.getPactName()));
            checkBox.setHighlightColor(ContextCompat.getColor(this, R.color.trans));
            // Link movement with a transparent highlight lets links in the checkbox text be tapped
            // without a coloured highlight.
            checkBox.setMovementMethod(LinkMovementMethod.getInstance());
            layout.addView(rlView);
        }
        return layout;
    }

    /**
     * Keeps checkedCount, unticked and protocol in step with one agreement's checkbox. proName is
     * that agreement's name, and the context argument is not kept.
     */
    protected class onProtocolClick implements CheckBox.OnCheckedChangeListener {
        private final String proName;

        public onProtocolClick(Context context, String name) {
            proName = name;
        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            // e.g. with agreements A and B, unticking A then B gives checkedCount 0 and unticked
            // [A, B]. Reticking B then gives 1, unticked [A] and protocol A.
            if (isChecked) {
                checkedCount++;
                // A ticked agreement is no longer named; the last one still unticked is.
                unticked.remove(proName);
                // When the list empties, protocol keeps its old value, but checkedCount is then
                // back at the total, so the message is not shown.
                if (!unticked.isEmpty()) {
                    protocol = unticked.get(unticked.size() - 1);
                }
            } else {
                protocol = proName;
                unticked.add(proName);
                checkedCount--;
            }
        }
    }

    /**
     * Sends the payNo as paymentNo, with paymethod "1", to the presenter's getPayInfo.
     */
    private void payRequest(String paymentNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("paymentNo", paymentNo);
        map.put("paymethod", "1");
        getPresenter().getPayInfo(map);
    }

    @Override
    public void getPayInfo(PaySingleBean bean) {
        // Replacing bundle drops the intent extras. checkPayBack later adds to this bundle, so the
        // success page also receives type and payUrl.
        bundle = new Bundle();
        bundle.putString("type", "pay");
        bundle.putString("payUrl", bean.getFrontPayHtml());
        // The pay page from getFrontPayHtml opens in ProtocolActivity under type "pay". The dialog
        // shown next has a cancel that reports failure and a confirm that checks the status.
        gotoActivity(ProtocolActivity.class, bundle);
        payBackDialog = new PayBackDialog(mContext);
        payBackDialog.setOnDialogClickListener(new PayBackDialog.OnDialogClickListener() {
            @Override
            public void onCancel() {
                //取消
                ToastUtil.normal(getString(R.string.txt_pay_fail));
                payBackDialog.dismiss();
                ToastUtil.dismiss();
            }

            @Override
            public void onConfirm() {
                payBackDialog.dismiss();
                ToastUtil.normalPay(getString(R.string.txt_check_pay_result));
                // The status check waits one second and is keyed by the payNo field, not by
                // payRequest's argument.
                new Handler().postDelayed(() -> {
                    Map<String, Object> map = new HashMap<>();
                    map.put("paymentNo", payNo);
                    getPresenter().checkPayStatus(map);
                }, 1000);
            }
        });
        payBackDialog.show();
    }

    @Override
    public void checkPayBack(PayBackBean bean) {
        // Only "1" and "0" are handled; any other status leaves the page as it is, with the dialog
        // already dismissed by its confirm.
        if ("1".equals(bean.getPaystatus())) {
            //成功
            ToastUtil.success(getString(R.string.txt_pay_success));
            payBackDialog.dismiss();
            // orderNo, price and flag 0 go to PaySuccessActivity, and this page finishes so back
            // does not return to it.
            bundle.putString("orderNo", orderNo);
            bundle.putDouble("price", bean.getPrice());
            bundle.putInt("flag", 0);//直接支付
            gotoActivity(PaySuccessActivity.class, bundle);
            finish();
        } else if ("0".equals(bean.getPaystatus())) {
            //失败
            DialogUtils.showFailDialog(mContext);
            ToastUtil.normal(getString(R.string.txt_pay_fail));
            ToastUtil.dismiss();
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        showToastErr(msg);
    }

}
