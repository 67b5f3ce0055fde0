/*
 * Carries one postal address record between parts of the app: contact name, phone, region parts, a
 * detail line, a status string, an int type and an id. Every setter returns the same instance, so
 * all fields can be filled in one chained expression.
 */
package com.velderen.runsen.event;

public class AddressEvent {
    private String name;
    private String phone;
    private String province;
    private String city;
    private String area;
    private String address;
    /**
     * Status is a string while type is an int; nothing here checks or converts either, so sender
     * and receiver must agree on their meaning.
     */
    private String status;
    private int type;

    private String id;

    public String getName() {
        return name;
    }

    public AddressEvent setName(String name) {
        this.name = name;
        return this;
    }

    public String getPhone() {
        return phone;
    }

    public AddressEvent setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public String getProvince() {
        return province;
    }

    public AddressEvent setProvince(String province) {
        this.province = province;
        return this;
    }

    public String getCity() {
        return city;
    }

    public AddressEvent setCity(String city) {
        this.city = city;
        return this;
    }

    public String getArea() {
        return area;
    }

    public AddressEvent setArea(String area) {
        this.area = area;
        return this;
    }

    public String getAddress() {
        return address;
    }

    public AddressEvent setAddress(String address) {
        this.address = address;
        return this;
    }

    public String getStatus() {
        return status;
    }

    public AddressEvent setStatus(String status) {
        this.status = status;
        return this;
    }

    public int getType() {
        return type;
    }

    public AddressEvent setType(int type) {
        this.type = type;
        return this;
    }

    /**
     * Returns the id stored through setId; callers reach it under the name geId.
     */
    public String geId() {
        return id;
    }

    public AddressEvent setId(String id) {
        this.id = id;
        return this;
    }
}
