/*
 * Lists tree areas by showing each TreeAreaBean's area name in tv_tree_name. Selection styling
 * belongs to the host: on every bind, after the text is set, an optional ItemSelectedCallBack gets
 * the holder and its layout position.
 */
package com.velderen.runsen.ui.home.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velderen.runsen.R;
import com.velderen.runsen.ui.home.bean.TreeAreaBean;

import java.util.List;

public class TreeAreaAdapter extends BaseQuickAdapter<TreeAreaBean, BaseViewHolder> {

    private ItemSelectedCallBack mCallBack;

    public void setItemSelectedCallBack(ItemSelectedCallBack callBack) {
        mCallBack = callBack;
    }

    public interface ItemSelectedCallBack {
        void convert(BaseViewHolder helper, int position);
    }


    public TreeAreaAdapter(int layoutResId, @Nullable List<TreeAreaBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TreeAreaBean item) {
        helper.setText(R.id.tv_tree_name, item.getAreaname());

        if (mCallBack != null) {
            // Called after setText so host changes win. The layout position lets the host compare
            // a row against its own selected index.
            mCallBack.convert(helper, helper.getLayoutPosition());
        }
    }
}
