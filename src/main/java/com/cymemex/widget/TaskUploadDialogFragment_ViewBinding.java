/*
 * Connects TaskUploadDialogFragment's fields and click handlers to the views of its inflated
 * layout, and undoes this on unbind. The constructor looks up each required view by id, casts it
 * to the field's type and assigns it to the fragment. The reselect, cannot-collect, error-range,
 * sure and cancel views also get debouncing listeners that forward to onViewClicked. unbind clears
 * the fields and listeners and may be called only once.
 */
package com.cymemex.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlenix.widget.DrawableTextView;
import com.zenlenix.widget.RoundButton;
import com.cymemex.R;

public class TaskUploadDialogFragment_ViewBinding implements Unbinder {
  private TaskUploadDialogFragment target;

  /**
   * Clickable views are kept so unbind can detach their listeners after the fragment's fields are
   * cleared.
   */
  private View changeChooseView;
  private View cannotCollectView;
  private View errorRangeView;
  private View sureView;
  private View cancelView;

  @UiThread
  public TaskUploadDialogFragment_ViewBinding(final TaskUploadDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws with the given description if the id is not in the layout, so a missing view fails at
    // bind time, not at first use.
    view = Utils.findRequiredView(source, R.id.tv_change_choose, "field 'tvChangeChoose' and method 'onViewClicked'");
    target.tvChangeChoose = Utils.castView(view, R.id.tv_change_choose, "field 'tvChangeChoose'", TextView.class);
    changeChooseView = view;
    // DebouncingOnClickListener drops clicks that come in too close together before doClick runs,
    // on top of PreventShake in the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvAoiName = Utils.findRequiredViewAsType(source, R.id.tv_aoi_name, "field 'tvAoiName'", TextView.class);
    target.viewDividerList = Utils.findRequiredView(source, R.id.view_divider_list, "field 'viewDividerList'");
    view = Utils.findRequiredView(source, R.id.tv_cannot_collect, "field 'tvCannotCollect' and method 'onViewClicked'");
    target.tvCannotCollect = Utils.castView(view, R.id.tv_cannot_collect, "field 'tvCannotCollect'", DrawableTextView.class);
    cannotCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTakephoto = Utils.findRequiredViewAsType(source, R.id.tv_takephoto, "field 'tvTakephoto'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", EditText.class);
    target.llytReason = Utils.findRequiredViewAsType(source, R.id.llyt_reason, "field 'llytReason'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_error_range, "field 'tvErrorRange' and method 'onViewClicked'");
    target.tvErrorRange = Utils.castView(view, R.id.tv_error_range, "field 'tvErrorRange'", DrawableTextView.class);
    errorRangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", RoundButton.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvPhotos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'rvPhotos'", RecyclerView.class);
    target.tvTitleError = Utils.findRequiredViewAsType(source, R.id.tv_title_error, "field 'tvTitleError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel', method 'onViewClicked', and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", RoundButton.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Cancel runs the view-based handler first, then the no-argument one, since both are bound
        // to this id.
        target.onViewClicked(clicked);
        target.onViewClicked();
      }
    });
    target.tvErrorsTitle = Utils.findRequiredViewAsType(source, R.id.tv_errors_title, "field 'tvErrorsTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskUploadDialogFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChangeChoose = null;
    target.tvAoiName = null;
    target.viewDividerList = null;
    target.tvCannotCollect = null;
    target.tvTakephoto = null;
    target.tvReason = null;
    target.llytReason = null;
    target.tvErrorRange = null;
    target.btnSure = null;
    target.rvPhotos = null;
    target.tvTitleError = null;
    target.btnCancel = null;
    target.tvErrorsTitle = null;

    // Listeners are cleared so the views no longer hold references to the fragment through the
    // anonymous classes.
    changeChooseView.setOnClickListener(null);
    changeChooseView = null;
    cannotCollectView.setOnClickListener(null);
    cannotCollectView = null;
    errorRangeView.setOnClickListener(null);
    errorRangeView = null;
    sureView.setOnClickListener(null);
    sureView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
