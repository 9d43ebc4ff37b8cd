/*
 * Binds the tag-name dialog's two buttons, title and edit field, and routes the button clicks. The
 * constructor assigns all four fragment fields. It gives the cancel and sure buttons a debouncing
 * listener that forwards to the fragment's onViewClicked, and keeps those two views for later.
 * unbind nulls the fields and then detaches the two listeners; calling it again throws.
 */
package com.cymemex.module.work.road.attr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlenix.widget.RoundButton;
import com.cymemex.R;

public class RoadTagOtherDialogFragment_ViewBinding implements Unbinder {
  private RoadTagOtherDialogFragment target;

  /**
   * Kept here, along with btnSureView, so unbind can clear the listener after the fragment field
   * is nulled.
   */
  private View btnCancelView;

  private View btnSureView;

  @UiThread
  public RoadTagOtherDialogFragment_ViewBinding(final RoadTagOtherDialogFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", RoundButton.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", TextView.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without listeners; the fragment attaches its own text watcher to the edit field after
    // binding.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etTagOther = Utils.findRequiredViewAsType(source, R.id.et_tag_other, "field 'etTagOther'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoadTagOtherDialogFragment target = this.target;
    // Second unbind on the same binding fails here instead of touching already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCancel = null;
    target.btnSure = null;
    target.tvTitle = null;
    target.etTagOther = null;

    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
