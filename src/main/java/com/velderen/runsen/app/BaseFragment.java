/*
 * Base fragment that inflates its layout once, binds views and a presenter, and calls requestData
 * lazily the first time the fragment is visible. onCreateView builds and caches rootView, while
 * setUserVisibleHint and onHiddenChanged update isVisible and isFirst, which isLoad checks. Paging
 * state (what, page, pageSize, dataLength) links startRefresh, startLoadMore and the subclass's
 * requestData. The subclass must then call successAfter or failureAfter, since only they finish
 * the refresh animation and update the empty layout. initRefresh must run after the view exists.
 * Navigation, toasts, dialogs and handlers go through iDelegate.
 */
package com.velderen.runsen.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velderen.runsen.R;
import com.velderen.runsen.ui.login.LoginActivity;
import com.velderen.runsen.utils.UserBiz;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.yang.base.annotation.BindEventBus;
import com.yang.base.annotation.BindLayoutResUtil;
import com.yang.base.base.delegate.DelegateImpl;
import com.yang.base.base.delegate.IDelegatePublic;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.utils.eventbus.EventBusUtil;

public abstract class BaseFragment<P extends BasePresenter> extends Fragment {

    /**
     * Set in onAttach and nulled in onDestroy, so it is null after destruction.
     */
    protected Context mContext;
    private Unbinder mUnbinder;
    private P mPresenter;
    /**
     * Holds the handlers and loading dialog that onDestroy clears and dismisses.
     */
    IDelegatePublic iDelegate = new DelegateImpl();
    /**
     * Built once and kept across view recreation; non-null means initialisation has already run.
     */
    protected View rootView;
    /**
     * Starts false, so the isLoad call in onCreateView requests data only if a visibility callback
     * already reported true.
     */
    protected boolean isVisible = false;// 是否可见状态
    /**
     * Cleared only by isLoad, so lazy loading fires at most once; startRefresh ignores it.
     */
    protected boolean isFirst = true;// 标志位，判断是否调用懒加载

    protected RefreshLayout mRefreshLayout;
    protected RelativeLayout mPullEmptyLayout;
    private TextView mPullEmptyTv;
    private ImageView mPullEmptyImg;

    /**
     * 1 marks a refresh and 2 a load-more; it starts at 1, so isRefresh is true before any paging
     * call.
     */
    private int what = 1;
    /**
     * Serves both as the page size and as the threshold for deciding whether more data exists.
     */
    private int pageSize = 10;
    /**
     * 1-based page number: refresh resets it, load-more advances it before the request, and a
     * failed load-more rolls it back.
     */
    private int page = 1;
    /**
     * Total item count from the last result, used to measure how many items a load-more added.
     */
    private int dataLength = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            // attachToRoot is false because the fragment manager attaches the returned view
            // itself.
            rootView = inflater.inflate(BindLayoutResUtil.getLayoutId(this), container, false);
            mUnbinder = ButterKnife.bind(this, rootView);
            // The presenter is created before initView so initView can use getPresenter, and
            // isLoad runs last so requestData sees both ready.
            mPresenter = initPresenter();
            initView();
            isLoad();
            // Registration happens only for classes annotated with BindEventBus; onDestroy
            // unregisters under the same check.
            if (getClass().isAnnotationPresent(BindEventBus.class)) {
                EventBusUtil.register(this);
            }
        }
        // A reused rootView may still belong to the previous container, and returning it unremoved
        // would make the framework throw because the child already has a parent.
        ViewGroup viewGroup = (ViewGroup) rootView.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Releases happen here rather than in onDestroyView, matching rootView outliving each view
     * destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mContext = null;
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }

        dismissLoadingDialog();
        this.iDelegate.clearHandler();

        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBusUtil.unregister(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    //布局layout或者菜单Menu , view创建完成后的初始化
    public abstract void initView();

    /**
     * 提供抽闲抽象类,实现加载时请求网络获取数据方法
     */
    public abstract void requestData();

    /**
     * Clears isFirst before requesting, so a later visibility change does not request a second
     * time.
     */
    private void isLoad() {
        if (this.isVisible) {
            this.isFirst = false;
            requestData();
        }

    }

    /**
     * When this runs before onCreateView, rootView is null and the call only records visibility;
     * onCreateView's isLoad then performs the request.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisible = isVisibleToUser;
        if (isVisibleToUser && isFirst && this.rootView != null) {
            isLoad();
        }
    }

    /**
     * Covers show/hide transactions, where visibility is the inverse of hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.isVisible = !hidden;
        if (this.isVisible && isFirst && this.rootView != null) {
            isLoad();
        }
    }

    /**
     * 抽象方法实现Presenter初始化
     *
     * @return return Presenter
     */
    public abstract P initPresenter();

    /**
     * Throws if initPresenter returned null or onCreateView has not run yet.
     */
    public P getPresenter() {
        if (this.mPresenter == null) {
            throw new NullPointerException("抽象方法(initPresenter)的实现中，未初始化 Presenter");
        }
        return this.mPresenter;
    }

    public Handler getHandler(Handler.Callback callback) {
        return this.iDelegate.getHandler(callback);
    }

    public void gotoActivity(Class<? extends Activity> clz, Bundle bundle, int requestCode) {
        this.iDelegate.gotoActivity(getActivity(), clz, bundle, requestCode);
    }

    public void gotoActivity(Class<? extends Activity> clz, Bundle bundle) {
        this.iDelegate.gotoActivity(getActivity(), clz, bundle);
    }

    public void gotoActivity(Class<? extends Activity> clz, int requestCode) {
        this.iDelegate.gotoActivity(getActivity(), clz, requestCode);
    }

    public void gotoActivity(Class<? extends Activity> clz) {
        this.iDelegate.gotoActivity(getActivity(), clz);
    }

    public void showToast(String toastStr) {
        this.iDelegate.showToast(toastStr);
    }

    public void showToastSuc(String toastStr) {
        this.iDelegate.showToast(toastStr);
    }

    /**
     * A message equal to "10000" shows a re-login toast, logs the user out and opens LoginActivity
     * with type 2 and request code 2; any other message is shown as is.
     */
    public void showToastErr(String toastStr) {
        if ("10000".equals(toastStr)) {
            this.iDelegate.showToast("未登录或登录过期，请重新登录");
            UserBiz.loginOut();
            Bundle bundle = new Bundle();
            bundle.putInt("type", 2);
            gotoActivity(LoginActivity.class, bundle, 2);
        } else {
            this.iDelegate.showToast(toastStr);
        }
    }

    /**
     * Returns null until rootView is inflated.
     */
    protected View findViewById(int id) {
        View resView = null;
        if (this.rootView != null) {
            resView = this.rootView.findViewById(id);
        }
        return resView;
    }

    public void showLoadingDialog(String msg) {
        this.iDelegate.showLoadingDialog(getActivity(), msg);
    }

    public void showLoadingDialog() {
        this.iDelegate.showLoadingDialog(getActivity());
    }

    public void dismissLoadingDialog() {
        this.iDelegate.dismissLoadingDialog();
    }

    public String getPageSize() {
        return String.valueOf(pageSize);
    }

    public String getPage() {
        return String.valueOf(page);
    }

    public boolean isRefresh() {
        return what == 1;
    }

    /**
     * Resets to page 1; dataLength is left to be overwritten by the next result.
     */
    public void startRefresh() {
        what = 1;
        page = 1;
        requestData();
    }

    /**
     * Because page is advanced first, getPage inside requestData already returns the next page.
     */
    public void startLoadMore(){
        what = 2;
        page += 1;
        requestData();
    }

    /**
     * The layout must contain mPullRefreshLayout, since the listener is set on it without a null
     * check.
     */
    public void initRefresh() {
        mRefreshLayout = (RefreshLayout) findViewById(R.id.mPullRefreshLayout);
        mPullEmptyLayout = (RelativeLayout) findViewById(R.id.mPullEmptyLayout);
        mPullEmptyTv = (TextView) findViewById(R.id.mPullEmptyTv);
        mPullEmptyImg = (ImageView) findViewById(R.id.mPullEmptyImg);

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                startLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                startRefresh();
            }
        });
    }

    /**
     * dataLength is the total now held. On load-more, growth of at least pageSize with a total of
     * at least pageSize keeps loading open: 10 to 20 adds 10, so more; 10 to 15 adds 5, so no more
     * data. On refresh, fewer than pageSize items, for example 7, mark no more data.
     */
    public void successAfter(int dataLength) {
        if (mRefreshLayout != null) {
            if (what == 2) {
                if (dataLength - this.dataLength >= pageSize && dataLength >= pageSize) {
                    mRefreshLayout.finishLoadMore(0, true, false);
                } else {
                    mRefreshLayout.finishLoadMore(0, true, true);
                }
            } else {
                mRefreshLayout.finishRefresh(true);
                if (dataLength < pageSize) {
                    mRefreshLayout.setNoMoreData(true);
                } else {
                    mRefreshLayout.setNoMoreData(false);
                }
            }
        }
        // Stored after the comparison so the next load-more measures growth from this total.
        this.dataLength = dataLength;
        setEmpty();
    }

    /**
     * A failed load-more decrements page, so the next attempt asks for the same page again.
     */
    public void failureAfter(int dataLength) {
        if (mRefreshLayout != null) {
            if (what == 2) {
                mRefreshLayout.finishLoadMore(0, false, false);
                page -= 1;
            } else {
                mRefreshLayout.finishRefresh(false);
            }
        }
        this.dataLength = dataLength;
        setEmpty();
    }

    /**
     * Any count of zero or less shows the empty layout.
     */
    private void setEmpty() {
        if (mPullEmptyLayout != null) {
            if (dataLength > 0) {
                mPullEmptyLayout.setVisibility(View.GONE);
            } else {
                mPullEmptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The image is set as the background, and views that initRefresh did not find are skipped.
     */
    protected void setEmptyLayout(int drawableRes, CharSequence text) {
        if (mPullEmptyImg != null) {
            mPullEmptyImg.setBackgroundResource(drawableRes);
        }
        if (mPullEmptyTv != null) {
            mPullEmptyTv.setText(text);
        }
    }

    protected void setEmptyLayout(int drawableRes, int resid) {
        setEmptyLayout(drawableRes, super.getText(resid));
    }

    /**
     * Each of these setters does nothing until initRefresh has found the layout.
     */
    protected void setEnableRefreshAndLoad(boolean enable) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableRefresh(enable);
            mRefreshLayout.setEnableLoadMore(enable);
        }
    }

    protected void setEnableRefresh(boolean enable) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableRefresh(enable);
        }
    }

    protected void setEnableLoadMore(boolean enable) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadMore(enable);
        }
    }

}
