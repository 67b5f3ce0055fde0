/*
 * Binds each tree order to a list row and maps its deposit flag, payment status and deposit type
 * onto a deposit icon and two optional buttons, tv_left and tv_right. Status 0 and 3 show a
 * continue-payment button. Status 1 shows derivative-making for deposited orders, plus a second
 * button for deposit type "1" or "2". Status 2 hides both buttons. When an onClickMyTextView
 * listener is registered, the buttons and the row report taps as a type code plus an id string,
 * and several of these ids pack fields with "|" for the receiver to split.
 */
package com.velderen.runsen.ui.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velderen.runsen.R;
import com.velderen.runsen.ui.mine.bean.TreeOrderListBean;
import com.yang.base.glide.GlideUtil;

import java.util.List;

public class AllTreeOrderAdapter extends BaseQuickAdapter<TreeOrderListBean, BaseViewHolder> {
    private Context context;

    public AllTreeOrderAdapter(Context context, int layoutResId, List<TreeOrderListBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TreeOrderListBean item) {
        ImageView ivTree = helper.itemView.findViewById(R.id.iv_tree);
        GlideUtil.loadImg(mContext, item.getShopImage1(), ivTree);
        helper.setText(R.id.tv_tree_name, item.getTreeName());
        helper.setText(R.id.tv_tree_age, item.getAge());
        helper.setText(R.id.tv_tree_num, item.getAmount() + context.getString(R.string.tree_unit));
        helper.setText(R.id.tv_tree_price, item.getTotalPrice());
        helper.setText(R.id.tv_tree_area, item.getAreaname());
        helper.setText(R.id.tv_shop_type, item.getVarietiyName());
        //判断是否是托管订单
        if (1 == item.getIsdeposit()) {
            ((ImageView) helper.getView(R.id.iv_tree_deposit)).setImageResource(R.mipmap.ic_deposit);

        } else if (0 == item.getIsdeposit()) {
            ((ImageView) helper.getView(R.id.iv_tree_deposit)).setImageResource(R.mipmap.ic_not_deposit);

        }

        //判断支付状态
        if (0 == item.getPaymentStatus()) {
            // Status 0 (unpaid) and status 3 (partly paid) draw the same orange continue-payment
            // button and hide tv_left; only the status label differs.
            helper.getView(R.id.tv_right).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_tree_pay_status, "未支付");
            helper.setTextColor(R.id.tv_tree_pay_status, this.mContext.getResources().getColor(R.color.orange));
            helper.setText(R.id.tv_right, "继续支付");
            helper.setTextColor(R.id.tv_right, this.mContext.getResources().getColor(R.color.orange));
            helper.getView(R.id.tv_right).setBackground(this.mContext.getResources().getDrawable(R.drawable.text_border_orange));
            helper.getView(R.id.tv_left).setVisibility(View.GONE);
        } else if (1 == item.getPaymentStatus()) {
            helper.setText(R.id.tv_tree_pay_status, "已支付");
            helper.setTextColor(R.id.tv_tree_pay_status, this.mContext.getResources().getColor(R.color.gray));
            // A paid order offers follow-up actions only when it is deposited (isdeposit 1); a
            // paid order that is not deposited hides both buttons.
            if (1 == item.getIsdeposit()) {
                helper.getView(R.id.tv_right).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_right, "衍生品制作");
                helper.setTextColor(R.id.tv_right, this.mContext.getResources().getColor(R.color.gray));
                helper.getView(R.id.tv_right).setBackground(this.mContext.getResources().getDrawable(R.drawable.text_border_gray));
                // Deposit type "1" labels tv_left as a free-vacation action and "2" as a
                // forward-agreement action; any other value hides tv_left.
                if ("1".equals(item.getDepositType())) {
                    helper.getView(R.id.tv_left).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_left, "免费度假");
                    helper.setTextColor(R.id.tv_left, this.mContext.getResources().getColor(R.color.gray));
                    helper.getView(R.id.tv_left).setBackground(this.mContext.getResources().getDrawable(R.drawable.text_border_gray));
                } else if ("2".equals(item.getDepositType())) {
                    helper.getView(R.id.tv_left).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_left, "远期协议");
                    helper.setTextColor(R.id.tv_left, this.mContext.getResources().getColor(R.color.gray));
                    helper.getView(R.id.tv_left).setBackground(this.mContext.getResources().getDrawable(R.drawable.text_border_gray));
                } else {
                    helper.getView(R.id.tv_left).setVisibility(View.GONE);
                }
            } else {
                helper.getView(R.id.tv_right).setVisibility(View.GONE);
                helper.getView(R.id.tv_left).setVisibility(View.GONE);
            }
        } else if (2 == item.getPaymentStatus()) {
            helper.setText(R.id.tv_tree_pay_status, "已取消");
            helper.setTextColor(R.id.tv_tree_pay_status, this.mContext.getResources().getColor(R.color.gray));
            helper.getView(R.id.tv_left).setVisibility(View.GONE);
            helper.getView(R.id.tv_right).setVisibility(View.GONE);
        } else if (3 == item.getPaymentStatus()) {
            helper.getView(R.id.tv_right).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_tree_pay_status, "部分支付");
            helper.setTextColor(R.id.tv_tree_pay_status, this.mContext.getResources().getColor(R.color.orange));
            helper.setText(R.id.tv_right, "继续支付");
            helper.setTextColor(R.id.tv_right, this.mContext.getResources().getColor(R.color.orange));
            helper.getView(R.id.tv_right).setBackground(this.mContext.getResources().getDrawable(R.drawable.text_border_orange));
            helper.getView(R.id.tv_left).setVisibility(View.GONE);
        }

        // Click handlers are attached only if a listener was registered before this row was bound,
        // so setOnClickMyTextView must come before the data is shown.
        if (onClickMyTextView != null) {
            helper.getView(R.id.tv_left).setOnClickListener(v -> {
                // tv_left branches on deposit type, not payment status: "1" sends type 2 with the
                // order number, and "2" sends type 3 with the first pact's id.
                if ("1".equals(item.getDepositType())) {
                    onClickMyTextView.myTextViewClick(2, item.getOrderNo());
                } else if ("2".equals(item.getDepositType())) {
                    // Only the first pact is read, so a deposit-type "2" order must carry a
                    // non-empty pact list.
                    onClickMyTextView.myTextViewClick(3, item.getPactList().get(0).getPactId());
                }
            });
            // tv_right maps payment status to a type code: 0 and 3 send type 5, 1 sends type 4,
            // and status 2 sends nothing (its button is hidden).
            helper.getView(R.id.tv_right).setOnClickListener(v -> {
                // The type 5 id joins order number, payment count and payment number; for example,
                // order "A1", count 2 and payment "P9" give "A1|2|P9".
                if (0 == item.getPaymentStatus()) {
                    //订单id+期数+付款单编号
                    onClickMyTextView.myTextViewClick(5, item.getOrderNo() + "|" + item.getPaymentCount() + "|" + item.getPaymentNo());
                } else if (3 == item.getPaymentStatus()) {
                    onClickMyTextView.myTextViewClick(5, item.getOrderNo() + "|" + item.getPaymentCount() + "|" + item.getPaymentNo());
                } else if (1 == item.getPaymentStatus()) {
                    // Type 4 packs the order number and shop id as "orderNo|shopId" for the
                    // derivative-making screen.
                    onClickMyTextView.myTextViewClick(4, item.getOrderNo() + "|" + item.getShopId());
                }
            });

            // A tap on the row body sends type 1 with the order number for every status.
            helper.itemView.setOnClickListener(v -> {
                onClickMyTextView.myTextViewClick(1, item.getOrderNo());
            });
        }
    }


    public interface onClickMyTextView {
        // 1 条目  2免费度假 3远期协议 4衍生品制作 5支付
        void myTextViewClick(int type, String id);
    }

    private onClickMyTextView onClickMyTextView;

    public void setOnClickMyTextView(AllTreeOrderAdapter.onClickMyTextView onClickMyTextView) {
        this.onClickMyTextView = onClickMyTextView;
    }

}
