/*
 * Shows the user agreement, the privacy policy, a bank card limit page or a payment page in a
 * single WebView. The launching intent's "type" extra picks which one. requestData starts that
 * load and then attaches two clients. The first sets the title bar from the finished page's title
 * and closes the screen at the payment return address. The second keeps a loading dialog up until
 * progress reaches 100. The WebView settings are applied after the load call, and no presenter is
 * used.
 */
package com.velderen.runsen.ui.login;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.velderen.runsen.R;
import com.velderen.runsen.api.Api;
import com.velderen.runsen.app.BaseActivity;
import com.yang.base.annotation.BindLayoutRes;
import com.yang.base.mvp.BasePresenter;

@BindLayoutRes(R.layout.act_app_protocol)
public class ProtocolActivity extends BaseActivity {
    /**
     * Key of the intent extra whose value must be one of the four constants below; requestData
     * switches on it to choose what to load.
     */
    public final static String TYPE = "type";
    public final static String USER_PROTOCOL = "userProtocol";//用户协议
    public final static String USER_PRIVACY = "userPrivacy";//隐私协议
    public final static String PAY = "pay";//银联支付URL
    public final static String BANK_LIMIT = "limit";//卡限额


    /**
     * Filled in by ProtocolActivity_ViewBinding and set back to null on unbind.
     */
    @BindView(R.id.web_view)
    WebView webView;

    @Override
    public void initView() {

    }

    @Override
    public void requestData() {
        // Without extras nothing is loaded and no clients are attached; only the settings further
        // down are applied.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A type value matching none of the cases loads nothing but still attaches both
            // clients below.
            switch (bundle.getString(TYPE)) {
                case USER_PROTOCOL:
                    webView.loadUrl(Api.url("https://203.0.113.10/appweb/index.html#/agreement/user"));
                    break;
                case USER_PRIVACY:
                    webView.loadUrl(Api.url("https://203.0.113.10/appweb/index.html#/agreement/privacy"));
                    break;
                case BANK_LIMIT:
                    webView.loadUrl(Api.url("https://203.0.113.10/appweb/#/UnionPay/list"));
                    break;
                case PAY:
                    // The payment case renders HTML markup passed in the "payUrl" extra instead of
                    // navigating to an address; with a null base URL the document gets about:blank
                    // as its address.
                    webView.loadDataWithBaseURL(null, bundle.getString("payUrl"), "text/html", "utf-8", null);
                    break;
            }
            // The load call only starts the request, so its callbacks are delivered later on the
            // main thread, after these clients are in place.
            webView.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // 加载网页完成时回调
                    setTitleBar(view.getTitle());
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Every navigation inside the page is logged, not only payment ones.
                    Log.e("===Pay Back URL:", url);
                    // 支付完成后的回跳地址，关闭页面
                    if (url.equals("http://payback.example/")) {
                        finish();
                    }
                    return super.shouldOverrideUrlLoading(view, url);
                }
            });
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // Progress runs from 0 to 100, and every value below 100 calls
                    // showLoadingDialog again, so one load calls it many times.
                    System.out.println("new Progress:" + newProgress);
                    if (newProgress == 100) {
                        dismissLoadingDialog();
                    } else {
                        showLoadingDialog();
                    }
                    super.onProgressChanged(view, newProgress);
                }
            });
        }

        // These settings run on every call, including when the intent carried no extras.
        webView.getSettings().setJavaScriptEnabled(true);
        //用于设置网页在加载的时候暂时不加载图片
        webView.getSettings().setBlockNetworkImage(false);
        // setMixedContentMode exists only from API level 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //Android5.0起不加载混合内容（https 页面中的 http 资源）
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }


        // Single column, fit-to-screen overview and zoom disabled together keep the page at screen
        // width.
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//单列布局
        webView.getSettings().setLoadWithOverviewMode(true);//缩放至屏幕的大小
        webView.getSettings().setSupportZoom(false);//不支持缩放
        webView.getSettings().setUseWideViewPort(false); //不使用宽视口
        webView.getSettings().setBuiltInZoomControls(false);//设置是否显示缩放按钮
    }

    @Override
    public BasePresenter initPresenter() {
        // Returns null because the screen makes no requests through a presenter.
        return null;
    }

}
