/*
 * Lists holiday addresses by putting each address string into the tv_tree_name view. Per-row
 * behaviour such as selection is left to an optional callback, which runs after the text is set
 * and receives the holder and its layout position. The stored callback is typed as
 * TreeTypeAdapter.ItemSelectedCallBack, so setItemSelectedCallBack takes that type.
 */
package com.velderen.runsen.ui.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velderen.runsen.R;
import com.velderen.runsen.ui.home.adapter.TreeTypeAdapter;
import com.velderen.runsen.ui.mine.bean.HolidayAddrBean;

import java.util.List;

/**
 * 假期下树栽植人选择地址
 */
public class VacationAddrAdapter extends BaseQuickAdapter<HolidayAddrBean, BaseViewHolder> {
    public VacationAddrAdapter(int layoutResId, List<HolidayAddrBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HolidayAddrBean holidayAddrBean) {
        holder.setText(R.id.tv_tree_name, holidayAddrBean.getAddress());

        // Copying the field into a local makes the null check and the call use the same reference.
        TreeTypeAdapter.ItemSelectedCallBack mCallBack = this.mCallBack;
        if (mCallBack != null) {
            // For example, the third visible row gets pos 2, which the callback can compare
            // against its own selected index.
            mCallBack.convert(holder, holder.getLayoutPosition());
        }
    }

    /**
     * Null until set; with no callback each row only shows its address text.
     */
    private TreeTypeAdapter.ItemSelectedCallBack mCallBack;

    public void setItemSelectedCallBack(TreeTypeAdapter.ItemSelectedCallBack callBack) {
        mCallBack = callBack;
    }

    public interface ItemSelectedCallBack {
        /**
         * See {@link BaseQuickAdapter#convert(BaseViewHolder, Object)}
         */
        void convert(BaseViewHolder holder, int pos);
    }
}
