package com.velderen.runsen.bean;

/**
 * A bank card type in the bank card list.
 */
public class TreeTypeBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
