/*
 * Looks up the tagging fragment's photo, title, tag container and tag list by id, assigns them to
 * its fields and clears them on unbind. Each lookup throws if the id is missing or the view has
 * another type.
 */
package com.cymemex.module.work.buildingwork.cellgate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymemex.R;

public class CellgatePhotoFragment_ViewBinding implements Unbinder {
  private CellgatePhotoFragment target;

  @UiThread
  public CellgatePhotoFragment_ViewBinding(CellgatePhotoFragment target, View source) {
    this.target = target;

    target.ivCellgetPhoto = Utils.findRequiredViewAsType(source, R.id.iv_cellget_photo, "field 'ivCellgetPhoto'", ImageView.class);
    target.tvTitleTag = Utils.findRequiredViewAsType(source, R.id.tv_title_tag, "field 'tvTitleTag'", TextView.class);
    target.rltyTagAll = Utils.findRequiredViewAsType(source, R.id.rlty_tag_all, "field 'rltyTagAll'", LinearLayout.class);
    target.rcvTag = Utils.findRequiredViewAsType(source, R.id.rcv_tag, "field 'rcvTag'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CellgatePhotoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields are cleared makes any repeated unbind fail the check above
    // with IllegalStateException.
    this.target = null;

    target.ivCellgetPhoto = null;
    target.tvTitleTag = null;
    target.rltyTagAll = null;
    target.rcvTag = null;
  }
}
