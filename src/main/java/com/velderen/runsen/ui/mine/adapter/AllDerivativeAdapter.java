/*
 * Binds each derivative order to a list row: image, name, making method, amount with unit and
 * order amount. A divider view appears only when a making method is present. The string payment
 * status "0" turns the right-hand button into an orange continue-payment action, and "1" turns it
 * into a gray express-info action. No branch runs for other values. Taps reach the onPayTextClick
 * listener with type 1, 2 or 3, and the id string differs by type.
 */
package com.velderen.runsen.ui.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velderen.runsen.R;
import com.velderen.runsen.ui.mine.bean.DerivativeBean;
import com.yang.base.glide.GlideUtil;

import java.util.List;

public class AllDerivativeAdapter extends BaseQuickAdapter<DerivativeBean, BaseViewHolder> {
    private Context context;

    public AllDerivativeAdapter(Context context, int layoutResId, List<DerivativeBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DerivativeBean item) {
        ImageView ivTree = helper.itemView.findViewById(R.id.iv_tree);
        GlideUtil.loadImg(mContext, item.getDescImage(), ivTree);
        // TextUtils.isEmpty treats both null and "" as empty, so the divider is hidden in either
        // case.
        if (!TextUtils.isEmpty(item.getMakeMethod())) {
            helper.getView(R.id.view).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.view).setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_tree_name, item.getDescName());
        helper.setText(R.id.tv_tree_age, item.getMakeMethod());
        // Amount and unit are joined with no space; for example, amount 2 is followed directly by
        // the unit text.
        helper.setText(R.id.tv_tree_num, item.getAmount() + item.getUnit());
        helper.setText(R.id.tv_tree_price, item.getOrderAmount() + "");
        /**
         * paymentStatus 支付状态 0未支付 1已支付
         */
        if ("0".equals(item.getPaymentStatus())) {
            helper.setText(R.id.tv_tree_pay_status, "未支付");
            helper.setTextColor(R.id.tv_tree_pay_status, this.context.getResources().getColor(R.color.orange));
            helper.setText(R.id.tv_right, "继续支付");
            helper.setTextColor(R.id.tv_right, this.context.getResources().getColor(R.color.orange));
            helper.getView(R.id.tv_right).setBackgroundResource(R.drawable.text_border_orange);
            // The payment handler is attached only if a listener was registered before binding;
            // type 1 carries the payment number.
            if (onPayTextClick != null)
                helper.getView(R.id.tv_right).setOnClickListener(view -> onPayTextClick.myPayTextClick(1, item.getPaymentNo()));
        } else if ("1".equals(item.getPaymentStatus())) {
            helper.setText(R.id.tv_tree_pay_status, "已支付");
            helper.setTextColor(R.id.tv_tree_pay_status, this.context.getResources().getColor(R.color.gray));
            helper.setText(R.id.tv_right, "快递信息");
            helper.setTextColor(R.id.tv_right, this.context.getResources().getColor(R.color.gray));
            helper.getView(R.id.tv_right).setBackgroundResource(R.drawable.text_border_gray);
            // For paid orders the type 3 id packs two fields as "company|number", so the receiver
            // must split on the bar to read the express company and the tracking number.
            if (onPayTextClick != null)
                //快递公司|快递单号
                helper.getView(R.id.tv_right).setOnClickListener(view -> onPayTextClick.myPayTextClick(3, item.getExpressCompany() + "|" + item.getExpressNo()));
        }
        // A tap on the row body sends type 2 with the order number, whatever the payment status.
        helper.itemView.setOnClickListener(v -> onPayTextClick.myPayTextClick(2, item.getOrderNo()));

    }

    private onPayTextClick onPayTextClick;

    public interface onPayTextClick {
        // 1 支付  2查看详情 3快递信息
        void myPayTextClick(int type, String id);
    }

    /**
     * Set this before the list is bound, because convert reads the listener when each row is
     * bound.
     */
    public void setOnPayTextClick(AllDerivativeAdapter.onPayTextClick onPayTextClick) {
        this.onPayTextClick = onPayTextClick;
    }
}
