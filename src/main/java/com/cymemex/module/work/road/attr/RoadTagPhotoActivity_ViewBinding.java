/*
 * Binds RoadTagPhotoActivity's pager, complete button and photo counter to its fields, routes
 * complete-button clicks to onViewClicked, and undoes both in unbind.
 */
package com.cymemex.module.work.road.attr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymemex.R;

public class RoadTagPhotoActivity_ViewBinding implements Unbinder {
  private RoadTagPhotoActivity target;

  private View viewCompletePhoto;

  @UiThread
  public RoadTagPhotoActivity_ViewBinding(RoadTagPhotoActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoadTagPhotoActivity_ViewBinding(final RoadTagPhotoActivity target, View source) {
    this.target = target;

    View view;
    target.vpTagPhoto = Utils.findRequiredViewAsType(source, R.id.vp_tag_photo, "field 'vpTagPhoto'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_complete_photo, "field 'tvCompletePhoto' and method 'onViewClicked'");
    target.tvCompletePhoto = Utils.castView(view, R.id.tv_complete_photo, "field 'tvCompletePhoto'", TextView.class);
    viewCompletePhoto = view;
    // The debounced listener forwards the clicked view to the activity's onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNumPhoto = Utils.findRequiredViewAsType(source, R.id.tv_num_photo, "field 'tvNumPhoto'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoadTagPhotoActivity target = this.target;
    // Because target is nulled right after this check, a second unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpTagPhoto = null;
    target.tvCompletePhoto = null;
    target.tvNumPhoto = null;

    // The listener is removed through the binding's own view reference, since the activity's field
    // was nulled just above.
    viewCompletePhoto.setOnClickListener(null);
    viewCompletePhoto = null;
  }
}
