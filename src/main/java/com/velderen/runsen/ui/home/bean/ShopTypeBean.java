/*
 * Holds one variety as a name and id pair. Equality and hashing use both strings, so duplicates
 * collapse in a set or map, and two beans match only when both name and id match, with null
 * matching null.
 */
package com.velderen.runsen.ui.home.bean;

import java.util.Objects;

/**
 * 苗木种类的bean数据
 */
public class ShopTypeBean {

    //品种名称和Id
    private String varietiyName;

    public String getVarietiyName() {
        return varietiyName;
    }

    public void setVarietiyName(String varietiyName) {
        this.varietiyName = varietiyName;
    }

    public String getVarietiyId() {
        return varietiyId;
    }

    public void setVarietiyId(String varietiyId) {
        this.varietiyId = varietiyId;
    }

    private String varietiyId;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        ShopTypeBean that = (ShopTypeBean) obj;
        return Objects.equals(getVarietiyName(), that.getVarietiyName()) && Objects.equals(getVarietiyId(), that.getVarietiyId());
    }

    @Override
    public int hashCode() {
        // Built from the same two fields equals compares, so equal beans always share a hash code.
        return Objects.hash(getVarietiyName(), getVarietiyId());
    }
}
