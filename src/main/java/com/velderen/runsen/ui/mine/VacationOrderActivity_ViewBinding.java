/*
 * Binds tabLayout and viewPager of VacationOrderActivity and clears them again. The one-argument
 * constructor searches the window's decor view, and the two-argument one searches any given root.
 */
package com.velderen.runsen.ui.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.velderen.runsen.R;

public class VacationOrderActivity_ViewBinding implements Unbinder {
  private VacationOrderActivity target;

  @UiThread
  public VacationOrderActivity_ViewBinding(VacationOrderActivity target) {
    // The decor view holds the whole window, so the ids are found wherever they sit in the
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VacationOrderActivity_ViewBinding(VacationOrderActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VacationOrderActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
