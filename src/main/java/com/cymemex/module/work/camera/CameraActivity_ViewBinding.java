/*
 * Looks up the camera screen's views by id under a root view, stores them in a CameraActivity's
 * fields, and attaches click listeners to four of them. The constructor does every lookup and
 * listener setup in one pass, and unbind undoes it by nulling the activity's fields and detaching
 * each listener. The four private View fields hold the clickable views only so unbind can still
 * reach them after the activity's fields are cleared. Bind once, then unbind once: a second unbind
 * throws.
 */
package com.cymemex.module.work.camera;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymemex.R;
import com.cymemex.widget.CameraHintView;

import pl.droidsonroids.gif.GifImageView;

public class CameraActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks this field for null to detect a
   * repeated call.
   */
  private CameraActivity target;

  private View captureView;

  private View closeCameraView;

  private View takeRightPhotoHelpView;

  private View checkView;

  @UiThread
  public CameraActivity_ViewBinding(CameraActivity target) {
    // Uses the window's decor view as the lookup root, so ids anywhere in the activity's content
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraActivity_ViewBinding(final CameraActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up, cast into the activity field, kept in a
    // private field, then given a listener.
    View view;
    target.viewCamera = Utils.findRequiredViewAsType(source, R.id.view_camera, "field 'viewCamera'", TextureView.class);
    target.mCameraHintView = Utils.findRequiredViewAsType(source, R.id.camera_hint, "field 'mCameraHintView'", CameraHintView.class);
    view = Utils.findRequiredView(source, R.id.iv_capture, "field 'ivCapture' and method 'onCaptureViewClicked'");
    target.ivCapture = Utils.castView(view, R.id.iv_capture, "field 'ivCapture'", ImageView.class);
    captureView = view;
    // The debouncing listener drops a click that arrives before it re-enables itself on the next
    // main-thread pass, so a fast double tap reaches onCaptureViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCaptureViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close_camera, "field 'tvCloseCamera' and method 'onViewClicked'");
    target.tvCloseCamera = Utils.castView(view, R.id.tv_close_camera, "field 'tvCloseCamera'", TextView.class);
    closeCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tv_content_1, "field 'tvContent1'", TextView.class);
    target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tv_content_2, "field 'tvContent2'", TextView.class);
    target.tvPromptMessage = Utils.findRequiredViewAsType(source, R.id.rlty_prompt_message, "field 'tvPromptMessage'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_take_right_photo_help, "field 'ivTakeRightPhotoHelp' and method 'onViewClicked'");
    target.ivTakeRightPhotoHelp = Utils.castView(view, R.id.iv_take_right_photo_help, "field 'ivTakeRightPhotoHelp'", ImageView.class);
    takeRightPhotoHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.gif = Utils.findRequiredViewAsType(source, R.id.gif, "field 'gif'", GifImageView.class);
    // iv_check has no activity field, so only its listener is bound; checkView is the one
    // reference unbind uses to detach it.
    view = Utils.findRequiredView(source, R.id.iv_check, "method 'onViewClicked'");
    checkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraActivity target = this.target;
    // Guards against a second unbind, because target and the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewCamera = null;
    target.mCameraHintView = null;
    target.ivCapture = null;
    target.tvCloseCamera = null;
    target.tvContent1 = null;
    target.tvContent2 = null;
    target.tvPromptMessage = null;
    target.ivTakeRightPhotoHelp = null;
    target.gif = null;

    // Detaching the listeners drops the anonymous classes that capture the activity, so these
    // views stop referencing it.
    captureView.setOnClickListener(null);
    captureView = null;
    closeCameraView.setOnClickListener(null);
    closeCameraView = null;
    takeRightPhotoHelpView.setOnClickListener(null);
    takeRightPhotoHelpView = null;
    checkView.setOnClickListener(null);
    checkView = null;
  }
}
