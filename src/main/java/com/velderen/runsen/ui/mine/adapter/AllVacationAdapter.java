/*
 * Binds each vacation booking to a row: image, name, check-in time, and a status chosen by the
 * sign string ("1" not checked in, "2" checked in, "3" cancelled). The rl_order action area is
 * visible only for sign "1". Row taps and edit taps go to the onClickVacationItem listener with
 * type 1 or 2. The cancel button instead asks for confirmation in a PromptDialog, and on confirm
 * it posts an OrderEvent with type 1 and the order number on the default EventBus.
 */
package com.velderen.runsen.ui.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velderen.runsen.R;
import com.velderen.runsen.event.OrderEvent;
import com.velderen.runsen.ui.mine.bean.VacationOrderBean;
import com.yang.base.glide.GlideUtil;
import com.yang.base.widget.dialog.PromptDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class AllVacationAdapter extends BaseQuickAdapter<VacationOrderBean, BaseViewHolder> {
    private Context context;

    public AllVacationAdapter(Context context, int layoutResId, List<VacationOrderBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, VacationOrderBean item) {
        ImageView ivTree = helper.convertView.findViewById(R.id.iv_tree);
        GlideUtil.loadImg(mContext, item.getImage(), ivTree);
        helper.setText(R.id.tv_check_in_name, item.getName());
        helper.setText(R.id.tv_check_in_date, "入住时间：" + item.getBeginTime());
        // Signs other than "1" to "3" match no case, so the status text, its color and rl_order
        // are left as they were.
        switch (item.getSign()) {
            case "1":
                helper.setText(R.id.tv_check_in_status, "未入住");
                helper.convertView.findViewById(R.id.rl_order).setVisibility(View.VISIBLE);
                helper.setTextColor(R.id.tv_check_in_status, this.mContext.getResources().getColor(R.color.orange));
                break;
            case "2":
                helper.setText(R.id.tv_check_in_status, "已入住");
                helper.setTextColor(R.id.tv_check_in_status, this.mContext.getResources().getColor(R.color.gray));
                // INVISIBLE rather than GONE keeps rl_order's space in the layout, so the row
                // keeps the same height in every state.
                helper.convertView.findViewById(R.id.rl_order).setVisibility(View.INVISIBLE);
                break;
            case "3":
                helper.setText(R.id.tv_check_in_status, "已取消");
                helper.setTextColor(R.id.tv_check_in_status, this.mContext.getResources().getColor(R.color.gray));
                helper.convertView.findViewById(R.id.rl_order).setVisibility(View.INVISIBLE);
                break;
        }
        // Row taps on cancelled bookings (sign "3") are ignored; other signs send type 1 with the
        // order number.
        helper.itemView.setOnClickListener(v -> {
            if (!"3".equals(item.getSign()))
                onClickVacationItem.vacationItemClick(1, item.getOrderNo());
        });
        // The edit handler is attached only if a listener was registered before binding; it sends
        // type 2 with the order number.
        if (onClickVacationItem != null) {
            helper.getView(R.id.tv_edit).setOnClickListener(v -> {
                onClickVacationItem.vacationItemClick(2, item.getOrderNo());
            });
        }
        // Cancel does not use the adapter's listener: it reports through EventBus, so whatever
        // subscribes to OrderEvent carries out the cancellation.
        helper.getView(R.id.tv_cancel).setOnClickListener(v -> {
            PromptDialog promptDialog = new PromptDialog(mContext, "是否确认取消订单?");
            promptDialog.setBtnText("取消", "确认");
            promptDialog.setOnDialogClickListener(new PromptDialog.OnDialogClickListener() {
                // Choosing the first button closes nothing here and posts no event.
                @Override
                public void onCancel() {


                }

                @Override
                public void onConfirm() {
                    // The OrderEvent setters return the event, so type and id are chained inline;
                    // type 1 here pairs with the booking's order number.
                    EventBus.getDefault().post(new OrderEvent().setType(1).setId(item.getOrderNo()));
                }
            });
            promptDialog.show();

        });
    }

    private onClickVacationItem onClickVacationItem;

    public interface onClickVacationItem {
        // 1 条目  2编辑订单
        void vacationItemClick(int type, String id);
    }

    public void setOnClickVacationItem(AllVacationAdapter.onClickVacationItem onClickVacationItem) {
        this.onClickVacationItem = onClickVacationItem;
    }

}
