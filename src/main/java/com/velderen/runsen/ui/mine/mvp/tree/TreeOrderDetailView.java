/*
 * Callbacks the tree order detail screen implements; TreeOrderDetailPresenter calls each one only
 * from a successful response, never on error.
 */
package com.velderen.runsen.ui.mine.mvp.tree;

import com.velderen.runsen.ui.home.bean.pay.PayBackBean;
import com.velderen.runsen.ui.mine.bean.AllTreeListBean;
import com.velderen.runsen.ui.mine.bean.PaySingleBean;
import com.yang.base.mvp.BaseView;

public interface TreeOrderDetailView extends BaseView {

    void getTreeDetail(AllTreeListBean bean);

    void getPayInfo(PaySingleBean bean);

    void checkPayStatus(PayBackBean bean);

}
