/*
 * Binds the views of PromotionPreviewActivity and its back-icon click. The one-argument
 * constructor uses the window's decor view as the search root. The two-argument constructor looks
 * up each id, casts it into the activity's fields and attaches a debouncing listener that calls
 * onViewClicked. unbind nulls those fields, clears the listener and forgets the target, and a
 * second call throws IllegalStateException.
 */
package com.cymemex.module.promotion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlenix.widget.LoadingLayout;
import com.cymemex.R;
import com.cymemex.widget.SafeWebView;

public class PromotionPreviewActivity_ViewBinding implements Unbinder {
    private PromotionPreviewActivity target;

    /**
     * Kept so that unbind can detach the click listener from the same view after the ivBack field
     * has been nulled.
     */
    private View ivBackView;

    @UiThread
    public PromotionPreviewActivity_ViewBinding(PromotionPreviewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PromotionPreviewActivity_ViewBinding(final PromotionPreviewActivity target, View source) {
        this.target = target;

        target.mRoot = Utils.findRequiredViewAsType(source, R.id.ll_promotion_preview, "field 'mRoot'", LinearLayout.class);
        View view;
        // One lookup serves both the field and the click handler, and the description names both
        // so that an error for a missing view mentions each.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivOperate = Utils.findRequiredViewAsType(source, R.id.iv_operate, "field 'ivOperate'", ImageView.class);
        // All six ids must exist in the layout, or construction fails before the activity can use
        // any of them.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.swv_promotion_preview_web, "field 'mWebView'", SafeWebView.class);
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingLayout'", LoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PromotionPreviewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRoot = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.ivOperate = null;
        target.mWebView = null;
        target.mLoadingLayout = null;

        // Removing the listener stops the view from calling into an activity whose bound fields
        // are now null.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
