/*
 * Binds BuildGuidDialogFragment's image and text fields to the views with their ids under a given
 * root, and unbind sets both back to null. A missing view or a view of the wrong type makes the
 * lookup throw.
 */
package com.cymemex.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymemex.R;

public class BuildGuidDialogFragment_ViewBinding implements Unbinder {

    private BuildGuidDialogFragment target;

    @UiThread
    public BuildGuidDialogFragment_ViewBinding(BuildGuidDialogFragment target, View view) {
        this.target = target;
        // Find and assign views
        target.mImageView = Utils.findRequiredViewAsType(view, R.id.img_build_guid_layout, "field 'mImageView'", ImageView.class);
        target.mTextView = Utils.findRequiredViewAsType(view, R.id.tv_build_guid_layout, "field 'mTextView'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BuildGuidDialogFragment target = this.target;
        // The first unbind nulls target, so calling it a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Unbind views and nullify the references to avoid leaks
        target.mImageView = null;
        target.mTextView = null;
    }
}
