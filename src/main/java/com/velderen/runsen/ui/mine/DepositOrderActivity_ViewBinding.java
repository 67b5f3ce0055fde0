package com.velderen.runsen.ui.mine;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.velderen.runsen.R;

/**
 * Looks up the activity's tab_layout and view_pager by id, failing if either is missing or has the
 * wrong type, and stores them in its fields. unbind clears both fields and throws if it is called
 * a second time.
 */
public class DepositOrderActivity_ViewBinding implements Unbinder {
    private DepositOrderActivity target;

    public DepositOrderActivity_ViewBinding(DepositOrderActivity target) {
        // Binds against the window's decor view, so the activity's content must already be set
        // before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public DepositOrderActivity_ViewBinding(DepositOrderActivity target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        DepositOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
    }
}
