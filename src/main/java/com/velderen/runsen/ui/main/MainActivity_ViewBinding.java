/*
 * Connects MainActivity's pager and bottom bar fields to act_main_vp and act_main_bnb. Binding
 * fails through Utils.findRequiredViewAsType if either view is absent or mistyped. unbind nulls
 * both fields, and a second unbind throws IllegalStateException.
 */
package com.velderen.runsen.ui.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velderen.runsen.R;
import com.velderen.runsen.widget.BottomNavBar;
import com.yang.base.widget.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // The one-argument constructor searches the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.act_main_vp = Utils.findRequiredViewAsType(source, R.id.act_main_vp, "field 'act_main_vp'", NoScrollViewPager.class);
    target.act_main_bnb = Utils.findRequiredViewAsType(source, R.id.act_main_bnb, "field 'act_main_bnb'", BottomNavBar.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.act_main_vp = null;
    target.act_main_bnb = null;
  }
}
