/*
 * Supplies shared lifecycle, navigation, toast, title bar, loading dialog and pull-to-refresh
 * paging for the app's activities. onCreate sets the layout from @BindLayoutRes or the setLayoutId
 * hook, binds views, styles the status bar, then calls initPresenter, initView and requestData in
 * that order; onDestroy undoes these steps. Navigation, toasts, handlers and the loading dialog
 * all go through one DelegateImpl. Paging state is changed by startRefresh and startLoadMore, read
 * by the subclass's requestData via getPage and isRefresh, and settled by successAfter or
 * failureAfter.
 */
package com.velderen.runsen.app;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.velderen.runsen.R;
import com.velderen.runsen.ui.login.LoginActivity;
import com.velderen.runsen.utils.UserBiz;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.yang.base.annotation.BindEventBus;
import com.yang.base.annotation.BindLayoutRes;
import com.yang.base.annotation.BindLayoutResUtil;
import com.yang.base.base.AppManager;
import com.yang.base.base.delegate.DelegateImpl;
import com.yang.base.base.delegate.IDelegatePublic;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.utils.check.CheckUtil;
import com.yang.base.utils.eventbus.EventBusUtil;
import com.yang.base.widget.StatusBarView;
import com.zzhoujay.richtext.RichText;

/*
* 抽象方法 initPresenter();  初始化 Presenter，没有则返回 null
* 抽象方法 initView();       完成一系列 findViewById且赋值 操作
* 抽象方法 requestData();    请求数据
* */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {


    private Unbinder mUnbinder;
    protected Context mContext;
    private ImmersionBar mStatusBar;
    /**
     * Holds whatever initPresenter returned, possibly null; reads go through getPresenter, which
     * rejects null.
     */
    private P mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppManager.getAppManager().addActivity(this);
        mContext = this;

        // Must run before setContentView below, since Android refuses window features requested
        // after content has been added.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);        //隐藏标题栏

        super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // A layout named by @BindLayoutRes takes priority; otherwise the setLayoutId hook runs,
        // whose default body is empty, so an unannotated subclass must override it and call
        // setContentView there.
        if (this.getClass().isAnnotationPresent(BindLayoutRes.class)) {
            Log.e("isAnnotationPresent+",this.getClass().isAnnotationPresent(BindLayoutRes.class)+"");
            int layoutId = BindLayoutResUtil.getLayoutId(this);
            super.setContentView(layoutId);
        } else {
            setLayoutId();
        }
        // Binding happens only after the content view exists so ButterKnife can find the annotated
        // views; the Unbinder is released in onDestroy.
        mUnbinder = ButterKnife.bind(this);


        //状态栏字体颜色 true 是黑色   false 是白色
        mStatusBar = ImmersionBar.with(BaseActivity.this);
        mStatusBar.statusBarDarkFont(true, 0.2f)         //状态栏字体浅色为 false
                .keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)  //解决软键盘与底部输入框冲突问题
                .init();

        // The presenter is created before initView and requestData so both may call getPresenter;
        // reordering would make those calls throw.
        mPresenter = initPresenter();
        initView();
        requestData();

        // Registration is keyed on the same annotation check as the unregister in onDestroy,
        // keeping the two paired.
        if (this.getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBusUtil.register(this);
        }

        //设置富文本
        RichText.initCacheDir(mContext);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addActivity call in onCreate.
        AppManager.getAppManager().finishActivity(this);
        this.mContext = null;

        if (mStatusBar != null) {
            mStatusBar = null;
        }

        if (mUnbinder != null) mUnbinder.unbind();

        if (mPresenter != null) mPresenter.onDestroy();

        // Asks the delegate to close any loading dialog opened through showLoadingDialog so it
        // does not outlive the activity.
        dismissLoadingDialog();

        // Clears the handlers handed out by getHandler, which come from this same delegate.
        iDelegate.clearHandler();

        if (this.getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBusUtil.unregister(this);
        }

        //回收富文本
        RichText.recycle();

    }


    //抽象方法，让子类初始化 presenter
    public abstract P initPresenter();

    //抽象方法，让子类完成一系列 findViewById且赋值 操作
    public abstract void initView();

    //抽象方法，请求数据
    public abstract void requestData();


    /**
     * Fails fast with an explanatory NullPointerException when initPresenter returned null, rather
     * than letting a caller hit a bare null later.
     */
    public P getPresenter() {
        if (mPresenter == null) {
            throw new NullPointerException("抽象方法(initPresenter)的实现中，未初始化 Presenter");
        }
        return mPresenter;
    }


    /**
     * Paging mode, 1 while refreshing and 2 while loading more; set by startRefresh and
     * startLoadMore, read by isRefresh, successAfter and failureAfter.
     */
    private int what = 1;//1:refresh  2:loadMore
    private int pageSize = 10;
    /**
     * 1-based page number exposed by getPage; reset to 1 on every refresh.
     */
    private int page = 1;
    /**
     * Total list size from the last successAfter or failureAfter call; drives the empty view and
     * the end-of-data check on load more.
     */
    private int dataLength = 0;


    protected RefreshLayout mRefreshLayout;
    protected RelativeLayout mPullEmptyLayout;
    private TextView mPullEmptyTv;
    private ImageView mPullEmptyImg;


    IDelegatePublic iDelegate = new DelegateImpl();

    public Handler getHandler(Handler.Callback callback) {
        return iDelegate.getHandler(callback);
    }

    /***************↓****↓****↓↓↓↓↓↓↓↓↓开启Activity处理↓↓↓↓↓↓↓↓↓*****↓*****↓******/
    public void gotoActivity(Class<? extends Activity> target, Bundle data, int requestCode) {
        iDelegate.gotoActivity(BaseActivity.this, target, data, requestCode);
    }

    public void gotoActivity(Class<? extends Activity> target, Bundle data) {
        iDelegate.gotoActivity(BaseActivity.this, target, data);
    }

    public void gotoActivity(Class<? extends Activity> target, int requestCode) {
        iDelegate.gotoActivity(BaseActivity.this, target, requestCode);
    }

    public void gotoActivity(Class<? extends Activity> target) {
        iDelegate.gotoActivity(BaseActivity.this, target);
    }
    /***************↑****↑****↑↑↑↑↑↑↑↑↑开启Activity处理↑↑↑↑↑↑↑↑↑*****↑*****↑******/
    @Override
    public void finish() {
        // The transition override follows super.finish, so every finish call, including the title
        // bar back button and checkDataNull, animates with these resources.
        super.finish();
        /*  使用自定义 Activity 切换动画 返回退出动画, 只有在 finish 或 onBackPressed 后生效。
         * */
        super.overridePendingTransition(R.anim.act_enter_left, R.anim.act_exit_right);

    }

    /*****↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓Toast↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓**/
    public void showToast(int id) {
        showToast(super.getString(id));
    }

    public void showToast(String msg) {
        iDelegate.showToast(msg);
    }

    public void showToastSuc(String msg) {
        iDelegate.showToast(msg);
    }

    public void showToastErr(String msg) {
        // Only the exact string "10000" takes this path: the user is logged out, LoginActivity
        // opens with extra "type" 2 and request code 2, and this activity finishes; any other
        // message is just shown.
        if ("10000".equals(msg)) {
            iDelegate.showToast("未登录或登录过期，请重新登录");
            UserBiz.loginOut();
            Bundle bundle = new Bundle();
            bundle.putInt("type", 2);
            gotoActivity(LoginActivity.class, bundle, 2);
            finish();
        } else {
            iDelegate.showToast(msg);
        }
    }
    /*****↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑Toast↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑*/

    /**
     * 弹出键盘和关闭键盘之后，界面布局上移和下移操作
     */
    protected void softKeyboardAdaptive() {
        if (mStatusBar != null) {
            // Re-applies the keyboard mode set in onCreate; sets it on the window directly when
            // there is no ImmersionBar, as after onDestroy cleared it.
            mStatusBar.keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN).init();  //解决软键盘与底部输入框冲突问题
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }

    }

    /**
     * 通过传递的对象，判断对象是否为空 为空直接退出当前页
     *
     * @param mObject
     */
    protected boolean checkDataNull(Object mObject) {
        // Returns true after toasting and finishing; callers should return at once, because finish
        // does not stop the current method.
        if (mObject == null) {
            showToast("数据错误");
            finish();
            return true;
        }
        return false;
    }


    protected LinearLayout title_bar;
    protected StatusBarView title_bar_status_bar;
    protected ImageView title_bar_back;
    protected TextView title_bar_title;
    protected ImageView title_bar_right_img;
    protected TextView title_bar_right_tv;

    protected void setTitleBar(String mTitle) {
        // Every title view is optional: findViewById returns null when the layout lacks the id,
        // and each use is null-checked.
        title_bar = findViewById(R.id.title_bar);
        title_bar_status_bar = findViewById(R.id.title_bar_status_bar);
        title_bar_back = findViewById(R.id.title_bar_back);
        title_bar_title = findViewById(R.id.title_bar_title);
        title_bar_right_img = findViewById(R.id.title_bar_right_img);
        title_bar_right_tv = findViewById(R.id.title_bar_right_tv);

        if (title_bar_back != null) {
            title_bar_back.setOnClickListener((View v) -> {
                finish();
            });
        }
        setTitleBarTitle(mTitle);
    }

    protected void setTitleBarTitle(String mTitle) {
        // A null or empty title leaves the current text in place.
        if (title_bar_title != null && CheckUtil.isNotEmpty(mTitle)) {
            title_bar_title.setText(mTitle);
        }
    }

    protected void statusBarFontWhite() {
        // Uses mStatusBar without a null check, so call this and statusBarFontBlack only between
        // onCreate and onDestroy.
        mStatusBar.statusBarDarkFont(false).flymeOSStatusBarFontColor(R.color.white).init();
    }

    protected void statusBarFontBlack() {
        mStatusBar.statusBarDarkFont(true, 0.2f).flymeOSStatusBarFontColor(R.color.black).init();
    }



    /***************↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓加载框↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓**************/
    public void showLoadingDialog(String loading) {
        iDelegate.showLoadingDialog(BaseActivity.this, loading);
    }

    public void showLoadingDialog() {
        iDelegate.showLoadingDialog(BaseActivity.this);
    }



    public void dismissLoadingDialog() {
        iDelegate.dismissLoadingDialog();
    }



    /***************↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑加载框↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑******************/


    /***************↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓*******↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓*******/
    public String getPageSize() {
        // Paging values are returned as strings for direct use as request parameter values.
        return String.valueOf(pageSize);
    }

    public String getPage() {
        return String.valueOf(this.page);
    }

    /**
     * Lets requestData decide whether to replace the list (refresh) or append to it (load more).
     */
    public boolean isRefresh() {
        return what == 1;
    }

    public void startRefresh() {
        this.what = 1;
        this.page = 1;
        requestData();
    }

    public void startLoadMore() {
        this.what = 2;
        // The page advances before the request; failureAfter steps it back on failure so a retry
        // asks for the same page, e.g. page 3 becomes 4, the request fails, and it returns to 3.
        this.page++;
        requestData();
    }

    /***
     * 使用 配置此方法之前 布局文件需要设置对应 ID
     * ID:mPullRefreshLayout
     */
    public void initRefresh() {
        // mPullRefreshLayout must exist in the layout, since the listener is attached without a
        // null check; the three empty-view ids are optional.
        mRefreshLayout = findViewById(R.id.mPullRefreshLayout);
        mPullEmptyLayout = findViewById(R.id.mPullEmptyLayout);
        mPullEmptyTv = findViewById(R.id.mPullEmptyTv);
        mPullEmptyImg = findViewById(R.id.mPullEmptyImg);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refresh) {
                startLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refresh) {
                startRefresh();
            }
        });
    }

    /***
     * 数据加载成功 处理
     *
     * @param m list Size
     */
    public void successAfter(int m) {
        // m is treated as the full list size: with dataLength 20 and pageSize 10, m = 25 means 5
        // new items, less than a page, so load more ends with no more data; m = 30 is a full page
        // and keeps load more open.
        if (mRefreshLayout != null) {
            if (what == 2) {
                if (m - this.dataLength < pageSize) {
                    mRefreshLayout.finishLoadMore(0, true, true);
                } else {
                    if (m < pageSize) {
                        mRefreshLayout.finishLoadMore(0, true, true);
                    } else {
                        mRefreshLayout.finishLoadMore(0, true, false);
                    }
                }
            } else {
                mRefreshLayout.finishRefresh(true);
                // On refresh, fewer than pageSize items (e.g. 7 of 10) means the first page is
                // also the last, so load more is shut off until the next refresh.
                if (m < pageSize) {
                    mRefreshLayout.setNoMoreData(true);
                } else {
                    mRefreshLayout.setNoMoreData(false);
                }
            }
        }
        // Stored only after the checks above, because they compare against the previous size.
        this.dataLength = m;
        setEmpty();
    }


    /***
     * 数据加载失败 处理
     *
     * @param m list Size
     */
    public void failureAfter(int m) {
        if (mRefreshLayout != null) {
            if (what == 2) {
                mRefreshLayout.finishLoadMore(0, false, false);
                // Undoes the increment made in startLoadMore so the failed page is requested again
                // next time.
                this.page--;
            } else {
                mRefreshLayout.finishRefresh(false);
            }
        }
        // Callers pass the size of the list still shown, so the empty view stays hidden when
        // earlier data remains after a failure.
        this.dataLength = m;
        setEmpty();
    }

    private void setEmpty() {
        if (mPullEmptyLayout != null) {
            // A dataLength of 0 or less shows the empty layout.
            if (dataLength > 0) {
                mPullEmptyLayout.setVisibility(View.GONE);
            } else {
                mPullEmptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /***
     * Empty展示层
     *
     * @param imgResId 展示图片
     * @param s 展示描述
     */
    protected void setEmptyLayout(int imgResId, CharSequence s) {
        if (mPullEmptyImg != null) {
            mPullEmptyImg.setBackgroundResource(imgResId);
        }
        if (mPullEmptyTv != null) {
            mPullEmptyTv.setText(s);
        }
    }

    protected void setEmptyLayout(int imgResId, int txtResId) {
        // getText keeps any styling in the string resource, which is why the other overload takes
        // a CharSequence.
        setEmptyLayout(imgResId, super.getText(txtResId));
    }



    /**
     * 设置是否可下拉刷新和上拉加载
     */
    protected void setEnableRefreshAndLoad(boolean enable) {
        // Does nothing before initRefresh, since mRefreshLayout is still null until then.
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableRefresh(enable);
            mRefreshLayout.setEnableLoadMore(enable);
        }
    }

    /**
     * 设置是否可下拉刷新
     */
    protected void setEnableRefresh(boolean enable) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableRefresh(enable);
        }
    }

    /**
     * 设置是否可上拉加载
     */
    protected void setEnableLoadMore(boolean enable) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadMore(enable);
        }
    }


    /***************↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑*******↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑*******/

    protected void setLayoutId() {
    }
}
