/* Stand-in for Android-PickerView (not served): only the members this app calls. */
package com.bigkoo.pickerview.view;

import android.view.View;

/** The date picker TimePickerBuilder builds; show opens it for the given view. */
public abstract class TimePickerView {

    protected TimePickerView() {
    }

    public abstract void show(View v);
}
