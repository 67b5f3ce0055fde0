/*
 * Binds TreeDetailFragment's tvDetailsContent to the tv_detail view inside the root view passed
 * in, and clears it in unbind. The fragment supplies that root itself, since no window-based
 * constructor exists here. A second unbind throws.
 */
package com.velderen.runsen.ui.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velderen.runsen.R;

public class TreeDetailFragment_ViewBinding implements Unbinder {
  private TreeDetailFragment target;

  @UiThread
  public TreeDetailFragment_ViewBinding(TreeDetailFragment target, View source) {
    this.target = target;

    target.tvDetailsContent = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetailsContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TreeDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDetailsContent = null;
  }
}
