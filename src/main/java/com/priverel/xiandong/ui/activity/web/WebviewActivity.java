/*
 * Shows a web page in a WebView added at runtime to a container, with a title and an optional
 * share button taken from the intent extras. initView reads a required WebModel and an optional
 * article or report, then sets the title. It adds the share icon only when an article or report is
 * present. Then it creates the WebView and calls setupWebView, which loads the URL, enables
 * JavaScript and exposes JsBridge to pages as "android". onDestroy tears the WebView down.
 */
package com.priverel.xiandong.ui.activity.web;

import android.annotation.SuppressLint;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priverel.xiandong.R;
import com.priverel.xiandong.util.DialogHelper;
import com.priverel.xiandong.base.BaseActivity;
import com.priverel.xiandong.model.ArticlesModel;
import com.priverel.xiandong.model.SystemReportModel;
import com.priverel.xiandong.model.WebModel;

public class WebviewActivity extends BaseActivity {

    @BindView(R.id.fl_container)
    FrameLayout        flContainer;
    private WebView        webView;
    private WebModel       webModel;
    private ArticlesModel  article;
    private SystemReportModel report;
    private Bundle         extras;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        initView();
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void initView() {
        extras = getIntent().getExtras();
        if (extras != null) {
            // Read unconditionally, and setTvCenter below dereferences webModel, so the intent
            // must carry a WebModel under "web_key".
            webModel = (WebModel) extras.getSerializable("web_key");
            if (extras.containsKey("article_key")) {
                article = (ArticlesModel) extras.getSerializable("article_key");
            }

            if (extras.containsKey("report_key")) {
                report = (SystemReportModel) extras.getSerializable("report_key");
            }
        }
        setTvCenter(webModel.titel);

        // When both are present the share button uses the article; the report is used only when
        // there is no article.
        if (article != null || report != null) {
            setIvRight(R.mipmap.icon_share, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (article != null) {
                        DialogHelper.showShareDialog(WebviewActivity.this, getSupportFragmentManager(), article);
                    } else {
                        DialogHelper.showReportShareDialog(WebviewActivity.this, getSupportFragmentManager(), report);
                    }
                }
            });
        }

        // Built in code and added to flContainer, so onDestroy can destroy it and drop the
        // reference.
        webView = new WebView(this);
        flContainer.addView(webView);
        setupWebView();
    }

    @SuppressLint("JavascriptInterface")
    private void setupWebView() {
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.loadUrl(webModel.url);

        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Needed for page script to reach the JsBridge methods.
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= 21) {
            // From API 21 the mixed content mode lets an HTTPS page load some HTTP resources under
            // the WebView's compatibility rules.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.addJavascriptInterface(new JsBridge(), "android");
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel(); // 拒绝无效证书
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown exceptions are printed and swallowed, so onDestroy always completes.
        try {
            if (webView != null) {
                webView.removeAllViews();
                webView.destroy();
                webView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Page script calls back() as window.android.back(); it sets RESULT_OK and closes every open
     * WebviewActivity through appManager.
     */
    public class JsBridge {

        @JavascriptInterface
        public void back() {
            setResult(RESULT_OK);
            appManager.finishActivitiesOfClass(WebviewActivity.class);
        }
    }
}
