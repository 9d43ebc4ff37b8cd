/*
 * Finds the pager, the back image and the page text by id under a root view and stores them into
 * the simple preview activity's fields. unbind clears those fields again. No click listeners are
 * attached here, so the activity wires up its back image itself.
 */
package com.cymemex.module.work.camera;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymemex.R;

public class CellgateNormalPreviewPhotoActivity_ViewBinding implements Unbinder {
  private CellgateNormalPreviewPhotoActivity target;

  @UiThread
  public CellgateNormalPreviewPhotoActivity_ViewBinding(CellgateNormalPreviewPhotoActivity target) {
    // Without an explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CellgateNormalPreviewPhotoActivity_ViewBinding(
      CellgateNormalPreviewPhotoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another type, naming the field in
    // the message.
    target.vpTagCellgatePhoto = Utils.findRequiredViewAsType(source, R.id.vp_tag_cellgate_photo, "field 'vpTagCellgatePhoto'", ViewPager.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvNumPhoto = Utils.findRequiredViewAsType(source, R.id.tv_num_photo, "field 'tvNumPhoto'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CellgateNormalPreviewPhotoActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpTagCellgatePhoto = null;
    target.ivBack = null;
    target.tvNumPhoto = null;
  }
}
