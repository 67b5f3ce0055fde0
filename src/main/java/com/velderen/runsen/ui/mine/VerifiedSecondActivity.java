/*
 * Second verification step: gets a face photo from the circular camera preview or from the image
 * picker, shrinks it, and sends it with the name and ID from step one for verification. Every
 * press of save first requests camera and storage permission; onAuthSuccess then acts on the phase
 * held in flag and isUpload: offer take or choose, capture, or upload. verifiedRequest builds a
 * sorted, signed parameter map with the Base64 JPEG for the presenter's getVerify, whose result
 * shows a dialog and uploads the photo file with the user's details. The camera and dialog are
 * released in onPause.
 */
package com.velderen.runsen.ui.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hutool.core.codec.Base64;
import cn.hutool.core.date.DateUtil;
import cn.hutool.crypto.SecureUtil;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.CloseUtils;
import com.github.cliven.circlecamerapreview.CircleCameraPreview;
import com.velderen.runsen.R;
import com.velderen.runsen.app.BaseActivity;
import com.velderen.runsen.event.MineEvent;
import com.velderen.runsen.ui.home.bean.VerifyBean;
import com.velderen.runsen.ui.mine.mvp.VerifiedPresenter;
import com.velderen.runsen.ui.mine.mvp.VerifiedView;
import com.velderen.runsen.utils.GlideLoader;
import com.velderen.runsen.utils.ImageUtils;
import com.velderen.runsen.widget.dialog.VerifiedDialog;
import com.lcw.library.imagepicker.ImagePicker;
import com.yang.base.annotation.BindLayoutRes;
import com.yang.base.base.AppManager;
import com.yang.base.glide.GlideUtil;
import com.yang.base.permission.PermissionPresenter;
import com.yang.base.permission.PermissionView;
import com.yang.base.utils.system.SPUtil;
import com.yang.base.utils.toast.ToastUtil;
import com.yang.base.widget.dialog.CommonDialog;
import com.yang.base.widget.dialog.PromptDialog;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.TreeMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

@BindLayoutRes(R.layout.act_verified_second)
public class VerifiedSecondActivity extends BaseActivity<VerifiedPresenter> implements VerifiedView, View.OnClickListener, PermissionView {
    @BindView(R.id.circle_camera_preview)
    CircleCameraPreview circleCameraPreview;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.iv_step)
    ImageView ivStep;

    /**
     * Request code for the image picker, matched again in onActivityResult.
     */
    private static final int REQ_CODE = 1;
    /**
     * Photo location: the copy written after capture in the app's files directory, or the picked
     * image's path; empty until a photo exists.
     */
    private String path = "";
    /**
     * Extras from VerifiedFirstActivity holding "name" and "id", read when signing and uploading.
     */
    private Bundle bundle;
    /**
     * Set once a photo exists, so the next granted save press uploads instead of asking for one.
     */
    private boolean isUpload;
    private PromptDialog mPromptDialog;
    /**
     * A value of 1 means the live preview is running and the next save press captures; 0
     * otherwise.
     */
    private int flag = 0;
    private VerifiedDialog verifiedDialog;

    @Override
    public VerifiedPresenter initPresenter() {
        return new VerifiedPresenter(this);
    }

    @Override
    public void initView() {
        bundle = getIntent().getExtras();
    }

    @Override
    public void requestData() {
        // Placeholder background until the preview starts; take() removes it.
        circleCameraPreview.setBackgroundResource(R.mipmap.icon_man_bg);
    }

    @OnClick({R.id.tv_save, R.id.iv_back, R.id.circle_camera_preview})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save:
                // The actual action does not run here; it waits for onAuthSuccess after all three
                // permissions are granted.
                PermissionPresenter.getInstance().init(this)
                        .addPermission(Manifest.permission.CAMERA)
                        .addPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                        .addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .requestPermissions(VerifiedSecondActivity.this);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets PermissionPresenter decide between onAuthSuccess and onAuthFailure.
        PermissionPresenter.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onAuthSuccess() {
        // Phase order: flag 1 captures, otherwise an existing photo is uploaded, otherwise the
        // dialog offers taking or choosing a photo.
        if (1 == flag) {
            takePicture();
        } else {
            if (isUpload) {
                verifiedRequest(path);
            } else {
                CommonDialog commonDialog = new CommonDialog(mContext);
                commonDialog.setOnClickListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void take() {
                        // Removing the placeholder shows the live preview; the button changes to
                        // "拍照" (take photo), and flag 1 makes the next press capture.
                        circleCameraPreview.setBackground(null);
                        circleCameraPreview.startPreview();
                        tvSave.setText("拍照");
                        flag = 1;
                    }

                    @Override
                    public void choose() {
                        // The picker allows one image with videos hidden; the result comes back to
                        // onActivityResult under REQ_CODE.
                        ImagePicker.getInstance()
                                .setTitle("选择图片")
                                .showCamera(true)
                                .showImage(true)
                                .showVideo(false)
                                .setSingleType(false)
                                .setMaxCount(1)
                                .setImageLoader(new GlideLoader())
                                .start(VerifiedSecondActivity.this, REQ_CODE);
                    }
                });
                commonDialog.show();
            }
        }
    }

    @Override
    public void onAuthFailure() {
        // The dialog is built once and reused; cancel closes this screen, confirm opens the system
        // permission settings.
        if (mPromptDialog == null) {
            String hintText = "权限请求失败，要正常使用需前往设置同意权限?";
            mPromptDialog = new PromptDialog(mContext, hintText);
            mPromptDialog.setOnDialogClickListener(new PromptDialog.OnDialogClickListener() {
                @Override
                public void onCancel() {
                    VerifiedSecondActivity.super.finish();
                }

                @Override
                public void onConfirm() {
                    PermissionPresenter.getInstance().gotoPermissionSettingIntent(mContext);
                }
            });
        }
        mPromptDialog.show();
    }

    private void takePicture() {
        // The shutter callback is empty and the raw callback is null, so only the third callback,
        // which receives the JPEG bytes, does work.
        circleCameraPreview.takePicture(() -> {

        }, null, (data, camera) -> {
            circleCameraPreview.startPreview();
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            if (bitmap != null) {
                Bitmap rotatedBitmap = ImageUtils.getRotatedBitmap(bitmap, -90);
                // Each capture overwrites the same file in the app's private files directory.
                path = getFilesDir().getAbsolutePath() + "/hearImage.jpg";
                FileOutputStream fileOutputStream = null;
                try {
                    File file = new File(path);
                    if (!file.getParentFile().exists()) {
                        file.mkdirs();
                    }
                    if (!file.exists()) {
                        file.createNewFile();
                    }

                    fileOutputStream = new FileOutputStream(path);
                    BufferedOutputStream bos = new BufferedOutputStream(fileOutputStream);
                    // Saved at quality 100; verifiedRequest shrinks the image later when it is
                    // uploaded.
                    rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    bos.flush();
                    bos.close();
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // The preview is paused, the button changes to "上传照片" (upload photo) and flag returns
            // to 0, so the next press uploads.
            circleCameraPreview.pause();
            isUpload = true;
            tvSave.setText("上传照片");
            flag = 0;
        });
    }

    private void verifiedRequest(String path) {
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // The first decode reads only the size, used to choose inSampleSize before decoding
        // pixels.
        newOpts.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(path, newOpts);
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        float hh = 800f;
        float ww = 480f;
        int be = 1;
        // Example: a 1080x1920 portrait image has h greater than 800, so be = (int)(1920 / 800) =
        // 2 and the decode is about 540x960; a 400x600 image keeps be = 1.
        if (w > h && w > ww) {
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {
            be = (int) (newOpts.outHeight / hh);
        }
        // Keeps inSampleSize at least 1.
        if (be <= 0) {
            be = 1;
        }
        newOpts.inSampleSize = be;
        bitmap = BitmapFactory.decodeFile(path, newOpts);
        Log.e("====压缩后图片大小：", compressImage(bitmap).toByteArray().length / 1024 + "");

        // compressImage encodes again on each use, so the same bitmap is compressed up to three
        // times; the upload is refused above 32 KB (32768 bytes).
        if (compressImage(bitmap).toByteArray().length > 1024 * 32) {
            ToastUtil.normal("图片过大，压缩失败，请重试");
            finish();
        } else {
            // TreeMap sorts its keys, so the JSON that gets hashed lists them in sorted order
            // whatever the insertion order.
            TreeMap treeMap = new TreeMap();
            treeMap.put("orgid", "7");
            treeMap.put("channelid", "2");
            treeMap.put("idName", bundle.getString("name"));
            treeMap.put("idNumber", bundle.getString("id"));
            treeMap.put("photo", Base64.encode(compressImage(bitmap).toByteArray()));
            // Current time in milliseconds, part of the signed text.
            treeMap.put("time", String.valueOf(DateUtil.date().getTime()));
            String jsonStr = JSON.toJSONString(treeMap);
            // A fixed suffix is appended to the JSON before MD5; the uppercase hex digest is added
            // as "sign" only after hashing, so sign is not part of the signed text.
            jsonStr += "YOUR_SIGN_SECRET";
            String sign = SecureUtil.md5(jsonStr);
            treeMap.put("sign", sign.toUpperCase());
            getPresenter().getVerify(treeMap);
        }
    }

    /**
     * Starts at JPEG quality 100 and returns the last encoding produced.
     */
    private ByteArrayOutputStream compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        // lower the JPEG quality in steps of 10 until the image is at most 30 KB
        while (baos.toByteArray().length / 1024 > 30 && options >= 1) {
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        // Closing a ByteArrayOutputStream has no effect, so the caller can still read the bytes.
        try {
            baos.flush();
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return baos;
    }

    @Override
    public void getVerifyData(VerifyBean bean) {
        // Shows the result dialog with the returned status and the text "系统判断为同一人" (the system
        // judges them the same person), then uploads the photo with is_veridate "1".
        showVerifiedDialog(bean.getStatus(), "系统判断为同一人");
        updateLocalInfo("1");
    }

    @Override
    public void insertServerSuc(String data) {
        // After the upload succeeds, marks the user as certified in preferences and posts
        // MineEvent type 1 for other screens.
        SPUtil.put("cert", "1");
        EventBus.getDefault().post(new MineEvent().setType(1));
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        // Any error shows the dialog with status 0 and the error text.
        showVerifiedDialog(0, errorMsg);
    }

    /**
     * Dialog outcome: checkStatus 1 shows the success image and closes both verification screens;
     * 0 closes only this one; other values leave it open.
     */
    private void showVerifiedDialog(int status, String hit) {
        verifiedDialog = new VerifiedDialog(this, status, hit);
        verifiedDialog.onGetCheckStatus(checkStatus -> {
            if (1 == checkStatus) {
                GlideUtil.loadImg(mContext, "", ivStep, R.mipmap.ic_verified_success);
                AppManager.getAppManager().finishActivity(VerifiedFirstActivity.class);
                finish();
            } else if (0 == checkStatus) {
                finish();
            }
        });
        verifiedDialog.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The camera is closed on pause and again on destroy; the null checks cover calls made
        // before the views are bound.
        if (circleCameraPreview != null) {
            circleCameraPreview.closeCamera();
        }
        // The dialog is dismissed and dropped so it is not left showing over a paused screen.
        if (verifiedDialog != null) {
            verifiedDialog.dismiss();
            verifiedDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (circleCameraPreview != null) {
            circleCameraPreview.closeCamera();
        }
    }

    private void updateLocalInfo(String isVeridate) {
        if (path != null) {
            File file = new File(path);
            // Multipart form carrying phone, name, ID number and the verification flag, plus the
            // photo at path as the "view" file part.
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM)
                    .addFormDataPart("phone", SPUtil.get("phone", "").toString())
                    .addFormDataPart("name", bundle.getString("name"))
                    .addFormDataPart("id_card", bundle.getString("id"))
                    .addFormDataPart("is_veridate", isVeridate)
                    .addFormDataPart("view", file.getName(), RequestBody.create(MultipartBody.FORM, file));
            getPresenter().uploadAvatar(builder);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful picker result with data is handled; a cancelled pick leaves the
        // current photo state unchanged.
        if (requestCode == REQ_CODE && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<String> images = data.getStringArrayListExtra("selectItems");
            if (images.size() > 0) {
                // The first selected image becomes the photo and is shown as the preview
                // background; isUpload makes the next press upload it.
                path = images.get(0);
                circleCameraPreview.setBackground(stringToDrawable(path));
                isUpload = true;
                flag = 0;
            }
        }
    }

    /**
     * Decodes the whole file at full size and wraps it as a drawable for the preview background;
     * the stream is closed after decoding.
     */
    public Drawable stringToDrawable(String pathString) {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(new File(pathString));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        Bitmap bitmap = BitmapFactory.decodeStream(fis);
        CloseUtils.closeIO(fis);
        return new BitmapDrawable(bitmap);
    }
}
