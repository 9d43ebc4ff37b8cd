/*
 * Connects a TaskPackageDialogFragment to its inflated layout by assigning six view fields from
 * the source view and sending clicks on the receive button and the arrow image to the fragment's
 * single onViewClicked method. The constructor does all the lookups and listener wiring, and
 * unbind undoes the same steps. Lookups are the "required" variety, so a layout missing any of
 * these ids fails while binding rather than leaving a null field.
 */
package com.cymemex.module.task.taskmap.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlenix.widget.RoundButton;
import com.cymemex.R;

public class TaskPackageDialogFragment_ViewBinding implements Unbinder {
  private TaskPackageDialogFragment target;

  /**
   * Kept only so unbind can detach the listeners from these exact views after the fragment's
   * fields are nulled.
   */
  private View btnReceiveClick;
  private View ivArrowClick;

  @UiThread
  public TaskPackageDialogFragment_ViewBinding(final TaskPackageDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvEarning = Utils.findRequiredViewAsType(source, R.id.tv_earning, "field 'tvEarning'", TextView.class);
    target.rvTask = Utils.findRequiredViewAsType(source, R.id.rv_task, "field 'rvTask'", RecyclerView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    // One lookup serves both the field and the listener, so the cast view and the clicked view are
    // the same object.
    view = Utils.findRequiredView(source, R.id.btn_receive, "field 'btnReceive' and method 'onViewClicked'");
    target.btnReceive = Utils.castView(view, R.id.btn_receive, "field 'btnReceive'", RoundButton.class);
    btnReceiveClick = view;
    // Rapid repeated taps are debounced, and both views call the same handler, which must tell
    // them apart by the view it is given.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow' and method 'onViewClicked'");
    target.ivArrow = Utils.castView(view, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    ivArrowClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAoiname = Utils.findRequiredViewAsType(source, R.id.tv_aoiname, "field 'tvAoiname'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskPackageDialogFragment target = this.target;
    // A second unbind call fails here, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind hit the check above even if clearing the fields
    // below were to fail.
    this.target = null;

    target.tvEarning = null;
    target.rvTask = null;
    target.tvCount = null;
    target.btnReceive = null;
    target.ivArrow = null;
    target.tvAoiname = null;

    btnReceiveClick.setOnClickListener(null);
    btnReceiveClick = null;
    ivArrowClick.setOnClickListener(null);
    ivArrowClick = null;
  }
}
