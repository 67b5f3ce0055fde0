/*
 * Connects the views of TreeOrderDetailActivity's layout to its fields and routes taps on the buy
 * and contact buttons to its onClick. The constructor looks up each required id under a root view,
 * casts it and assigns the matching field. unbind undoes this once, clearing the fields and the
 * two click listeners.
 */
package com.velderen.runsen.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velderen.runsen.R;

public class TreeOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it becomes null after unbind, which is how a second unbind is
   * detected.
   */
  private TreeOrderDetailActivity target;

  /**
   * Kept only so that unbind can remove the listeners set on these two views.
   */
  private View tvBuyNowView;
  private View tvContactView;

  /**
   * Uses the window's decor view as the root for all lookups, so the activity's content must
   * already be set.
   */
  @UiThread
  public TreeOrderDetailActivity_ViewBinding(TreeOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws an IllegalStateException naming the field when the id is missing
   * or has the wrong type. A layout that drops one of these ids therefore fails as soon as the
   * binding is built.
   */
  @UiThread
  public TreeOrderDetailActivity_ViewBinding(final TreeOrderDetailActivity target, View source) {
    this.target = target;

    View view;

    // 直接绑定的控件id
      target.ivTree = Utils.findRequiredViewAsType(source, R.id.iv_tree,
              "field 'ivTree'", ImageView.class);

      target.tvTreeName = Utils.findRequiredViewAsType(source, R.id.tv_tree_name,
              "field 'tvTreeName'", TextView.class);

      // Binding goes by id, not field name: tvTreeAge reads tv_tip, and likewise tvYearPrice reads
      // tv_deposit_detail and tvVa reads tv_vacation.
      target.tvTreeAge = Utils.findRequiredViewAsType(source, R.id.tv_tip,
              "field 'tvTreeAge'", TextView.class);

      target.tvTreeNum = Utils.findRequiredViewAsType(source, R.id.tv_tree_num,
              "field 'tvTreeNum'", TextView.class);

      target.tvYearPrice = Utils.findRequiredViewAsType(source, R.id.tv_deposit_detail,
              "field 'tvYearPrice'", TextView.class);

      target.tvVacation = Utils.findRequiredViewAsType(source, R.id.tv_vacation_type,
              "field 'tvVacation'", TextView.class);

      target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num,
              "field 'tvOrderNum'", TextView.class);

      target.tvOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_order_create_time,
              "field 'tvOrderCreateTime'", TextView.class);

      target.tvPayStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status,
              "field 'tvPayStatus'", TextView.class);

      target.tvToalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money,
              "field 'tvToalMoney'", TextView.class);

      // The buttons use findRequiredView and then castView, so the raw view can be kept for unbind
      // and given a listener.
      view = Utils.findRequiredView(source, R.id.tv_buy_now,
              "field 'tvBuyNow' and method 'onClick'");
      target.tvBuyNow = Utils.castView(view, R.id.tv_buy_now,
              "field 'tvBuyNow'", TextView.class);
      tvBuyNowView = view;
      // DebouncingOnClickListener ignores clicks that come right after an accepted one and
      // forwards the rest to the activity's onClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onClick(p0);
          }
      });

      target.ivDePosit = Utils.findRequiredViewAsType(source, R.id.iv_tree_deposit,
              "field 'ivDePosit'", ImageView.class);

      target.llProtocol = Utils.findRequiredViewAsType(source, R.id.ll_protocol,
              "field 'llProtocol'", LinearLayout.class);

      target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_left_protocol,
              "field 'tvProtocol'", TextView.class);

      target.tvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit,
              "field 'tvDeposit'", TextView.class);

      target.tvDepositAfter = Utils.findRequiredViewAsType(source, R.id.tv_deposit_after,
              "field 'tvDepositAfter'", TextView.class);

      view = Utils.findRequiredView(source, R.id.tv_contact,
              "field 'tvContact' and method 'onClick'");
      target.tvContact = Utils.castView(view, R.id.tv_contact,
              "field 'tvContact'", TextView.class);
      tvContactView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onClick(p0);
          }
      });

      target.tvMake = Utils.findRequiredViewAsType(source, R.id.tv_make,
              "field 'tvMake'", TextView.class);

      target.tvVa = Utils.findRequiredViewAsType(source, R.id.tv_vacation,
              "field 'tvVa'", TextView.class);

      target.tvShopType = Utils.findRequiredViewAsType(source, R.id.tv_shop_type,
              "field 'tvShopType'", TextView.class);

      target.tvTreeArea = Utils.findRequiredViewAsType(source, R.id.tv_tree_area,
              "field 'tvTreeArea'", TextView.class);

  }

  /**
   * A second call throws. Nulling the fields leaves the activity holding no views, and subclasses
   * that override this must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    TreeOrderDetailActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;


    target.ivTree = null;
    target.tvTreeName = null;
    target.tvTreeAge = null;
    target.tvTreeNum = null;
    target.tvYearPrice = null;
    target.tvVacation = null;
    target.tvOrderNum = null;
    target.tvOrderCreateTime = null;
    target.tvPayStatus = null;
    target.tvToalMoney = null;
    target.tvBuyNow = null;
    target.ivDePosit = null;
    target.llProtocol = null;
    target.tvProtocol = null;
    target.tvDeposit = null;
    target.tvDepositAfter = null;
    target.tvContact = null;
    target.tvMake = null;
    target.tvVa = null;
    target.tvShopType = null;
    target.tvTreeArea = null;

    // Removing the listeners drops their references to the target activity.
    tvBuyNowView.setOnClickListener(null);
    tvBuyNowView = null;
    tvContactView.setOnClickListener(null);
    tvContactView = null;

    }
}
