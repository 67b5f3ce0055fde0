/*
 * Declares view callbacks that receive a raw Gson JsonElement list and a PaySingleBean payment
 * result.
 */
package com.velderen.runsen.ui.mine.mvp.derivative;

import com.google.gson.JsonElement;
import com.velderen.runsen.ui.mine.bean.PaySingleBean;
import com.yang.base.mvp.BaseView;

public interface DerivativeView extends BaseView {
    void getList(JsonElement data);
    void getPayInfo(PaySingleBean data);
}
