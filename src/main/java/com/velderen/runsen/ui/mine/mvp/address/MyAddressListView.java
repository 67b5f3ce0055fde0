/*
 * Receives the list result and the delete result from MyAddressPresenter, through one callback
 * each, and only on success.
 */
package com.velderen.runsen.ui.mine.mvp.address;

import com.velderen.runsen.ui.mine.bean.ShippingAddressAllBean;
import com.yang.base.mvp.BaseView;

public interface MyAddressListView extends BaseView {

    void getMyAddressList(ShippingAddressAllBean vo);
    void getDeleteShippingAddress(Object vo);
}
