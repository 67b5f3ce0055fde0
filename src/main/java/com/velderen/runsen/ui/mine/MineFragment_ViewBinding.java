/*
 * Connects MineFragment to its inflated layout: the constructor finds each required view in the
 * source view, fills the fragment's fields, and attaches a debouncing listener that forwards taps
 * to MineFragment.onClick. Every view that gets a listener is also kept in a private field, so
 * unbind can detach it later. unbind must run once, after the bindings are no longer needed: it
 * clears the fragment fields and the listeners, and a second call throws. Views that serve both as
 * a field and as a tap target are looked up once, so the field and the listener share the same
 * view instance.
 */
package com.velderen.runsen.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velderen.runsen.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which also marks the bindings as cleared.
   */
  private MineFragment target;

  /**
   * This and the following view fields hold one view for each clickable id, so unbind can remove
   * its listener.
   */
  private View view7f080285;

  private View view7f080139;

  private View view7f0802c5;

  private View view7f0802bb;

  private View view7f0802fa;

  private View view7f0800b1;

  private View view7f080305;

  private View view7f08028f;

  private View view7f0802a5;

  private View view7f0800b2;

  private View view7f080299;

  private View view7f0802dc;

  private View view7f080309;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Throws when the id is absent or the view has the wrong type, naming the field in the
    // message.
    target.mPullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mPullRefreshLayout, "field 'mPullRefreshLayout'", SmartRefreshLayout.class);
    View view;
    // Looked up once, then cast to the field's type, so the same view also receives the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_log_out, "field 'tvLogout' and method 'onClick'");
    target.tvLogout = Utils.castView(view, R.id.tv_log_out, "field 'tvLogout'", TextView.class);
    view7f0802bb = view;
    // The debouncing listener drops a tap that comes in while an earlier one is still pending,
    // then passes the tapped view to the fragment's shared switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cert, "field 'tvCert' and method 'onClick'");
    target.tvCert = Utils.castView(view, R.id.tv_cert, "field 'tvCert'", TextView.class);
    view7f08028f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_not_login, "field 'tvNotLogin' and method 'onClick'");
    target.tvNotLogin = Utils.castView(view, R.id.tv_not_login, "field 'tvNotLogin'", TextView.class);
    view7f0802c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_avatar, "field 'ivAvatar' and method 'onClick'");
    target.ivAvatar = Utils.castView(view, R.id.ic_avatar, "field 'ivAvatar'", ImageView.class);
    view7f080139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llCert = Utils.findRequiredViewAsType(source, R.id.ll_cert, "field 'llCert'", LinearLayout.class);
    target.ivCert = Utils.findRequiredViewAsType(source, R.id.iv_cert, "field 'ivCert'", ImageView.class);
    // The views from here on are only tap targets, so no fragment field is assigned and only this
    // class keeps them.
    view = Utils.findRequiredView(source, R.id.tv_contact, "method 'onClick'");
    view7f080299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.civ_avatar, "method 'onClick'");
    view7f0800b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.civ_tree, "method 'onClick'");
    view7f0800b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tree_order, "method 'onClick'");
    view7f0802fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_addresss, "method 'onClick'");
    view7f080285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vacation, "method 'onClick'");
    view7f080305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yan, "method 'onClick'");
    view7f080309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_deposit_order, "method 'onClick'");
    view7f0802a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onClick'");
    view7f0802dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second call fails instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fragment's fields so its references no longer hold the old layout.
    target.mPullRefreshLayout = null;
    target.tvLogout = null;
    target.tvPhone = null;
    target.tvCert = null;
    target.tvNotLogin = null;
    target.ivAvatar = null;
    target.llCert = null;
    target.ivCert = null;

    // Each listener holds the fragment, so removing it stops the views from keeping the fragment
    // alive.
    view7f0802bb.setOnClickListener(null);
    view7f0802bb = null;
    view7f08028f.setOnClickListener(null);
    view7f08028f = null;
    view7f0802c5.setOnClickListener(null);
    view7f0802c5 = null;
    view7f080139.setOnClickListener(null);
    view7f080139 = null;
    view7f080299.setOnClickListener(null);
    view7f080299 = null;
    view7f0800b1.setOnClickListener(null);
    view7f0800b1 = null;
    view7f0800b2.setOnClickListener(null);
    view7f0800b2 = null;
    view7f0802fa.setOnClickListener(null);
    view7f0802fa = null;
    view7f080285.setOnClickListener(null);
    view7f080285 = null;
    view7f080305.setOnClickListener(null);
    view7f080305 = null;
    view7f080309.setOnClickListener(null);
    view7f080309 = null;
    view7f0802a5.setOnClickListener(null);
    view7f0802a5 = null;
    view7f0802dc.setOnClickListener(null);
    view7f0802dc = null;
  }
}
