/*
 * Binds each shipping address into a list row and turns row actions into AddressEvent posts on the
 * default EventBus rather than calling the screen directly. convert fills the name, phone and
 * joined address, and shows the default badge only when status is "0". It wires delete (behind a
 * confirmation dialog) and edit on every row, and whole-row selection only when flag equals
 * MyAddressListActivity.CLICK. Every event carries a type code (2, 4 or 5) and the address id, so
 * a subscriber must branch on the type to tell the actions apart.
 */
package com.velderen.runsen.ui.mine.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velderen.runsen.R;
import com.velderen.runsen.event.AddressEvent;
import com.velderen.runsen.ui.mine.MyAddressListActivity;
import com.velderen.runsen.ui.mine.bean.ShippingAddressBean;
import com.yang.base.widget.dialog.PromptDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyAddressAdapter extends BaseQuickAdapter<ShippingAddressBean, BaseViewHolder> {

    private Context context;
    /**
     * Fixed at construction, so either every row gets the row-tap listener or none does.
     */
    private int flag;

    public MyAddressAdapter(Context context, int layoutResId, List<ShippingAddressBean> data, int flag) {
        super(layoutResId, data);
        this.context = context;
        this.flag = flag;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShippingAddressBean item) {
        // The four parts are joined with no separator; a null part shows up as the text "null"
        // through string concatenation.
        helper.setText(R.id.tv_shipping_name, item.getAddr_name())
                .setText(R.id.tv_shipping_phone, item.getAddr_phone())
                .setText(R.id.tv_shipping_address, item.getProvince() + item.getCity() + item.getArea() + item.getAddr_address());
        // Calling equals on the literal keeps a null status from throwing, and a null status hides
        // the badge.
        if ("0".equals(item.getStatus())) {//选中状态
            helper.itemView.findViewById(R.id.tv_default).setVisibility(View.VISIBLE);
        } else {
            // Rows are recycled, so visibility has to be set on both branches; otherwise a reused
            // row could keep the previous item's badge.
            helper.itemView.findViewById(R.id.tv_default).setVisibility(View.GONE);
        }
        helper.getView(R.id.tv_delete).setOnClickListener(view -> {
            // A new dialog is built on each tap, using the adapter's own context.
            PromptDialog promptDialog = new PromptDialog(mContext, "确定删除此收货地址吗?");
            promptDialog.setBtnText("取消", "确认");
            promptDialog.setOnDialogClickListener(new PromptDialog.OnDialogClickListener() {
                @Override
                public void onConfirm() {
                    // Delete is only requested here as type 2 with the id; the subscriber does the
                    // actual removal, and cancelling posts nothing.
                    EventBus.getDefault().post(new AddressEvent().setType(2).setId(item.getId()));
                }

                @Override
                public void onCancel() {

                }
            });
            promptDialog.show();
        });
        helper.getView(R.id.tv_edit).setOnClickListener(view -> {
            // Type 4 carries every shown field plus status, so the subscriber gets the whole
            // address without another lookup.
            EventBus.getDefault().post(new AddressEvent().setType(4).setId(item.getId()).setName(item.getAddr_name())
                    .setPhone(item.getAddr_phone()).setProvince(item.getProvince()).setCity(item.getCity())
                    .setArea(item.getArea()).setAddress(item.getAddr_address()).setStatus(item.getStatus()));
        });
        if (MyAddressListActivity.CLICK == flag) {
            helper.getConvertView().setOnClickListener(view -> {
                // Type 5 marks a row chosen by tapping the whole item and carries only the id.
                EventBus.getDefault().post(new AddressEvent().setType(5).setId(item.getId()));
            });
        }
    }
}
