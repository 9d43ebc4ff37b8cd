/*
 * Binds the cellgate capture screen: finds its views under a root view, assigns them to a
 * CellgateCameraActivity's fields, and attaches click listeners to seven of them. The back button
 * and the five tag labels (cellgate, entrance guard, floor, lift, door) all call the single
 * onViewClicked handler with the clicked view, while the capture button alone calls
 * onCaptureViewClicked. Each clickable view is also kept in a private field so unbind can clear
 * its listener after nulling the activity's fields. The layout must already be set when this is
 * constructed, and unbind may run only once.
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

public class CellgateCameraActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private CellgateCameraActivity target;

  private View ivBackView;

  private View tagCellgateView;

  private View tagEntranceGuardView;

  private View tagFloorNumView;

  private View tagLiftNumView;

  private View tagDoorNumView;

  private View ivCaptureView;

  @UiThread
  public CellgateCameraActivity_ViewBinding(CellgateCameraActivity target) {
    // Delegates with the decor view as root, so the whole window's hierarchy is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CellgateCameraActivity_ViewBinding(final CellgateCameraActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view has another type, so the layout must
    // contain every id bound here.
    target.viewCamera = Utils.findRequiredViewAsType(source, R.id.view_camera, "field 'viewCamera'", TextureView.class);
    target.mCameraHintView = Utils.findRequiredViewAsType(source, R.id.camera_hint, "field 'mCameraHintView'", CameraHintView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tv_content_1, "field 'tvContent1'", TextView.class);
    target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tv_content_2, "field 'tvContent2'", TextView.class);
    target.rltyPromptMessage = Utils.findRequiredViewAsType(source, R.id.rlty_prompt_message, "field 'rltyPromptMessage'", RelativeLayout.class);
    // Each tag label passes its own view to onViewClicked, the same handler the back button uses.
    view = Utils.findRequiredView(source, R.id.tv_tag_cellgate, "field 'tvTagCellgate' and method 'onViewClicked'");
    target.tvTagCellgate = Utils.castView(view, R.id.tv_tag_cellgate, "field 'tvTagCellgate'", TextView.class);
    tagCellgateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tag_entrance_guard, "field 'tvTagEntranceGuard' and method 'onViewClicked'");
    target.tvTagEntranceGuard = Utils.castView(view, R.id.tv_tag_entrance_guard, "field 'tvTagEntranceGuard'", TextView.class);
    tagEntranceGuardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tag_floor_num, "field 'tvTagFloorNum' and method 'onViewClicked'");
    target.tvTagFloorNum = Utils.castView(view, R.id.tv_tag_floor_num, "field 'tvTagFloorNum'", TextView.class);
    tagFloorNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tag_lift_num, "field 'tvTagLiftNum' and method 'onViewClicked'");
    target.tvTagLiftNum = Utils.castView(view, R.id.tv_tag_lift_num, "field 'tvTagLiftNum'", TextView.class);
    tagLiftNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tag_door_num, "field 'tvTagDoorNum' and method 'onViewClicked'");
    target.tvTagDoorNum = Utils.castView(view, R.id.tv_tag_door_num, "field 'tvTagDoorNum'", TextView.class);
    tagDoorNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The example-image list is bound as a field only; no listener is attached.
    target.rvShowExampleImg = Utils.findRequiredViewAsType(source, R.id.rv_show_example_img, "field 'rvShowExampleImg'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_capture, "field 'ivCapture' and method 'onCaptureViewClicked'");
    target.ivCapture = Utils.castView(view, R.id.iv_capture, "field 'ivCapture'", ImageView.class);
    ivCaptureView = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables on the next
    // main-thread pass, so one quick double tap captures once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCaptureViewClicked(clickedView);
      }
    });
    // Bound last, after the capture button; like tvContent1 and tvContent2, it gets no listener.
    target.tvContent3 = Utils.findRequiredViewAsType(source, R.id.tv_content_3, "field 'tvContent3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CellgateCameraActivity target = this.target;
    // A second unbind throws instead of repeating, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields removes its references to the views of this hierarchy.
    target.viewCamera = null;
    target.mCameraHintView = null;
    target.ivBack = null;
    target.tvContent1 = null;
    target.tvContent2 = null;
    target.rltyPromptMessage = null;
    target.tvTagCellgate = null;
    target.tvTagEntranceGuard = null;
    target.tvTagFloorNum = null;
    target.tvTagLiftNum = null;
    target.tvTagDoorNum = null;
    target.rvShowExampleImg = null;
    target.ivCapture = null;
    target.tvContent3 = null;

    // The private fields hold the same seven clickable views; removing their listeners drops the
    // anonymous classes that capture the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tagCellgateView.setOnClickListener(null);
    tagCellgateView = null;
    tagEntranceGuardView.setOnClickListener(null);
    tagEntranceGuardView = null;
    tagFloorNumView.setOnClickListener(null);
    tagFloorNumView = null;
    tagLiftNumView.setOnClickListener(null);
    tagLiftNumView = null;
    tagDoorNumView.setOnClickListener(null);
    tagDoorNumView = null;
    ivCaptureView.setOnClickListener(null);
    ivCaptureView = null;
  }
}
