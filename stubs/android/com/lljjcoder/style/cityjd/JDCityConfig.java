/* Stand-in for the lljjcoder city picker (not served): only the members this app calls. */
package com.lljjcoder.style.cityjd;

/** Settings of JDCityPicker. */
public class JDCityConfig {

    /** PRO_CITY_DIS: province, city and district are chosen. */
    public enum ShowType {
        PRO_CITY_DIS
    }

    private JDCityConfig() {
    }

    public void setShowType(ShowType showType) {
        // PRO_CITY_DIS is the one type: JDCityPicker always asks for all three levels.
    }

    public static class Builder {
        public JDCityConfig build() {
            return new JDCityConfig();
        }
    }
}
