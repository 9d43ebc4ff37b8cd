/*
 * Binds the photo preview's back image, title, delete image and pager by id into the activity's
 * fields, and sends clicks on the delete image to onViewClick. unbind reverses this once, clearing
 * the fields and removing the listener.
 */
package com.cymemex.module.work.camera;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymemex.R;
import com.cymemex.widget.PhotoViewPager;

public class PhotoPreviewActivity_ViewBinding implements Unbinder {
  private PhotoPreviewActivity target;

  /**
   * Retained so unbind can remove the click listener after the activity's field is nulled.
   */
  private View ivOperateView;

  @UiThread
  public PhotoPreviewActivity_ViewBinding(PhotoPreviewActivity target) {
    // With only the activity given, the lookups search its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoPreviewActivity_ViewBinding(final PhotoPreviewActivity target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Looked up untyped so one view serves both the typed field and the click listener.
    view = Utils.findRequiredView(source, R.id.iv_operate, "field 'ivOperate' and method 'onViewClick'");
    target.ivOperate = Utils.castView(view, R.id.iv_operate, "field 'ivOperate'", ImageView.class);
    ivOperateView = view;
    // The debouncing listener lets a fast double tap open the dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick();
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", PhotoViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoPreviewActivity target = this.target;
    // Throws if unbind already ran, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivOperate = null;
    target.viewPager = null;

    // Removing the listener drops the view's reference to the activity.
    ivOperateView.setOnClickListener(null);
    ivOperateView = null;
  }
}
