/*
 * Mutable holder of eleven string fields for one entry: display image type, photo id, two scenes
 * with matching part values, view type, unit, num, tree_del and price. Every field is stored as
 * text, even num and price, so callers parse them themselves. No setter checks or converts its
 * input, and each getter returns whatever was last set, or null.
 */
package com.velderen.runsen.ui.home.bean;

public class HomeBean {
    private String tree_type;//展示图
    private String photo_id;//历史ID号
    private String scene1;//效果1
    private String scene2;//效果2
    private String view_type;//判断查看几图
    private String unit;//单位

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * The _part fields pair with scene1 and scene2 by name only; each is set on its own and
     * nothing keeps a scene and its part consistent.
     */
    private String scene1_part;//效果1
    private String scene2_part;//效果2

    public String getScene1_part() {
        return scene1_part;
    }

    public void setScene1_part(String scene1_part) {
        this.scene1_part = scene1_part;
    }

    public String getScene2_part() {
        return scene2_part;
    }

    public void setScene2_part(String scene2_part) {
        this.scene2_part = scene2_part;
    }

    /**
     * view_type is kept as a string, so any check of how many images to show must parse or compare
     * text in the caller.
     */
    public String getView_type() {
        return view_type;
    }

    public void setView_type(String view_type) {
        this.view_type = view_type;
    }

    private String num;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getTree_type() {
        return tree_type;
    }

    public void setTree_type(String tree_type) {
        this.tree_type = tree_type;
    }

    /**
     * tree_del and price are also strings; a caller doing arithmetic on price must parse it and
     * handle null or non-numeric values.
     */
    private String tree_del;
    private String price;

    public String getTree_del() {
        return tree_del;
    }

    public void setTree_del(String tree_del) {
        this.tree_del = tree_del;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getScene1() {
        return scene1;
    }

    public void setScene1(String scene1) {
        this.scene1 = scene1;
    }

    public String getScene2() {
        return scene2;
    }

    public void setScene2(String scene2) {
        this.scene2 = scene2;
    }

    public String getPhoto_id() {
        return photo_id;
    }

    public void setPhoto_id(String photo_id) {
        this.photo_id = photo_id;
    }
}
