/*
 * Connects RoadTagPhotoFragment's annotated fields to views inside the fragment's layout root and
 * routes clicks on its seven clickable views to onViewClicked. The constructor looks up each view
 * by id under source, checking that it exists and has the right type. It also stores each
 * clickable view in a field of its own, so unbind can detach their listeners later. unbind may run
 * only once, and afterwards all the fragment's bound view fields are null.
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

public class RoadTagPhotoFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind uses this to detect the repeat call.
   */
  private RoadTagPhotoFragment target;

  /**
   * The binding's own references to the clickable views, kept only so unbind can clear their
   * listeners after the fragment's fields are nulled.
   */
  private View viewTagEntranceGuard;

  private View viewTagParkingAccess;

  private View viewTagStep;

  private View viewTagOther;

  private View viewTagRoadblock;

  private View viewDeletePhoto;

  private View viewTagRoadcrossings;

  @UiThread
  public RoadTagPhotoFragment_ViewBinding(final RoadTagPhotoFragment target, View source) {
    this.target = target;

    View view;
    target.vpPhotoRoad = Utils.findRequiredViewAsType(source, R.id.vp_photo_road, "field 'vpPhotoRoad'", ViewPager.class);
    target.tvTitleTag = Utils.findRequiredViewAsType(source, R.id.tv_title_tag, "field 'tvTitleTag'", TextView.class);
    // The divider is bound as a plain View, so no type cast is checked for it.
    target.viewDividerTag = Utils.findRequiredView(source, R.id.view_divider_tag, "field 'viewDividerTag'");
    view = Utils.findRequiredView(source, R.id.tv_tag_entrance_guard, "field 'tvTagEntranceGuard' and method 'onViewClicked'");
    target.tvTagEntranceGuard = Utils.castView(view, R.id.tv_tag_entrance_guard, "field 'tvTagEntranceGuard'", TextView.class);
    viewTagEntranceGuard = view;
    // Each debounced listener forwards the view to onViewClicked, which tells the tags apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tag_step, "field 'tvTagStep' and method 'onViewClicked'");
    target.tvTagStep = Utils.castView(view, R.id.tv_tag_step, "field 'tvTagStep'", TextView.class);
    viewTagStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tag_parking_access, "field 'tvTagParkingAccess' and method 'onViewClicked'");
    target.tvTagParkingAccess = Utils.castView(view, R.id.tv_tag_parking_access, "field 'tvTagParkingAccess'", TextView.class);
    viewTagParkingAccess = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tag_roadblock, "field 'tvTagRoadblock' and method 'onViewClicked'");
    target.tvTagRoadblock = Utils.castView(view, R.id.tv_tag_roadblock, "field 'tvTagRoadblock'", TextView.class);
    viewTagRoadblock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tag_other, "field 'tvTagOther' and method 'onViewClicked'");
    target.tvTagOther = Utils.castView(view, R.id.tv_tag_other, "field 'tvTagOther'", TextView.class);
    viewTagOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The counter has no click handler, so only its field is bound.
    target.tvNumPhoto = Utils.findRequiredViewAsType(source, R.id.tv_num_photo, "field 'tvNumPhoto'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete_photo, "field 'tvDeletePhoto' and method 'onViewClicked'");
    target.tvDeletePhoto = Utils.castView(view, R.id.tv_delete_photo, "field 'tvDeletePhoto'", TextView.class);
    viewDeletePhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tag_roadcrossings, "field 'tvTagRoadcrossings' and method 'onViewClicked'");
    target.tvTagRoadcrossings = Utils.castView(view, R.id.tv_tag_roadcrossings, "field 'tvTagRoadcrossings'", TextView.class);
    viewTagRoadcrossings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Target is read and then nulled, so a repeated unbind throws instead of silently running
    // again.
    RoadTagPhotoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpPhotoRoad = null;
    target.tvTitleTag = null;
    target.viewDividerTag = null;
    target.tvTagEntranceGuard = null;
    target.tvTagStep = null;
    target.tvTagParkingAccess = null;
    target.tvTagRoadblock = null;
    target.tvTagOther = null;
    target.tvNumPhoto = null;
    target.tvDeletePhoto = null;
    target.tvTagRoadcrossings = null;

    // Listeners are detached through the binding's own references, since the fragment's fields
    // were nulled just above.
    viewTagEntranceGuard.setOnClickListener(null);
    viewTagEntranceGuard = null;
    viewTagStep.setOnClickListener(null);
    viewTagStep = null;
    viewTagParkingAccess.setOnClickListener(null);
    viewTagParkingAccess = null;
    viewTagRoadblock.setOnClickListener(null);
    viewTagRoadblock = null;
    viewTagOther.setOnClickListener(null);
    viewTagOther = null;
    viewDeletePhoto.setOnClickListener(null);
    viewDeletePhoto = null;
    viewTagRoadcrossings.setOnClickListener(null);
    viewTagRoadcrossings = null;
  }
}
