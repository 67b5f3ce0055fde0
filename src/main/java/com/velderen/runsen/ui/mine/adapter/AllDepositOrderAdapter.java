/*
 * Fills one list row per deposit order through BaseQuickAdapter's convert callback: tree image,
 * name, age, count with unit, yearly price, expiry date, variety and area. Payment status selects
 * the status label, its color and whether the right-hand button is shown. Only unpaid rows give
 * that button a click handler, which reports type 1 and the payment number to the registered
 * onPayTextClick listener.
 */
package com.velderen.runsen.ui.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velderen.runsen.R;
import com.velderen.runsen.ui.mine.bean.DepositOrderBean;
import com.yang.base.glide.GlideUtil;

import java.util.List;

public class AllDepositOrderAdapter extends BaseQuickAdapter<DepositOrderBean, BaseViewHolder> {
    private Context context;

    public AllDepositOrderAdapter(Context context, int layoutResId, List<DepositOrderBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DepositOrderBean item) {
        ImageView ivTree = helper.itemView.findViewById(R.id.iv_tree);
        GlideUtil.loadImg(mContext, item.getShopImage1(), ivTree);
        helper.setText(R.id.tv_tree_name, item.getTreeName());
        helper.setText(R.id.tv_tree_age, item.getAge());
        // The count and the localized unit text are joined with no separator, so amount 3 shows as
        // "3" followed by the tree_unit string.
        helper.setText(R.id.tv_tree_num, item.getAmount() + context.getString(R.string.tree_unit));
        helper.setText(R.id.tv_tree_price, item.getYearPrice() + "");
        // Only the first ten characters of the expiry date are shown after the label, so the value
        // must hold at least ten characters.
        helper.setText(R.id.tv_expire_date, String.format("%s%s", "到期时间：", item.getExpireDate().substring(0, 10)));
        helper.setText(R.id.tv_shop_type, item.getVarietiyName());
        helper.setText(R.id.tv_tree_area, item.getAreaname());
        // Status 0 is unpaid and 1 is paid; any other value is shown as cancelled.
        if (0 == item.getPaymentStatus()) {
            helper.setText(R.id.tv_tree_pay_status, "未支付");
            helper.setTextColor(R.id.tv_tree_pay_status, this.mContext.getResources().getColor(R.color.orange));
            helper.getView(R.id.tv_right).setVisibility(View.VISIBLE);
            // The handler is attached only if a listener was set before this row was bound, so
            // setOnPayTextClick must come before the data is shown.
            if (onPayTextClick != null)
                helper.getView(R.id.tv_right).setOnClickListener(view -> onPayTextClick.myPayTextClick(1, item.getPaymentNo()));
        } else if (1 == item.getPaymentStatus()) {
            helper.setText(R.id.tv_tree_pay_status, "已支付");
            helper.setTextColor(R.id.tv_tree_pay_status, this.mContext.getResources().getColor(R.color.gray1));
            helper.getView(R.id.tv_right).setVisibility(View.GONE);
        } else {
            helper.setText(R.id.tv_tree_pay_status, "已取消");
            helper.setTextColor(R.id.tv_tree_pay_status, this.mContext.getResources().getColor(R.color.gray1));
            helper.getView(R.id.tv_right).setVisibility(View.GONE);
        }
    }

    private onPayTextClick onPayTextClick;

    /**
     * Only type 1 is sent by this adapter, and id then carries the payment number rather than the
     * order number.
     */
    public interface onPayTextClick {
        // 1 支付
        void myPayTextClick(int type, String id);
    }

    public void setOnPayTextClick(AllDepositOrderAdapter.onPayTextClick onPayTextClick) {
        this.onPayTextClick = onPayTextClick;
    }

}
