/*
 * One stock location as a display name and an int region code; equals and hashCode both use the
 * pair, so areas can be deduplicated in sets or used as map keys.
 */
package com.velderen.runsen.ui.home.bean;

import java.util.Objects;

public class TreeAreaBean {

    /**
     * 苗木所在地的名称
     */
    private String Areaname;

    public int getTreeArea() {
        return treeArea;
    }

    public void setTreeArea(int treeArea) {
        this.treeArea = treeArea;
    }

    public String getAreaname() {
        return Areaname;
    }

    public void setAreaname(String areaname) {
        Areaname = areaname;
    }

    /**
     * 行政区域
     */
    private int treeArea;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        TreeAreaBean that = (TreeAreaBean) obj;
        // The int code is compared with ==, the name with Objects.equals, so two null names still
        // match when their codes are equal.
        return getTreeArea() == that.getTreeArea() && Objects.equals(getAreaname(), that.getAreaname());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getAreaname(), getTreeArea());
    }
}
