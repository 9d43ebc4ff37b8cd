/*
 * Subclasses give a layout id and an initView body, and onCreate runs its steps in a fixed order:
 * register with AppManager, set the layout, hook up the optional back view, bind views, add the
 * watermark, then initView. onDestroy undoes these steps in reverse: it closes the progress
 * dialog, unbinds the views and removes the screen from AppManager. The progress dialog is created
 * once on first use and then reused. The watermark is an extra full-screen View whose background
 * is a WatermarkDrawable, placed over the content.
 */
package com.zenlenix.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zenlenix.R;
import com.zenlenix.utils.AppManager;
import com.zenlenix.utils.ToastUtil;
import com.zenlenix.utils.WatermarkConfig;
import com.zenlenix.widget.CustomProgressDialog;

import java.util.Properties;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every screen: sets the layout from getLayout, lets a title bar's iv_back finish the screen,
 * binds its views, then calls initView. It
 * is kept in AppManager's stack while alive, shows messages and a progress dialog, and draws the
 * user's watermark over the screens that WatermarkConfig lists.
 */
public abstract class BaseActivity extends AppCompatActivity implements IView {

    protected Context mContext;
    /** Properties of the analytics event a screen reports. */
    protected Properties prop = new Properties();

    private Unbinder unbinder;
    private ProgressDialog progressDialog;

    @LayoutRes
    protected abstract int getLayout();

    protected abstract void initView(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Registered first, so AppManager's curremtActivity already returns this screen while
        // initView runs.
        AppManager.getAppManager().addActivity(this);
        setContentView(getLayout());
        // iv_back is optional; a layout without it gets no back handler and nothing fails.
        View back = findViewById(R.id.iv_back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // Binding must follow setContentView; bound fields stay null until this line, so initView
        // is the first place they can be used.
        unbinder = ButterKnife.bind(this);
        // Added after the layout so it becomes the last child of android.R.id.content and draws
        // above it.
        if (WatermarkConfig.watermarkVisible(getClass())) {
            addWatermark(WatermarkConfig.getUserId());
        }
        initView(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // The progress dialog is closed before super.onDestroy, so its window does not outlive the
        // screen.
        dismissDialog();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    /** Lays the user id, repeated and slanted, over the whole screen. */
    private void addWatermark(String userId) {
        // A null or empty user id adds no view at all.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        ViewGroup root = (ViewGroup) findViewById(android.R.id.content);
        if (root == null) {
            return;
        }
        View mark = new View(this);
        mark.setBackground(new WatermarkDrawable(userId, getResources().getDisplayMetrics().scaledDensity));
        // Neither clickable nor focusable, so it does not consume touches and they reach the
        // content below.
        mark.setClickable(false);
        mark.setFocusable(false);
        root.addView(mark, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void showDialog() {
        if (isFinishing()) {
            return;
        }
        // Created once, then reused; a second showDialog while it is already showing does nothing.
        if (progressDialog == null) {
            progressDialog = new CustomProgressDialog(this, R.style.CustomDialog);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showMsg(String msg) {
        // Null or empty text shows nothing, for this overload and the resource one that calls it.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showShort(msg);
        }
    }

    @Override
    public void showMsg(@StringRes int msgRes) {
        showMsg(getString(msgRes));
    }

    /** Draws a text in a grid of slanted lines, faint enough to read the screen through it. */
    static final class WatermarkDrawable extends Drawable {
        private final String text;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        WatermarkDrawable(String text, float scaledDensity) {
            this.text = text;
            // Alpha 0x26 is 38 of 255, about 15 percent, so the grey text stays faint.
            paint.setColor(Color.argb(0x26, 0x80, 0x80, 0x80));
            // Converts 14 sp to pixels; with scaledDensity 3 the text is 42 px high.
            paint.setTextSize(14 * scaledDensity);
        }

        @Override
        public void draw(Canvas canvas) {
            int width = getBounds().width();
            int height = getBounds().height();
            float textWidth = paint.measureText(text);
            // Lines are six text sizes apart; at 42 px that is 252 px, and along a line each copy
            // starts text width plus 252 px after the last.
            float step = paint.getTextSize() * 6;
            canvas.save();
            // Rotates -30 degrees about the centre; the loops then cover from minus the size up to
            // twice the size on each axis, so the turned grid still reaches every corner.
            canvas.rotate(-30, width / 2f, height / 2f);
            for (float y = -height; y < height * 2; y += step) {
                for (float x = -width; x < width * 2; x += textWidth + step) {
                    canvas.drawText(text, x, y, paint);
                }
            }
            canvas.restore();
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(android.graphics.ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Translucent, since only faint text is drawn and the rest stays see-through.
            return android.graphics.PixelFormat.TRANSLUCENT;
        }
    }
}
