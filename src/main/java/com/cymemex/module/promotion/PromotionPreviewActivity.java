/*
 * Displays a promotion's web page in a SafeWebView, with a loading layout over it. initView shows
 * the loading view, configures the WebView and its two clients, then loads the URL from an intent
 * extra with headers carrying the location code, the stored user name and token, the app version
 * code and an encrypted sign value. The clients share mLoadFailed: a page start clears it and
 * shows loading, a main-frame or SSL error sets it, and progress 100 reveals the content only
 * while it is still false. Back presses step through WebView history before leaving the activity.
 */
package com.cymemex.module.promotion;

import android.annotation.SuppressLint;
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
import com.zenlenix.utils.AESUtils;
import com.zenlenix.utils.CommonUtil;
import com.zenlenix.widget.LoadingLayout;
import com.cymemex.MainApplication;
import com.cymemex.R;
import com.cymemex.model.UserRSABean;
import com.cymemex.widget.SafeWebView;
import com.google.gson.Gson;
import com.garrotra.nonview.router.anno.RouterRule;
import com.orhanobut.hawk.Hawk;

import java.util.HashMap;
import java.util.Map;

/**
 * 活动详情
 *
 */
@RouterRule("PromotionPreview")
public class PromotionPreviewActivity extends BaseActivity {

    @BindView(R.id.swv_promotion_preview_web)
    SafeWebView mWebView;

    @BindView(R.id.ll_promotion_preview)
    LinearLayout mRoot;

    @BindView(R.id.loadingView)
    LoadingLayout mLoadingLayout;

    /**
     * Set by SafeWebViewClient on errors and cleared at each page start. SafeWebChromeClient reads
     * it so that a failed load is not covered by the content view at 100% progress.
     */
    private boolean mLoadFailed;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_operate)
    ImageView ivOperate;

    /**
     * Toolbar back icon. It goes through onBackPressed, so it also steps back through web history
     * first.
     */
    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        onBackPressed();
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void initView(Bundle savedInstanceState) {

        tvTitle.setText("活动详情");
        ivOperate.setVisibility(View.INVISIBLE);

        // Throws NullPointerException if the layout lacks R.id.loadingView, before any WebView
        // setup takes place.
        createLoadingView();

        String promotionPreviewUrl = getIntent().getStringExtra("INTENT_KEY_PROMOTION_IMAGEVIEW_URL");

        SafeWebView.disableAccessibility(getApplicationContext());

        mWebView.setHorizontalScrollBarEnabled(false);//水平不显示小方块
        mWebView.setVerticalScrollBarEnabled(false); //垂直不显示小方块

        // The settings and both clients must be in place before loadUrl below. isWatermarkVisible
        // installs the WebViewClient and WebChromeClient, so page-start, error and progress
        // callbacks are routed from the first load on.
        setupWatermark();
        isWatermarkVisible();

        // Hawk values default to empty strings, so a missing user name or token is sent as an
        // empty header rather than left out.
        String username = Hawk.get("HAWK_KEY_USER_NAME", "");
        String token = Hawk.get("HAWK_KEY_TOKEN", "");
        String mVersion = String.valueOf(CommonUtil.getVersionCode(mContext));
        // Read from static MainApplication state at this moment, not from Hawk like the two values
        // above.
        String adcode = MainApplication.mLocationAdCode;

        // The sign payload is the JSON of the in-memory MainApplication token and user name, not
        // the Hawk values, plus the current time in milliseconds as a string.
        UserRSABean sign = new UserRSABean();
        sign.setToken(MainApplication.mToken);
        sign.setUsername(MainApplication.mUserName);
        sign.setTimestamp(System.currentTimeMillis() + "");
        String targetData = new Gson().toJson(sign);
        // If mParamKey2 is empty the sign header is an empty string. Otherwise the JSON is
        // encrypted by AESUtils with the fixed first argument and mParamKey2.
        String auth = TextUtils.isEmpty(MainApplication.mParamKey2) ? "" : AESUtils.aesEncrypt("1269571569321021", targetData, MainApplication.mParamKey2);

        Map<String, String> headers = new HashMap<>();// 头文件信息
        headers.put("adcode", adcode);
        headers.put("username", username);
        headers.put("token", token);
        headers.put("version", mVersion);
        headers.put("sign", auth);

        // The headers go only with this first request. Pages opened later through
        // shouldOverrideUrlLoading call loadUrl without them.
        mWebView.loadUrl(promotionPreviewUrl, headers);

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_promotion_preview;
    }

    /**
     * Reads mLoadingLayout, so it must run after view binding. The error click listener has an
     * empty body, so tapping the error view does nothing.
     */
    protected void createLoadingView() {
        if (mLoadingLayout == null) {
            throw new NullPointerException("Loading view is null! Have you specified a loading view in your layout xml file?" + " You have to give your loading View the id R.id.loadingView");
        }
        mLoadingLayout.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mLoadingLayout.initView(this);
        mLoadingLayout.showLoadingView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @SuppressWarnings("deprecation")
    private void setupWatermark() {

        WebSettings webSettings = mWebView.getSettings();
        // If getSettings returns null, the WebView keeps its defaults and JavaScript stays off.
        if (webSettings == null) {
            return;
        }
        webSettings.setTextZoom(100);

        webSettings.setJavaScriptEnabled(true);//这里是开启JS,现在很多网页使用JS等特性或样式的时候就的开启JS,要不然显示会有问题
        webSettings.setDomStorageEnabled(true);//这里是设置文档存储,就是存储HTML5提供的某些大容量本地数据或者本地缓存一些数据,也有在断网情况缓存一些资源的意思,原理是将文档以键值对的形式存储（可以设置是否启用）
        webSettings.setDatabaseEnabled(true);//这里是启用数据库

        // Images load automatically only on API 19 and above; below that the flag is false.
        webSettings.setLoadsImagesAutomatically(isKitKatOrAbove());// 加载图片资源

        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);// 缓存设置
        webSettings.setAppCacheEnabled(true);

        webSettings.setAppCachePath(getCacheDir().getAbsolutePath());

        // Below KitKat an explicit database path, taken from getDatabasePath("html"), is set.
        if (!isKitKatOrAbove()) {
            String dbPath = getDatabasePath("html").getPath();
            webSettings.setDatabasePath(dbPath);
        }

        //设置WebView不保存密码（真正保存在本地）
        webSettings.setSavePassword(false);

        webSettings.setSupportZoom(true);// 设置缩放

        //能否访问assets和resources下面的文件.默认开启,可以读取assets和resources文件
        webSettings.setAllowFileAccess(true);
        //能否访问通过file scheme访问文件.默认开启，可以通过file域下访问asset下的资源

        // 当 js 中通过 file 域执行了跨域访问或者设置了 webSettings.setAllowUniversalAccessFromFileURLs(true) 后.
        // 这两个API可以同时关闭
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        // The mixed content mode setting exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

    }

    private void isWatermarkVisible() {
        // Both clients are inner classes, so they hold this activity and write its mLoadFailed and
        // mLoadingLayout.
        mWebView.setWebViewClient(new SafeWebViewClient());
        mWebView.setWebChromeClient(new SafeWebChromeClient());
    }

    /**
     * Drives the loading layout from page events, and most of its overrides only defer to the base
     * class.
     */
    public class SafeWebViewClient extends WebViewClient {

        @Override
        public void onScaleChanged(WebView webView, float v, float v1) {

            super.onScaleChanged(webView, v, v1);
        }

        /**
         * Loads every navigated URL in this same WebView and returns true, so the navigation is
         * not handed to another app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {

            webView.loadUrl(s);


            return true;
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {

            // Reset on each navigation, so an earlier error does not block the content view for
            // the next page.
            mLoadFailed = false;
            // Skips the layout change when the activity is finishing or the layout field has been
            // cleared.
            if (!isFinishing() && mLoadingLayout != null) {
                mLoadingLayout.showLoadingView();
            }

            super.onPageStarted(webView, s, bitmap);
        }

        @Override
        public void onPageFinished(WebView webView, String s) {

            super.onPageFinished(webView, s);
        }

        @Override
        public void onLoadResource(WebView webView, String s) {

            super.onLoadResource(webView, s);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {

            return super.shouldInterceptRequest(webView, webResourceRequest);
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);

            // The platform calls this overload from API 23. Only main-frame failures set the flag,
            // but the empty view is shown for any failed resource. After a subresource error,
            // progress 100 with the flag still false brings the content view back.
            if (webResourceRequest.isForMainFrame()) {
                mLoadFailed = true;
            }
            mLoadingLayout.showEmptyView();

        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // The base implementation cancels the request, so the page does not load, and the flag
            // stays true until the next onPageStarted.
            super.onReceivedSslError(webView, sslErrorHandler, sslError);

            mLoadFailed = true;
            mLoadingLayout.showEmptyView();

        }
    }

    /**
     * Uses load progress to decide when to swap the loading view for the page.
     */
    public class SafeWebChromeClient extends WebChromeClient {

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {

            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public void onProgressChanged(WebView webView, int i) {

            // Content appears only at exactly 100 with no recorded failure. For example, a
            // main-frame network error sets mLoadFailed, and progress 100 then leaves the empty
            // view in place.
            if (i == 100 && !mLoadFailed) {
                if (!isFinishing() && mLoadingLayout != null) {
                    mLoadingLayout.showContentView();
                }
            }

            super.onProgressChanged(webView, i);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
            mWebView.resumeTimers();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (mWebView != null) {
            mWebView.onPause();
            // pauseTimers pauses timers for every WebView in the process, not only this one, which
            // is why onResume calls resumeTimers.
            mWebView.pauseTimers();
        }
    }

    @Override
    protected void onDestroy() {
        // Before super.onDestroy(), whose unbind clears mRoot and mWebView.
        if (mWebView != null) {
            // Detached from its parent first, so the view tree no longer holds the WebView while
            // it is torn down.
            if (mRoot != null) {
                mRoot.removeView(mWebView);
            }

            if (mWebView != null) {
                mWebView.stopLoading();
                mWebView.clearMatches();
                mWebView.clearHistory();
                mWebView.clearSslPreferences();
                mWebView.clearCache(true);
                // Replaces the current page with a blank one before destroy() releases the
                // WebView.
                mWebView.loadUrl("about:blank");
                mWebView.removeAllViews();
                mWebView.destroy();
            }
            // Cleared so that onResume, onPause and onBackPressed, which check for null, skip the
            // destroyed view.
            mWebView = null;
        }
        super.onDestroy();
    }

    private static boolean isKitKatOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    @Override
    public void onBackPressed() {
        // Ignores back presses once the activity is finishing. Otherwise it steps back through
        // WebView history and leaves only when there is none.
        if (!isFinishing()) {
            if (mWebView != null && mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key while the WebView has history, so that press never reaches
        // onBackPressed.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
