package com.velderen.runsen.ui.home.bean;

/**
 * Home banner item: IP is the image or video url, view_type 0 image, 1 video, 3 title (the
 * text in title).
 */
public class BannerBean {
    private String IP;
    private int view_type;
    private String title;

    public String getIP() {
        return IP;
    }

    public int getView_type() {
        return view_type;
    }

    public String getTitle() {
        return title;
    }
}
