/*
 * Wraps the list of tea product options under Product; it is null until set.
 */
package com.velderen.runsen.ui.mine.bean;

import java.util.List;

public class MakeTeaResultBean {
    private List<MakeTeaInfoBean> Product;

    public List<MakeTeaInfoBean> getProduct() {
        return Product;
    }

    public void setProduct(List<MakeTeaInfoBean> product) {
        Product = product;
    }
}
