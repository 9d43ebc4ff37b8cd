/*
 * Shows toasts in two ways. An instance inflates a title-and-message layout into one centered,
 * long-duration toast. Its show(int) keeps that toast up for a chosen time by re-showing it every
 * millisecond until a CountDownTimer cancels it, and canShow is the flag shared by the timer, the
 * repost loop and later calls. The static methods reuse three shared toasts built from the
 * BaseApplication context: one for plain text, one for the title layout and one for the image
 * layout. Each shared toast gets its internal handler wrapped through reflection when first
 * created, so exceptions during message dispatch are printed instead of thrown.
 */
package com.zenlenix.utils;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlenix.R;
import com.zenlenix.baseapp.BaseApplication;

import java.lang.reflect.Field;

public class ToastUtil {
    private String message;
    private Toast toast;
    private TextView titleView;
    private TextView messageView;
    /**
     * Built with the default constructor, so it binds to the calling thread's Looper; the instance
     * must be created on a thread that has one, and the repost loop runs there.
     */
    private Handler handler = new Handler();
    private HideTimer timer;
    /**
     * True while no timed show is running; show(int) clears it and only cancelTimedToast sets it
     * back.
     */
    private boolean canShow = true;

    public ToastUtil(Context context, String title, String msg) {
        this(context, R.layout.layout_toast, title, msg);
    }

    public ToastUtil(Context context, int id, String title, String msg) {
        message = msg;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(id, null);

        messageView = (TextView) view.findViewById(R.id.toast_msg);
        if (TextUtils.isEmpty(msg)) {
            messageView.setVisibility(View.GONE);
        } else if (messageView != null) {
            messageView.setText(msg);
        }

        // The title view may be absent from a custom layout, in which case the null check skips
        // it; an empty or null title hides it.
        titleView = (TextView) view.findViewById(R.id.toast_title);
        if (titleView != null) {
            if (TextUtils.isEmpty(title)) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setText(title);
            }
        }

        // Each instance builds its own Toast here; the view, center gravity and long duration set
        // now are reused by every show call.
        if (toast == null) {
            toast = new Toast(context);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(view);
    }

    /**
     * Shows once for the system's long duration, with no timer and no change to canShow.
     */
    public void show() {
        toast.show();
        Log.i("ToastUtil", "Toast show...");
    }

    /**
     * Example: show(3000) starts a 3000 ms timer that ticks each second, marks the instance busy
     * and starts the repost loop; after 3000 ms onFinish cancels the toast and clears the flag. A
     * call made while a show is running still replaces timer with an unstarted one but shows
     * nothing.
     */
    public void show(int msTime) {
        timer = new HideTimer(msTime, 1000L);
        Log.i("ToastUtil", "Toast show...");
        if (canShow) {
            timer.start();
            // canShow must be false before showUntilCancel runs, because that method returns at
            // once while the flag is true.
            canShow = false;
            showUntilCancel();
        }
    }

    private class HideTimer extends CountDownTimer {

        public HideTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long arg0) {

        }

        @Override
        public void onFinish() {
            cancelTimedToast();
        }
    }

    /**
     * Cancels the toast and reopens the instance for another timed show; setting canShow also
     * stops the repost loop on its next run.
     */
    private void cancelTimedToast() {
        if (toast != null) {
            toast.cancel();
        }
        canShow = true;
        Log.i("ToastUtil", "Toast that customed duration hide...");
    }

    /**
     * Shows the same toast, then reposts itself 1 ms later on handler, repeating until
     * cancelTimedToast sets canShow, so the toast stays up past its own duration.
     */
    private void showUntilCancel() {
        if (canShow) {
            return;
        }
        toast.show();
        handler.postDelayed(new Runnable() {
            public void run() {
                Log.i("ToastUtil", "Toast showUntilCancel...");
                showUntilCancel();
            }
        }, 1L);
    }

    /**
     * Reflective handles to Toast's private mTN field and to that object's mHandler field; they
     * stay null if the lookup below fails.
     */
    private static Field tnField;
    private static Field handlerField;
    private static Toast textToast;
    private static Toast customToast;
    private static Toast imageToast;

    static {
        // Looked up once per class load; on failure the trace is printed, hookHandler later fails
        // on the null fields, and toasts are left unwrapped.
        try {
            tnField = Toast.class.getDeclaredField("mTN");
            tnField.setAccessible(true);
            handlerField = tnField.getType().getDeclaredField("mHandler");
            handlerField.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stands in for the toast's internal Handler: dispatch runs inside a try, so an exception
     * while handling a message is printed and dropped.
     */
    private static class SafeHandler extends Handler {
        private Handler target;

        public SafeHandler(Handler target) {
            this.target = target;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                super.dispatchMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void handleMessage(Message msg) {
            target.handleMessage(msg);   // 需要委托给原Handler执行
        }
    }

    /**
     * Creates and hooks the shared text toast on the first call; later calls only change text and
     * duration on the same instance, so every caller shares one Toast.
     */
    private static Toast obtainTextToast(CharSequence msg, int duration) {
        if (textToast == null) {
            textToast = Toast.makeText(BaseApplication.getAppContext(), msg, duration);
            hookHandler(textToast);
        } else {
            textToast.setText(msg);
            textToast.setDuration(duration);
        }
        return textToast;
    }

    public static void showShort(CharSequence msg) {
        obtainTextToast(msg, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(int resId) {
        obtainTextToast(BaseApplication.getAppContext().getResources().getText(resId), Toast.LENGTH_SHORT).show();
    }

    public static void showLong(CharSequence msg) {
        obtainTextToast(msg, Toast.LENGTH_LONG).show();
    }

    public static void showLong(int resId) {
        obtainTextToast(BaseApplication.getAppContext().getResources().getText(resId), Toast.LENGTH_LONG).show();
    }

    public static void show(CharSequence msg, int duration) {
        obtainTextToast(msg, duration).show();
    }

    /**
     * The given context only resolves the string; the toast itself still comes from the
     * application context.
     */
    public static void show(Context context, int resId, int duration) {
        obtainTextToast(context.getResources().getText(resId), duration).show();
    }

    /**
     * Each call inflates a fresh view with a transparent root into the shared custom toast; the
     * title and the message are each shown only when non-empty.
     */
    public static Toast showToastCustom(String tipStr, String msg) {
        if (customToast == null) {
            customToast = new Toast(BaseApplication.getAppContext());
            hookHandler(customToast);
        }
        View view = LayoutInflater.from(BaseApplication.getAppContext()).inflate(R.layout.layout_toast, null);
        view.setBackgroundColor(Color.parseColor("#00000000"));
        TextView titleText = (TextView) view.findViewById(R.id.toast_title);
        TextView msgText = (TextView) view.findViewById(R.id.toast_msg);
        if (TextUtils.isEmpty(tipStr)) {
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(tipStr);
        }
        if (TextUtils.isEmpty(msg)) {
            msgText.setVisibility(View.GONE);
        } else {
            msgText.setVisibility(View.VISIBLE);
            msgText.setText(msg);
        }
        customToast.setView(view);
        customToast.setGravity(Gravity.CENTER, 0, 0);
        customToast.show();
        return customToast;
    }

    /**
     * Same pattern for the image toast: a null or empty message becomes empty text, and the image
     * shows only for a positive resource id, so 0 hides it.
     */
    public static Toast showToastWithImg(String message, int imgId) {
        if (imageToast == null) {
            imageToast = new Toast(BaseApplication.getAppContext());
            hookHandler(imageToast);
        }
        View view = LayoutInflater.from(BaseApplication.getAppContext()).inflate(R.layout.toast_custom, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_toast_custom);
        message = TextUtils.isEmpty(message) ? "" : message;
        textView.setText(message);

        ImageView imageView = (ImageView) view.findViewById(R.id.img_toast_custom);
        if (imgId > 0) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(imgId);
        } else {
            imageView.setVisibility(View.GONE);
        }

        imageToast.setView(view);
        imageToast.setGravity(Gravity.CENTER, 0, 0);
        imageToast.show();
        return imageToast;
    }

    /**
     * Reads the toast's mTN object, takes its current handler and writes a SafeHandler wrapping it
     * back into the same field, so later messages go through the wrapper; any reflection failure
     * is printed and the toast is left as it was.
     */
    private static void hookHandler(Toast toast) {
        try {
            Object mTNObject = tnField.get(toast);

            Handler target = (Handler) handlerField.get(mTNObject);
            handlerField.set(mTNObject, new SafeHandler(target));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
