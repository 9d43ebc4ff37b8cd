/*
 * Binds the views of TaskMapErrorsActivity's layout into its fields and routes clicks on the
 * confirm button, the location icon and the refresh icon to the activity's single onViewClicked
 * handler. The handler receives the clicked view, so it can tell the three apart by id. The
 * constructor must run on the UI thread after the layout is set. unbind reverses the binding by
 * clearing the fields and detaching the three listeners, and it may be called only once.
 */
package com.cymemex.module.task.taskmap.errors;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymemex.R;

public class TaskMapErrorsActivity_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can clear the activity's fields; it becomes null after unbind, which is
     * how a second unbind is detected.
     */
    private TaskMapErrorsActivity target;

    /**
     * Each click target is kept so unbind can remove its listener after the activity's own fields
     * are nulled; the location and refresh icons have no activity field at all.
     */
    private View sureButtonView;

    private View locationView;

    @UiThread
    public TaskMapErrorsActivity_ViewBinding(TaskMapErrorsActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TaskMapErrorsActivity_ViewBinding(final TaskMapErrorsActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with the quoted description if the id is missing or the view
        // has the wrong type.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
        target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
        sureButtonView = view;
        // Debounced so a rapid second tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rltyShowErrors = Utils.findRequiredViewAsType(source, R.id.rlty_show_errors, "field 'rltyShowErrors'", LinearLayout.class);
        // The location icon is bound for its click only, so the view is kept here but not stored
        // on the activity.
        view = Utils.findRequiredView(source, R.id.iv_location, "method 'onViewClicked'");
        locationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_refresh, "method 'onViewClicked'");
        refreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    private View refreshView;

    @Override
    @CallSuper
    public void unbind() {
        TaskMapErrorsActivity target = this.target;
        // Copies target into a local so the field can be nulled before the rest of the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvName = null;
        target.tvAddress = null;
        target.btnSure = null;
        target.rltyShowErrors = null;

        // The anonymous listeners capture the activity, so detaching them drops the views'
        // references to it.
        sureButtonView.setOnClickListener(null);
        sureButtonView = null;
        locationView.setOnClickListener(null);
        locationView = null;
        refreshView.setOnClickListener(null);
        refreshView = null;
    }
}
