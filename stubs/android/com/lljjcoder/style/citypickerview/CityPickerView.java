/* Stand-in for the lljjcoder city picker (not served): only the members this app calls. */
package com.lljjcoder.style.citypickerview;

import android.content.Context;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.cityjd.JDCityPicker;

/** The same choice as JDCityPicker: province, then city, then district. */
public class CityPickerView {

    private final JDCityPicker picker = new JDCityPicker();

    public void init(Context context) {
        picker.init(context);
    }

    public void setConfig(CityConfig config) {
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        picker.setOnCityItemClickListener(listener);
    }

    public void showCityPicker() {
        picker.showCityPicker();
    }
}
