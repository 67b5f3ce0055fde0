/*
 * Shows each TreeTypeBean as one row of a BaseQuickAdapter list by writing its name into the
 * tv_card_num text view of the row layout passed to the constructor.
 */
package com.velderen.runsen.ui.main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velderen.runsen.R;
import com.velderen.runsen.bean.TreeTypeBean;

import java.util.List;

public class BankListAdapter extends BaseQuickAdapter<TreeTypeBean, BaseViewHolder> {

    public BankListAdapter(int layoutResId, List<TreeTypeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TreeTypeBean item) {
        helper.setText(R.id.tv_card_num, item.getName());
    }
}
