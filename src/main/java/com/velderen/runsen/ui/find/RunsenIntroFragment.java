/*
 * Shows a web page in a WebView with JavaScript enabled; it has no presenter, and the page is
 * loaded in requestData from the fragment arguments.
 */
package com.velderen.runsen.ui.find;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velderen.runsen.R;
import com.velderen.runsen.api.Api;
import com.velderen.runsen.api.UrlParam;
import com.velderen.runsen.app.BaseFragment;
import com.yang.base.annotation.BindLayoutRes;
import com.yang.base.mvp.BasePresenter;

/**
 * 发现：appweb 站点的页面；参数 type 为空时是首页（FIND_URL），否则是该 type 的页面
 */
@BindLayoutRes(R.layout.frg_runsen_intro)
public class RunsenIntroFragment extends BaseFragment {

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void initView() {
    }

    @Override
    public void requestData() {
        String type = getArguments() == null ? null : getArguments().getString("type");
        WebView webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        // type is appended as a plain suffix, so an empty string loads the same page as null.
        webView.loadUrl(Api.url(UrlParam.Base.FIND_URL) + (type == null ? "" : type));
    }
}
