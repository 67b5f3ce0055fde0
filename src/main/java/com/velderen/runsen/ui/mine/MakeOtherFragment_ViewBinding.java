/*
 * Binds each view field of MakeOtherFragment to the view with the matching id inside the
 * fragment's root view, and clears those fields again. The constructor fills all thirteen fields
 * at once. unbind sets them and the target back to null, so it can succeed only once per binding.
 */
package com.velderen.runsen.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velderen.runsen.R;

public class MakeOtherFragment_ViewBinding implements Unbinder {
  private MakeOtherFragment target;

  public MakeOtherFragment_ViewBinding(MakeOtherFragment target, View source) {
    this.target = target;

    // Each lookup must find a view of the stated class, or the call throws. The quoted field name
    // is the one its error message reports.
    target.tvMakeName = Utils.findRequiredViewAsType(source, R.id.tv_make_name, "field 'tvMakeName'", TextView.class);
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
    MakeOtherFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view tree.
    target.tvMakeName = null;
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
