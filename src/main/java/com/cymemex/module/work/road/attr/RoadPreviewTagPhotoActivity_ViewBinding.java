/*
 * Connects RoadPreviewTagPhotoActivity to its layout: it looks up five views by id under a root
 * view, stores them in the activity's fields, and gives the delete, take-photo and complete views
 * debouncing click listeners that all call onViewClicked. Each lookup throws if the view is
 * missing or has the wrong type, using the quoted field description in the message. unbind clears
 * the fields and removes the listeners, and can run only once per binding.
 */
package com.cymemex.module.work.road.attr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymemex.R;

public class RoadPreviewTagPhotoActivity_ViewBinding implements Unbinder {
    private RoadPreviewTagPhotoActivity target;

    private View viewIvDelete;
    private View viewRbTakePhoto;
    private View viewIvCompelete;

    @UiThread
    public RoadPreviewTagPhotoActivity_ViewBinding(RoadPreviewTagPhotoActivity target) {
        // Uses the window's decor view as the root, so views anywhere in the activity's content
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RoadPreviewTagPhotoActivity_ViewBinding(final RoadPreviewTagPhotoActivity target, View source) {
        this.target = target;

        View view;
        // The required lookups fail fast here, at bind time, instead of leaving a null field for
        // later code.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.tvPhotoNum = Utils.findRequiredViewAsType(source, R.id.tv_photo_num, "field 'tvPhotoNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
        target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        // Kept so unbind can remove the click listener from this view.
        viewIvDelete = view;
        // ButterKnife's debouncing listener ignores a repeat click that lands before it re-enables
        // itself, so a double tap does not open the camera or dialog twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_take_photo, "field 'rbTakePhoto' and method 'onViewClicked'");
        target.rbTakePhoto = Utils.castView(view, R.id.rb_take_photo, "field 'rbTakePhoto'", ImageView.class);
        viewRbTakePhoto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_compelete, "field 'ivCompelete' and method 'onViewClicked'");
        target.ivCompelete = Utils.castView(view, R.id.iv_compelete, "field 'ivCompelete'", ImageView.class);
        viewIvCompelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RoadPreviewTagPhotoActivity target = this.target;
        // A second unbind call throws because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.tvPhotoNum = null;
        target.ivDelete = null;
        target.rbTakePhoto = null;
        target.ivCompelete = null;

        // Removing the listeners drops the views' references to the inner listeners, which hold
        // the activity.
        viewIvDelete.setOnClickListener(null);
        viewIvDelete = null;
        viewRbTakePhoto.setOnClickListener(null);
        viewRbTakePhoto = null;
        viewIvCompelete.setOnClickListener(null);
        viewIvCompelete = null;
    }
}
