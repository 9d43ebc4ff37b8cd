/*
 * Fills the six view fields of PreviewPhotoFragment from the given source view and clears them
 * again. Unlike the activity binding, it has only the two-argument constructor, so the caller must
 * supply the fragment's inflated view. unbind nulls each field and the stored target, and calling
 * it twice throws IllegalStateException.
 */
package com.cymemex.module.task.tasklist.submitted.preview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymemex.R;

public class PreviewPhotoFragment_ViewBinding implements Unbinder {
  private PreviewPhotoFragment target;

  @UiThread
  public PreviewPhotoFragment_ViewBinding(PreviewPhotoFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent from source or the view has another type, and the
    // error names the quoted field.
    target.ivStreetPhoto = Utils.findRequiredViewAsType(source, R.id.iv_street_photo, "field 'ivStreetPhoto'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.lltyShowTag = Utils.findRequiredViewAsType(source, R.id.llty_show_tag, "field 'lltyShowTag'", LinearLayout.class);
    target.tvContentOne = Utils.findRequiredViewAsType(source, R.id.tv_content_one, "field 'tvContentOne'", TextView.class);
    target.tvContentTwo = Utils.findRequiredViewAsType(source, R.id.tv_content_two, "field 'tvContentTwo'", TextView.class);
    target.tvContentThree = Utils.findRequiredViewAsType(source, R.id.tv_content_three, "field 'tvContentThree'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewPhotoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStreetPhoto = null;
    target.tvContent = null;
    target.lltyShowTag = null;
    target.tvContentOne = null;
    target.tvContentTwo = null;
    target.tvContentThree = null;
  }
}
