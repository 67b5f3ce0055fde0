/*
 * Binds the two view fields of TreeOrderFragment from a given root view and clears them again.
 * unbind can succeed only once, because it drops the target reference.
 */
package com.velderen.runsen.ui.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velderen.runsen.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TreeOrderFragment_ViewBinding implements Unbinder {
  private TreeOrderFragment target;

  @UiThread
  public TreeOrderFragment_ViewBinding(TreeOrderFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TreeOrderFragment target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.smartRefreshLayout = null;
  }
}
