/*
 * Shows one exception help article in a WebView. The title and page address come from the
 * launching intent's SUBJECT and HTMLURL extras. The page is requested with headers carrying the
 * location code, user name, token, app version code and a signature. A LoadingLayout covers the
 * page while it loads, and the WebViewClient and WebChromeClient callbacks share the mLoadFailed
 * flag to choose between the content and the empty view. Lifecycle methods pause, resume and
 * finally tear down the WebView, and back presses walk the WebView history before leaving the
 * screen.
 */
package com.cymemex.module.mine.exchelp;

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
 * 异常疑难帮助详情界面
 */
@RouterRule("ExceptionHelpDetail")
public class ExceptionHelpDetailActivity extends BaseActivity {

    @BindView(R.id.ll_exception_help_detail)
    LinearLayout mRoot;
    @BindView(R.id.tv_common_title)
    TextView tvTitle;
    @BindView(R.id.img_common_operate)
    ImageView imgOperate;
    @BindView(R.id.swv_exception_help_detail_web)
    SafeWebView mWebView;


    /**
     * Found by the id R.id.loadingView instead of bound by annotation. createLoadingView runs
     * before setupWebClients, so it is set before any client callback uses it.
     */
    protected LoadingLayout mLoadingLayout;
    /**
     * Set to true when the main frame fails or an SSL error occurs. It is reset at each page start
     * and read when progress reaches 100.
     */
    private boolean mLoadFailed;


    @Override
    protected int getLayout() {
        return R.layout.activity_exception_help_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        imgOperate.setVisibility(View.GONE);
        String subject = getIntent().getStringExtra("SUBJECT");
        // The subject is limited to one line about ten ems wide and ends in an ellipsis, so a long
        // subject does not wrap.
        tvTitle.setMaxEms(10);
        tvTitle.setSingleLine();
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        tvTitle.setText(subject);

        // The loading view is shown before the WebView starts and before the clients that toggle
        // it are installed.
        createLoadingView();

        SafeWebView.disableAccessibility(getApplicationContext());
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);

        initWebSettings();

        setupWebClients();


        String detailUrl = getIntent().getStringExtra("HTMLURL");

        // The header user name and token come from Hawk, with empty strings for missing entries.
        // The signed JSON below uses MainApplication's fields instead, so the two sets of values
        // are read separately.
        String userName = Hawk.get("HAWK_KEY_USER_NAME", "");
        String token = Hawk.get("HAWK_KEY_TOKEN", "");
        // The version code is sent as a decimal string.
        String version = String.valueOf(CommonUtil.getVersionCode(this.mContext));

        String adCode = MainApplication.mLocationAdCode;


        // The signature covers the token, the user name and the current time in milliseconds,
        // serialized together as JSON by Gson. Each opening of the screen therefore signs a
        // different payload.
        UserRSABean userRSABean = new UserRSABean();
        userRSABean.setToken(MainApplication.mToken);
        userRSABean.setUsername(MainApplication.mUserName);
        String timestamp = System.currentTimeMillis() + "";
        userRSABean.setTimestamp("" + timestamp);

        //对象转成json
        Gson gson = new Gson();
        String json = gson.toJson(userRSABean);
        //签名
        String sign = "";

        // With no mParamKey2, the sign header is sent empty instead of carrying the
        // AESUtils.aesEncrypt output.
        if (!TextUtils.isEmpty(MainApplication.mParamKey2))
            sign = AESUtils.aesEncrypt("AES_SECRET_16CHR", json, MainApplication.mParamKey2);


        // These headers go only with this first loadUrl. Links followed later are loaded by
        // SafeWebViewClient through a plain loadUrl without them.
        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("adcode", adCode);
        extraHeaders.put("username", userName);
        extraHeaders.put("token", token);
        extraHeaders.put("version", version);
        extraHeaders.put("sign", sign);


        mWebView.loadUrl(detailUrl, extraHeaders);
    }

    @OnClick(R.id.img_common_back)
    public void onViewClicked() {
        onBackPressed();
    }

    protected void createLoadingView() {
        mLoadingLayout = (LoadingLayout) findViewById(R.id.loadingView);
        // A layout without R.id.loadingView fails here at startup, not later at the first callback
        // that uses the loading view.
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

    private void initWebSettings() {
        WebSettings settings = mWebView.getSettings();
        // A null settings object skips all of the configuration and leaves the WebView defaults in
        // place.
        if (settings == null)
            return;
        // Text zoom is fixed at 100 percent, so the system font size setting does not rescale the
        // page.
        settings.setTextZoom(100);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // Images load automatically only on API 19 and later; below that this setting is false.
        settings.setLoadsImagesAutomatically(isKitKatOrLater());

        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAppCacheEnabled(true);
        // The app cache lives in the app's cache directory. Below API 19 the web database is also
        // given an explicit path named html.
        settings.setAppCachePath(getCacheDir().getAbsolutePath());
        if (!isKitKatOrLater()) {
            settings.setDatabasePath(getDatabasePath("html").getPath());
        }

        settings.setSavePassword(false);
        settings.setSupportZoom(true);
        settings.setAllowFileAccess(true);
        // File access stays on, but pages loaded from file URLs may not read other file URLs or
        // other origins.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        // Wide viewport with overview mode lays the page out at its own width and zooms out so it
        // fits the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }

    private void setupWebClients() {
        mWebView.setWebViewClient(new SafeWebViewClient());
        mWebView.setWebChromeClient(new SafeWebChromeClient());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
            // pauseTimers and resumeTimers act on all WebViews in the process, not only this one,
            // so each pause in onPause is paired with the resume here.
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
        // The WebView is detached from its parent before destroy() is called.
        if (mRoot != null) {
            mRoot.removeView(mWebView);
        }
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.clearMatches();
            mWebView.clearHistory();
            mWebView.clearSslPreferences();
            // clearCache(true) also deletes the disk cache files, not only the in-memory cache.
            mWebView.clearCache(true);
            mWebView.loadUrl("about:blank");
            mWebView.removeAllViews();
            if (Build.VERSION.SDK_INT < 18) {
                mWebView.removeJavascriptInterface("AndroidNative");
            }
            mWebView.destroy();
        }
        // Nulling the field after destroy makes the null checks in onResume and onPause skip the
        // destroyed view.
        mWebView = null;
        super.onDestroy();
    }

    private static boolean isKitKatOrLater() {
        return Build.VERSION.SDK_INT >= 19;
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first, so the screen closes only when the WebView has no
        // earlier page.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is handled here too. Returning true consumes the event, so the
        // same press does not also reach onBackPressed.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public class SafeWebChromeClient extends WebChromeClient {

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            // The content view is revealed only at 100 percent and only when no failure was
            // recorded for the current page.
            if (newProgress == 100 && !mLoadFailed) {
                mLoadingLayout.showContentView();
            }
            super.onProgressChanged(webView, newProgress);
        }
    }

    public class SafeWebViewClient extends WebViewClient {

        @Override
        public void onScaleChanged(WebView webView, float oldscale, float newscale) {
            super.onScaleChanged(webView, oldscale, newscale);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Every navigation is loaded by this WebView through a plain loadUrl. Followed links
            // stay inside the screen and add to the history that back walks.
            webView.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Each new page start clears the failure flag and shows the loading view again.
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
        public WebResourceResponse shouldInterceptRequest(WebView view,
                                                          WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request,
                                    WebResourceError error) {
            // Only a main-frame failure sets the flag. A subresource failure still shows the empty
            // view here, but because mLoadFailed stays false, the progress callback at 100 then
            // swaps the content view back in.
            if (request.isForMainFrame()) {
                mLoadFailed = true;
            }
            mLoadingLayout.showEmptyView();
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // An SSL error always counts as a failed load, and the base implementation cancels it.
            mLoadFailed = true;
            mLoadingLayout.showEmptyView();
            super.onReceivedSslError(view, handler, error);
        }

    }

}
