/*
 * Looks up the camera screen's views by id under a root view, stores them into the activity's
 * fields, and sends clicks on the back and capture images to the activity's two handlers. Binding
 * happens once, in the constructor. A single later call to unbind clears those fields and detaches
 * both click listeners, so the views stop referring back to the activity.
 */
package com.cymemex.module.work.camera;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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

public class CellgateNoAttrCameraActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses the null value to detect a
   * repeated call.
   */
  private CellgateNoAttrCameraActivity target;

  /**
   * Kept so unbind can still reach the back view and detach its listener after the activity's
   * ivBack field has been cleared.
   */
  private View ivBackView;

  private View ivCaptureView;

  @UiThread
  public CellgateNoAttrCameraActivity_ViewBinding(CellgateNoAttrCameraActivity target) {
    // With only an activity given, its window's decor view is the root, so every id is searched
    // across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CellgateNoAttrCameraActivity_ViewBinding(final CellgateNoAttrCameraActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing under the root or the view has another
    // type, and the quoted text names the field in that error.
    target.viewCamera = Utils.findRequiredViewAsType(source, R.id.view_camera, "field 'viewCamera'", TextureView.class);
    target.mCameraHintView = Utils.findRequiredViewAsType(source, R.id.camera_hint, "field 'mCameraHintView'", CameraHintView.class);
    // Fetched as a plain View first, so the same view can be cast into the field and also receive
    // the click listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so a quick double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tv_content_1, "field 'tvContent1'", TextView.class);
    target.rltyPromptMessage = Utils.findRequiredViewAsType(source, R.id.rlty_prompt_message, "field 'rltyPromptMessage'", RelativeLayout.class);
    target.tvTagCellgate = Utils.findRequiredViewAsType(source, R.id.tv_tag_cellgate, "field 'tvTagCellgate'", TextView.class);
    target.rvShowExampleImg = Utils.findRequiredViewAsType(source, R.id.rv_show_example_img, "field 'rvShowExampleImg'", RecyclerView.class);
    // The capture image gets the same three steps as the back image: a typed field, a kept view
    // and a debounced click that goes to onCaptureViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_capture, "field 'ivCapture' and method 'onCaptureViewClicked'");
    target.ivCapture = Utils.castView(view, R.id.iv_capture, "field 'ivCapture'", ImageView.class);
    ivCaptureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCaptureViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CellgateNoAttrCameraActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewCamera = null;
    target.mCameraHintView = null;
    target.ivBack = null;
    target.tvContent1 = null;
    target.rltyPromptMessage = null;
    target.tvTagCellgate = null;
    target.rvShowExampleImg = null;
    target.ivCapture = null;

    // The anonymous listeners capture the activity, so they are removed from the kept views too,
    // not just the fields.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivCaptureView.setOnClickListener(null);
    ivCaptureView = null;
  }
}
