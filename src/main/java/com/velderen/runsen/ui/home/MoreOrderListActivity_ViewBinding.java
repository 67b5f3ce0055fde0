/*
 * Implements Unbinder for MoreOrderListActivity. The constructor looks up three views in the given
 * source view and writes them into the activity's fields, and unbind clears those fields again.
 * Every lookup is required, so the layout must already be in place when the binding is built, and
 * unbind may run only once.
 */
package com.velderen.runsen.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velderen.runsen.R;

public class MoreOrderListActivity_ViewBinding implements Unbinder {
  private MoreOrderListActivity target;

  @UiThread
  public MoreOrderListActivity_ViewBinding(MoreOrderListActivity target) {
    // Uses the window's decor view as the root, so the search covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreOrderListActivity_ViewBinding(MoreOrderListActivity target, View source) {
    this.target = target;

    target.llNotPaylist = Utils.findRequiredViewAsType(source, R.id.ll_wait_pay_order, "field 'llNotPaylist'", LinearLayout.class);
    target.llPayList = Utils.findRequiredViewAsType(source, R.id.ll_is_pay_order, "field 'llPayList'", LinearLayout.class);
    target.tvUnderLine = Utils.findRequiredViewAsType(source, R.id.tv_under_line, "field 'tvUnderLine'", TextView.class);
  }

  @Override
  public void unbind() {
    MoreOrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llNotPaylist = null;
    target.llPayList = null;
    target.tvUnderLine = null;
  }
}
