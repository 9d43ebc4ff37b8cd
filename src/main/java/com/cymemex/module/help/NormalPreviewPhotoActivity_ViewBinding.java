/*
 * Binds the preview pager, back icon and counter text of NormalPreviewPhotoActivity by id from the
 * given root into the activity's fields, and unbind nulls them again. unbind may run once per
 * instance; a repeat call throws IllegalStateException.
 */
package com.cymemex.module.help;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymemex.R;

public class NormalPreviewPhotoActivity_ViewBinding implements Unbinder {
  private NormalPreviewPhotoActivity target;

  @UiThread
  public NormalPreviewPhotoActivity_ViewBinding(NormalPreviewPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NormalPreviewPhotoActivity_ViewBinding(NormalPreviewPhotoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or refers to a view of another class.
    target.vpTagCellgatePhoto = Utils.findRequiredViewAsType(source, R.id.vp_tag_cellgate_photo, "field 'vpTagCellgatePhoto'", ViewPager.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvNumPhoto = Utils.findRequiredViewAsType(source, R.id.tv_num_photo, "field 'tvNumPhoto'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NormalPreviewPhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind detectable.
    this.target = null;

    target.vpTagCellgatePhoto = null;
    target.ivBack = null;
    target.tvNumPhoto = null;
  }
}
