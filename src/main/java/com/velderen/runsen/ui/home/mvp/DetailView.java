/*
 * Callback that DetailPresenter uses to hand the loaded tab intro list to the screen.
 */
package com.velderen.runsen.ui.home.mvp;

import com.velderen.runsen.ui.home.bean.TabIntroBean;
import com.yang.base.mvp.BaseView;

import java.util.List;

public interface DetailView extends BaseView {

    void getTabIntro(List<TabIntroBean> introBeanList);
}
