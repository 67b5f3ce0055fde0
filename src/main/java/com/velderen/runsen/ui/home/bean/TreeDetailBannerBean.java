package com.velderen.runsen.ui.home.bean;

/**
 * Tree detail banner item: ip is the image or video url, view_type 0 image, 1 video, 3 title (the
 * text in title).
 */
public class TreeDetailBannerBean {
    private String ip;
    private int view_type;
    private String title;

    public String getIp() {
        return ip;
    }

    public int getView_type() {
        return view_type;
    }

    public String getTitle() {
        return title;
    }
}
