/*
 * Lists the callbacks through which ProductOtherPresenter delivers its server results. Each
 * callback takes one request's bean.
 */
package com.velderen.runsen.ui.mine.mvp.derivative;

import com.velderen.runsen.ui.home.bean.pay.PayBackBean;
import com.velderen.runsen.ui.mine.bean.DerivativeProBean;
import com.velderen.runsen.ui.mine.bean.MakeOtherResultBean;
import com.velderen.runsen.ui.mine.bean.PaySingleBean;
import com.velderen.runsen.ui.mine.bean.ShippingAddressAllBean;
import com.velderen.runsen.ui.mine.bean.ShippingAddressBean;
import com.yang.base.mvp.BaseView;

public interface ProductOtherInfoView extends BaseView {
    /**
     * Takes a MakeOtherResultBean. This is the only callback whose parameter type differs from
     * ProductInfoView.
     */
    void getProductInfo(MakeOtherResultBean data);

    void getDerivativeTabs(DerivativeProBean data) throws IllegalAccessException;

    void getPayInfo(PaySingleBean data);

    void getSubmitInfo(PayBackBean data);

    void getAddressDetail(ShippingAddressBean data);

    void getMyAddressList(ShippingAddressAllBean data);
}
