/*
 * Connects TreeDetailActivity to its layout. The constructor resolves fourteen views from a source
 * view into the activity's fields, and wires the tv_buy_now view so that taps call the activity's
 * onViewClicked. The tapped view is kept in view7f08028b so that unbind can detach its listener.
 * unbind then sets every field and the stored view to null. A second unbind throws, so the owner
 * must call it exactly once.
 */
package com.velderen.runsen.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.velderen.runsen.R;
import com.velderen.runsen.widget.AutofitViewPager;
import com.velderen.runsen.widget.InterceptScrollView;
import com.youth.banner.Banner;

public class TreeDetailActivity_ViewBinding implements Unbinder {
  private TreeDetailActivity target;

  /**
   * Holds the tv_buy_now view between binding and unbind, because it is the only reference through
   * which the click listener can later be removed.
   */
  private View view7f08028b;

  @UiThread
  public TreeDetailActivity_ViewBinding(TreeDetailActivity target) {
    // Falls back to the window's decor view, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TreeDetailActivity_ViewBinding(final TreeDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, when the id is absent or the view has another
    // type, so the layout must contain all fourteen ids.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", AutofitViewPager.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_tree_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPriceUnit = Utils.findRequiredViewAsType(source, R.id.tv_price_unit, "field 'tvPriceUnit'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'tvDeposit'", TextView.class);
    target.tvVacation = Utils.findRequiredViewAsType(source, R.id.tv_vacation, "field 'tvVacation'", TextView.class);
    target.tvTea = Utils.findRequiredViewAsType(source, R.id.tea, "field 'tvTea'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", InterceptScrollView.class);
    target.con = Utils.findRequiredViewAsType(source, R.id.con, "field 'con'", LinearLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_buy_now, "method 'onViewClicked'");
    view7f08028b = view;
    // The debouncing listener filters rapid repeated taps, so a quick double tap on tv_buy_now
    // does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TreeDetailActivity target = this.target;
    // The field is copied to a local and nulled before the views are cleared, so a repeated call
    // fails at this check instead of clearing an already detached activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvPriceUnit = null;
    target.tvTip = null;
    target.tvDeposit = null;
    target.tvVacation = null;
    target.tvTea = null;
    target.ivBack = null;
    target.scrollView = null;
    target.con = null;
    target.llTop = null;

    // Removing the listener drops the anonymous listener's hold on the activity, which it captured
    // in the constructor.
    view7f08028b.setOnClickListener(null);
    view7f08028b = null;
  }
}
