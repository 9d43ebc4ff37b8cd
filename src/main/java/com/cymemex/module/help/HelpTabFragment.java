/*
 * Shows one help page in a SafeWebView, loading the URL given to newInstance with request headers
 * that identify the user. newInstance stores the URL in the fragment arguments and onCreate reads
 * it back. initView then configures the web settings, installs the two client classes, builds the
 * headers and calls loadUrl. The headers carry the user name, token, app version code, area code
 * and an AES sign. The sign is computed from a JSON of token, user name and the current time. The
 * clients mostly log page events, and links load inside the same view.
 */
package com.cymemex.module.help;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.zenlenix.base.BaseFragment;
import com.zenlenix.utils.AESUtils;
import com.zenlenix.utils.CommonUtil;
import com.cymemex.MainApplication;
import com.cymemex.R;
import com.cymemex.model.UserRSABean;
import com.cymemex.widget.SafeWebView;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("ValidFragment")
public class HelpTabFragment extends BaseFragment {

  @BindView(R.id.swv_fragment_help_web)
  SafeWebView mWebView;

  private String url;

  public static HelpTabFragment newInstance(String url) {
    Bundle args = new Bundle();
    args.putString("url", url);
    HelpTabFragment fragment = new HelpTabFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle bundle = this.getArguments();
    if (bundle != null) {
      // Falls back to the empty string when the key is absent; if there are no arguments at all,
      // url stays null.
      this.url = bundle.getString("url", "");
    }
    if (TextUtils.isEmpty(url)) {
      return;
    }
  }

  @Override
  protected int getLayout() {
    return R.layout.fragment_help_tab_web;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    SafeWebView.disableAccessibility(this.getActivity());
    mWebView.setHorizontalScrollBarEnabled(false);
    mWebView.setVerticalScrollBarEnabled(false);
    this.initWebSettings();
    this.initWebClients();

    // The username and token headers come from Hawk, while the signed JSON below takes its values
    // from the MainApplication fields, so the two sources are read independently.
    String username = Hawk.get("HAWK_KEY_USER_NAME", "");
    String token = Hawk.get("HAWK_KEY_TOKEN", "");
    String version = String.valueOf(CommonUtil.getVersionCode(getActivity()));
    String addrcode = MainApplication.mLocationAdCode;

    // 添加附加参数 sign
    UserRSABean userRSABean = new UserRSABean();
    userRSABean.setToken(MainApplication.mToken);
    userRSABean.setUsername(MainApplication.mUserName);
    // The millisecond timestamp makes the sign change on every load, even for the same user and
    // token.
    userRSABean.setTimestamp(System.currentTimeMillis()+"");

    Gson gson = new Gson();
    String param = gson.toJson(userRSABean);

    String sign = "";
    // Without mParamKey2 the sign header is still sent, as an empty string.
    if(!TextUtils.isEmpty(MainApplication.mParamKey2)){
      sign = AESUtils.aesEncrypt("AES_KEY_16_CHARS",param,MainApplication.mParamKey2);
    }

    Map<String, String> extraHeaders = new HashMap<>();
    extraHeaders.put("adcode", addrcode);
    extraHeaders.put("username", username);
    extraHeaders.put("token", token);
    extraHeaders.put("version", version);
    extraHeaders.put("sign", sign);

    // The extra headers go only with this first request; later navigations through
    // SafeWebViewClient call loadUrl(url) without them.
    mWebView.loadUrl(url, extraHeaders);
  }

  private void initWebSettings() {
    WebSettings webSettings = mWebView.getSettings();
    if (webSettings == null) {
      return;
    }

    webSettings.setTextZoom(100); // 设置不会随系统字体功能影响 界面的大小
    webSettings.setJavaScriptEnabled(true);//允许JS
    webSettings.setDomStorageEnabled(true);//开启DOM storage API功能
    webSettings.setDatabaseEnabled(true);
    //允许自动加载图片
    webSettings.setLoadsImagesAutomatically(HelpTabFragment.isKitKatOrLater());

    //缓存相关配置
    webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
    webSettings.setAppCacheEnabled(true);
    //开启该缓存属性才起作用
    webSettings.setAppCachePath(getActivity().getCacheDir().getAbsolutePath());
    if (!HelpTabFragment.isKitKatOrLater()) {
      // The database path is set only below KitKat; on API 19 and later the WebView keeps its own.
      webSettings.setDatabasePath(getActivity().getDatabasePath("html").getPath());
    }

    webSettings.setSavePassword(false);//不保存密码
    webSettings.setSupportZoom(true);//支持缩放

    // File URLs may be opened, but the next two lines stop scripts in them from reading other
    // files or other origins.
    webSettings.setAllowFileAccess(true);
    webSettings.setAllowFileAccessFromFileURLs(false);
    webSettings.setAllowUniversalAccessFromFileURLs(false);

    webSettings.setUseWideViewPort(true);
    webSettings.setLoadWithOverviewMode(true); //保证dpi适配，两者使用，也为更好的适配
  }

  /**
   * 初始化监听: SafeWebViewClient, SafeWebChromeClient
   */
  private void initWebClients() {
    mWebView.setWebViewClient(new SafeWebViewClient());
    mWebView.setWebChromeClient(new SafeWebChromeClient());
  }

  /**
   * WebChromeClient
   * 输出控制台日志
   */
  public class SafeWebChromeClient extends WebChromeClient {

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
      Log.e("~~~~~", "ConsoleMessage==" + consoleMessage.toString());
      return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
      super.onProgressChanged(view, newProgress);
    }
  }

  /**
   * WebViewClient
   * 处理页面跳转、请求及错误日志
   */
  public class SafeWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      view.loadUrl(url);
      return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      Log.e("~~~~~", url);
      super.onPageStarted(view, url, favicon);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
      // request.getUrl is read only on API 21 and later.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        Log.e("~~~~~", "shouldInterceptRequest url==" + request.getUrl());
      }
      return super.shouldInterceptRequest(view, request);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
      Log.e("~~~~~", "error");
      // getErrorCode needs API 23, so older versions log only the bare "error" line.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        Log.e("~~~~~", "error==" + error.getErrorCode());
      }
      super.onReceivedError(view, request, error);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
      // The default handling runs first, then the error is logged and a dialog is closed through
      // the fragment's dismissDialog.
      super.onReceivedSslError(view, handler, error);
      Log.e("~~~~~", "Sslerror==" + error.toString());
      dismissDialog();
    }
  }

  /**
   * @return 是否Android 4.4 及以上
   */
  private static boolean isKitKatOrLater() {
    return Build.VERSION.SDK_INT >= 19;
  }
}
