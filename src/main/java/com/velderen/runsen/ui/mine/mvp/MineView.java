/*
 * Lists the success callbacks MinePresenter calls: the upload result string, the personal-center
 * data and the version data. Failures are not reported through these methods.
 */
package com.velderen.runsen.ui.mine.mvp;

import com.velderen.runsen.ui.mine.bean.PersonalCenterBean;
import com.velderen.runsen.ui.mine.bean.VersionUpdateBean;
import com.yang.base.mvp.BaseView;

public interface MineView extends BaseView {

  void uploadAvatarSuc(String path);

  void getUserInfoSuc(PersonalCenterBean data);

  void getVersionData(VersionUpdateBean data);
}
