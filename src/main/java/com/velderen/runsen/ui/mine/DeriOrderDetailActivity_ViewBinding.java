/*
 * Binds the detail screen's twelve views by id for Butter Knife and clears them again on unbind.
 */
package com.velderen.runsen.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velderen.runsen.R;

public class DeriOrderDetailActivity_ViewBinding implements Unbinder {
  private DeriOrderDetailActivity target;

  /**
   * Uses the window's decor view as the root, so it must run after the activity's content view is
   * set or the lookups below throw.
   */
  public DeriOrderDetailActivity_ViewBinding(DeriOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing or the view has the wrong type, naming the field. The
   * divider is fetched untyped because its field is a plain View.
   */
  public DeriOrderDetailActivity_ViewBinding(DeriOrderDetailActivity target, View source) {
    this.target = target;

    target.tvMakeName = Utils.findRequiredViewAsType(source, R.id.tv_make_name, "field 'tvMakeName'", TextView.class);
    target.tvMakeType = Utils.findRequiredViewAsType(source, R.id.tv_make_type, "field 'tvMakeType'", TextView.class);
    target.nums = Utils.findRequiredViewAsType(source, R.id.tv_tree_num, "field 'nums'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvCreateDate = Utils.findRequiredViewAsType(source, R.id.tv_order_create_time, "field 'tvCreateDate'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'tvAddress'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'tvDetail'", TextView.class);
    target.tvBuyNow = Utils.findRequiredViewAsType(source, R.id.tv_buy_now, "field 'tvBuyNow'", TextView.class);
    target.tvPayStatus = Utils.findRequiredViewAsType(source, R.id.tv_pay_status, "field 'tvPayStatus'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_tree, "field 'imageView'", ImageView.class);
    target.divider = Utils.findRequiredView(source, R.id.view1, "field 'divider'");
  }

  @Override
  public void unbind() {
    DeriOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMakeName = null;
    target.tvMakeType = null;
    target.nums = null;
    target.tvTotalMoney = null;
    target.tvOrderNum = null;
    target.tvCreateDate = null;
    target.tvAddress = null;
    target.tvDetail = null;
    target.tvBuyNow = null;
    target.tvPayStatus = null;
    target.imageView = null;
    target.divider = null;
  }
}
