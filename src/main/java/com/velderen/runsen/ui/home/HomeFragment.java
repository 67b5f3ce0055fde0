/*
 * Shows the home screen: a banner carousel whose pages may hold a video player, and a list of tree
 * items below it. Both are loaded through the presenter and loaded again on pull-to-refresh or on
 * a type-1 HomeEvent. Each successful list load asks the presenter for version data, and
 * getVersionData uses SharedPreferences and the installed version name to decide whether to show
 * an update dialog. Confirming that dialog starts an UpdateService download and a MyThread poll;
 * the poll posts to handler every 500 ms, and handler drives the progress dialog and stops the
 * poll through the shared isDownLoadFinish flag. Video progress from the banner adapter comes back
 * as a type-3 HomeEvent to onEventHome.
 */
package com.velderen.runsen.ui.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velderen.runsen.R;
import com.velderen.runsen.adapter.MultipleTypesAdapter;
import com.velderen.runsen.api.UpdateService;
import com.velderen.runsen.app.BaseFragment;
import com.velderen.runsen.event.HomeEvent;
import com.velderen.runsen.ui.home.adapter.MainTreeTypeAdapter;
import com.velderen.runsen.ui.home.bean.BannerBean;
import com.velderen.runsen.ui.home.bean.HomeBean;
import com.velderen.runsen.ui.home.mvp.HomePresenter;
import com.velderen.runsen.ui.home.mvp.HomeView;
import com.velderen.runsen.ui.mine.bean.VersionUpdateBean;
import com.velderen.runsen.utils.APKVersionCodeUtils;
import com.velderen.runsen.utils.CommonUtil;
import com.velderen.runsen.viewholder.VideoHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.yang.base.annotation.BindEventBus;
import com.yang.base.annotation.BindLayoutRes;
import com.yang.base.base.BaseApp;
import com.yang.base.utils.toast.ToastUtil;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import me.drakeet.materialdialog.MaterialDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindLayoutRes(R.layout.frg_home)
@BindEventBus
public class HomeFragment extends BaseFragment<HomePresenter> implements HomeView {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.mPullRefreshLayout)
    SmartRefreshLayout mPullRefreshLayout;

    /**
     * Set to true by pull-to-refresh and by type-1 events and never cleared, so the first list
     * result is appended and every later one replaces the list.
     */
    private boolean refresh;
    /**
     * Replaced by each banner load; the adapter built in initView starts from this empty list.
     */
    private List<BannerBean> bannerBeans = new ArrayList<>();

    private MultipleTypesAdapter multipleTypesAdapter;
    private MainTreeTypeAdapter mainTreeTypeAdapter;
    /**
     * Null until a banner page other than 0 is selected after the player has been captured; each
     * new MultipleTypesAdapter receives whatever value it holds at that moment.
     */
    private OrientationUtils orientationUtils;
    /**
     * Captured from the banner's current VideoHolder on the first page selection; while it is
     * null, the pause and resume hooks skip it.
     */
    StandardGSYVideoPlayer player;

    @Override
    public HomePresenter initPresenter() {
        return new HomePresenter(this);
    }

    @Override
    public void initView() {
        // A placeholder adapter; getBannerSuc replaces it with one built from the loaded list.
        multipleTypesAdapter = new MultipleTypesAdapter(getActivity(), bannerBeans, orientationUtils);
        mMaterialDialog = new MaterialDialog(getActivity());
        downDilog = new MaterialDialog(getActivity());    //用于显示下载条

        downLayout = LayoutInflater.from(getActivity()).inflate(R.layout.down_layout, null);
        downProgressBar = downLayout.findViewById(R.id.pb_progressbar);
        tvProgress = downLayout.findViewById(R.id.tv_progress);

        downDilog.setView(downLayout); //添加布局
        downDilog.setCanceledOnTouchOutside(false);

        // Update state lives in the "UpdateVersion" prefs under the keys "update" and "version";
        // the one editor is shared by getVersionData and the dialog's negative button.
        sharedPreferences = BaseApp.getAppContext().getSharedPreferences("UpdateVersion", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    @Override
    public void requestData() {
        getBannerRequest();
        getTreeDataRequest();

        //刷新
        mPullRefreshLayout.setEnableLoadMore(false);
        mPullRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh = true;
                getBannerRequest();
                getTreeDataRequest();
            }
        });

        // Starts empty; getTreeSuc fills it from the presenter's result.
        mainTreeTypeAdapter = new MainTreeTypeAdapter(R.layout.item_main, new ArrayList<>());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recycler.setLayoutManager(manager);
        recycler.setAdapter(mainTreeTypeAdapter);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null)
            player.onVideoPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (player != null)
            player.onVideoResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
        // Ends the download poll (MyThread) with its pending ticks, and the orientation listener.
        isDownLoadFinish = true;
        handler.removeCallbacksAndMessages(null);
        if (orientationUtils != null) {
            orientationUtils.setEnable(false);
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        showToastErr(msg);
    }

    @Override
    public void getTreeSuc(List<HomeBean> listTreedata) {
        // The first load appends to the empty list. After any refresh the items are swapped out,
        // and both finish calls end whichever indicator is showing.
        if (refresh) {
            mainTreeTypeAdapter.setNewData(listTreedata);
        } else {
            mainTreeTypeAdapter.addData(listTreedata);
        }
        mPullRefreshLayout.finishRefresh();
        mPullRefreshLayout.finishLoadMore();
        // The version check follows every successful list load, refreshes included, so the update
        // prompt can come back after a refresh.
        versionUpdate();
    }

    @Override
    public void getBannerSuc(List<BannerBean> list) {
        // Each load gets a new adapter: the banner registers its data observer on every
        // setAdapter, and registering it twice on one adapter throws.
        bannerBeans = list;
        multipleTypesAdapter = new MultipleTypesAdapter(getActivity(), list, orientationUtils);
        multipleTypesAdapter.notifyDataSetChanged();
        banner.addBannerLifecycleObserver(this)//添加生命周期观察者
                .setAdapter(multipleTypesAdapter, true)
                .addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        Log.e("--", "position:" + position);
                        // The first selection only captures the player. Later selections of any
                        // page except 0 reset the video and replace orientationUtils, whose
                        // listener is turned off first.
                        if (player == null) {
                            // Only a VideoHolder sets player; if an image page is current, player
                            // stays null and the next selection tries again.
                            RecyclerView.ViewHolder viewHolder = banner.getAdapter().getViewHolder();
                            if (viewHolder instanceof VideoHolder) {
                                VideoHolder vh = (VideoHolder) viewHolder;
                                player = vh.player;
                            }
                        } else {
                            if (position != 0) {
                                player.onVideoReset();
                                if (orientationUtils != null) {
                                    orientationUtils.setEnable(false);
                                }
                                // Each reset builds a new OrientationUtils tied to the captured
                                // player, so the one handed to the next adapter follows the latest
                                // selection.
                                orientationUtils = new OrientationUtils(getActivity(), player);
                                orientationUtils.setEnable(false);
                                orientationUtils.setEnable(true);
                            }
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }
                });
        banner.setIndicator(new CircleIndicator(getActivity()));
        banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER);
        banner.setBannerGalleryEffect(18, 10);
        banner.setPadding(0, 30, 0, 30);
        banner.setCurrentItem(1);

        // Progress at or below 98 stops auto-scroll; every progress is posted as event type 3, and
        // onEventHome restarts the banner at 98 or above.
        multipleTypesAdapter.setPlayingCallBack(progress -> {
            if (progress <= 98) {
                banner.stop();
            }
            EventBus.getDefault().post(new HomeEvent().setType(3).setProgress(progress));
        });
    }

    @Override
    public void getVersionData(VersionUpdateBean bean) {
        // A null bean is ignored, so no dialog appears.
        if (bean != null) {
            versionCode = bean.getVersion();
            // When "update" is "0" (an earlier decline), the stored declined version is compared
            // with the server's; a result of -1 sets "update" back to "1", and anything else keeps
            // "0".
            if ("0".equals(sharedPreferences.getString("update", ""))) {
                if (CommonUtil.compareVersion(sharedPreferences.getString("version", ""), versionCode) == -1) {
                    editor.putString("update", "1");
                } else {
                    editor.putString("update", "0");
                }
                editor.apply();
            }
            // A missing "update" key defaults to "1", so a fresh install always compares its own
            // version name with the server version.
            if ("1".equals(sharedPreferences.getString("update", "1"))) { //默认有更新
                if (CommonUtil.compareVersion(APKVersionCodeUtils.getVerName(mContext), versionCode) == -1) {
                    // Type 2 shows a dialog that outside touches cannot cancel, and its negative
                    // button finishes the activity; other types let the negative button store
                    // "update"="0" with the current versionCode.
                    if (2 == bean.getUpdateType()) {//强制更新
                        // Both branches start the same download: build the UpdateService builder,
                        // show the progress dialog, clear the finish flag and start the poll. The
                        // empty cancel lambda is still needed, because showTipDialog runs its
                        // negative-button handling only when cancelListener is non-null.
                        showTipDialog(bean.getUpdateType(), "发现新版本", "返回", bean.getContent(), () -> {
                            builder = UpdateService.Builder.create(bean.getPath()).build(mContext);
                            downDilog.show();
                            isDownLoadFinish = false;
                            new Thread(new MyThread()).start();
                        }, () -> {

                        });
                    } else {
                        showTipDialog(bean.getUpdateType(), "发现新版本", "不更新", bean.getContent(), () -> {
                            builder = UpdateService.Builder.create(bean.getPath()).build(mContext);
                            downDilog.show();
                            isDownLoadFinish = false;
                            new Thread(new MyThread()).start();
                        }, () -> {

                        });
                    }
                }
            }
        }
    }


    //--------------------------------------event---------------------------------------
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHome(HomeEvent event) {
        // Type 1 reloads like pull-to-refresh. Type 2 opens TreeDetailActivity with the item's id
        // and picture URL, then releases all videos. Type 3 carries banner video progress. Other
        // types are ignored.
        switch (event.getType()) {
            case 1: //刷新
                refresh = true;
                getBannerRequest();
                getTreeDataRequest();
                break;
            case 2: //点击条目跳转
                Bundle bundle = new Bundle();
                bundle.putString("id", event.getId());
                bundle.putString("pic", event.getPicUrl());
                gotoActivity(TreeDetailActivity.class, bundle);
                GSYVideoManager.releaseAllVideos();
                break;
            case 3: //播放结束
                // At exactly 98 the banner callback first stops the banner and then posts this
                // event, which restarts it, so progress 98 ends with auto-scroll running.
                if (event.getProgress() >= 98) {
                    banner.start();
                    GSYVideoManager.backFromWindowFull(getActivity());
                }
                break;
        }
    }

    //--------------------------------------request---------------------------------------

    private void getTreeDataRequest() {
        // Both requests send the same fixed "param"="cs" pair.
        Map<String, Object> map = new HashMap<>();
        map.put("param", "cs");
        getPresenter().getTreeData(map);
    }

    private void getBannerRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("param", "cs");
        getPresenter().getBannerData(map);
    }

    //--------------------------------------version---------------------------------------
    private UpdateService.Builder builder;
    private SharedPreferences.Editor editor;
    private SharedPreferences sharedPreferences;
    public MaterialDialog mMaterialDialog;    //用于显示内容
    private MaterialDialog downDilog;
    private View downLayout;
    private ProgressBar downProgressBar;
    private TextView tvProgress;
    private boolean isDownLoadFinish = false;
    private String versionCode = "";
    /**
     * The answer arrives in getVersionData, which decides whether to prompt.
     */
    private void versionUpdate() {
        Map<String, Object> map = new HashMap<>();
        map.put("channel", "Android");
        getPresenter().updateVersion(map);
    }

    /**
     * Each tick from MyThread reads builder's progress into the bar and label without reading the
     * message. A value of 99 or more counts as done and -1 as failure; either way the static
     * UpdateService.Builder.updateProgress is set back to 1, the dialog is dismissed and
     * isDownLoadFinish is set so MyThread leaves its loop.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            downProgressBar.setProgress(builder.getUpdateProgress());
            tvProgress.setText(String.format("%s %s%s", "当前下载进度", builder.getUpdateProgress(), "%"));
            if (builder.getUpdateProgress() >= 99) {  //重置条件
                isDownLoadFinish = true;
                UpdateService.Builder.updateProgress = 1;
                downDilog.dismiss();
            }
            if (builder.getUpdateProgress() == -1) { //失败情况
                UpdateService.Builder.updateProgress = 1;
                downDilog.dismiss();
                isDownLoadFinish = true;
                ToastUtil.normal("下载更新失败");
            }

            super.handleMessage(msg);
        }
    };

    /**
     * Loops every 500 ms until the handler or onDestroy sets isDownLoadFinish; it only sends
     * messages and leaves all view work to handler. An interrupt is printed and the loop goes on.
     */
    public class MyThread implements Runnable {
        @Override
        public void run() {
            while (!isDownLoadFinish) {
                try {
                    Thread.sleep(500);
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reuses mMaterialDialog, or makes a new one if it is null; the dismiss listener clears the
     * field so the next call builds a fresh dialog. The positive button runs sureListener without
     * dismissing the dialog.
     */
    private void showTipDialog(int type, String title, String negative, String msg, onClickListener sureListener, onClickListener cancelListener) {
        if (mMaterialDialog == null) {
            mMaterialDialog = new MaterialDialog(getActivity());
        }
        mMaterialDialog.setCanceledOnTouchOutside(type != 2);
        mMaterialDialog.setNegativeButton(negative, v -> {
            if (cancelListener != null) {

                cancelListener.onClickSure();
                //强制更新退出
                if (2 == type) {
                    Objects.requireNonNull(getActivity()).finish();
                } else {//非强制更新记录标识
                    // Recording the declined version makes getVersionData skip the prompt until
                    // comparing it with a newer server version returns -1.
                    editor.putString("update", "0");
                    editor.putString("version", versionCode);
                    editor.apply();
                }
            }
            mMaterialDialog.dismiss();
        });
        mMaterialDialog
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton("立即更新", v -> {
                    if (sureListener != null) {
                        sureListener.onClickSure();
                    }
                })
                .setOnDismissListener(dialog -> mMaterialDialog = null)
                .show();
    }

    /**
     * One no-argument callback type serves both buttons.
     */
    private interface onClickListener {
        void onClickSure();
    }

    /**
     * Same reuse-and-clear pattern for a one-button informational dialog that can be cancelled by
     * an outside touch.
     */
    private void showTipDialog(String title, Spanned msg) {
        if (mMaterialDialog == null) {
            mMaterialDialog = new MaterialDialog(getActivity());
        }
        mMaterialDialog
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton("知道啦", v -> mMaterialDialog.dismiss()).setCanceledOnTouchOutside(true)
                .setOnDismissListener(dialog -> mMaterialDialog = null)
                .show();
    }
}
