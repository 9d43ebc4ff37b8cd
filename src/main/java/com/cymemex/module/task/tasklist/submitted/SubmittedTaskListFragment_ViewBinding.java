/*
 * Binds the fragment's view fields to views found in the inflated layout and routes clicks on the
 * three tab views to onViewClicked. The constructor fills the fields and keeps the clickable
 * views. unbind clears those fields and listeners once, and a second call throws.
 */
package com.cymemex.module.task.tasklist.submitted;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlenix.widget.LoadingLayout;
import com.cymemex.R;
import com.cymemex.widget.SwipyRefreshLayout;

public class SubmittedTaskListFragment_ViewBinding implements Unbinder {
    private SubmittedTaskListFragment target;

    /**
     * Held only so unbind can detach their click listeners.
     */
    private View tvAllClickView;
    private View tvUncheckClickView;
    private View tvPassClickView;

    @UiThread
    public SubmittedTaskListFragment_ViewBinding(final SubmittedTaskListFragment target, View source) {
        this.target = target;

        // findRequiredView throws if the id is missing from the source view; the description
        // string names the field and method in that error.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
        target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
        tvAllClickView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks before calling onViewClicked,
        // so quick taps on a tab do not queue several reloads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_uncheck, "field 'tvUncheck' and method 'onViewClicked'");
        target.tvUncheck = Utils.castView(view, R.id.tv_uncheck, "field 'tvUncheck'", TextView.class);
        tvUncheckClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pass, "field 'tvPass' and method 'onViewClicked'");
        target.tvPass = Utils.castView(view, R.id.tv_pass, "field 'tvPass'", TextView.class);
        tvPassClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These three views are bound without click handlers.
        target.mList = Utils.findRequiredViewAsType(source, R.id.lv_submit_list, "field 'mList'", ExpandableListView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LoadingLayout.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_tasks, "field 'mSwipeRefreshLayout'", SwipyRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SubmittedTaskListFragment target = this.target;
        // target is cleared first, so a second unbind fails at once instead of clearing fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAll = null;
        target.tvUncheck = null;
        target.tvPass = null;
        target.mList = null;
        target.loadingView = null;
        target.mSwipeRefreshLayout = null;

        tvAllClickView.setOnClickListener(null);
        tvAllClickView = null;
        tvUncheckClickView.setOnClickListener(null);
        tvUncheckClickView = null;
        tvPassClickView.setOnClickListener(null);
        tvPassClickView = null;
    }
}
