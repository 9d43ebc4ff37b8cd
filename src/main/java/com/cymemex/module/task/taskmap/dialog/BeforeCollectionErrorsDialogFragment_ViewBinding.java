/*
 * Binds the dialog's views by id and routes their clicks to its handlers, as ButterKnife does for
 * the fragment's @BindView and @OnClick members. The constructor looks up each view and fails if
 * one is missing, keeping each clickable view so unbind can detach its listener. The close view
 * and the seven options call onViewClicked(View); the change-choice view calls the no-argument
 * onViewClicked. unbind may run only once, and it nulls the fragment's view fields.
 */
package com.cymemex.module.task.taskmap.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymemex.R;

public class BeforeCollectionErrorsDialogFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind call is detected.
   */
  private BeforeCollectionErrorsDialogFragment target;

  /**
   * Each viewX field keeps a clickable view so unbind can remove its listener.
   */
  private View viewIvClose;

  private View viewTvTypeOne;

  private View viewTvTypeTwo;

  private View viewTvTypeThree;

  private View viewTvTypeFour;

  private View viewTvTypeFive;

  private View viewTvTypeSix;

  private View viewTvTypeSeven;

  private View viewTvChangeChoose;

  /**
   * Must run on the UI thread. findRequiredView throws when the layout lacks an id, and the
   * description string names the field and method in that error.
   */
  @UiThread
  public BeforeCollectionErrorsDialogFragment_ViewBinding(
      final BeforeCollectionErrorsDialogFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    // DebouncingOnClickListener ignores further clicks on bound views until the main thread
    // re-enables them after the current click, in addition to the PreventShake check in the
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_one, "field 'tvTypeOne' and method 'onViewClicked'");
    target.tvTypeOne = Utils.castView(view, R.id.tv_type_one, "field 'tvTypeOne'", TextView.class);
    viewTvTypeOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_two, "field 'tvTypeTwo' and method 'onViewClicked'");
    target.tvTypeTwo = Utils.castView(view, R.id.tv_type_two, "field 'tvTypeTwo'", TextView.class);
    viewTvTypeTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_three, "field 'tvTypeThree' and method 'onViewClicked'");
    target.tvTypeThree = Utils.castView(view, R.id.tv_type_three, "field 'tvTypeThree'", TextView.class);
    viewTvTypeThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_four, "field 'tvTypeFour' and method 'onViewClicked'");
    target.tvTypeFour = Utils.castView(view, R.id.tv_type_four, "field 'tvTypeFour'", TextView.class);
    viewTvTypeFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_five, "field 'tvTypeFive' and method 'onViewClicked'");
    target.tvTypeFive = Utils.castView(view, R.id.tv_type_five, "field 'tvTypeFive'", TextView.class);
    viewTvTypeFive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_six, "field 'tvTypeSix' and method 'onViewClicked'");
    target.tvTypeSix = Utils.castView(view, R.id.tv_type_six, "field 'tvTypeSix'", TextView.class);
    viewTvTypeSix = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_seven, "field 'tvTypeSeven' and method 'onViewClicked'");
    target.tvTypeSeven = Utils.castView(view, R.id.tv_type_seven, "field 'tvTypeSeven'", TextView.class);
    viewTvTypeSeven = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The area text has no click handler, so only its field is set.
    target.tvErroreArea = Utils.findRequiredViewAsType(source, R.id.tv_errore_area, "field 'tvErroreArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_change_choose, "field 'tvChangeChoose' and method 'onViewClicked'");
    target.tvChangeChoose = Utils.castView(view, R.id.tv_change_choose, "field 'tvChangeChoose'", TextView.class);
    viewTvChangeChoose = view;
    // This listener calls the no-argument overload, which only dismisses the dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Clears target first, so a repeated call throws. It then nulls the fragment's fields and
   * detaches each listener, so the views stop calling into the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    BeforeCollectionErrorsDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivClose = null;
    target.tvTypeOne = null;
    target.tvTypeTwo = null;
    target.tvTypeThree = null;
    target.tvTypeFour = null;
    target.tvTypeFive = null;
    target.tvTypeSix = null;
    target.tvTypeSeven = null;
    target.tvErroreArea = null;
    target.tvChangeChoose = null;

    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewTvTypeOne.setOnClickListener(null);
    viewTvTypeOne = null;
    viewTvTypeTwo.setOnClickListener(null);
    viewTvTypeTwo = null;
    viewTvTypeThree.setOnClickListener(null);
    viewTvTypeThree = null;
    viewTvTypeFour.setOnClickListener(null);
    viewTvTypeFour = null;
    viewTvTypeFive.setOnClickListener(null);
    viewTvTypeFive = null;
    viewTvTypeSix.setOnClickListener(null);
    viewTvTypeSix = null;
    viewTvTypeSeven.setOnClickListener(null);
    viewTvTypeSeven = null;
    viewTvChangeChoose.setOnClickListener(null);
    viewTvChangeChoose = null;
  }
}
