/*
 * Mutable holder for one picture introduction entry: an int view type plus string scene type,
 * number, picture id and description, each set and read through plain accessors with no checks.
 */
package com.velderen.runsen.ui.home.bean;

public class TabIntroBean {
    /**
     * view_type is a primitive int, unlike the other fields, so an unset value reads as 0 rather
     * than null.
     */
    private int view_type;//图片类型
    private String scene_type;//图片类型
    private String scene_num;//序列号
    private String view_id;//图片的编号
    private String scene_det;//介绍

    public String getScene_num() {
        return scene_num;
    }

    public void setScene_num(String scene_num) {
        this.scene_num = scene_num;
    }

    public String getScene_det() {
        return scene_det;
    }

    public void setScene_det(String scene_det) {
        this.scene_det = scene_det;
    }

    public String getScene_type() {
        return scene_type;
    }

    public void setScene_type(String scene_type) {
        this.scene_type = scene_type;
    }

    public String getView_id() {
        return view_id;
    }

    public void setView_id(String view_id) {
        this.view_id = view_id;
    }

    public int getView_type() {
        return view_type;
    }

    public void setView_type(int view_type) {
        this.view_type = view_type;
    }
}
