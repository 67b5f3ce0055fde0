/*
 * Connects VerifiedView to VerifiedModel with the same flow in each method. It returns early when
 * vmNotNull fails. Otherwise it registers the Disposable and shows a dialog at subscription, then
 * dismisses the dialog before forwarding either the data or the error message.
 */
package com.velderen.runsen.ui.mine.mvp;

import com.velderen.runsen.ui.home.bean.VerifyBean;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxObserver1;

import io.reactivex.disposables.Disposable;

import java.util.TreeMap;

import okhttp3.MultipartBody;

public class VerifiedPresenter extends BasePresenter<VerifiedView, VerifiedModel> {

  public VerifiedPresenter(VerifiedView view) {
    setVM(view, new VerifiedModel());
  }

  /**
   * 获取认证师数据
   */
  public void getVerify(TreeMap<String, Object> params) {
    if (!vmNotNull()) return;
    // RxObserver1 is used here because VerifiedModel.getVerify accepts only that observer type.
    mModel.getVerify(params, new RxObserver1<VerifyBean>() {

      @Override
      public void onDisposable(Disposable d) {
        addRxManager(d);
        showDialog();
      }

      @Override
      public void onSuccess(VerifyBean data) {
        dismissDialog();
        mView.getVerifyData(data);
      }

      @Override
      public void onError(String msg) {
        dismissDialog();
        showErrorMsg(msg);
      }
    });
  }

  /**
   * 上传图片
   */
  public void uploadAvatar(MultipartBody.Builder builder) {
    if (!vmNotNull()) return;
    mModel.uploadImage(builder, new RxObserver<String>() {

      @Override
      public void onDisposable(Disposable d) {
        addRxManager(d);
        showDialog();
      }

      @Override
      public void onSuccess(String data) {
        dismissDialog();
        // A successful upload is reported as insertServerSuc, not as an avatar callback as in
        // MinePresenter.
        mView.insertServerSuc(data);
      }

      @Override
      public void onError(String msg) {
        dismissDialog();
        showErrorMsg(msg);
      }
    });
  }
}
