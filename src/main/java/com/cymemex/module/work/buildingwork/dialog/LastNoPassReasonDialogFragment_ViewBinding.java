/*
 * Binds LastNoPassReasonDialogFragment's view fields and its close-button click to a view tree,
 * and undoes both in unbind. ButterKnife.bind in the fragment's onCreateView creates it, and the
 * fragment's onDestroyView calls unbind.
 */
package com.cymemex.module.work.buildingwork.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymemex.R;

public class LastNoPassReasonDialogFragment_ViewBinding implements Unbinder {
  private LastNoPassReasonDialogFragment target;

  private View imgCloseView;

  @UiThread
  public LastNoPassReasonDialogFragment_ViewBinding(final LastNoPassReasonDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or has a different type, so the layout ids and the
    // field types must match.
    target.tvBuild = Utils.findRequiredViewAsType(source, R.id.tv_build, "field 'tvBuild'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    // The debouncing listener ignores a click that comes too soon after another, so a double tap
    // closes the dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LastNoPassReasonDialogFragment target = this.target;
    // target is cleared on the first call, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBuild = null;
    target.tvUnit = null;
    target.imgClose = null;
    target.recyclerView1 = null;
    target.recyclerView2 = null;

    // Removing the listener drops the listener's reference to the fragment.
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
  }
}
