/*
 * Assigns the fragment's photo ImageView from the inflated layout and clears it on unbind. The
 * lookup throws if iv_cellget_photo is missing or is not an ImageView.
 */
package com.cymemex.module.work.buildingwork.cellgate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymemex.R;

public class CellgateNoAttrPhotoFragment_ViewBinding implements Unbinder {
  private CellgateNoAttrPhotoFragment target;

  @UiThread
  public CellgateNoAttrPhotoFragment_ViewBinding(CellgateNoAttrPhotoFragment target,
      View source) {
    this.target = target;

    target.ivCellgetPhoto = Utils.findRequiredViewAsType(source, R.id.iv_cellget_photo, "field 'ivCellgetPhoto'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CellgateNoAttrPhotoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind call fail the check above.
    this.target = null;

    target.ivCellgetPhoto = null;
  }
}
