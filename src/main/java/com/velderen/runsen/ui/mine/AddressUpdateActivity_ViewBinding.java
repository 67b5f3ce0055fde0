package com.velderen.runsen.ui.mine;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velderen.runsen.R;

public class AddressUpdateActivity_ViewBinding implements Unbinder {
    private AddressUpdateActivity target;

    private View viewSelectCity;
    private View viewBoxSelectNormal;
    private View viewBtnSave;
    private View viewTitleBarBack;

    /**
     * Uses the window's decor view as the root, so the activity's content must already be set
     * before this runs.
     */
    public AddressUpdateActivity_ViewBinding(AddressUpdateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddressUpdateActivity_ViewBinding(final AddressUpdateActivity target, View source) {
        this.target = target;

        target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
        target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
        // tv_select_city both fills a field and receives a click listener, so one lookup serves
        // both; the description string names both uses in any lookup error message.
        View view = Utils.findRequiredView(source, R.id.tv_select_city, "field 'tvSelectCity' and method 'onViewClicked'");
        target.tvSelectCity = Utils.castView(view, R.id.tv_select_city, "field 'tvSelectCity'", TextView.class);
        viewSelectCity = view;
        // Forwards to the activity's shared handler, which switches on the view id; the debouncing
        // base class filters rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.editDetailAddress = Utils.findRequiredViewAsType(source, R.id.edit_detail_address, "field 'editDetailAddress'", EditText.class);
        view = Utils.findRequiredView(source, R.id.box_select_normal, "field 'boxSelectNormal' and method 'onViewClicked'");
        target.boxSelectNormal = Utils.castView(view, R.id.box_select_normal, "field 'boxSelectNormal'", CheckBox.class);
        viewBoxSelectNormal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
        target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
        viewBtnSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // title_bar_back has no field in the activity, so only the view is kept, for removing its
        // click listener later.
        view = Utils.findRequiredView(source, R.id.title_bar_back, "method 'onViewClicked'");
        viewTitleBarBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        AddressUpdateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editName = null;
        target.editPhone = null;
        target.tvSelectCity = null;
        target.editDetailAddress = null;
        target.boxSelectNormal = null;
        target.btnSave = null;

        viewSelectCity.setOnClickListener(null);
        viewSelectCity = null;
        viewBoxSelectNormal.setOnClickListener(null);
        viewBoxSelectNormal = null;
        viewBtnSave.setOnClickListener(null);
        viewBtnSave = null;
        viewTitleBarBack.setOnClickListener(null);
        viewTitleBarBack = null;
    }
}
