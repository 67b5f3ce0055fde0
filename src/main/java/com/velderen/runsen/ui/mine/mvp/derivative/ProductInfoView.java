/*
 * Lists the callbacks through which ProductInfoPresenter delivers each server result. Each
 * callback matches one presenter request and receives that request's bean.
 */
package com.velderen.runsen.ui.mine.mvp.derivative;

import com.velderen.runsen.ui.home.bean.pay.PayBackBean;
import com.velderen.runsen.ui.mine.bean.DerivativeProBean;
import com.velderen.runsen.ui.mine.bean.MakeTeaResultBean;
import com.velderen.runsen.ui.mine.bean.PaySingleBean;
import com.velderen.runsen.ui.mine.bean.ShippingAddressAllBean;
import com.velderen.runsen.ui.mine.bean.ShippingAddressBean;
import com.yang.base.mvp.BaseView;

public interface ProductInfoView extends BaseView {
    void getProductInfo(MakeTeaResultBean data);

    /**
     * Declares IllegalAccessException, so ProductInfoPresenter wraps this call in a try/catch that
     * only prints the exception.
     */
    void getDerivativeTabs(DerivativeProBean data) throws IllegalAccessException;

    void getPayInfo(PaySingleBean data);

    void getSubmitInfo(PayBackBean data);

    void getAddressDetail(ShippingAddressBean data);

    void getMyAddressList(ShippingAddressAllBean data);
}
