/*
 * Binds BuyTreeActivity's recycler field to the rv_tree_type view and clears it again on unbind.
 */
package com.velderen.runsen.ui.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velderen.runsen.R;

public class BuyTreeActivity_ViewBinding implements Unbinder {
  private BuyTreeActivity target;

  public BuyTreeActivity_ViewBinding(BuyTreeActivity target) {
    // With no source view given, the lookup searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BuyTreeActivity_ViewBinding(BuyTreeActivity target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.rv_tree_type, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BuyTreeActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
  }
}
