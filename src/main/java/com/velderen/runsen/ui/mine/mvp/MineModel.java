/*
 * Issues three network requests through the shared Api instance's mService. Each request is
 * composed with RxSchedulers.io_mains and subscribed with the caller's RxObserver, so results come
 * back through that observer and not as a return value.
 */
package com.velderen.runsen.ui.mine.mvp;

import com.velderen.runsen.api.Api;
import com.velderen.runsen.ui.mine.bean.PersonalCenterBean;
import com.velderen.runsen.ui.mine.bean.VersionUpdateBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxSchedulers;
import com.yang.base.utils.system.SPUtil;

import java.util.Map;

import okhttp3.MultipartBody;

public class MineModel extends BaseModel {
  /**
   * 上传图片
   */
  public void uploadImage(MultipartBody.Builder builder, RxObserver<String> subscriber) {
    // The multipart body is built here, so the caller must add every part to the builder before
    // calling.
    Api.getInstance().mService.uploadAvatar(builder.build()).compose(RxSchedulers.io_mains()).subscribe(subscriber);
  }

  /**
   * 获取个人信息
   */
  public void getUserInfo(Map<String, Object> params, RxObserver<PersonalCenterBean> subscriber) {
    // The token is read at call time, so a token saved after an earlier call is used on the next
    // call.
    String token = (String) SPUtil.get("token", "");
    Api.getInstance().mService.getUserInfo(token, params).compose(RxSchedulers.io_mains()).subscribe(subscriber);
  }

  /**
   * 更新版本
   *
   * @param subscriber rx订阅
   * @param params     map
   */
  public void updateVersion(RxObserver<VersionUpdateBean> subscriber, Map<String, Object> params) {
    // The subscriber comes first in this method's parameters, unlike the other two methods.
    Api.getInstance().mService.getVersion(params).compose(RxSchedulers.io_mains()).subscribe(subscriber);
  }
}
