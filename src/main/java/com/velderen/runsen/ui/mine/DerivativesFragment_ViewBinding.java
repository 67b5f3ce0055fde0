/*
 * Binds DerivativesFragment's list and refresh layout from its inflated view into the fragment's
 * fields, and clears both fields on unbind.
 */
package com.velderen.runsen.ui.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velderen.runsen.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DerivativesFragment_ViewBinding implements Unbinder {
  private DerivativesFragment target;

  public DerivativesFragment_ViewBinding(DerivativesFragment target, View source) {
    this.target = target;

    // Throws if the id is absent or is not a RecyclerView.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DerivativesFragment target = this.target;
    // Unbind works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.smartRefreshLayout = null;
  }
}
