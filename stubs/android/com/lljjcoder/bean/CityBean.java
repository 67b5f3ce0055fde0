/* Stand-in for the lljjcoder city picker (not served): only the members this app calls. */
package com.lljjcoder.bean;

public class CityBean {

    private final String name;

    public CityBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
