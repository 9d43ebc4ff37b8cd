/*
 * Binds UserLicenseActivity's three view fields and routes clicks on the back icon to
 * onViewClicked. unbind() reverses both and may run only once.
 */
package com.cymemex.module.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymemex.R;

public class UserLicenseActivity_ViewBinding implements Unbinder {
    private UserLicenseActivity target;

    /**
     * The back icon has no activity field, so this reference is the only way unbind() can remove
     * its listener.
     */
    private View viewBack;

    @UiThread
    public UserLicenseActivity_ViewBinding(UserLicenseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserLicenseActivity_ViewBinding(final UserLicenseActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws IllegalStateException naming the field if the id is not found or the
        // view has another type.
        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textViewTitle'", TextView.class);
        target.imageViewOperate = Utils.findRequiredViewAsType(source, R.id.iv_operate, "field 'imageViewOperate'", ImageView.class);
        target.textViewUserLicense = Utils.findRequiredViewAsType(source, R.id.textViewUserLicense, "field 'textViewUserLicense'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        // The click is debounced, so a rapid second tap is ignored before it can reach finish()
        // again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserLicenseActivity target = this.target;
        // The first unbind() nulls target, so any later call stops here with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textViewTitle = null;
        target.imageViewOperate = null;
        target.textViewUserLicense = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
