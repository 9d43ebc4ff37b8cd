/*
 * Plays a video from a URL passed in the launching intent inside a WebView. It loads the HTML
 * returned by Utils.getHtml for that URL and shows a progress dialog until the page finishes. The
 * inner WebChromeClient handles the page's full-screen requests: it moves the supplied view into
 * the videoView container, hides the WebView and forces landscape, then reverses all of that on
 * exit. customView and customViewCallback hold the shared full-screen state.
 */
package com.cymemex.module.work.video;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenlenix.base.BaseActivity;
import com.cymemex.R;
import com.cymemex.util.Utils;
import com.garrotra.nonview.router.anno.RouterRule;

@RouterRule("PlayVideo")
public class PlayVideoActivity extends BaseActivity {
    @BindView(R.id.player_video)
    WebView webView;

    @BindView(R.id.video_view)
    FrameLayout videoView;  //全屏时视频加载view

    /**
     * Read from the intent in initView; null or empty makes the activity close without loading
     * anything.
     */
    protected String mVideoPath="";

    private myWebChromeClient chromeClient;
    /**
     * Non-null only while the page's video is shown full screen; inCustomView and onHideCustomView
     * test it.
     */
    private View customView;
    /**
     * Kept from onShowCustomView so onHideCustomView can tell the WebView the full-screen view was
     * closed.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;
    private ProgressDialog progressDialog=null;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mVideoPath=getIntent().getStringExtra("INTENT_KEY_VIDEO_URL");
        webView.setVisibility(View.VISIBLE);
        // HTML5 video playback in a WebView relies on hardware acceleration, so the window enables
        // it before anything loads.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // With no URL no dialog is shown and the WebView stays empty; the user sees a toast and
        // the activity finishes.
        if (!TextUtils.isEmpty(mVideoPath)) {

            setupWatermark();
        } else {

            Toast.makeText(this, "未发现视频", Toast.LENGTH_SHORT).show();
            finish();
        }

    }

    /**
     * 加载视频页面
     */
    private void setupWatermark() {
        // The dialog stays until myWebViewClient.onPageFinished dismisses it, the user cancels it,
        // or onDestroy closes it.
        progressDialog = new ProgressDialog(this );
        progressDialog.setTitle("提示");
        progressDialog.setMessage("视频页面加载中...");
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(true);
        progressDialog.show();
        chromeClient=new myWebChromeClient();
        //支持全屏播放
        webView.setWebChromeClient(chromeClient);
        webView.getSettings().setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(0);//允许 https与http 混用
        }
        String s= Utils.getHtml(mVideoPath);
        webView.loadData(s, "text/html; charset=UTF-8", "utf-8");
        webView.setWebViewClient(new myWebViewClient());

    }

    public boolean inCustomView() {
        return (customView != null);
    }


    /**
     * Goes through onHideCustomView, which returns early when nothing is full screen, so only the
     * orientation reset takes effect in that case.
     */
    public void hideCustomView() {
        chromeClient.onHideCustomView();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
        // resumeTimers and pauseTimers act on every WebView in the process, not just this one, so
        // they must stay paired with onPause.
        webView.resumeTimers();
        //此页非横屏时 切换成竖屏
        if(this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                ){
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
        webView.pauseTimers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (webView != null) {
            // Loading a blank page stops the video and scripts first; clearing both clients keeps
            // late callbacks from touching this activity's views after destroy.
            webView.loadUrl("about:blank");
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
            webView = null;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_play_video;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }
    public class myWebChromeClient extends WebChromeClient {
        private View loadingProgressView;

//      页面视频全屏处理
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Landscape is requested and the WebView hidden before the duplicate check; a request
            // arriving while a view is already full screen is refused at once through its own
            // callback.
            Log.i("fangfa","已经进入了。。。。。。。。");
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//强制为横屏
            webView.setVisibility(View.INVISIBLE);
            if(customView!=null){
                callback.onCustomViewHidden();
                return;
            }
            videoView.addView(view);//添加要全屏播放的VideoView
            customView = view;
            customViewCallback=callback;//保留视频播放页面的回调，用于之后点退出时候关闭视频播放页面
            videoView.setVisibility(View.VISIBLE);//显示全屏view

        }
        @Override
        public void onHideCustomView() {

            // Returning when not full screen makes repeated hide calls do nothing.
            if (customView==null){
                return;
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            customView.setVisibility(View.GONE);
            videoView.removeView(customView);//移除全屏播放的VideoView
            customView=null;
            videoView.setVisibility(View.GONE);
            customViewCallback.onCustomViewHidden();//退出关闭全屏播放页面
            webView.setVisibility(View.VISIBLE);
        }

        @Override
        public View getVideoLoadingProgressView() {
            // Inflated once on first request and reused for later loading indicators; it has no
            // parent because the WebView attaches it.
            if (loadingProgressView == null) {
                LayoutInflater inflater = LayoutInflater.from(PlayVideoActivity.this);
                loadingProgressView = inflater.inflate(R.layout.video_loading_progress, null);
            }
            return loadingProgressView;
        }

    }
    public class  myWebViewClient extends WebViewClient{
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Ends the progress dialog opened in setupWatermark once the inline page has loaded.
            progressDialog.dismiss();
        }
    }
}
