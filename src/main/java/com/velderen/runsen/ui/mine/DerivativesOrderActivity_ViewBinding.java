/*
 * Binds DerivativesOrderActivity's tabs, pager and select icon from its layout. It routes taps on
 * the icon to the activity's onClick, and on unbind it detaches that click listener and clears the
 * fields.
 */
package com.velderen.runsen.ui.mine;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.velderen.runsen.R;

public class DerivativesOrderActivity_ViewBinding implements Unbinder {
  private DerivativesOrderActivity target;

  private View ivSelectView;

  public DerivativesOrderActivity_ViewBinding(DerivativesOrderActivity target) {
    // Without a source view, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public DerivativesOrderActivity_ViewBinding(final DerivativesOrderActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // The plain view is kept separately so unbind can remove its click listener after the typed
    // field is cleared.
    view = Utils.findRequiredView(source, R.id.iv_select, "field 'ivSelect' and method 'onClick'");
    target.ivSelect = Utils.castView(view, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    ivSelectView = view;
    // DebouncingOnClickListener forwards taps to onClick and ignores rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DerivativesOrderActivity target = this.target;
    // Unbind works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.ivSelect = null;

    // Removes the listener so the view no longer refers back to the activity.
    ivSelectView.setOnClickListener(null);
    ivSelectView = null;
  }
}
