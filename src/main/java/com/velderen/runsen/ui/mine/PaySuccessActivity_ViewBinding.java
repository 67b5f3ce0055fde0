/*
 * Wires PaySuccessActivity's price TextView and sends clicks on its check-order and back-to-main
 * views to onViewClicked, which tells them apart by view id. The clicked views are kept in fields
 * so that unbind can remove their listeners. unbind clears everything once and throws
 * IllegalStateException if it is called again.
 */
package com.velderen.runsen.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velderen.runsen.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  private View checkOrderView;

  private View backMainView;

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    View view;
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_check_order, "method 'onViewClicked'");
    checkOrderView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive before the previous click's
    // reset has run on the main thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back_main, "method 'onViewClicked'");
    backMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;

    // The listeners are removed before the references are dropped, so the views no longer hold the
    // activity through them.
    checkOrderView.setOnClickListener(null);
    checkOrderView = null;
    backMainView.setOnClickListener(null);
    backMainView = null;
  }
}
