/*
 * Binds and releases the deposit order fragment's recycler and refresh layout for Butter Knife.
 */
package com.velderen.runsen.ui.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velderen.runsen.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DepositOrderFragment_ViewBinding implements Unbinder {
  private DepositOrderFragment target;

  /**
   * Looks both views up inside the inflated source view; a missing id or wrong view type throws,
   * naming the field in the message.
   */
  public DepositOrderFragment_ViewBinding(DepositOrderFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DepositOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.smartRefreshLayout = null;
  }
}
