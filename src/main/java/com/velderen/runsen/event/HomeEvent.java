/*
 * Carries a type code, an id, a status, a picture URL and a progress value as one message. Chained
 * setters return the same instance, and unset ints read back as 0 and unset strings as null.
 */
package com.velderen.runsen.event;

public class HomeEvent {
    private int type;
    private String id;
    private int status;

    private String picUrl;
    /**
     * Progress is a plain int with no range check, so any bound is left to the sender and
     * receiver.
     */
    private int progress;

    public String getPicUrl() {
        return picUrl;
    }

    public HomeEvent setPicUrl(String picUrl) {
        this.picUrl = picUrl;
        return this;
    }

    public int getProgress() {
        return progress;
    }

    public HomeEvent setProgress(int progress) {
        this.progress = progress;
        return this;
    }

    public HomeEvent setStatus(int status) {
        this.status = status;
        return this;
    }

    public int getStatus() {
        return status;
    }

    public HomeEvent setId(String id) {
        this.id = id;
        return this;
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public HomeEvent setType(int type) {
        this.type = type;
        return this;
    }

}
