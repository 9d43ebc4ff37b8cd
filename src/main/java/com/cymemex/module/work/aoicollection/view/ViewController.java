package com.cymemex.module.work.aoicollection.view;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 采集页面中的一块可复用视图：attachRoot 时把 resLayoutId 填充进给定的容器并回调 onCreatedView，
 * fillData 把数据交给 onBindView，detachedRoot 从容器移除。
 *
 * @param <T> 绑定的数据类型
 */
public abstract class ViewController<T> {

    private final Context context;
    private LinearLayout root;
    private View view;

    public ViewController(Context context) {
        this.context = context;
    }

    @LayoutRes
    protected abstract int resLayoutId();

    protected abstract void onCreatedView(View view);

    protected abstract void onBindView(T data);

    public Context getContext() {
        return context;
    }

    /**
     * Inflates the layout into root (once per controller) and adds it as root's last child.
     */
    public void attachRoot(LinearLayout root) {
        this.root = root;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(resLayoutId(), root, false);
            onCreatedView(view);
        }
        root.addView(view);
    }

    public void fillData(T data) {
        onBindView(data);
    }

    public void detachedRoot() {
        if (root != null && view != null) {
            root.removeView(view);
        }
        root = null;
    }
}
