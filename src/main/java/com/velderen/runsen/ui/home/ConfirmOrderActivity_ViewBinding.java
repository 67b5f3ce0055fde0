/*
 * Binds each annotated view field of ConfirmOrderActivity to its layout id and sets them all back
 * to null on unbind. Each lookup throws when the id is missing or the view has another type,
 * naming the field in the message. A layout lacking any of these ids therefore fails as soon as
 * binding runs.
 */
package com.velderen.runsen.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velderen.runsen.R;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  private ConfirmOrderActivity target;

  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    // Without a source view, the lookups search the activity window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target, View source) {
    this.target = target;

    target.tvTreeName = Utils.findRequiredViewAsType(source, R.id.tv_tree_name, "field 'tvTreeName'", TextView.class);
    target.tvTreeAge = Utils.findRequiredViewAsType(source, R.id.tv_tree_age, "field 'tvTreeAge'", TextView.class);
    target.tvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'tvDeposit'", TextView.class);
    target.ivTree = Utils.findRequiredViewAsType(source, R.id.iv_tree, "field 'ivTree'", ImageView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    // The edit_goods_num id is bound to a TextView field, so the view with that id must be a
    // TextView or one of its subclasses.
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.edit_goods_num, "field 'tvGoodsNum'", TextView.class);
    target.tvDepositDetail = Utils.findRequiredViewAsType(source, R.id.tv_deposit_detail, "field 'tvDepositDetail'", TextView.class);
    target.tvDepositAfter = Utils.findRequiredViewAsType(source, R.id.tv_deposit_after, "field 'tvDepositAfter'", TextView.class);
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvGotoUnion = Utils.findRequiredViewAsType(source, R.id.tv_goto_union, "field 'tvGotoUnion'", TextView.class);
    // The tv_contact id fills tvDepositTips, so the field name and the id differ here.
    target.tvDepositTips = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvDepositTips'", TextView.class);
    target.llProtocol = Utils.findRequiredViewAsType(source, R.id.ll_protocol, "field 'llProtocol'", LinearLayout.class);
    target.tvTreeArea = Utils.findRequiredViewAsType(source, R.id.tv_tree_area, "field 'tvTreeArea'", TextView.class);
    target.tvShopType = Utils.findRequiredViewAsType(source, R.id.tv_shop_type, "field 'tvShopType'", TextView.class);
  }

  @Override
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    // Clearing target before the fields makes any second unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the view references after unbind; any later use of them gives a
    // NullPointerException.
    target.tvTreeName = null;
    target.tvTreeAge = null;
    target.tvDeposit = null;
    target.ivTree = null;
    target.tvTotalMoney = null;
    target.tvGoodsNum = null;
    target.tvDepositDetail = null;
    target.tvDepositAfter = null;
    target.tvService = null;
    target.tvPrice = null;
    target.tvGotoUnion = null;
    target.tvDepositTips = null;
    target.llProtocol = null;
    target.tvTreeArea = null;
    target.tvShopType = null;
  }
}
