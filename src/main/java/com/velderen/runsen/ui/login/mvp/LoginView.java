/*
 * Callbacks that LoginPresenter calls only on success of its code, login and user-info requests;
 * failures never reach them.
 */
package com.velderen.runsen.ui.login.mvp;

import com.velderen.runsen.ui.login.bean.LoginBean;
import com.velderen.runsen.ui.mine.bean.PersonalCenterBean;
import com.yang.base.mvp.BaseView;

public interface LoginView extends BaseView {

    void getCodeSuc();

    void loginSuc(LoginBean data);

    void getUserInfoSuc(PersonalCenterBean data);
}
