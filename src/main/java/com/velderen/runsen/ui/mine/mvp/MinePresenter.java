/*
 * Connects MineView to MineModel. Each public method returns early when vmNotNull fails, and
 * otherwise calls the model with an RxObserver. That observer passes its Disposable to
 * addRxManager and shows a dialog when the subscription starts. When the request ends, it
 * dismisses the dialog and then either forwards the data to the matching MineView callback or
 * shows the error message.
 */
package com.velderen.runsen.ui.mine.mvp;

import com.velderen.runsen.ui.mine.bean.PersonalCenterBean;
import com.velderen.runsen.ui.mine.bean.VersionUpdateBean;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.MultipartBody;

public class MinePresenter extends BasePresenter<MineView, MineModel> {

  public MinePresenter(MineView view) {
    // Binds the view and a fresh MineModel, which the other methods reach through mView and
    // mModel.
    setVM(view, new MineModel());
  }

  /**
   * 上传图片
   */
  public void uploadAvatar(MultipartBody.Builder builder) {
    if (!vmNotNull()) return;
    mModel.uploadImage(builder, new RxObserver<String>() {

      @Override
      public void onDisposable(Disposable d) {
        // The subscription is handed to addRxManager before the dialog is shown.
        addRxManager(d);
        showDialog();
      }

      @Override
      public void onSuccess(String data) {
        // The dialog is dismissed on both success and error, so the dialog opened at subscription
        // closes however the request ends.
        dismissDialog();
        mView.uploadAvatarSuc(data);
      }

      @Override
      public void onError(String msg) {
        dismissDialog();
        showErrorMsg(msg);
      }
    });
  }

  /**
   * 获取个人信息
   */
  public void getUserInfo(Map<String, Object> params) {
    if (!vmNotNull()) return;
    mModel.getUserInfo(params, new RxObserver<PersonalCenterBean>() {
      @Override
      public void onDisposable(Disposable d) {
        addRxManager(d);
        showDialog();
      }

      @Override
      public void onSuccess(PersonalCenterBean data) {
        dismissDialog();
        mView.getUserInfoSuc(data);
      }

      @Override
      public void onError(String msg) {
        dismissDialog();
        showErrorMsg(msg);
      }
    });
  }

  /**
   * 更新版本
   */
  public void updateVersion(Map<String, Object> params) {
    if (!vmNotNull()) return;
    mModel.updateVersion(new RxObserver<VersionUpdateBean>() {
      @Override
      public void onDisposable(Disposable d) {
        addRxManager(d);
        showDialog();
      }

      @Override
      public void onSuccess(VersionUpdateBean data) {
        dismissDialog();
        // The version result reaches the view through getVersionData.
        mView.getVersionData(data);
      }

      @Override
      public void onError(String msg) {
        dismissDialog();
        showErrorMsg(msg);
      }
    }, params);
  }
}
