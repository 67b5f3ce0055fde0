/*
 * Binds VerifiedFirstActivity's two EditText fields and routes clicks on the save and back views
 * to its onClick, then undoes both in unbind. The one-argument constructor binds against the
 * activity window's decor view, so the layout must already be set.
 */
package com.velderen.runsen.ui.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velderen.runsen.R;

public class VerifiedFirstActivity_ViewBinding implements Unbinder {
  private VerifiedFirstActivity target;

  /**
   * Both click views are kept so unbind can remove their listeners.
   */
  private View tvSaveView;
  private View ivBackView;

  public VerifiedFirstActivity_ViewBinding(VerifiedFirstActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VerifiedFirstActivity_ViewBinding(final VerifiedFirstActivity target, View source) {
    this.target = target;

    View view;
    target.etVaName = Utils.findRequiredViewAsType(source, R.id.et_va_name, "field 'etVaName'", EditText.class);
    target.etCert = Utils.findRequiredViewAsType(source, R.id.et_cert, "field 'etCert'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    tvSaveView = view;
    // DebouncingOnClickListener drops clicks that follow too quickly after one another, so a
    // double tap on save starts only one check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VerifiedFirstActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etVaName = null;
    target.etCert = null;

    // Listeners are removed before the references are dropped so the views no longer call into the
    // released activity.
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
