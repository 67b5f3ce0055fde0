/*
 * Drives the signed-in user's profile screen: it shows the login state, the masked phone number
 * and the real-name status, and it routes each menu tap to a screen, sending logged-out users to
 * login first. Pull-to-refresh and MineEvent type 1 both call MinePresenter for user info, and the
 * result comes back through the MineView callbacks. Any activity started with request code LOGIN
 * posts that event again when it returns, so the screen re-reads the login state. The version
 * check opens a dialog, and a confirmed update starts a polling thread that feeds download
 * progress through the handler to the progress dialog.
 */
package com.velderen.runsen.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.PhoneUtils;
import com.velderen.runsen.R;
import com.velderen.runsen.api.UpdateService;
import com.velderen.runsen.app.BaseFragment;
import com.velderen.runsen.event.MineEvent;
import com.velderen.runsen.ui.login.LoginActivity;
import com.velderen.runsen.ui.login.ProtocolActivity;
import com.velderen.runsen.ui.main.MainActivity;
import com.velderen.runsen.ui.mine.bean.PersonalCenterBean;
import com.velderen.runsen.ui.mine.bean.VersionUpdateBean;
import com.velderen.runsen.ui.mine.mvp.MinePresenter;
import com.velderen.runsen.ui.mine.mvp.MineView;
import com.velderen.runsen.utils.APKVersionCodeUtils;
import com.velderen.runsen.utils.CommonUtil;
import com.velderen.runsen.utils.UserBiz;
import com.velderen.runsen.widget.dialog.CheckPayCardDialog;
import com.velderen.runsen.widget.dialog.InputPhoneCodeDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;
import com.yang.base.annotation.BindEventBus;
import com.yang.base.annotation.BindLayoutRes;
import com.yang.base.glide.GlideUtil;
import com.yang.base.utils.system.SPUtil;
import com.yang.base.utils.toast.ToastUtil;
import com.yang.base.widget.dialog.PromptDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.drakeet.materialdialog.MaterialDialog;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements MineView, so the presenter made in initPresenter reports back through getUserInfoSuc,
 * uploadAvatarSuc, getVersionData and showErrorMsg.
 */
@BindEventBus
@BindLayoutRes(R.layout.frg_mine)
public class MineFragment extends BaseFragment<MinePresenter> implements MineView, View.OnClickListener {

    @BindView(R.id.mPullRefreshLayout)
    SmartRefreshLayout mPullRefreshLayout;

    @BindView(R.id.tv_log_out)
    TextView tvLogout;
    @BindView(R.id.ic_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_cert)
    TextView tvCert;
    @BindView(R.id.tv_not_login)
    TextView tvNotLogin;
    @BindView(R.id.ll_cert)
    LinearLayout llCert;
    @BindView(R.id.iv_cert)
    ImageView ivCert;

    /**
     * Shared by both showTipDialog overloads; its dismiss listener sets it to null, and the next
     * call creates a new one.
     */
    public MaterialDialog mMaterialDialog;

    private MaterialDialog downDilog;
    /**
     * Set when the user confirms an update; the handler reads its progress, so the handler must
     * not run before this is assigned.
     */
    private UpdateService.Builder builder;
    private ProgressBar downProgressBar;
    private View downLayout;
    /**
     * Written by the handler on the thread that owns it and read in a loop by MyThread; setting it
     * true is the only way the polling loop ends.
     */
    private boolean isDownLoadFinish = false;
    /**
     * Nothing resets this after the first pull, so later user-info responses and errors also call
     * finishRefresh.
     */
    private boolean refresh = false;
    /**
     * Filled from the user-info response; only "0" lets the cert entry open the verification
     * screen.
     */
    private String certStatus = "";
    /**
     * Sent as the "name" field when an avatar is uploaded, so it stays empty until user info has
     * loaded.
     */
    private String userName = "";


    /**
     * Request code checked in onActivityResult before the picked image is uploaded.
     */
    protected static final int AVATER = 0x1;
    /**
     * Used as the request code for every login launch; any result with this code posts a MineEvent
     * to rebuild the screen.
     */
    protected static final int LOGIN = 0x2;
    private Bundle bundle;


    @Override
    public MinePresenter initPresenter() {
        return new MinePresenter(this);
    }

    @Override
    public void initView() {

        // Only pull-to-refresh is used, so the empty onLoadMore is never reached.
        mPullRefreshLayout.setEnableLoadMore(false);
        mPullRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Marks that a spinner is showing, so the success and error callbacks know to
                // close it.
                refresh = true;
                userInfoRequest();
            }
        });

        mMaterialDialog = new MaterialDialog(getActivity());

        // 下载对话框初始化
        downDilog = new MaterialDialog(getActivity());
        // Inflated with no parent because the dialog hosts it; the progress bar is kept so the
        // handler can update it.
        downLayout = LayoutInflater.from(getActivity()).inflate(R.layout.down_layout, null);
        downProgressBar = downLayout.findViewById(R.id.pb_progressbar);

        downDilog.setView(downLayout);
        // The dialog can't be closed by a tap outside it; only the handler closes it, on
        // completion or on failure.
        downDilog.setCanceledOnTouchOutside(false);

    }

    @Override
    public void requestData() {
    }

    private void showBuyDialog() {
        CheckPayCardDialog dialog = new CheckPayCardDialog(getActivity());
        dialog.setOnDialogClickListener(() -> {
            System.out.println("select");
        });
        dialog.show();
    }


    private void showInputDialog() {
        InputPhoneCodeDialog dialog = new InputPhoneCodeDialog(getActivity());
        dialog.setOnDialogClickListener(s -> {
            ToastUtil.normal("code:" + s);
        });
        dialog.show();
    }

    @OnClick({R.id.civ_avatar, R.id.civ_tree, R.id.ic_avatar, R.id.tv_tree_order, R.id.tv_addresss, R.id.tv_vacation, R.id.tv_protocol
            , R.id.tv_deposit_order, R.id.tv_log_out, R.id.tv_not_login, R.id.tv_cert, R.id.tv_contact, R.id.tv_yan})
    @Override
    public void onClick(View v) {
        // Each click gets a new bundle, so extras from one tap never carry over to the next.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.civ_avatar:
                gotoLoginActivity(MyTreeListActivity.class, LOGIN);
                break;
            case R.id.civ_tree:
                PromptDialog dialog = new PromptDialog(mContext, "敬请期待");
                dialog.show();
                dialog.hiddenCancel();
                break;
            case R.id.ic_avatar:

                // When the user is logged in, tapping the avatar does nothing.
                if (!UserBiz.loginStatus()) {
                    bundle.putInt("type", LOGIN);
                    gotoActivity(LoginActivity.class, bundle, LOGIN);
                }

                break;
            case R.id.tv_tree_order:
                gotoLoginActivity(TreeOrderActivity.class, LOGIN);
                break;
            case R.id.tv_addresss:
                if (UserBiz.loginStatus()) {
                    bundle.putInt("", 0);
                    gotoActivity(MyAddressListActivity.class, bundle);
                } else {
                    bundle.putInt("type", LOGIN);
                    gotoActivity(LoginActivity.class, bundle, LOGIN);
                }
                break;
            case R.id.tv_vacation:
                gotoLoginActivity(VacationOrderActivity.class, LOGIN);
                break;
            case R.id.tv_yan:
                gotoLoginActivity(DerivativesOrderActivity.class, LOGIN);
                break;
            case R.id.tv_deposit_order:
                gotoLoginActivity(DepositOrderActivity.class, LOGIN);
                break;

            case R.id.tv_protocol:
                bundle.putString("type", "userPrivacy");
                gotoActivity(ProtocolActivity.class, bundle);
                break;
            case R.id.tv_log_out:
                PromptDialog dialog2 = new PromptDialog(mContext, "是否确认退出登录?");
                dialog2.setBtnText("取消", "确认");
                dialog2.setOnDialogClickListener(new PromptDialog.OnDialogClickListener() {
                    @Override
                    public void onConfirm() {
                        // Clears the login, then goes to MainActivity, which leaves this screen's
                        // logged-in UI behind.
                        UserBiz.loginOut();
                        gotoActivity(MainActivity.class);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                dialog2.show();
                break;
            case R.id.tv_not_login:
                bundle.putInt("type", LOGIN);
                gotoActivity(LoginActivity.class, bundle, LOGIN);
                break;
            case R.id.tv_cert:
                // Any status other than "0", including a verified "1", makes this tap do nothing.
                if ("0".equals(certStatus)) {
                    gotoActivity(VerifiedFirstActivity.class);
                }
                break;
            case R.id.tv_contact:
                PromptDialog customDialog = new PromptDialog(mContext, "拨打此客服电话：0000-00000000");
                customDialog.show();
                // The listener is set after show(); dialing happens only when the user confirms.
                customDialog.setOnDialogClickListener(new PromptDialog.OnDialogClickListener() {
                    @Override
                    public void onConfirm() {
                        PhoneUtils.dial("0000-00000000");
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                break;
        }
    }

    /**
     * Opens the target directly for a logged-in user. Otherwise it opens login with the given
     * type, and always with request code LOGIN so the return refreshes this screen.
     */
    private void gotoLoginActivity(Class<? extends Activity> activity, int type) {
        if (UserBiz.loginStatus()) {
            gotoActivity(activity);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            gotoActivity(LoginActivity.class, bundle, LOGIN);
        }

    }

    /**
     * Runs on the main thread because it changes views. Event types other than 1 are ignored. The
     * two branches switch refresh, logout, cert and phone views in opposite directions, so each
     * login state shows one consistent set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMineEvent(MineEvent mineEvent) {
        if (mineEvent.getType() == 1) {
            MobclickAgent.onEvent(mContext, "runsen_mine");
            if (UserBiz.loginStatus()) {
                // Starts the user-info request before the views are switched; its answer arrives
                // later in getUserInfoSuc.
                userInfoRequest();
                mPullRefreshLayout.setEnableRefresh(true);
                tvLogout.setVisibility(View.VISIBLE);
                tvNotLogin.setVisibility(View.GONE);
                llCert.setVisibility(View.VISIBLE);
                tvPhone.setVisibility(View.VISIBLE);
                GlideUtil.loadImg(getActivity(), R.mipmap.ic_avatar_default, ivAvatar);
            } else {
                mPullRefreshLayout.setEnableRefresh(false);
                tvLogout.setVisibility(View.GONE);
                tvNotLogin.setVisibility(View.VISIBLE);
                llCert.setVisibility(View.GONE);
                tvPhone.setVisibility(View.GONE);
                GlideUtil.loadImg(getActivity(), R.mipmap.ic_not_login, ivAvatar);
            }
        }

    }

    /**
     * Sends the phone number stored in SPUtil, or "" if none, as the only parameter; the presenter
     * replies through getUserInfoSuc or showErrorMsg.
     */
    private void userInfoRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", SPUtil.get("phone", ""));
        getPresenter().getUserInfo(map);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Needs the avatar request code, an OK result and a non-null intent before it reads the
        // "selectItems" list; only the first path is uploaded.
        if (requestCode == AVATER && resultCode == getActivity().RESULT_OK && null != data) {
            ArrayList<String> selectImages = data.getStringArrayListExtra("selectItems");
            if (selectImages.size() > 0) {
                File file = new File(selectImages.get(0), "");

                MultipartBody.Builder builder = new MultipartBody.Builder();
                // Builds a multipart form with phone, name and cert flag (default "0") plus the
                // image file as the "view" part.
                builder.setType(MultipartBody.FORM)
                        .addFormDataPart("phone", SPUtil.get("phone", "").toString())
                        .addFormDataPart("name", userName)
                        .addFormDataPart("is_veridate", SPUtil.get("cert", "0").toString())
                        .addFormDataPart("view", file.getName(), RequestBody.create(MultipartBody.FORM, file));

                getPresenter().uploadAvatar(builder);
            }
        }
        // This is checked whatever the result code, so even a cancelled login posts the refresh
        // event.
        if (requestCode == LOGIN) {
            EventBus.getDefault().post(new MineEvent().setType(1));
        }
    }

    @Override
    public void uploadAvatarSuc(String bean) {
        System.out.println("===bean::" + bean);
    }

    @Override
    public void getUserInfoSuc(PersonalCenterBean bean) {

        // The cached status gates the cert tap in onClick.
        certStatus = bean.getIs_veridate();
        userName = bean.getName();
        if (refresh) {
            mPullRefreshLayout.finishRefresh();
        }
        String phone = bean.getPhone();

        // Stores the raw status first; the branches below store only "0" or "1" again, so any
        // other value is kept as it came, and the label and icon stay unchanged.
        SPUtil.put("cert", bean.getIs_veridate());

        if ("0".equals(certStatus)) {
            tvCert.setText("未实名认证");
            SPUtil.put("cert", "0");
            GlideUtil.loadImg(getActivity(), R.mipmap.ic_is_not_certificate, ivCert);
        } else if ("1".equals(certStatus)) {
            tvCert.setText("已实名认证");
            SPUtil.put("cert", "1");
            GlideUtil.loadImg(getActivity(), R.mipmap.ic_is_certificate, ivCert);
        }
        // Masks the middle four of eleven digits; for example 12345678901 becomes
        // "Hi，123****8901". A number with no eleven-digit run is shown unmasked.
        String phoneFilter = "Hi，" + phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        tvPhone.setText(phoneFilter);
    }

    @Override
    public void getVersionData(VersionUpdateBean bean) {

        if (bean != null) {
            // Only a result of -1 counts as a newer server version; any other result shows the
            // up-to-date dialog.
            int versionCompare = CommonUtil.compareVersion(APKVersionCodeUtils.getVerName(mContext), bean.getVersion());
            if (versionCompare == -1) {
                showTipDialog("发现新版本", bean.getContent()
                        , () -> {
                            builder = UpdateService.Builder.create(bean.getPath()).build(getActivity());
                            downDilog.show();
                            isDownLoadFinish = false;
                            new Thread(new MyThread()).start();
                        }, null);
            } else {
                showTipDialog("版本信息", Html.fromHtml(
                        "当前版本已经是最新版啦<br>" +
                                "版本号：" + bean.getVersion() + "</b>"));
            }
        }
    }

    /**
     * Wakes every 500 ms and posts a message to the handler, so the progress bar is touched only
     * on the handler's thread. An interrupt is only logged, and the loop keeps going until the
     * flag is set.
     */
    public class MyThread implements Runnable {
        @Override
        public void run() {
            while (!isDownLoadFinish) {
                try {
                    Thread.sleep(500);
                    Message msg = new Message();
                    msg.what = 1;
                    handler.sendMessage(msg);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Created with the looper of the thread that builds the fragment, so each message runs there.
     * A progress of 99 or more counts as done and -1 counts as failure. Both cases reset the
     * shared static progress to 1, close the dialog and stop the poller.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            downProgressBar.setProgress(builder.getUpdateProgress());
            if (builder.getUpdateProgress() >= 99) {
                isDownLoadFinish = true;
                UpdateService.Builder.updateProgress = 1;
                downDilog.dismiss();
            }
            if (builder.getUpdateProgress() == -1) {
                UpdateService.Builder.updateProgress = 1;
                downDilog.dismiss();
                isDownLoadFinish = true;
                ToastUtil.normal("下载更新失败");
            }
            super.handleMessage(msg);
        }

    };

    @Override
    public void showErrorMsg(String msg) {
        showToastErr(msg);
        if (refresh) {
            mPullRefreshLayout.finishRefresh();
        }
    }


    /**
     * The negative button is added only when a cancel action is given. The positive button runs
     * its action before dismissing, and the dismiss clears the shared field, so the next call
     * builds a new dialog.
     */
    private void showTipDialog(String title, String content, onClickListener onClick, onClickListener onClickCancel) {
        if (mMaterialDialog == null) {
            mMaterialDialog = new MaterialDialog(getActivity());
        }
        if (onClickCancel != null) {
            mMaterialDialog.setNegativeButton("忽略此版本", view -> {
                if (onClickCancel != null) {
                    onClickCancel.onClickSure();
                }
                mMaterialDialog.dismiss();
            });
        }
        mMaterialDialog
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton("立即更新", view -> {
                    if (onClick != null) {
                        onClick.onClickSure();
                    }
                    mMaterialDialog.dismiss();
                })
                .setCanceledOnTouchOutside(true)
                .setOnDismissListener(dialog -> mMaterialDialog = null)
                .show();
    }

    /**
     * Version-info form with an HTML message and a single acknowledge button that only closes the
     * dialog.
     */
    private void showTipDialog(String title, Spanned content) {
        if (mMaterialDialog == null) {
            mMaterialDialog = new MaterialDialog(getActivity());
        }
        mMaterialDialog
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton("知道啦", view -> mMaterialDialog.dismiss())
                .setCanceledOnTouchOutside(true)
                .setOnDismissListener(dialog -> mMaterialDialog = null)
                .show();
    }


    /**
     * One-method callback for showTipDialog buttons, fired before the dialog is dismissed.
     */
    private interface onClickListener {
        void onClickSure();
    }
}
