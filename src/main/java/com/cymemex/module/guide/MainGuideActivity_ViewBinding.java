/*
 * Binds MainGuideActivity's image view and skip text from a source view, wires the skip text's
 * click to onViewClicked, and clears all of it again in unbind. The one-argument constructor uses
 * the window's decor view as the source. The required-view lookups throw with the given
 * description if an id is missing or has another type. jumpView keeps the clicked view so that
 * unbind can remove its listener.
 */
package com.cymemex.module.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymemex.R;
import com.cymemex.widget.GuideImageView;

public class MainGuideActivity_ViewBinding implements Unbinder {
    private MainGuideActivity target;

    private View jumpView;

    @UiThread
    public MainGuideActivity_ViewBinding(MainGuideActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainGuideActivity_ViewBinding(final MainGuideActivity target, View source) {
        this.target = target;

        target.gifImageView = Utils.findRequiredViewAsType(source, R.id.gifImageView, "field 'gifImageView'", GuideImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_jumpToMain, "field 'tvJumpToMain' and method 'onViewClicked'");
        target.tvJumpToMain = Utils.castView(view, R.id.tv_jumpToMain, "field 'tvJumpToMain'", TextView.class);
        jumpView = view;
        // DebouncingOnClickListener drops quick repeat clicks, so a double tap does not run
        // onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MainGuideActivity target = this.target;
        // Because target is set to null by the first call, a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gifImageView = null;
        target.tvJumpToMain = null;

        jumpView.setOnClickListener(null);
        jumpView = null;

    }
}
