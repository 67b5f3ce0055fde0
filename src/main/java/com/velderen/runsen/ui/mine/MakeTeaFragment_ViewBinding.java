/*
 * Binds the fragment's fourteen view fields to their views by resource id on construction, and
 * unbind releases them again. The binding keeps its target only until unbind, so a second unbind
 * throws.
 */
package com.velderen.runsen.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velderen.runsen.R;

public class MakeTeaFragment_ViewBinding implements Unbinder {
    private MakeTeaFragment target;

    /**
     * Each lookup is required: findRequiredViewAsType fails if the id is missing from source or
     * the view has another type, and its message names the field.
     */
    public MakeTeaFragment_ViewBinding(MakeTeaFragment target, View source) {
        this.target = target;

        target.tvMakeName = Utils.findRequiredViewAsType(source, R.id.tv_make_name, "field 'tvMakeName'", TextView.class);
        target.rvMakeType = Utils.findRequiredViewAsType(source, R.id.rv_make_type, "field 'rvMakeType'", RecyclerView.class);
        target.tvMakePrice = Utils.findRequiredViewAsType(source, R.id.make_price, "field 'tvMakePrice'", TextView.class);
        target.tvMarketPrice = Utils.findRequiredViewAsType(source, R.id.market_price, "field 'tvMarketPrice'", TextView.class);
        target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
        target.tvReduce = Utils.findRequiredViewAsType(source, R.id.tv_reduce, "field 'tvReduce'", TextView.class);
        target.etNum = Utils.findRequiredViewAsType(source, R.id.edit_goods_num, "field 'etNum'", EditText.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvPrice'", TextView.class);
        target.tvPayNow = Utils.findRequiredViewAsType(source, R.id.tv_pay_now, "field 'tvPayNow'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'tvAddress'", TextView.class);
        target.bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'bottom'", RelativeLayout.class);
        target.tvDetail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'tvDetail'", TextView.class);
        target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);

    }

    @Override
    public void unbind() {
        MakeTeaFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes a repeated unbind fail the check above. Nulling each
        // field then lets the views be released while the fragment itself lives on.
        this.target = null;

        target.tvMakeName = null;
        target.rvMakeType = null;
        target.tvMakePrice = null;
        target.tvMarketPrice = null;
        target.tvAdd = null;
        target.tvReduce = null;
        target.etNum = null;
        target.tvPrice = null;
        target.tvPayNow = null;
        target.tvAddress = null;
        target.bottom = null;
        target.tvDetail = null;
        target.llAddress = null;
        target.tvUnit = null;
    }
}
