/*
 * Sends two requests. getVerify goes through mService1 and takes an RxObserver1, while uploadImage
 * goes through mService and takes an RxObserver. Both are composed with io_mains.
 */
package com.velderen.runsen.ui.mine.mvp;

import com.velderen.runsen.api.Api;
import com.velderen.runsen.ui.home.bean.VerifyBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxObserver1;
import com.yang.base.rx.RxSchedulers;

import java.util.TreeMap;

import okhttp3.MultipartBody;

public class VerifiedModel extends BaseModel {
  /**
   * 获取认证师数据
   */
  public void getVerify(TreeMap<String, Object> params, RxObserver1<VerifyBean> subscriber) {
    // Taking a TreeMap means the parameters are held in sorted key order.
    Api.getInstance().mService1.getVerify(params).compose(RxSchedulers.io_mains()).subscribe(subscriber);
  }

  /**
   * 上传图片
   */
  public void uploadImage(MultipartBody.Builder builder, RxObserver<String> subscriber) {
    // The body is built at call time, so every part must already be on the builder.
    Api.getInstance().mService.uploadAvatar(builder.build()).compose(RxSchedulers.io_mains()).subscribe(subscriber);
  }
}
