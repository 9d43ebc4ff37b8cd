/*
 * ButterKnife view binding for AoiCollectionActivity. The constructor finds each view by R.id
 * under a source view, checks its type and assigns it to the activity's matching field. Six of the
 * views also get a debouncing listener that forwards to the activity's onViewClicked, and they are
 * remembered here so unbind can remove those listeners. unbind nulls every field, detaches the six
 * listeners and may run only once.
 */
package com.cymemex.module.work.aoicollection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlenix.widget.DrawableTextView;
import com.cymemex.R;
import com.cymemex.widget.CustomGridView;

public class AoiCollectionActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private AoiCollectionActivity target;

  /**
   * This field and the five below hold only the clickable views. They let unbind detach the
   * listeners after the activity's fields are already cleared.
   */
  private View viewIvOperate;

  private View viewTvNotPassReason;

  private View viewTvAddressExistent;

  private View viewIvErrors;

  private View viewTvAddressNonExistent;

  private View viewRbtnSave;

  /**
   * Uses the window decor view as root, so the activity's layout must already be set. A missing id
   * makes findRequiredView throw.
   */
  @UiThread
  public AoiCollectionActivity_ViewBinding(AoiCollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required, so a source view lacking any of these ids, or holding the wrong
   * widget class under one of them, fails here at construction.
   */
  @UiThread
  public AoiCollectionActivity_ViewBinding(final AoiCollectionActivity target, View source) {
    this.target = target;

    // Temporary holder for each clickable view between lookup, cast, saving for unbind and
    // listener setup.
    View view;
    // The back icon is bound only as a field here, and this binding gives it no click listener.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_operate, "field 'ivOperate' and method 'onViewClicked'");
    target.ivOperate = Utils.castView(view, R.id.iv_operate, "field 'ivOperate'", ImageView.class);
    viewIvOperate = view;
    // The debouncing listener drops clicks on any debounced view until its reset runs on the main
    // thread. All six listeners call the same onViewClicked, which has to tell the views apart
    // itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Divider views are bound as plain View with no cast, so any widget class under these ids is
    // accepted.
    target.viewDividerAoi = Utils.findRequiredView(source, R.id.view_divider_aoi, "field 'viewDividerAoi'");
    target.tvNameAoi = Utils.findRequiredViewAsType(source, R.id.tv_name_aoi, "field 'tvNameAoi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_not_pass_reason, "field 'tvNotPassReason' and method 'onViewClicked'");
    target.tvNotPassReason = Utils.castView(view, R.id.tv_not_pass_reason, "field 'tvNotPassReason'", TextView.class);
    viewTvNotPassReason = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAddressAoi = Utils.findRequiredViewAsType(source, R.id.tv_address_aoi, "field 'tvAddressAoi'", TextView.class);
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    view = Utils.findRequiredView(source, R.id.tv_address_existent, "field 'tvAddressExistent' and method 'onViewClicked'");
    target.tvAddressExistent = Utils.castView(view, R.id.tv_address_existent, "field 'tvAddressExistent'", DrawableTextView.class);
    viewTvAddressExistent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_errors, "field 'ivErrors' and method 'onViewClicked'");
    target.ivErrors = Utils.castView(view, R.id.iv_errors, "field 'ivErrors'", ImageView.class);
    viewIvErrors = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvStepOne = Utils.findRequiredViewAsType(source, R.id.tv_step_one, "field 'tvStepOne'", TextView.class);
    // Step one's list is a RecyclerView, while steps two and three use CustomGridView. Changing
    // either widget in the layout means changing the class checked here.
    target.rvStepOne = Utils.findRequiredViewAsType(source, R.id.rv_step_one, "field 'rvStepOne'", RecyclerView.class);
    target.tvStepTwo = Utils.findRequiredViewAsType(source, R.id.tv_step_two, "field 'tvStepTwo'", TextView.class);
    target.rvStepTwo = Utils.findRequiredViewAsType(source, R.id.rv_step_two, "field 'rvStepTwo'", CustomGridView.class);
    target.tvStepThire = Utils.findRequiredViewAsType(source, R.id.tv_step_thire, "field 'tvStepThire'", TextView.class);
    target.rvStepThire = Utils.findRequiredViewAsType(source, R.id.rv_step_thire, "field 'rvStepThire'", CustomGridView.class);
    view = Utils.findRequiredView(source, R.id.tv_address_non_existent, "field 'tvAddressNonExistent' and method 'onViewClicked'");
    target.tvAddressNonExistent = Utils.castView(view, R.id.tv_address_non_existent, "field 'tvAddressNonExistent'", DrawableTextView.class);
    viewTvAddressNonExistent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rltyShowList = Utils.findRequiredViewAsType(source, R.id.rlty_show_list, "field 'rltyShowList'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rbtn_save, "field 'rbtnSave' and method 'onViewClicked'");
    target.rbtnSave = Utils.castView(view, R.id.rbtn_save, "field 'rbtnSave'", Button.class);
    viewRbtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llSlideParent = Utils.findRequiredViewAsType(source, R.id.ll_slide_parent, "field 'llSlideParent'", RelativeLayout.class);
    // Bound as EditText, so the cast check fails if the layout holds a plain TextView under
    // tv_remark.
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AoiCollectionActivity target = this.target;
    // Trips on any call after the first, because target is cleared on the next line before
    // anything else happens.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Must list every field set in the constructor. A binding added there but not here leaves the
    // activity holding that view.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivOperate = null;
    target.viewDividerAoi = null;
    target.tvNameAoi = null;
    target.tvNotPassReason = null;
    target.tvAddressAoi = null;
    target.viewDivider = null;
    target.tvAddressExistent = null;
    target.ivErrors = null;
    target.tvStepOne = null;
    target.rvStepOne = null;
    target.tvStepTwo = null;
    target.rvStepTwo = null;
    target.tvStepThire = null;
    target.rvStepThire = null;
    target.tvAddressNonExistent = null;
    target.rltyShowList = null;
    target.rbtnSave = null;
    target.llSlideParent = null;
    target.tvRemark = null;

    // Listeners are removed through this class's copies, since the activity's fields were nulled
    // above. This drops the anonymous listeners that reference the activity.
    viewIvOperate.setOnClickListener(null);
    viewIvOperate = null;
    viewTvNotPassReason.setOnClickListener(null);
    viewTvNotPassReason = null;
    viewTvAddressExistent.setOnClickListener(null);
    viewTvAddressExistent = null;
    viewIvErrors.setOnClickListener(null);
    viewIvErrors = null;
    viewTvAddressNonExistent.setOnClickListener(null);
    viewTvAddressNonExistent = null;
    viewRbtnSave.setOnClickListener(null);
    viewRbtnSave = null;
  }
}
