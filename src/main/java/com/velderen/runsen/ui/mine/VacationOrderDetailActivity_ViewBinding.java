/*
 * Connects the activity's annotated fields and click handler to the inflated layout and undoes
 * that connection. The constructor looks up each view id in the source view, casts it to the
 * field's type and stores it on the activity. Five of those views also get a debounced click
 * listener that forwards to the activity's onClick, and are kept in fields here so unbind can
 * detach them. unbind nulls every bound field and listener and may run only once.
 */
package com.velderen.runsen.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velderen.runsen.R;
import com.velderen.runsen.widget.FlowLayout;

public class VacationOrderDetailActivity_ViewBinding implements Unbinder {
  private VacationOrderDetailActivity target;

  /**
   * Held only so unbind can remove the begin-time click listener; the other view fields serve the
   * same purpose for their views.
   */
  private View view7f080289;

  private View view7f0802aa;

  private View view7f080157;

  private View view7f0802e0;

  private View view7f080287;

  /**
   * Binds against the window's decor view, so the activity's content must already be set or the
   * required-view lookups throw.
   */
  public VacationOrderDetailActivity_ViewBinding(VacationOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VacationOrderDetailActivity_ViewBinding(final VacationOrderDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted field and method description when the id is absent
    // from the layout, rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.tv_begin_time, "field 'tvBeginTime' and method 'onClick'");
    target.tvBeginTime = Utils.castView(view, R.id.tv_begin_time, "field 'tvBeginTime'", TextView.class);
    view7f080289 = view;
    // Clicks pass through Butter Knife's debouncing listener, which drops rapid repeat taps before
    // they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onClick'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    view7f0802aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are looked up and cast in one step and are not kept here, since
    // unbind only has to clear the activity field.
    target.rvArea = Utils.findRequiredViewAsType(source, R.id.rv_area, "field 'rvArea'", FlowLayout.class);
    target.tvVacationInfo = Utils.findRequiredViewAsType(source, R.id.tv_vacation_info, "field 'tvVacationInfo'", TextView.class);
    target.tvCheckinStatus = Utils.findRequiredViewAsType(source, R.id.tv_check_in_status, "field 'tvCheckinStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onClick'");
    target.ivEdit = Utils.castView(view, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    view7f080157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etVaName = Utils.findRequiredViewAsType(source, R.id.et_va_name, "field 'etVaName'", EditText.class);
    target.etCert = Utils.findRequiredViewAsType(source, R.id.et_cert, "field 'etCert'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvLeftDays = Utils.findRequiredViewAsType(source, R.id.tv_left_days, "field 'tvLeftDays'", TextView.class);
    target.tvVacationTxt = Utils.findRequiredViewAsType(source, R.id.tv_vacation_txt, "field 'tvVacationTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    view7f0802e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back_main, "field 'tvBackToMain' and method 'onClick'");
    target.tvBackToMain = Utils.castView(view, R.id.tv_back_main, "field 'tvBackToMain'", TextView.class);
    view7f080287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VacationOrderDetailActivity target = this.target;
    // A second call, or a call after the target is cleared, is rejected so bindings cannot be
    // cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops later code from touching views after unbinding.
    target.tvBeginTime = null;
    target.tvEndTime = null;
    target.rvArea = null;
    target.tvVacationInfo = null;
    target.tvCheckinStatus = null;
    target.ivEdit = null;
    target.etVaName = null;
    target.etCert = null;
    target.etPhone = null;
    target.tvTip = null;
    target.tvLeftDays = null;
    target.tvVacationTxt = null;
    target.tvSave = null;
    target.tvBackToMain = null;

    // Detaching each listener breaks the link from the view back to the activity through the
    // anonymous click handler.
    view7f080289.setOnClickListener(null);
    view7f080289 = null;
    view7f0802aa.setOnClickListener(null);
    view7f0802aa = null;
    view7f080157.setOnClickListener(null);
    view7f080157 = null;
    view7f0802e0.setOnClickListener(null);
    view7f0802e0 = null;
    view7f080287.setOnClickListener(null);
    view7f080287 = null;
  }
}
