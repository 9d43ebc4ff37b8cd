/*
 * Observer that shows a progress dialog while a request runs and hands results, or errors
 * converted to ErrorBean, to subclass callbacks. The dialog is built once in the constructor from
 * a weakly held Context. It is shown on subscribe and dismissed on an item, on completion or on
 * error.
 */
package com.zenlenix.rxjava;

import android.app.ProgressDialog;
import android.content.Context;

import com.zenlenix.R;
import com.zenlenix.base.BaseObserver;
import com.zenlenix.http.error.ErrorBean;
import com.zenlenix.http.error.ErrorHanding;
import com.zenlenix.widget.CustomProgressDialog;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

/**
 * 带加载过程的Rxject观察者
 */

public abstract class ProgressDialogObserver<T> extends BaseObserver<T> {
    private WeakReference<Context> contextRef;
    private ProgressDialog dialog;

    public ProgressDialogObserver(Context v) {
        this(v, "加载中……");
    }

    public ProgressDialogObserver(Context v, String msg) {
        contextRef = new WeakReference<>(v);
        initDialog(msg);
    }

    private void initDialog(String msg) {
        Context v = contextRef.get();
        // If the Context is already collected, no dialog is built, and the later show and dismiss
        // steps do nothing.
        if (dialog == null && v != null) {
            dialog = new CustomProgressDialog(v, R.style.CustomDialog);
            dialog.setMessage(msg);
        }
    }


    private void showDialog() {
        Context v = contextRef.get();
        // Showing is skipped once the Context is gone; the isShowing check stops a repeated show.
        if (dialog != null && v != null) {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    private void dismissDialog() {
        // Only the dialog is checked here, not the Context, so dismissal still runs after the
        // Context is collected.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }


    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        showDialog();
    }

    @Override
    public void onComplete() {
        dismissDialog();
    }

    @Override
    public void onNext(T t) {
        // Dismissed before the callback, so a stream with several items hides the dialog on its
        // first item.
        dismissDialog();
        _noNext(t);
    }

    @Override
    public void onError(Throwable e) {
        dismissDialog();
        _onError(ErrorHanding.handleError(e instanceof Exception ? (Exception) e : new Exception(e)));
    }

    public abstract void _noNext(T t);

    public abstract void _onError(ErrorBean error);


}
