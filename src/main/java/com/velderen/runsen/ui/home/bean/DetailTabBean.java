/*
 * Plain mutable holder of three strings, a display image type plus a scene number and title, each
 * read and written through its own getter and setter with no checks or conversion.
 */
package com.velderen.runsen.ui.home.bean;

public class DetailTabBean {
    private String tree_type;//展示图
    private String scene_num;//效果序号
    private String scene_title;//效果标题

    public String getTree_type() {
        return tree_type;
    }

    public void setTree_type(String tree_type) {
        this.tree_type = tree_type;
    }

    public String getScene_num() {
        return scene_num;
    }

    public void setScene_num(String scene_num) {
        this.scene_num = scene_num;
    }

    public String getScene_title() {
        return scene_title;
    }

    public void setScene_title(String scene_title) {
        this.scene_title = scene_title;
    }
}
