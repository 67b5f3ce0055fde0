/* Stand-in for the lljjcoder city picker (not served): only the members this app calls. */
package com.lljjcoder.citywheel;

/** Settings of CityPickerView; the app takes the defaults. */
public class CityConfig {

    private CityConfig() {
    }

    public static class Builder {
        public CityConfig build() {
            return new CityConfig();
        }
    }
}
