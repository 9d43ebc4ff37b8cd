/*
 * Wires the views of the video capture screen into a VideoActivity and connects its click
 * handlers, then undoes all of it on unbind. The constructor looks up each required view by id
 * inside a root view and stores it in the matching activity field. For five clickable views it
 * also installs a debounced listener that forwards to the activity, and keeps those views in its
 * own fields. unbind may be called at most once after construction; it nulls every activity field
 * and detaches the five listeners.
 */
package com.cymemex.module.work.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymemex.R;
import com.cymemex.widget.CameraHintView;

import pl.droidsonroids.gif.GifImageView;

public class VideoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private VideoActivity target;

  /**
   * Kept only so unbind can remove the listener later; the same holds for the other four view
   * fields below.
   */
  private View captureView;

  private View playView;

  private View okView;

  private View deleteView;

  private View closeView;

  @UiThread
  public VideoActivity_ViewBinding(VideoActivity target) {
    // Searches the whole window through the decor view, so the activity's content view must
    // already be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoActivity_ViewBinding(final VideoActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is absent under source or the view is not
    // of the given class; the quoted text names the field in that error.
    target.viewCamera = Utils.findRequiredViewAsType(source, R.id.view_camera, "field 'viewCamera'", TextureView.class);
    target.mCameraHintView = Utils.findRequiredViewAsType(source, R.id.camera_hint, "field 'mCameraHintView'", CameraHintView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvWarning = Utils.findRequiredViewAsType(source, R.id.tv_warning, "field 'tvWarning'", TextView.class);
    // A view that is both a field and a click target is fetched once as a plain View, cast
    // separately for the field, and remembered, because the listener is set on it now and removed
    // from it again in unbind.
    view = Utils.findRequiredView(source, R.id.iv_capture, "field 'ivCapture' and method 'onCaptureViewClicked'");
    target.ivCapture = Utils.castView(view, R.id.iv_capture, "field 'ivCapture'", ImageView.class);
    captureView = view;
    // The debouncing listener discards repeat taps that arrive before the first one has been
    // handled, so onCaptureViewClicked runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCaptureViewClicked(v);
      }
    });
    target.ivCapturing = Utils.findRequiredViewAsType(source, R.id.iv_capturing, "field 'ivCapturing'", ImageView.class);
    target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextView.class);
    // Close, play, ok and delete all forward to the single onViewClicked, so that method must tell
    // them apart from the View it receives.
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onViewClicked'");
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ytlCaptrue = Utils.findRequiredViewAsType(source, R.id.ytl_captrue, "field 'ytlCaptrue'", RelativeLayout.class);
    target.playerVideo = Utils.findRequiredViewAsType(source, R.id.player_video, "field 'playerVideo'", VideoView.class);
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ok, "field 'ivOk' and method 'onViewClicked'");
    target.ivOk = Utils.castView(view, R.id.iv_ok, "field 'ivOk'", ImageView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ytlPlay = Utils.findRequiredViewAsType(source, R.id.ytl_play, "field 'ytlPlay'", RelativeLayout.class);
    target.ivPreviewVideo = Utils.findRequiredViewAsType(source, R.id.iv_preview_video, "field 'ivPreviewVideo'", ImageView.class);
    target.ytlPreview = Utils.findRequiredViewAsType(source, R.id.ytl_preview, "field 'ytlPreview'", RelativeLayout.class);
    target.gif1 = Utils.findRequiredViewAsType(source, R.id.gif1, "field 'gif1'", GifImageView.class);
    target.gif2 = Utils.findRequiredViewAsType(source, R.id.gif2, "field 'gif2'", GifImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoActivity target = this.target;
    // Calling unbind twice fails fast here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the binding counts as spent even if a later step throws.
    this.target = null;

    target.viewCamera = null;
    target.mCameraHintView = null;
    target.tvTime = null;
    target.tvWarning = null;
    target.ivCapture = null;
    target.ivCapturing = null;
    target.tvVideo = null;
    target.tvClose = null;
    target.ytlCaptrue = null;
    target.playerVideo = null;
    target.ivPlay = null;
    target.ivOk = null;
    target.ivDelete = null;
    target.ytlPlay = null;
    target.ivPreviewVideo = null;
    target.ytlPreview = null;
    target.gif1 = null;
    target.gif2 = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so these views no
    // longer keep it reachable after unbind.
    captureView.setOnClickListener(null);
    captureView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    playView.setOnClickListener(null);
    playView = null;
    okView.setOnClickListener(null);
    okView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
