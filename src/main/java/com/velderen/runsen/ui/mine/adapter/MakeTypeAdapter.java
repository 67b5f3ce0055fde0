/*
 * Shows each tea-making option's type name in tv_tree_name. It then passes the holder and its
 * layout position to an optional ItemSelectedCallBack, which can further change the row.
 */
package com.velderen.runsen.ui.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velderen.runsen.R;
import com.velderen.runsen.ui.mine.bean.MakeTeaInfoBean;

import java.util.List;

public class MakeTypeAdapter extends BaseQuickAdapter<MakeTeaInfoBean, BaseViewHolder> {

    public MakeTypeAdapter(int layoutResId, List<MakeTeaInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MakeTeaInfoBean bean) {
        baseViewHolder.setText(R.id.tv_tree_name, bean.getMakeType());
        // The callback runs after the name is set, so it can override anything on the row; with no
        // callback, rows show only the name.
        if (mCallBack != null) {
            mCallBack.convert(baseViewHolder, baseViewHolder.getLayoutPosition());
        }
    }

    public void setItemSelectedCallBack(ItemSelectedCallBack callBack) {
        this.mCallBack = callBack;
    }


    private ItemSelectedCallBack mCallBack;

    public interface ItemSelectedCallBack {
        void convert(BaseViewHolder holder, int position);
    }
}
