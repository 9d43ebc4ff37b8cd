/*
 * Shows a web page explaining why an audit was rejected. The page address comes from the HTMLURL
 * intent extra and loads into a SafeWebView with extra request headers: location code, user name,
 * token, app version and an AES-encrypted signature. initView sets up the title bar, the loading
 * overlay, the WebView settings and both clients before it starts the load. After that, the
 * clients drive the overlay through the shared mLoadFailed flag. Back presses step through the
 * WebView history before closing, and the lifecycle callbacks pause, resume and finally tear down
 * the WebView.
 */
package com.cymemex.module.task.tasklist.submitted.audit;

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
 * 审核未通过界面
 */
@RouterRule("AuditResultDetail")
public class AuditResultDetailActivity extends BaseActivity {
    /**
     * Container from which onDestroy detaches the WebView before destroying it.
     */
    @BindView(R.id.ll_basic_operate_detail)
    LinearLayout mRoot;
    @BindView(R.id.tv_common_title)
    TextView tvTitle;
    @BindView(R.id.img_common_operate)
    ImageView imgOperate;
    @BindView(R.id.swv_basic_operate_detail_web)
    SafeWebView mWebView;
    /**
     * Not bound by annotation; createLoadingView looks it up, and it must be set before any client
     * callback runs, because the callbacks use it without a null check.
     */
    protected LoadingLayout mLoadingLayout;
    /**
     * Set at each page start and set again on a main-frame or SSL error; it decides whether
     * progress 100 may reveal the content.
     */
    private boolean mLoadFailed;

    /**
     * The back icon goes through onBackPressed, so it steps back through page history before it
     * closes the screen.
     */
    @OnClick({R.id.img_common_back})
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        imgOperate.setVisibility(View.GONE);
        // The title is limited to 12 ems on a single line and is cut with an ellipsis at the end.
        tvTitle.setMaxEms(12);
        tvTitle.setSingleLine();
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        tvTitle.setText("审核不通过原因解释");

        // Runs before the clients are installed and before the load, so the overlay exists when
        // onPageStarted and onProgressChanged first use it.
        createLoadingView();

        // 防止权限漏洞
        SafeWebView.disableAccessibility(getApplicationContext());
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);

        // Settings first, then clients, both before loadUrl, so the first request already has
        // JavaScript, caching and the overlay-driving callbacks.
        setupWatermark();
        isWatermarkVisible();
        String url = getIntent().getStringExtra("HTMLURL");
        // The header user name and token come from Hawk storage with an empty default, while the
        // signed payload below uses the MainApplication fields.
        String username = Hawk.get("HAWK_KEY_USER_NAME", "");
        String token = Hawk.get("HAWK_KEY_TOKEN", "");
        String version = String.valueOf(CommonUtil.getVersionCode(mContext));
        String adcode = MainApplication.mLocationAdCode;


        UserRSABean userRSABean = new UserRSABean();
        userRSABean.setToken(MainApplication.mToken);
        userRSABean.setUsername(MainApplication.mUserName);
        // The millisecond timestamp makes the signed payload differ on every load.
        userRSABean.setTimestamp(System.currentTimeMillis() + "");//传时间戳
        String userRSAstr = new Gson().toJson(userRSABean);
        // TextUtils.isEmpty covers both null and empty, so without mParamKey2 the sign header is
        // sent empty.
        String signkey2 = "";
        if (!TextUtils.isEmpty(MainApplication.mParamKey2)) {
            signkey2 = AESUtils.aesEncrypt("PLACEHOLDER_0000", userRSAstr, MainApplication.mParamKey2);
        }
        // These headers go only with this first request; navigations handled by
        // shouldOverrideUrlLoading reload without them.
        Map<String, String> extralHeads = new HashMap<>();
        extralHeads.put("adcode", adcode);
        extralHeads.put("username", username);
        extralHeads.put("token", token);
        extralHeads.put("version", version);
        extralHeads.put("sign", signkey2);
        mWebView.loadUrl(url, extralHeads);
    }

    protected void createLoadingView() {
        mLoadingLayout = ((LoadingLayout) findViewById(R.id.loadingView));
        if (mLoadingLayout != null) {
            mLoadingLayout.setErrorClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            // The overlay starts in its loading state and covers the page until progress reaches
            // 100 with no recorded failure.
            mLoadingLayout.initView(this);
            mLoadingLayout.showLoadingView();
        } else {
            // Fails at startup when the layout has no view with id loadingView.
            throw new NullPointerException("Loading view is null! Have you specified a loading view in your layout xml file? You have to give your loading View the id R.id.loadingView");
        }
    }

    /**
     * 配置 WebView 的 WebSettings
     */
    private void setupWatermark() {
        WebSettings webSettings = mWebView.getSettings();
        // Without settings the method returns and none of the options below are applied.
        if (webSettings == null) {
            return;
        }
        // A text zoom of 100 keeps page text at its own size regardless of the system font scale.
        webSettings.setTextZoom(100);

        // 允许加载 JavaScript
        webSettings.setJavaScriptEnabled(true);

        // 开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);

        //开启 database storage API 功能
        webSettings.setDatabaseEnabled(true);

        // Images load automatically only on API 19 and above; below that they are not fetched on
        // their own.
        if (isKitKatOrLater()) {
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }

        // 缓存
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // The app cache is kept in this app's cache directory.
        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCachePath(this.getCacheDir().getAbsolutePath());

        // For database API to work
        if (!isKitKatOrLater()) {
            // A database path is set only below API 19, the same version split used for images.
            webSettings.setDatabasePath(this.getDatabasePath("html").getPath());
        }

        // 关闭密码保存提醒功能
        webSettings.setSavePassword(false);
        // 开启缩放功能
        webSettings.setSupportZoom(true);

        // 是否能访问文件
        webSettings.setAllowFileAccess(true);
        // 防止 file:// 形式的漏洞
        webSettings.setAllowFileAccessFromFileURLs(false);
        // File access is allowed, but pages loaded from file URLs can't read other files or
        // content from other origins.
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        // Use WideViewport and Zoom out if there is no viewport defined
        webSettings.setUseWideViewPort(true);

        // Enable pinch to zoom without the zoom buttons
        webSettings.setLoadWithOverviewMode(true);
    }

    /**
     * 设置 WebViewClient 和 WebChromeClient
     */
    private void isWatermarkVisible() {
        // Both clients are inner classes that read and write this activity's mLoadFailed and
        // mLoadingLayout.
        mWebView.setWebViewClient(new SafeWebViewClient());
        mWebView.setWebChromeClient(new SafeWebChromeClient());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWebView != null) {
            // resumeTimers and pauseTimers act on all WebViews in the process, not only this one.
            mWebView.onResume();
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
        // The WebView is detached from its parent first, then stopped, cleared, blanked and
        // destroyed in that order.
        if (mRoot != null) {
            mRoot.removeView(mWebView);
        }
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.clearMatches();
            mWebView.clearHistory();
            mWebView.clearSslPreferences();
            // Passing true also deletes the disk cache files, not just the in-memory cache.
            mWebView.clearCache(true);
            mWebView.loadUrl("about:blank");
            mWebView.removeAllViews();
            if (Build.VERSION.SDK_INT < 18) {
                mWebView.removeJavascriptInterface("AndroidNative");
            }
            mWebView.destroy();
        }
        // Nulling the field makes the guards in onResume and onPause skip the destroyed view.
        mWebView = null;
        super.onDestroy();
    }


    /**
     * 监听返回事件，处理WebView返回
     */
    @Override
    public void onBackPressed() {
        // When earlier pages exist, back returns to the previous page; only with no history does
        // the activity close.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is consumed when history exists; otherwise default handling runs,
        // which reaches onBackPressed.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // 检验SDK是否是4.4以上的版本
    private static boolean isKitKatOrLater() {
        // True for API 19 and above.
        boolean isKitKatOrLater = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            isKitKatOrLater = true;
        }
        return isKitKatOrLater;
    }

    public class SafeWebChromeClient extends WebChromeClient {
        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Content is shown only at 100 percent with no failure since the last page start; for
            // example, after a main-frame error the overlay stays on the empty view.
            if (newProgress == 100 && !mLoadFailed) {
                mLoadingLayout.showContentView();
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    public class SafeWebViewClient extends WebViewClient {
        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            super.onScaleChanged(view, oldScale, newScale);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Every navigation loads in this same WebView, and returning true marks it as handled
            // by the app.
            webView.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Resetting the flag at each start lets a successful reload after a failure show
            // content again.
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

        /**
         * 在每一次请求资源时，都会通过这个函数来回调
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Only a main-frame error sets the flag, but any failed request shows the empty view;
            // if the main frame still reaches 100, progress switches back to content.
            if (request.isForMainFrame()) {
                mLoadFailed = true;
            }
            mLoadingLayout.showEmptyView();
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // An SSL error always counts as a failure, and the inherited handling does not proceed
            // with the connection.
            mLoadFailed = true;
            mLoadingLayout.showEmptyView();
            super.onReceivedSslError(view, handler, error);
        }
    }


    @Override
    protected int getLayout() {
        // The layout must contain loadingView and every id bound by this activity.
        return R.layout.activity_audit_result_detail;
    }
}
