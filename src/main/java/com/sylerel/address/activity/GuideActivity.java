/*
 * Title-less screen that shows the page named by the "url" intent extra in a WebView with
 * JavaScript turned on. The title is fixed, and the operate text and icon are hidden. A
 * JsInteration object is exposed to the page as "control", and its one method has an empty body.
 * The back icon finishes the activity; the operate text handler does nothing.
 */
package com.sylerel.address.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylerel.address.R;

public class GuideActivity extends Activity implements View.OnClickListener {
    ImageView backImage;
    TextView titleView;
    TextView operateView;
    ImageView operateImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; Android throws if a window feature is requested after
        // content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.webview_layout_mario);
        backImage = (ImageView) this.findViewById(R.id.img_back);
        titleView = (TextView) this.findViewById(R.id.tv_title);
        operateView = (TextView) this.findViewById(R.id.tv_operate);
        operateImage = (ImageView) this.findViewById(R.id.img_operate);

        backImage.setOnClickListener(this);
        operateView.setOnClickListener(this);
        operateImage.setVisibility(View.GONE);

        WebView myWebView = (WebView) this
                .findViewById(R.id.wv);
        WebSettings set = myWebView.getSettings();
        set.setJavaScriptEnabled(true); //允许使用js
        JsInteration  anInterface = new JsInteration();
        // Pages reach this object as window.control; only methods annotated with
        // @JavascriptInterface can be called from script.
        myWebView.addJavascriptInterface(anInterface,"control");
        myWebView.loadUrl(getIntent().getStringExtra("url"));
        // The default of 0 applies when the extra is absent.
        int type = getIntent().getIntExtra("type",0);
        myWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links clicked in the page load into this same WebView instead of being handed to
                // another app.
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        titleView.setText("拍照指引");
        operateView.setVisibility(View.GONE);
        // Type 1 hides the same two views that are already hidden above, so the screen looks the
        // same for every type.
        if (type == 1) {
            operateImage.setVisibility(View.GONE);
            operateView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public class JsInteration {

        @JavascriptInterface
        public void toastMessage(String message) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_back) {
            finish();

        } else if (id == R.id.tv_operate) {
        }

    }
}
