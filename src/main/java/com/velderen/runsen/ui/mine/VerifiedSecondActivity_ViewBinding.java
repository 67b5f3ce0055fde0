/*
 * Binds a VerifiedSecondActivity's views and click handlers to its layout and releases them on
 * unbind. The one-argument constructor searches the window's decor view. The two-argument form
 * fills the activity's camera preview, step image and save text fields, and sends taps on save,
 * back and the camera preview to the activity's single onClick. Each clickable view is also kept
 * here so unbind can detach its listener, and unbind may run only once.
 */
package com.velderen.runsen.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.cliven.circlecamerapreview.CircleCameraPreview;
import com.velderen.runsen.R;

public class VerifiedSecondActivity_ViewBinding implements Unbinder {
    private VerifiedSecondActivity target;

    private View tvSaveView;

    private View ivBackView;

    private View circleCameraPreviewView;

    public VerifiedSecondActivity_ViewBinding(VerifiedSecondActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VerifiedSecondActivity_ViewBinding(final VerifiedSecondActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing under source or the view is not of
        // the given class; the quoted string names the field in that error message.
        target.circleCameraPreview = Utils.findRequiredViewAsType(source, R.id.circle_camera_preview, "field 'circleCameraPreview'", CircleCameraPreview.class);
        target.ivStep = Utils.findRequiredViewAsType(source, R.id.iv_step, "field 'ivStep'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        tvSaveView = view;
        // The debouncing listener filters rapid repeat taps before it forwards the view to
        // doClick, so every tap reaches onClick with the tapped view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // iv_back keeps no field in the target. The listener alone is bound, and the view is kept
        // here so unbind can clear it.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // circle_camera_preview is looked up a second time only so its click listener can be bound
        // and kept; the field assigned above already holds the same view.
        view = Utils.findRequiredView(source, R.id.circle_camera_preview, "method 'onClick'");
        circleCameraPreviewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        VerifiedSecondActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws here instead of clearing
        // views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.circleCameraPreview = null;
        target.ivStep = null;
        target.tvSave = null;

        // Listeners are removed before the references are dropped, so these views stop calling
        // into the released activity.
        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        circleCameraPreviewView.setOnClickListener(null);
        circleCameraPreviewView = null;
    }
}
