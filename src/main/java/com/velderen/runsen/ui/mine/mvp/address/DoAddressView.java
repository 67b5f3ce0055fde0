/*
 * Callbacks that DoAddressPresenter invokes after a successful create, edit or single-address
 * fetch. Failures go to showErrorMsg in the presenter instead.
 */
package com.velderen.runsen.ui.mine.mvp.address;

import com.velderen.runsen.ui.mine.bean.ShippingAddressBean;
import com.yang.base.mvp.BaseView;

public interface DoAddressView extends BaseView {

    void getShippingAddress(Object object);
    void editAddress(Object object);
    void getAddressDetail(ShippingAddressBean vo);
}
