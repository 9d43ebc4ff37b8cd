/*
 * Shows a web page in a WebView under a title bar, with a loading layout that switches between
 * loading, content and empty states as the page loads. initView reads the title and URL from the
 * intent extras, prepares the loading layout, configures WebSettings, installs the two client
 * classes and then starts the load. SafeWebViewClient sets or clears the shared mLoadFailed flag
 * on page start and on errors, and SafeWebChromeClient reads it when progress reaches 100 to
 * decide whether to reveal the content. Back presses step through the WebView history before
 * leaving the activity, and onDestroy detaches and tears down the WebView.
 */
package com.cymemex.module.mine.official.page;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlenix.base.BaseActivity;
import com.zenlenix.widget.LoadingLayout;
import com.cymemex.R;
import com.cymemex.widget.SafeWebView;
import com.garrotra.nonview.router.anno.RouterRule;

@RouterRule(value = "ElectronicPhotoWeb")
public class ElectronicPhotoWebActivity extends BaseActivity {
    @BindView(R.id.ll_electronic_photo_web)
    LinearLayout mRoot;
    @BindView(R.id.tv_common_title)
    TextView tvTitle;
    @BindView(R.id.img_common_operate)ImageView imgOperate;
    @BindView(R.id.swv_electronic_photo_web)
    SafeWebView mWebView;

    protected LoadingLayout mLoadingLayout;

    /**
     * Set by a main-frame or SSL error, cleared when a new page starts, and read at 100% progress;
     * while it is true the content view is not shown, so the empty view stays up.
     */
    private boolean mLoadFailed;

    @Override
    protected int getLayout() {
        return R.layout.activity_electronic_photo_web;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        imgOperate.setVisibility(View.GONE);

        Intent intent = getIntent();
        String subject = intent.getStringExtra("SUBJECT");

        // Keeps the title to about ten ems on one line, cutting a long SUBJECT value with a
        // trailing ellipsis.
        tvTitle.setMaxEms(10);
        tvTitle.setSingleLine();
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        tvTitle.setText(subject);

        // createLoadingView has to run before initWebClients and loadUrl, because the client
        // callbacks call mLoadingLayout and would find the field still null otherwise.
        createLoadingView();
        SafeWebView.disableAccessibility(getApplicationContext());
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);
        setupWatermark();
        initWebClients();

        Intent it = getIntent();
        // A missing HTMLURL extra yields null here, which is passed to loadUrl as is.
        String url = it.getStringExtra("HTMLURL");
        mWebView.loadUrl(url);
    }

    @OnClick(R.id.img_common_back)
    public void onViewClicked() {
        onBackPressed();
    }

    /**
     * Requires the layout to contain a LoadingLayout with id R.id.loadingView and throws
     * NullPointerException otherwise; the layout starts in its loading state until a client
     * callback changes it.
     */
    protected void createLoadingView() {
        mLoadingLayout = (LoadingLayout) findViewById(R.id.loadingView);
        if(mLoadingLayout == null) {
            throw new NullPointerException("Loading view is null! Have you specified a loading view in your layout xml file?" +
                    " You have to give your loading View the id R.id.loadingView");
        }
        mLoadingLayout.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mLoadingLayout.initView(this);
        mLoadingLayout.showLoadingView();
    }

    // 配置 WebView 的 WebSettings
    private void setupWatermark() {
        WebSettings settings = mWebView.getSettings();
        // With no settings object the method returns early and the WebView keeps its defaults.
        if (settings == null) return;

        settings.setTextZoom(100);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true); // 打开 DOM 存储 API
        settings.setDatabaseEnabled(true);
        // Images load automatically only on Android 4.4 and later; on older versions automatic
        // image loading is off.
        settings.setLoadsImagesAutomatically(isKitKatOrLater());
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAppCacheEnabled(true);
        settings.setAppCachePath(getCacheDir().getAbsolutePath());//设置应用缓存目录

        // Only below 4.4 is the database path set, pointing at the app's "html" database location.
        if (!isKitKatOrLater()) {
            settings.setDatabasePath(getDatabasePath("html").getPath());
        }
        settings.setSavePassword(false);
        settings.setSupportZoom(true);
        // Replaces the whole user agent with the fixed string app/phone instead of appending to
        // the default, so pages see only that value.
        settings.setUserAgentString("app/phone");
        // These three settings turn off file URL loading and file-origin access for pages in this
        // WebView.
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setUseWideViewPort(true);    //将图片调整到适合webview的大小
        settings.setLoadWithOverviewMode(true);
    }

    private void initWebClients() {
        mWebView.setWebViewClient(new SafeWebViewClient());
        mWebView.setWebChromeClient(new SafeWebChromeClient());
    }

    public class SafeWebViewClient extends WebViewClient {
        @Override
        public void onScaleChanged(WebView webView, float old, float new1) {
            super.onScaleChanged(webView, old, new1);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String string) {
            // Every navigation, link clicks included, is loaded in this same WebView, and
            // returning true keeps the system from handing the URL to another app.
            webView.loadUrl(string);
            return true;
        }

        @Override
        public void onPageStarted(WebView webView, String string, Bitmap bitmap){

            // A new page resets the failure flag and shows the loading view, so an error on an
            // earlier page does not keep the next one hidden.
            mLoadFailed = false;
            mLoadingLayout.showLoadingView();

            super.onPageStarted(webView, string, bitmap);
        }

        @Override
        public void onPageFinished(WebView webView, String string) {
            super.onPageFinished(webView, string);
        }

        @Override
        public void onLoadResource(WebView webView, String string) {
            super.onLoadResource(webView, string);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
            return super.shouldInterceptRequest(webView, webResourceRequest);
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
            // Only a main-frame failure marks the load as failed; a sub-resource error still shows
            // the empty view but leaves the flag clear, so if progress then reaches 100 the
            // content view is shown again.
            if (webResourceRequest.isForMainFrame()) {
                mLoadFailed = true;
            }
            mLoadingLayout.showEmptyView();
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // The default WebViewClient handling cancels the request, and the page is then treated
            // as a failed load.
            super.onReceivedSslError(webView, sslErrorHandler, sslError);
            mLoadFailed = true;
            mLoadingLayout.showEmptyView();
        }
    }
    public class SafeWebChromeClient extends WebChromeClient {
        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Example: a page that loads without errors reaches 100 with mLoadFailed false and
            // switches to content; after a main-frame or SSL error it stays on the empty view.
            if (newProgress == 100 && !mLoadFailed) {
                mLoadingLayout.showContentView();
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
            // resumeTimers undoes the pauseTimers call in onPause, which applies to every WebView
            // in the app, not only this one.
            mWebView.resumeTimers();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
            mWebView.pauseTimers(); // 这个方法不仅仅针对当前的webview而是全局的全应用程序的webview，它会暂停所有webview的定时器
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached from its parent before destroy(), which expects it to be out of
        // the view hierarchy already. super.onDestroy() comes last, as its unbind clears mRoot and
        // mWebView.
        if (mRoot != null) {
            mRoot.removeView(mWebView);
        }
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.clearMatches();
            mWebView.clearHistory();
            mWebView.clearSslPreferences();
            mWebView.clearCache(true);
            // Loading about:blank after stopLoading and the clear calls replaces the current page
            // before destroy runs.
            mWebView.loadUrl("about:blank");
            mWebView.removeAllViews();
            if (Build.VERSION.SDK_INT < 18) {
                mWebView.removeJavascriptInterface("AndroidNative");
            }
            mWebView.destroy();
        }
        mWebView = null;
        super.onDestroy();
    }

    private static boolean isKitKatOrLater() {
        // android 4.4
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    @Override
    public void onBackPressed() {
        // Both the title-bar back icon and the back key reach this when no key-down handling
        // consumed them; page history is walked first and the activity finishes only when none is
        // left.
        if (mWebView.canGoBack()) {
            // 返回网页的上一页
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key-down, so when page history exists the back key goes back
        // one page here and the activity's own back handling does not start.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            // 返回网页的上一页
            mWebView.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
