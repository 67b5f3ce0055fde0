/*
 * Wraps the address rows under rows; it is null until set, so callers must check before binding
 * them to a list.
 */
package com.velderen.runsen.ui.mine.bean;

import java.util.List;

public class ShippingAddressAllBean {
    private List<ShippingAddressBean> rows;

    public List<ShippingAddressBean> getRows() {
        return rows;
    }

    public void setRows(List<ShippingAddressBean> rows) {
        this.rows = rows;
    }
}
