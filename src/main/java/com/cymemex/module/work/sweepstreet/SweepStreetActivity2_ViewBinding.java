/*
 * Binds the views of SweepStreetActivity2's layout to its fields and routes their clicks to its
 * handler methods. The four clickable views are also kept here, so unbind can detach their
 * listeners. unbind then clears every bound field and can run only once. A missing or mistyped
 * view fails at bind time through ButterKnife's required-view lookups.
 */
package com.cymemex.module.work.sweepstreet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.cymemex.R;
import com.cymemex.widget.CameraHintView;

public class SweepStreetActivity2_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the bindings as already released.
   */
  private SweepStreetActivity2 target;

  /**
   * Clickable views are held separately, so their listeners can still be removed after the target
   * fields are nulled.
   */
  private View imageButtonCaptureView;

  private View imageButtonPreviewSwitchView;

  private View rltyShowPreviewPhotoView;

  private View imageButtonBackView;

  @UiThread
  public SweepStreetActivity2_ViewBinding(SweepStreetActivity2 target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SweepStreetActivity2_ViewBinding(final SweepStreetActivity2 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view has another type.
    target.mapViewMain = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapViewMain'", MapView.class);
    view = Utils.findRequiredView(source, R.id.imageButtonCapture, "field 'imageButtonCapture' and method 'onImageButtonCaptureClicked'");
    target.imageButtonCapture = Utils.castView(view, R.id.imageButtonCapture, "field 'imageButtonCapture'", ImageButton.class);
    imageButtonCaptureView = view;
    // A debounced listener drops a second click that arrives before its posted re-enable has run
    // on the main thread, so a fast double tap triggers one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImageButtonCaptureClicked();
      }
    });
    target.cameraViewPreview = Utils.findRequiredViewAsType(source, R.id.cameraViewPreview, "field 'cameraViewPreview'", TextureView.class);
    view = Utils.findRequiredView(source, R.id.imageButtonPreviewSwitch, "field 'imageButtonPreviewSwitch' and method 'onViewClicked'");
    target.imageButtonPreviewSwitch = Utils.castView(view, R.id.imageButtonPreviewSwitch, "field 'imageButtonPreviewSwitch'", ImageButton.class);
    imageButtonPreviewSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Three views share onViewClicked and each passes itself, so the handler can tell them
        // apart by the view.
        target.onViewClicked(v);
      }
    });
    target.frameLayoutMain = Utils.findRequiredViewAsType(source, R.id.frameLayoutMain, "field 'frameLayoutMain'", FrameLayout.class);
    target.ivPreviewPhoto = Utils.findRequiredViewAsType(source, R.id.iv_preview_photo, "field 'ivPreviewPhoto'", ImageView.class);
    target.tvNumPreviewPhoto = Utils.findRequiredViewAsType(source, R.id.tv_num_preview_photo, "field 'tvNumPreviewPhoto'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlty_show_preview_photo, "field 'rltyShowPreviewPhoto' and method 'onViewClicked'");
    target.rltyShowPreviewPhoto = Utils.castView(view, R.id.rlty_show_preview_photo, "field 'rltyShowPreviewPhoto'", RelativeLayout.class);
    rltyShowPreviewPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rltyTakePhoto = Utils.findRequiredViewAsType(source, R.id.rlty_take_photo, "field 'rltyTakePhoto'", RelativeLayout.class);
    target.textViewTaskName = Utils.findRequiredViewAsType(source, R.id.textViewTaskName, "field 'textViewTaskName'", TextView.class);
    target.mCameraHintView = Utils.findRequiredViewAsType(source, R.id.camera_hint, "field 'mCameraHintView'", CameraHintView.class);
    view = Utils.findRequiredView(source, R.id.imageButtonBack, "field 'imageButtonBack' and method 'onViewClicked'");
    target.imageButtonBack = Utils.castView(view, R.id.imageButtonBack, "field 'imageButtonBack'", ImageButton.class);
    imageButtonBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rltyCameraView = Utils.findRequiredViewAsType(source, R.id.rlty_camera_view, "field 'rltyCameraView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SweepStreetActivity2 target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapViewMain = null;
    target.imageButtonCapture = null;
    target.cameraViewPreview = null;
    target.imageButtonPreviewSwitch = null;
    target.frameLayoutMain = null;
    target.ivPreviewPhoto = null;
    target.tvNumPreviewPhoto = null;
    target.rltyShowPreviewPhoto = null;
    target.rltyTakePhoto = null;
    target.textViewTaskName = null;
    target.mCameraHintView = null;
    target.imageButtonBack = null;
    target.rltyCameraView = null;

    // Removing the listeners drops the anonymous listeners' references to the activity they
    // captured.
    imageButtonCaptureView.setOnClickListener(null);
    imageButtonCaptureView = null;
    imageButtonPreviewSwitchView.setOnClickListener(null);
    imageButtonPreviewSwitchView = null;
    rltyShowPreviewPhotoView.setOnClickListener(null);
    rltyShowPreviewPhotoView = null;
    imageButtonBackView.setOnClickListener(null);
    imageButtonBackView = null;
  }
}
