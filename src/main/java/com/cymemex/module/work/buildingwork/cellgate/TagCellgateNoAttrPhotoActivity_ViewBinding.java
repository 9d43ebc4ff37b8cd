/*
 * Binds the activity's pager, counter and three buttons from a view tree and routes all three
 * button clicks to onViewClicked. The constructor looks up each view by id and stores it in the
 * target's fields. It keeps its own references to the clickable views so unbind can detach their
 * listeners and clear every field.
 */
package com.cymemex.module.work.buildingwork.cellgate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlenix.widget.RoundButton;
import com.cymemex.R;

public class TagCellgateNoAttrPhotoActivity_ViewBinding implements Unbinder {
  private TagCellgateNoAttrPhotoActivity target;

  /**
   * Held so unbind can remove the click listener from this view after the target's field is
   * cleared.
   */
  private View viewTvDeletePhoto;

  private View viewTvCompletePhoto;

  private View viewTvTakePhoto;

  @UiThread
  public TagCellgateNoAttrPhotoActivity_ViewBinding(TagCellgateNoAttrPhotoActivity target) {
    // Uses the window's decor view as the root in which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TagCellgateNoAttrPhotoActivity_ViewBinding(final TagCellgateNoAttrPhotoActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field when the id is missing from the
    // layout or has the wrong type.
    target.vpTagCellgatePhoto = Utils.findRequiredViewAsType(source, R.id.vp_tag_cellgate_photo, "field 'vpTagCellgatePhoto'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_delete_photo, "field 'tvDeletePhoto' and method 'onViewClicked'");
    target.tvDeletePhoto = Utils.castView(view, R.id.tv_delete_photo, "field 'tvDeletePhoto'", TextView.class);
    viewTvDeletePhoto = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, then forwards
    // the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete_photo, "field 'tvCompletePhoto' and method 'onViewClicked'");
    target.tvCompletePhoto = Utils.castView(view, R.id.tv_complete_photo, "field 'tvCompletePhoto'", RoundButton.class);
    viewTvCompletePhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvNumPhoto = Utils.findRequiredViewAsType(source, R.id.tv_num_photo, "field 'tvNumPhoto'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_take_photo, "field 'tvTakePhoto' and method 'onViewClicked'");
    target.tvTakePhoto = Utils.castView(view, R.id.tv_take_photo, "field 'tvTakePhoto'", TextView.class);
    viewTvTakePhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TagCellgateNoAttrPhotoActivity target = this.target;
    // A second unbind throws, because target is set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpTagCellgatePhoto = null;
    target.tvDeletePhoto = null;
    target.tvCompletePhoto = null;
    target.tvNumPhoto = null;
    target.tvTakePhoto = null;

    // Removing the listeners stops the views from calling back into an activity whose bindings are
    // cleared.
    viewTvDeletePhoto.setOnClickListener(null);
    viewTvDeletePhoto = null;
    viewTvCompletePhoto.setOnClickListener(null);
    viewTvCompletePhoto = null;
    viewTvTakePhoto.setOnClickListener(null);
    viewTvTakePhoto = null;
  }
}
