package com.velderen.runsen.ui.mine.bean;

/**
 * The newest version: its name, notes, APK path and updateType (2 forced).
 */
public class VersionUpdateBean {
    private String version;
    private String content;
    private String path;
    private int updateType;

    public String getVersion() {
        return version;
    }

    public String getContent() {
        return content;
    }

    public String getPath() {
        return path;
    }

    public int getUpdateType() {
        return updateType;
    }
}
