/*
 * Shows a titled web page inside a dialog, with a label that notifies a listener and then
 * dismisses the dialog. The constructor sets the title and hands the url to showWebView.
 * showWebView starts loading the page and then configures the WebView's clients and settings.
 */
package com.velderen.runsen.widget.dialog;

import android.content.Context;
import android.os.Build;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.velderen.runsen.R;
import com.yang.base.widget.dialog.BaseDialog;

public class WebProtocolDialog extends BaseDialog {

    private TextView tvKnow;

    private TextView tvTitle;

    private WebView webView;

    private OnDialogClickListener onDialogClickListener;

    public WebProtocolDialog(Context context, String title, String url) {
        super(context);
        setWidthPercent(0.8f);
        initView(title, url);
    }

    private void initView(String title, String url) {
        tvTitle = findViewById(R.id.tv_dialog_title);
        webView = findViewById(R.id.web_view);
        tvTitle.setText(title);
        tvKnow = findViewById(R.id.tv_know);

        showWebView(url);
        // The listener runs before dismissal, so it fires whether or not the page has finished
        // loading.
        tvKnow.setOnClickListener(view -> {
            if (onDialogClickListener != null) {
                onDialogClickListener.OnClick();
            }
            WebProtocolDialog.super.dismiss();
        });
    }



    public interface OnDialogClickListener {
        void OnClick();
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    /**
     * Starts the load first, then attaches clients and settings to the same WebView. Progress
     * values from 0 to 100 are printed to standard output.
     */
    public void showWebView(String url) {
        //加载需要显示的网页
        webView.loadUrl(url);
        //设置Web视图
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });


        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                System.out.println("new Progress:" + newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });

        WebSettings webSettings = webView.getSettings();
        webView.getSettings().setJavaScriptEnabled(true);// 设置支持Javascript

        // Leaves network images unblocked so the page can show remote images.
        webSettings.setBlockNetworkImage(false);
        // setMixedContentMode exists only from API 21, so older devices keep the platform default.
        // From API 21 on, HTTP resources inside an HTTPS page are refused.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // Together with the lines below, these settings turn off zooming and the wide viewport, so
        // the page is laid out at the WebView's own width rather than a desktop-like width.
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //设置页面布局算法为单列
        webView.getSettings().setLoadWithOverviewMode(true); //设置webview加载的页面的模式

        webView.getSettings().setSupportZoom(false);         //设置webview不支持缩放

        webView.getSettings().setUseWideViewPort(false); //不使用宽视口

        webView.getSettings().setBuiltInZoomControls(false);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_webview;
    }
}
