package com.velderen.runsen.ui.mine.bean;

/**
 * A resort that can be booked.
 */
public class HolidayAddrBean {
    private String id;
    private String address;

    public String getId() {
        return id;
    }

    public String getAddress() {
        return address;
    }
}
