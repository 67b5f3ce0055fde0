/*
 * Lists the success callbacks VerifiedPresenter calls for the verification data and the upload
 * result.
 */
package com.velderen.runsen.ui.mine.mvp;

import com.velderen.runsen.ui.home.bean.VerifyBean;
import com.yang.base.mvp.BaseView;

public interface VerifiedView extends BaseView {
  void getVerifyData(VerifyBean data);

  void insertServerSuc(String data);
}
