/*
 * Binds the layout's views into TagCellgatePhotoActivity's fields by id, and routes clicks on the
 * delete, complete and take-photo buttons to its onViewClicked. The constructor does all lookups
 * and listener setup at once. unbind reverses this: it nulls the fields and removes the listeners.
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

import com.cymemex.R;

public class TagCellgatePhotoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private TagCellgatePhotoActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View deletePhotoView;

  private View completePhotoView;

  private View takePhotoView;

  @UiThread
  public TagCellgatePhotoActivity_ViewBinding(TagCellgatePhotoActivity target) {
    // Uses the window's decor view as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TagCellgatePhotoActivity_ViewBinding(final TagCellgatePhotoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup carries a description of the field, and of the method when there is
    // one, for reporting a missing view.
    target.vpTagCellgatePhoto = Utils.findRequiredViewAsType(source, R.id.vp_tag_cellgate_photo, "field 'vpTagCellgatePhoto'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_delete_photo, "field 'tvDeletePhoto' and method 'onViewClicked'");
    target.tvDeletePhoto = Utils.castView(view, R.id.tv_delete_photo, "field 'tvDeletePhoto'", TextView.class);
    deletePhotoView = view;
    // The click goes through ButterKnife's debouncing listener before onViewClicked's own
    // PreventShake check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete_photo, "field 'tvCompletePhoto' and method 'onViewClicked'");
    target.tvCompletePhoto = Utils.castView(view, R.id.tv_complete_photo, "field 'tvCompletePhoto'", TextView.class);
    completePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvNumPhoto = Utils.findRequiredViewAsType(source, R.id.tv_num_photo, "field 'tvNumPhoto'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_take_photo, "field 'tvTakePhoto' and method 'onViewClicked'");
    target.tvTakePhoto = Utils.castView(view, R.id.tv_take_photo, "field 'tvTakePhoto'", TextView.class);
    takePhotoView = view;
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
    TagCellgatePhotoActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpTagCellgatePhoto = null;
    target.tvDeletePhoto = null;
    target.tvCompletePhoto = null;
    target.tvNumPhoto = null;
    target.tvTakePhoto = null;

    // Removing the listeners means the views no longer reference the activity.
    deletePhotoView.setOnClickListener(null);
    deletePhotoView = null;
    completePhotoView.setOnClickListener(null);
    completePhotoView = null;
    takePhotoView.setOnClickListener(null);
    takePhotoView = null;
  }
}
