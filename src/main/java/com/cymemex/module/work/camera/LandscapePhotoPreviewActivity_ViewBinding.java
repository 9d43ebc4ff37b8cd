/*
 * Looks up the landscape preview's back image, title, delete image and pager by id and stores them
 * into the activity's fields. Clicks on the delete image are forwarded to onViewClick. The
 * constructor binds once. unbind clears the fields and the click listener and must be called only
 * once.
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

public class LandscapePhotoPreviewActivity_ViewBinding implements Unbinder {
  private LandscapePhotoPreviewActivity target;

  /**
   * Kept so unbind can detach the listener after the activity's ivOperate field has been cleared.
   */
  private View ivOperateView;

  @UiThread
  public LandscapePhotoPreviewActivity_ViewBinding(LandscapePhotoPreviewActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LandscapePhotoPreviewActivity_ViewBinding(final LandscapePhotoPreviewActivity target,
      View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Fetched untyped first so the same view can be cast into the field and also given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_operate, "field 'ivOperate' and method 'onViewClick'");
    target.ivOperate = Utils.castView(view, R.id.iv_operate, "field 'ivOperate'", ImageView.class);
    ivOperateView = view;
    // Debounced so a quick double tap opens the confirm dialog once rather than twice.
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
    LandscapePhotoPreviewActivity target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivOperate = null;
    target.viewPager = null;

    // The listener holds the activity, so it is removed from the view along with the field
    // references.
    ivOperateView.setOnClickListener(null);
    ivOperateView = null;
  }
}
