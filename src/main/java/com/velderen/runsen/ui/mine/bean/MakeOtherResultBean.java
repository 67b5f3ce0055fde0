/*
 * Wraps the list of product options under Product; it is null until set.
 */
package com.velderen.runsen.ui.mine.bean;

import java.util.List;

public class MakeOtherResultBean {
    private List<MakeOtherInfoBean> Product;

    public List<MakeOtherInfoBean> getProduct() {
        return Product;
    }

    public void setProduct(List<MakeOtherInfoBean> product) {
        Product = product;
    }
}
