/*
 * Binds CommonMapView's mMapView field to the map view in its layout and nulls it on unbind;
 * target is cleared on the first unbind, so a second one throws.
 */
package com.cymemex.module.work.aoicollection.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.cymemex.R;

public class CommonMapView_ViewBinding implements Unbinder {
  private CommonMapView target;

  @UiThread
  public CommonMapView_ViewBinding(CommonMapView target, View source) {
    this.target = target;

    // Throws at bind time if the layout has no MapView with this id.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonMapView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
  }
}
