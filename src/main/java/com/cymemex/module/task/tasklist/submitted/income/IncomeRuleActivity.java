/*
 * Shows the income rules as a web page inside a SafeWebView. initView reads the page address from
 * the HTML_URL extra, configures the web view, and loads the page with headers carrying location,
 * user name, token, app version and an encrypted sign. The LoadingLayout shows a loading state
 * when each page starts, an empty state on errors, and the content once progress reaches 100 with
 * no main-frame or SSL failure. mLoadFailed is the flag the WebViewClient and WebChromeClient
 * share for this. Back presses step through web history before leaving, and onDestroy detaches and
 * destroys the web view.
 */
package com.cymemex.module.task.tasklist.submitted.income;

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

@RouterRule("IncomeRule")
public class IncomeRuleActivity extends BaseActivity {

    @BindView(R.id.img_common_operate)
    ImageView imgOperate;
    @BindView(R.id.tv_common_title)
    TextView tvTitle;
    @BindView(R.id.swv_income_rule_web)
    SafeWebView mWebView;

    @BindView(R.id.ll_income_rule_detail)
    LinearLayout mRoot;

    /**
     * Found by id in createLoadingView rather than bound, so it stays null until initView has
     * called createLoadingView. The web clients use it without a null check.
     */
    protected LoadingLayout mLoadingLayout;
    /**
     * True once the current page's main frame or an SSL check has failed. It is reset at each page
     * start and read when progress reaches 100 to decide whether to show the content.
     */
    private boolean mLoadFailed;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls return the new extras rather than
        // those of the first launch.
        setIntent(intent);
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("收益规则");
        imgOperate.setVisibility(View.INVISIBLE);
        Intent intent = getIntent();
        // Null if the extra is missing.
        String url = intent.getStringExtra("HTML_URL");
        // Runs before loadUrl so mLoadingLayout exists when the first page callbacks arrive; it
        // also shows the loading view at once.
        createLoadingView();

        //禁用无障碍模式
        SafeWebView.disableAccessibility(getApplicationContext());
        //设置不显示 水平 和 竖直 的滚动条
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);
        // setupWatermark configures WebSettings and isWatermarkVisible installs the two clients.
        // Neither touches a watermark. Both run before loadUrl so the settings and callbacks apply
        // to the first page.
        setupWatermark();
        isWatermarkVisible();


        // User name and token for the headers come from Hawk with empty defaults, while the sign
        // below is built from the copies held in MainApplication.
        String mUserName = Hawk.get("HAWK_KEY_USER_NAME", "");
        String mToken = Hawk.get("HAWK_KEY_TOKEN", "");
        String version = String.valueOf(CommonUtil.getVersionCode(mContext));
        String city = MainApplication.mLocationAdCode;

        UserRSABean userRSABean = new UserRSABean();
        userRSABean.setToken(MainApplication.mToken);
        userRSABean.setUsername(MainApplication.mUserName);
        // The millisecond timestamp makes each sign differ between loads, even for the same user.
        userRSABean.setTimestamp(System.currentTimeMillis() + "");
        Gson gson = new Gson();
        String json = gson.toJson(userRSABean);
        // Stays empty when mParamKey2 is empty, and the sign header is then sent with that empty
        // value.
        String sign = "";
        if (!TextUtils.isEmpty(MainApplication.mParamKey2)) {
            // Encrypts the Gson JSON of token, user name and timestamp with AESUtils.aesEncrypt,
            // passing the fixed string and mParamKey2.
            sign = AESUtils.aesEncrypt("1269571569321021", json, MainApplication.mParamKey2);
        }
        Map<String, String> header = new HashMap<>();
        // HashMap accepts null values, so a null ad code reaches loadUrl unchanged.
        header.put("adcode", city);
        header.put("username", mUserName);
        header.put("token", mToken);
        header.put("version", version);
        header.put("sign", sign);
        // The headers go only with this first request. Pages reached later through
        // shouldOverrideUrlLoading are loaded with loadUrl(url) and carry none of them.
        mWebView.loadUrl(url, header);
    }


    @OnClick({R.id.img_common_back})
    public void onViewClicked(View view) {
        // Only the back image is wired to this handler, so other ids fall through without action.
        switch (view.getId()) {
            case R.id.img_common_back:
                // Goes through onBackPressed so the back image also steps back in web history
                // first.
                this.onBackPressed();
                break;
        }
    }

    protected void createLoadingView() {
        mLoadingLayout = findViewById(R.id.loadingView);

        // Fails at once if the layout has no view with id loadingView, because every web callback
        // depends on it.
        if (mLoadingLayout == null) {
            throw new NullPointerException("Loading view is null! Have you specified a loading view in your layout xml file?" + " You have to give your loading View the id R.id.loadingView");
        }
        mLoadingLayout.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mLoadingLayout.initView(this);
        // Starts in the loading state; onProgressChanged later switches to the content.
        mLoadingLayout.showLoadingView();
    }

    /**
     * KitKat is API 19. Images load automatically only from there on, and the database path is set
     * only below it.
     */
    private static boolean isKitKatOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    private void setupWatermark() {
        WebSettings webSettings = mWebView.getSettings();
        if (webSettings == null) {
            return;
        }
        // Fixes text zoom at 100 percent so the system font size does not rescale the page.
        webSettings.setTextZoom(100);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setLoadsImagesAutomatically(isKitKatOrLater()); // 加载图片设置
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);  //缓存设置
        webSettings.setAppCacheEnabled(true);  // 开启Application Caches功能
        webSettings.setAppCachePath(getCacheDir().getAbsolutePath());  // 设置Application Caches缓存目录
        // Below KitKat, web storage uses an explicit database path named html in the app's
        // database directory.
        if (!isKitKatOrLater()) {
            webSettings.setDatabasePath(this.getDatabasePath("html").getPath());
        }
        webSettings.setSavePassword(false);
        //是否可以缩放
        webSettings.setSupportZoom(true);
        // 设置是否允许WebView使用File协议

        webSettings.setAllowFileAccess(true);
        // File URLs may be opened, but script in a file page cannot read other file URLs or other
        // origins.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // Wide viewport with overview mode lays the page out at its declared width and zooms out
        // to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
    }

    private void isWatermarkVisible() {
        // Both clients are inner classes, so they share mLoadFailed and mLoadingLayout with the
        // activity.
        mWebView.setWebViewClient(new SafeWebViewClient());
        mWebView.setWebChromeClient(new SafeWebChromeClient());
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
            // resumeTimers and pauseTimers act on every WebView in the process, not just this one,
            // so they are paired in onResume and onPause.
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
        // Detaches the web view from its parent before destroying it, since destroy is meant to
        // run after the view leaves the hierarchy.
        if (mRoot != null) {
            mRoot.removeView(mWebView);
        }
        if (mWebView != null) {
            mWebView.stopLoading();
            //清理WebView客户端数据
            mWebView.clearMatches();
            mWebView.clearHistory();
            mWebView.clearSslPreferences();
            //清理webViewCache
            mWebView.clearCache(true);
            // Loading about:blank replaces the current page so its scripts and media stop before
            // destroy.
            mWebView.loadUrl("about:blank");
            mWebView.removeAllViews();
            // Below API 18, it removes any JavaScript interface named AndroidNative before
            // destroy.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                mWebView.removeJavascriptInterface("AndroidNative");
            }
            mWebView.destroy();
        }
        // Set to null so the null checks in onResume and onPause see the view as gone.
        mWebView = null;
        super.onDestroy();
    }

    public class SafeWebViewClient extends WebViewClient {
        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            super.onScaleChanged(view, oldScale, newScale);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String request) {
            view.loadUrl(request);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Each new page clears the failure flag and shows the loading view, so a failure on an
            // earlier page does not hide a later one.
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
            // Only a failed main frame marks the page as failed. A failed image or script still
            // shows the empty view here, but with mLoadFailed false the content view can return
            // when progress reaches 100.
            if (request.isForMainFrame()) {
                mLoadFailed = true;
            }
            mLoadingLayout.showEmptyView();
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any SSL error marks the load failed. The superclass call keeps the default
            // WebViewClient handling, which cancels the request.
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
            // Example: progress 100 after a clean load shows the content, while progress 100 after
            // a main-frame error leaves the empty view in place.
            if (newProgress == 100 && !mLoadFailed) {
                mLoadingLayout.showContentView();
            }
            super.onProgressChanged(view, newProgress);
        }

    }

    @Override
    public void onBackPressed() {
        // Back steps through web history first and leaves the screen only when there is no history
        // left.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        }
        else {
            super.onBackPressed();
        }
    }

    //设置回退
    //覆盖Activity类的onKeyDown(int keyCode,KeyEvent event)方法
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles the back key the same way before onBackPressed would run, returning true to
        // consume it.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_income_rule_web;
    }
}
