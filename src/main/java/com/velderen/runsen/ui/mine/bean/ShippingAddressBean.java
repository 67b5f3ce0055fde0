/*
 * Holds one shipping address; the fields have no setters, so they are filled reflectively, and the
 * snake_case names are the keys Gson's default mapping reads.
 */
package com.velderen.runsen.ui.mine.bean;

/**
 * A shipping address; status "0" is the default one; phone is its owner's.
 */
public class ShippingAddressBean {
    private String id;
    /**
     * addr_name and addr_phone belong to the address's contact, unlike phone below.
     */
    private String addr_name;
    private String addr_phone;
    private String province;
    private String city;
    private String area;
    private String addr_address;
    /**
     * A string, so compare it with "0", not with 0.
     */
    private String status;
    private String phone;

    public String getId() {
        return id;
    }

    public String getAddr_name() {
        return addr_name;
    }

    public String getAddr_phone() {
        return addr_phone;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getAddr_address() {
        return addr_address;
    }

    public String getStatus() {
        return status;
    }

    public String getPhone() {
        return phone;
    }
}
