/*
 * Wires SubmitAoiErrorDialogFragment to its inflated layout: the constructor finds the six views
 * by id, stores them in the fragment's fields, and routes clicks on the name, ichnography and
 * confirm views to onViewClicked. unbind reverses this by nulling the fields and detaching the
 * listeners.
 */
package com.cymemex.module.work.aoicollection.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymemex.R;

public class SubmitAoiErrorDialogFragment_ViewBinding implements Unbinder {
  private SubmitAoiErrorDialogFragment target;

  /**
   * Kept only so unbind can remove the click listeners from the exact views that received them.
   */
  private View tvNoNameView;
  private View tvNoIchnographyView;
  private View btnSureView;

  @UiThread
  public SubmitAoiErrorDialogFragment_ViewBinding(final SubmitAoiErrorDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView and its typed forms throw when the id is absent or the view has the wrong
    // type, naming the field in the message, so a broken layout fails at bind time instead of as a
    // null later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleOne = Utils.findRequiredViewAsType(source, R.id.tv_title_one, "field 'tvTitleOne'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_no_name, "field 'tvNoName' and method 'onViewClicked'");
    target.tvNoName = Utils.castView(view, R.id.tv_no_name, "field 'tvNoName'", TextView.class);
    tvNoNameView = view;
    // DebouncingOnClickListener drops a click that arrives right after another is handled, so a
    // quick double tap on confirm does not fire the callback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_ichnography, "field 'tvNoIchnography' and method 'onViewClicked'");
    target.tvNoIchnography = Utils.castView(view, R.id.tv_no_ichnography, "field 'tvNoIchnography'", TextView.class);
    tvNoIchnographyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNoRoomNum = Utils.findRequiredViewAsType(source, R.id.tv_no_room_num, "field 'tvNoRoomNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitAoiErrorDialogFragment target = this.target;
    // Clearing target first makes a second unbind throw here instead of working on stale fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTitleOne = null;
    target.tvNoName = null;
    target.tvNoIchnography = null;
    target.tvNoRoomNum = null;
    target.btnSure = null;

    tvNoNameView.setOnClickListener(null);
    tvNoNameView = null;
    tvNoIchnographyView.setOnClickListener(null);
    tvNoIchnographyView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
