/*
 * Callbacks the tree order list screen implements to receive the order list and payment
 * information once each request succeeds.
 */
package com.velderen.runsen.ui.mine.mvp.tree;

import com.velderen.runsen.ui.mine.bean.MineTreeOrderBean;
import com.velderen.runsen.ui.mine.bean.PaySingleBean;
import com.yang.base.mvp.BaseView;

public interface TreeOrderView extends BaseView {

    void getTreeOrderList(MineTreeOrderBean bean);

    void getPayInfo(PaySingleBean bean);

}
