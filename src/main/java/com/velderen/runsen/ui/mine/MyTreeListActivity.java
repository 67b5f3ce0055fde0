/*
 * Shows the seedling page in a WebView and shows the base activity's loading dialog while the page
 * loads. The address is built from the saved token and phone. initView sets up the URL, the two
 * clients and the WebSettings; no presenter is used and requestData does nothing. Each resume
 * records an analytics event through MobclickAgent.
 */
package com.velderen.runsen.ui.mine;

import android.os.Build;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.velderen.runsen.R;
import com.velderen.runsen.api.Api;
import com.velderen.runsen.app.BaseActivity;
import com.velderen.runsen.widget.dialog.CheckPayCardDialog;
import com.velderen.runsen.widget.dialog.MyTreeDialog;
import com.umeng.analytics.MobclickAgent;
import com.yang.base.annotation.BindLayoutRes;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.utils.system.SPUtil;

/**
 * 苗木Activity
 */
@BindLayoutRes(R.layout.act_my_tree_list_web)
public class MyTreeListActivity extends BaseActivity {

    @BindView(R.id.web_view)
    WebView webView;

    @Override
    public void initView() {

        setTitleBar("苗木");
        // The two %s slots take the token and the phone from SPUtil, in that order; the format
        // string is first passed through Api.url.
        String url = String.format(Api.url("https://203.0.113.10/appweb/index.html#/seedling?token=%s&phone=%s"), SPUtil.get("token", ""), SPUtil.get("phone", ""));
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {

            // 设置网页加载的进度百分比
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                System.out.println("new Progress:" + newProgress);
                // Every progress callback below 100 calls showLoadingDialog again, so the dialog
                // stays up until a callback reports 100.
                if (newProgress == 100) {
                    dismissLoadingDialog();
                } else {
                    showLoadingDialog();
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        // 5.0以上不加载混合内容（https 页面中的 http 资源）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // Together with zoom switched off below, these settings hold the page at the screen's
        // width: single column, overview mode, no wide viewport, and no pinch or button zoom.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        //关闭缩放
        webSettings.setSupportZoom(false);
        //不使用宽视口
        webSettings.setUseWideViewPort(false);
        //隐藏缩放按钮
        webSettings.setBuiltInZoomControls(false);
    }

    /**
     * 苗木弹框
     */
    private void showTreeDialog() {

        MyTreeDialog myTreeDialog = new MyTreeDialog(this);
        myTreeDialog.setOnDialogClickListener(new CheckPayCardDialog.OnDialogClickListener() {
            @Override
            public void selectCard() {
                myTreeDialog.dismiss();
            }
        });
        myTreeDialog.show();
    }

    @Override
    public void requestData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟埋点记录
        MobclickAgent.onEvent(mContext, "runsen_tree");
    }

    @Override
    public BasePresenter initPresenter() {
        // Returns null because this screen makes no presenter calls.
        return null;
    }
}
