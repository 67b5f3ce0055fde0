/*
 * Binds DerivativeProductActivity's tab strip and view pager from its layout into the activity's
 * fields, and clears those fields again on unbind.
 */
package com.velderen.runsen.ui.mine;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.velderen.runsen.R;

public class DerivativeProductActivity_ViewBinding implements Unbinder {
  private DerivativeProductActivity target;

  public DerivativeProductActivity_ViewBinding(DerivativeProductActivity target) {
    // With no source view given, lookups search the activity window's decor view, which holds the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public DerivativeProductActivity_ViewBinding(DerivativeProductActivity target, View source) {
    this.target = target;

    // The lookup throws if the id is missing or the view is not of the requested type, naming the
    // field in the message.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    DerivativeProductActivity target = this.target;
    // Unbind works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
