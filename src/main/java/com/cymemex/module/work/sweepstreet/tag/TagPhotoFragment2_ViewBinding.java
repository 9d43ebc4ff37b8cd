/*
 * Assigns TagPhotoFragment2's four view fields from the fragment's root view and nulls them on
 * unbind; no click handlers are bound. A missing or wrongly typed view throws at bind time.
 */
package com.cymemex.module.work.sweepstreet.tag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymemex.R;
import com.github.chrisbanes.photoview.PhotoView;

public class TagPhotoFragment2_ViewBinding implements Unbinder {
  private TagPhotoFragment2 target;

  @UiThread
  public TagPhotoFragment2_ViewBinding(TagPhotoFragment2 target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is absent or the type
    // does not match.
    target.rvTag = Utils.findRequiredViewAsType(source, R.id.rv_tag, "field 'rvTag'", RecyclerView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", EditText.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", PhotoView.class);
    target.lltyRootviewFragment = Utils.findRequiredViewAsType(source, R.id.llty_rootview_fragment, "field 'lltyRootviewFragment'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagPhotoFragment2 target = this.target;
    // Unbinding twice throws; after the first call all four view fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTag = null;
    target.tvTag = null;
    target.ivPhoto = null;
    target.lltyRootviewFragment = null;
  }
}
