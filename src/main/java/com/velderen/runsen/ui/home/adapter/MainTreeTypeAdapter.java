/*
 * Fills each home tree row from a HomeBean: a Glide image from photo_id and seven text fields.
 * Tapping a row does not navigate here. Instead it posts a HomeEvent on the default EventBus with
 * type 2, the item's num and its photo id, and leaves the handling to the registered subscriber.
 */
package com.velderen.runsen.ui.home.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velderen.runsen.R;
import com.velderen.runsen.event.HomeEvent;
import com.velderen.runsen.ui.home.bean.HomeBean;
import com.yang.base.glide.GlideUtil;
import com.yang.base.utils.check.CheckUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MainTreeTypeAdapter extends BaseQuickAdapter<HomeBean, BaseViewHolder> {

    public MainTreeTypeAdapter(int layoutResId, @Nullable List<HomeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeBean item) {
        GlideUtil.loadImg(mContext, item.getPhoto_id(), (ImageView) helper.getView(R.id.iv_tree));
        // The last text joins scene2 and scene2_part. For example, "A" with "B" shows "AB", while
        // a part that CheckUtil reports empty leaves just "A".
        helper.setText(R.id.tv_tree_name, item.getTree_type())
                .setText(R.id.tv_tree_name_after, item.getTree_del())
                .setText(R.id.tv_price, item.getPrice())
                .setText(R.id.tv_unit, item.getUnit())
                .setText(R.id.tv_scene1, item.getScene1())
                .setText(R.id.tv_scene1_part, item.getScene1_part())
                .setText(R.id.tv_scene2, item.getScene2() + (CheckUtil.isEmpty(item.getScene2_part()) ? "" : item.getScene2_part()));

        // The listener is replaced on every bind, so a recycled row always posts the item it
        // currently shows, not the one it showed before.
        helper.convertView.setOnClickListener(v -> {
            EventBus.getDefault().post(new HomeEvent().setType(2).setId(item.getNum()).setPicUrl(item.getPhoto_id()));
        });
    }

}
