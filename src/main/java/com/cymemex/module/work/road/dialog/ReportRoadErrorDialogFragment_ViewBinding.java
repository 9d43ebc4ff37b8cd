/*
 * Looks up the dialog's views in the inflated layout once, stores them in the fragment's fields
 * and wires every clickable one to the fragment's single onViewClicked(View), so the fragment
 * tells the close, five reason and confirm taps apart by the view's id. unbind undoes all of this
 * and may be called only once; the fragment's fields are null afterwards, so code that touches
 * them after unbind must expect null.
 */
package com.cymemex.module.work.road.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlenix.widget.DrawableTextView;
import com.cymemex.R;

/**
 * Assigns the road error dialog's view fields and routes the close, reason and confirm clicks to
 * onViewClicked. Each lookup throws if its id is missing from the layout or has another view type.
 */
public class ReportRoadErrorDialogFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind call is detected.
   */
  private ReportRoadErrorDialogFragment target;
  /**
   * The clickable views are kept here only so unbind can detach their listeners; the fragment's
   * fields could not serve, because unbind nulls those first.
   */
  private View ivCloseView;
  private View tvReasonOneView;
  private View tvReasonTwoView;
  private View tvReasonThreeView;
  private View tvReasonFourView;
  private View tvReasonFiveView;
  private View btnSureView;

  @UiThread
  public ReportRoadErrorDialogFragment_ViewBinding(final ReportRoadErrorDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // The description text appears only in the exception message of a failed lookup; it names both
    // the field and the click method that depend on this id.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // Each anonymous listener captures the fragment, so the view keeps the fragment reachable
    // until unbind clears the listener. ButterKnife's debouncing base class drops further clicks
    // after one until the main thread has run the re-enable it posts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title has no listener, so it needs only the typed lookup and no stored view.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_reason_one, "field 'tvReasonOne' and method 'onViewClicked'");
    target.tvReasonOne = Utils.castView(view, R.id.tv_reason_one, "field 'tvReasonOne'", DrawableTextView.class);
    tvReasonOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reason_two, "field 'tvReasonTwo' and method 'onViewClicked'");
    target.tvReasonTwo = Utils.castView(view, R.id.tv_reason_two, "field 'tvReasonTwo'", DrawableTextView.class);
    tvReasonTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reason_three, "field 'tvReasonThree' and method 'onViewClicked'");
    target.tvReasonThree = Utils.castView(view, R.id.tv_reason_three, "field 'tvReasonThree'", DrawableTextView.class);
    tvReasonThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reason_four, "field 'tvReasonFour' and method 'onViewClicked'");
    target.tvReasonFour = Utils.castView(view, R.id.tv_reason_four, "field 'tvReasonFour'", DrawableTextView.class);
    tvReasonFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reason_five, "field 'tvReasonFive' and method 'onViewClicked'");
    target.tvReasonFive = Utils.castView(view, R.id.tv_reason_five, "field 'tvReasonFive'", DrawableTextView.class);
    tvReasonFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", EditText.class);
    target.tvTakephoto = Utils.findRequiredViewAsType(source, R.id.tv_takephoto, "field 'tvTakephoto'", TextView.class);
    target.viewPhoto = Utils.findRequiredViewAsType(source, R.id.view_photo, "field 'viewPhoto'", HorizontalScrollView.class);
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", GridView.class);
    // Typed as plain View, so any view class under this id passes the cast.
    target.viewDivider = Utils.findRequiredViewAsType(source, R.id.view_divider, "field 'viewDivider'", View.class);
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
    // Copied to a local and the field cleared before anything else, so a repeated call fails at
    // the null check instead of clearing state that is already cleared.
    ReportRoadErrorDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvTitle = null;
    target.tvReasonOne = null;
    target.tvReasonTwo = null;
    target.tvReasonThree = null;
    target.tvReasonFour = null;
    target.tvReasonFive = null;
    target.tvReason = null;
    target.tvTakephoto = null;
    target.viewPhoto = null;
    target.rvPhoto = null;
    target.viewDivider = null;
    target.btnSure = null;

    // Removing the listeners releases the fragment reference each of them captured.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvReasonOneView.setOnClickListener(null);
    tvReasonOneView = null;
    tvReasonTwoView.setOnClickListener(null);
    tvReasonTwoView = null;
    tvReasonThreeView.setOnClickListener(null);
    tvReasonThreeView = null;
    tvReasonFourView.setOnClickListener(null);
    tvReasonFourView = null;
    tvReasonFiveView.setOnClickListener(null);
    tvReasonFiveView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
