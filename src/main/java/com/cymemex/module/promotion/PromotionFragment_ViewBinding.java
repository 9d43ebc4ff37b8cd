/*
 * Binds and releases the six views that PromotionFragment uses. The constructor looks up each id
 * under the given root view and writes the typed result into the fragment's package-visible
 * fields, and a missing id or wrong type makes construction fail with the quoted field name.
 * unbind nulls the same fields and forgets the target, so a second unbind throws
 * IllegalStateException.
 */
package com.cymemex.module.promotion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlenix.widget.LoadingLayout;
import com.cymemex.R;
import com.cymemex.widget.SwipyRefreshLayout;

public class PromotionFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind, and unbind uses it to detect a
     * repeated call.
     */
    private PromotionFragment target;

    @UiThread
    public PromotionFragment_ViewBinding(PromotionFragment target, View view) {
        this.target = target;

        target.imageViewBack = Utils.findRequiredViewAsType(view, R.id.iv_back, "field 'imageViewBack'", ImageView.class);
        target.textViewTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'textViewTitle'", TextView.class);
        target.imageViewOperate = Utils.findRequiredViewAsType(view, R.id.iv_operate, "field 'imageViewOperate'", ImageView.class);
        target.rvContent = Utils.findRequiredViewAsType(view, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        target.layoutRefresh = Utils.findRequiredViewAsType(view, R.id.layout_refresh, "field 'layoutRefresh'", SwipyRefreshLayout.class);
        target.loadingView = Utils.findRequiredViewAsType(view, R.id.loadingView, "field 'loadingView'", LoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PromotionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so the check above trips on any later call.
        this.target = null;

        target.imageViewBack = null;
        target.textViewTitle = null;
        target.imageViewOperate = null;
        target.rvContent = null;
        target.layoutRefresh = null;
        target.loadingView = null;
    }
}
