/*
 * Holds one derivative product variety: its display name and the sort number used to order it.
 */
package com.velderen.runsen.ui.mine.bean;

public class DerTypeBean {
    private int sortNo;//序号
    private String descName;//衍生产品树种名称

    public String getDescName() {
        return descName;
    }

    public void setDescName(String descName) {
        this.descName = descName;
    }

    public int getSortNo() {
        return sortNo;
    }

    public void setSortNo(int sortNo) {
        this.sortNo = sortNo;
    }
}
