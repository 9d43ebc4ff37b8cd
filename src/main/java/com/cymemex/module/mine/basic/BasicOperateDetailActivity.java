/*
 * Shows a titled screen that loads a web page into a web view, sending the user's name, token, app
 * version, area code and an encrypted signature as request headers. initView reads the title and
 * URL from intent extras, sets up the loading overlay, applies the web settings and installs the
 * two client callbacks, then loads the page. The page-load callbacks and the progress callback
 * share mLoadFailed, which decides whether the overlay ends on the content or stays on the empty
 * view. Back presses walk the web history before closing the screen, and the lifecycle methods
 * pause, resume and tear down the web view.
 */
package com.cymemex.module.mine.basic;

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

@RouterRule("BasicOperateDetail")
public class BasicOperateDetailActivity extends BaseActivity {

    @BindView(R.id.tv_common_title)
    TextView tvTitle;
    @BindView(R.id.img_common_operate)
    ImageView imgOperate;
    @BindView(R.id.swv_basic_operate_detail_web)
    SafeWebView mWebView;
    @BindView(R.id.ll_basic_operate_detail)
    LinearLayout mRoot;

    protected LoadingLayout mLoadingLayout;
    /**
     * Set when the main frame or the SSL handshake fails during the current load, cleared at each
     * page start, and read when progress reaches 100 so that a failed page is not swapped for
     * content.
     */
    private boolean mLoadFailed;

    @Override
    protected int getLayout() {
        return R.layout.activity_basic_operate_detail;
    }

    @OnClick(R.id.img_common_back)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        imgOperate.setVisibility(View.GONE);
        // The "SUBJECT" extra becomes the title, which is capped at 10 ems on one line with an
        // ellipsis at the end; a missing extra leaves the title empty.
        String condition = getIntent().getStringExtra("SUBJECT");
        tvTitle.setMaxEms(10);
        tvTitle.setSingleLine();
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        tvTitle.setText(condition);

        // The overlay must exist before the clients are installed, because onPageStarted and the
        // error callbacks call into mLoadingLayout.
        createLoadingView();
        SafeWebView.disableAccessibility(getApplicationContext());
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);
        // Settings and clients are applied before loadUrl, so the first request already runs with
        // JavaScript enabled and its callbacks reach the overlay.
        setupWatermark();
        isWatermarkVisible();

        String url = getIntent().getStringExtra("HTMLURL");
        // The header name and token are read from Hawk storage with empty defaults, while the
        // signed payload uses the MainApplication values, so the two come from separate sources.
        String userName = Hawk.get("HAWK_KEY_USER_NAME", "");
        String token = Hawk.get("HAWK_KEY_TOKEN", "");
        String versionCode = String.valueOf(CommonUtil.getVersionCode(mContext));
        String adCode = MainApplication.mLocationAdCode;
        UserRSABean userRSABean = new UserRSABean();
        userRSABean.setToken(MainApplication.mToken);
        userRSABean.setUsername(MainApplication.mUserName);
        // The payload is the JSON of the token, the username and the current time in milliseconds,
        // so each load signs a different string.
        userRSABean.setTimestamp(System.currentTimeMillis() + "");
        Gson beanGson = new Gson();
        String beanGsonResult = beanGson.toJson(userRSABean);
        String sign = "";
        // Without mParamKey2 nothing is encrypted, and the "sign" header goes out as an empty
        // string.
        if (!TextUtils.isEmpty(MainApplication.mParamKey2)) {
            sign = AESUtils.aesEncrypt("YOUR_AES_KEY_16B", beanGsonResult, MainApplication.mParamKey2);
        }

        // These headers ride only on this first request; links followed later through
        // shouldOverrideUrlLoading are loaded without them.
        Map<String, String> header = new HashMap<>();
        header.put("adcode", adCode);
        header.put("username", userName);
        header.put("token", token);
        header.put("version", versionCode);
        header.put("sign", sign);
        mWebView.loadUrl(url, header);
    }

    /**
     * Finds the overlay by the fixed id R.id.loadingView and throws a descriptive exception if the
     * layout lacks it. The overlay starts in the loading state until the web callbacks change it.
     */
    protected void createLoadingView() {
        mLoadingLayout = findViewById(R.id.loadingView);
        if (mLoadingLayout == null) {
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

    private void setupWatermark() {
        WebSettings webSettings = mWebView.getSettings();
        if (webSettings == null) return;
        // 设置字体，防止字体大小随系统设置改变
        webSettings.setTextZoom(100);

        // 设置js可用
        webSettings.setJavaScriptEnabled(true);
        // 设置DOM storage缓存使用，默认是false
        webSettings.setDomStorageEnabled(true);
        // 启用数据库存储
        webSettings.setDatabaseEnabled(true);

        // Images load automatically only on KitKat and later; on older versions the flag is false.
        webSettings.setLoadsImagesAutomatically(isAtLeastKitKat());
        // Use the default cache behaviour.
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Turn to true, the Web browser caches in AppCache
        webSettings.setAppCacheEnabled(true);
        // Set the path to store cached content
        webSettings.setAppCachePath(this.getCacheDir().getAbsolutePath());
        if (!isAtLeastKitKat()) {
            // Before Android 4.4, set the database path explicitly
            webSettings.setDatabasePath(this.getDatabasePath("html").getPath());
        }
        webSettings.setSavePassword(false);
        // 支持缩放
        webSettings.setSupportZoom(true);

        // 允许使用 file 协议
        webSettings.setAllowFileAccess(true);
        // Scripts in file URLs may not read other file URLs, and with the next setting they may
        // not reach any origin, even though file access itself stays enabled.
        webSettings.setAllowFileAccessFromFileURLs(false);
        // 禁用跨域访问
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // 自适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
    }

    /**
     * Installs the page-load client and the progress client, which share mLoadFailed and
     * mLoadingLayout with this activity.
     */
    private void isWatermarkVisible() {
        mWebView.setWebViewClient(new SafeWebViewClient());
        mWebView.setWebChromeClient(new SafeWebChromeClient());
    }

    /**
     * Keeps navigation inside this web view and drives the overlay: loading on page start, empty
     * view on errors.
     */
    public class SafeWebViewClient extends WebViewClient {

        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            super.onScaleChanged(view, oldScale, newScale);
        }

        // 防止加载网页时调起系统浏览器
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true after loading here tells the WebView the app handled the navigation,
            // so the URL is not passed to another app.
            view.loadUrl(url); // 在当前的webview中跳转到新的url
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Cleared before the loading view shows, so an earlier failure does not block the
            // content view for this page.
            mLoadFailed = false;
            mLoadingLayout.showLoadingView();
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Only main-frame failures mark the load as failed, but any failed resource switches
            // to the empty view. For example, a broken image shows the empty view, yet mLoadFailed
            // stays false, so reaching 100 percent brings the content back.
            if (request.isForMainFrame()) {
                mLoadFailed = true;
            }
            mLoadingLayout.showEmptyView();
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The base WebViewClient cancels the request on an SSL error, so the screen stays on
            // the empty view.
            mLoadFailed = true;
            mLoadingLayout.showEmptyView();
            super.onReceivedSslError(view, handler, error);
        }
    }

    public class SafeWebChromeClient extends WebChromeClient {
        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Content appears only at exactly 100 percent, and only if no main-frame or SSL
            // failure was recorded since the last page start.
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
            // resumeTimers and pauseTimers act on every WebView in the process, not only this one.
            mWebView.resumeTimers();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
            mWebView.pauseTimers();
        }

    }

    @Override
    protected void onDestroy() {
        // 避免内存泄漏
        if (mRoot != null) {
            // The web view is detached from its parent first. Loading then stops, and history, SSL
            // choices and the cache, including disk files, are wiped before destroy.
            mRoot.removeView(mWebView);
        }
        // 销毁webView
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.clearMatches();
            mWebView.clearHistory();
            mWebView.clearSslPreferences();
            mWebView.clearCache(true);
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

    private static boolean isAtLeastKitKat() {
        // KITKAT is API level 19.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    @Override
    public void onBackPressed() {
        // Back walks the web view's history first, and the activity closes only when there is
        // none; the title-bar back image comes here through onViewClicked.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is consumed here while history exists, so onBackPressed only
        // receives it once the history is empty.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) { // 表示按返回键
            // 时的操作
            mWebView.goBack(); // 后退
            return true; // 已处理
        }
        return super.onKeyDown(keyCode, event);
    }
}
