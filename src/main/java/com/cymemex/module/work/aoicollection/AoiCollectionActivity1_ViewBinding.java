/*
 * ButterKnife view binding for AoiCollectionActivity1. The constructor finds each view by its R.id
 * under a source view, checks its type and stores it in the matching activity field. Twelve of
 * those views also get a debouncing click listener that forwards to the activity's onViewClicked.
 * Those twelve are kept in this class's own fields so that unbind can detach their listeners
 * later. unbind nulls every activity field and listener, and it may run only once: a second call
 * throws IllegalStateException.
 */
package com.cymemex.module.work.aoicollection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlenix.widget.DrawableTextView;
import com.cymemex.R;
import com.cymemex.widget.MutilRadioGroup;

public class AoiCollectionActivity1_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills. unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private AoiCollectionActivity1 target;

  /**
   * This field and the eleven below hold the clickable views only. They stay set after the
   * activity's fields are nulled, so unbind can still reach each view to remove its listener.
   */
  private View viewIvBack;

  private View viewIvOperate;

  private View viewIvClickPullDowm;

  private View viewTvStepOne;

  private View viewTvStepTwo;

  private View viewTvStepThire;

  private View viewTvStepFour;

  private View viewTvStepFive;

  private View viewRbtnSave;

  private View viewIvErrors;

  private View viewIvClickPullUp;

  private View viewTvStepSix;

  /**
   * Binds against the activity's window decor view, so the layout must already be in the window.
   * If an id cannot be found there, findRequiredView throws instead of leaving a field null.
   */
  @UiThread
  public AoiCollectionActivity1_ViewBinding(AoiCollectionActivity1 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view. Every lookup is required, so a layout that lacks one of these
   * ids, or holds a view of another class under one of them, fails here at construction.
   */
  @UiThread
  public AoiCollectionActivity1_ViewBinding(final AoiCollectionActivity1 target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found untyped, cast to its field's type, saved
    // for unbind and then given a listener.
    View view;
    // The quoted description is used only to build the error message when the view is missing or
    // has the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener ignores further clicks, on this view or any other debounced view,
    // until a reset it posts to the main thread has run. Rapid double taps therefore reach
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All twelve clickable views share this one handler, so onViewClicked has to tell them
        // apart by the passed view, for example by its id.
        target.onViewClicked(v);
      }
    });
    // Views that are not clickable are found and type-checked in one call, and nothing of them is
    // kept in this class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_operate, "field 'ivOperate' and method 'onViewClicked'");
    target.ivOperate = Utils.castView(view, R.id.iv_operate, "field 'ivOperate'", ImageView.class);
    viewIvOperate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_click_pull_dowm, "field 'ivClickPullDowm' and method 'onViewClicked'");
    target.ivClickPullDowm = Utils.castView(view, R.id.iv_click_pull_dowm, "field 'ivClickPullDowm'", ImageView.class);
    viewIvClickPullDowm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lnAoiName = Utils.findRequiredViewAsType(source, R.id.ln_aoi_name, "field 'lnAoiName'", LinearLayout.class);
    // Steps one to five each bind a clickable DrawableTextView header followed by its LinearLayout
    // container, in step order. Step six is bound further down.
    view = Utils.findRequiredView(source, R.id.tv_step_one, "field 'tvStepOne' and method 'onViewClicked'");
    target.tvStepOne = Utils.castView(view, R.id.tv_step_one, "field 'tvStepOne'", DrawableTextView.class);
    viewTvStepOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lnStepOne = Utils.findRequiredViewAsType(source, R.id.ln_step_one, "field 'lnStepOne'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_step_two, "field 'tvStepTwo' and method 'onViewClicked'");
    target.tvStepTwo = Utils.castView(view, R.id.tv_step_two, "field 'tvStepTwo'", DrawableTextView.class);
    viewTvStepTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lnStepTwo = Utils.findRequiredViewAsType(source, R.id.ln_step_two, "field 'lnStepTwo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_step_thire, "field 'tvStepThire' and method 'onViewClicked'");
    target.tvStepThire = Utils.castView(view, R.id.tv_step_thire, "field 'tvStepThire'", DrawableTextView.class);
    viewTvStepThire = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lnStepThire = Utils.findRequiredViewAsType(source, R.id.ln_step_thire, "field 'lnStepThire'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_step_four, "field 'tvStepFour' and method 'onViewClicked'");
    target.tvStepFour = Utils.castView(view, R.id.tv_step_four, "field 'tvStepFour'", DrawableTextView.class);
    viewTvStepFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lnStepFour = Utils.findRequiredViewAsType(source, R.id.ln_step_four, "field 'lnStepFour'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_step_five, "field 'tvStepFive' and method 'onViewClicked'");
    target.tvStepFive = Utils.castView(view, R.id.tv_step_five, "field 'tvStepFive'", DrawableTextView.class);
    viewTvStepFive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lnStepFive = Utils.findRequiredViewAsType(source, R.id.ln_step_five, "field 'lnStepFive'", LinearLayout.class);
    target.lnRemaker = Utils.findRequiredViewAsType(source, R.id.ln_remaker, "field 'lnRemaker'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rbtn_save, "field 'rbtnSave' and method 'onViewClicked'");
    // The save control is cast to Button, so a layout that puts another widget class under
    // rbtn_save fails the cast check.
    target.rbtnSave = Utils.castView(view, R.id.rbtn_save, "field 'rbtnSave'", Button.class);
    viewRbtnSave = view;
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
    target.sllParent = Utils.findRequiredViewAsType(source, R.id.sll_parent, "field 'sllParent'", RelativeLayout.class);
    target.lnMap = Utils.findRequiredViewAsType(source, R.id.ln_map, "field 'lnMap'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_click_pull_up, "field 'ivClickPullUp' and method 'onViewClicked'");
    target.ivClickPullUp = Utils.castView(view, R.id.iv_click_pull_up, "field 'ivClickPullUp'", ImageView.class);
    viewIvClickPullUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    // Each RadioButton and its enclosing RadioGroup are bound as separate fields, so the activity
    // can reach both the group and every single button.
    target.radioFourOne = Utils.findRequiredViewAsType(source, R.id.radio_four_one, "field 'radioFourOne'", RadioButton.class);
    target.radioFourTwo = Utils.findRequiredViewAsType(source, R.id.radio_four_two, "field 'radioFourTwo'", RadioButton.class);
    target.radioFourThire = Utils.findRequiredViewAsType(source, R.id.radio_four_thire, "field 'radioFourThire'", RadioButton.class);
    target.radioFour = Utils.findRequiredViewAsType(source, R.id.radio_four, "field 'radioFour'", RadioGroup.class);
    target.radioFiveOne = Utils.findRequiredViewAsType(source, R.id.radio_five_one, "field 'radioFiveOne'", RadioButton.class);
    target.radioFiveTwo = Utils.findRequiredViewAsType(source, R.id.radio_five_two, "field 'radioFiveTwo'", RadioButton.class);
    target.radioFive = Utils.findRequiredViewAsType(source, R.id.radio_five, "field 'radioFive'", RadioGroup.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    // Bound as a plain View with no cast, so any widget class under this id is accepted.
    target.viewDividerBuilding = Utils.findRequiredView(source, R.id.view_divider_building, "field 'viewDividerBuilding'");
    target.rltyClick = Utils.findRequiredViewAsType(source, R.id.rlty_click, "field 'rltyClick'", RelativeLayout.class);
    target.tvStepOneContent = Utils.findRequiredViewAsType(source, R.id.tv_stepOneContent, "field 'tvStepOneContent'", TextView.class);
    target.tvStepOneEdit = Utils.findRequiredViewAsType(source, R.id.tv_stepOneEdit, "field 'tvStepOneEdit'", TextView.class);
    target.etStepOne = Utils.findRequiredViewAsType(source, R.id.et_stepOne, "field 'etStepOne'", EditText.class);
    target.tvStepFourContent = Utils.findRequiredViewAsType(source, R.id.tv_stepFourContent, "field 'tvStepFourContent'", TextView.class);
    // Step six's header is bound after the step one and step four content views, but its listener
    // is wired the same way as the other step headers.
    view = Utils.findRequiredView(source, R.id.tv_step_six, "field 'tvStepSix' and method 'onViewClicked'");
    target.tvStepSix = Utils.castView(view, R.id.tv_step_six, "field 'tvStepSix'", DrawableTextView.class);
    viewTvStepSix = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvStepSixContent = Utils.findRequiredViewAsType(source, R.id.tv_stepSixContent, "field 'tvStepSixContent'", TextView.class);
    target.radioSixOne = Utils.findRequiredViewAsType(source, R.id.radio_six_one, "field 'radioSixOne'", RadioButton.class);
    target.radioSixTwo = Utils.findRequiredViewAsType(source, R.id.radio_six_two, "field 'radioSixTwo'", RadioButton.class);
    target.radioSixThree = Utils.findRequiredViewAsType(source, R.id.radio_six_three, "field 'radioSixThree'", RadioButton.class);
    target.radioSixFour = Utils.findRequiredViewAsType(source, R.id.radio_six_four, "field 'radioSixFour'", RadioButton.class);
    target.radioSixFive = Utils.findRequiredViewAsType(source, R.id.radio_six_five, "field 'radioSixFive'", RadioButton.class);
    // Step six's buttons are grouped by a MutilRadioGroup instead of a RadioGroup. A view of a
    // different class under radio_six fails the cast check.
    target.radioSix = Utils.findRequiredViewAsType(source, R.id.radio_six, "field 'radioSix'", MutilRadioGroup.class);
    target.lnStepSix = Utils.findRequiredViewAsType(source, R.id.ln_step_six, "field 'lnStepSix'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AoiCollectionActivity1 target = this.target;
    // The guard fires on every call after the first, because the line below clears target before
    // any other work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here. A field added to the binding has to be
    // added to this list as well, or the activity keeps holding that view.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivOperate = null;
    target.ivClickPullDowm = null;
    target.lnAoiName = null;
    target.tvStepOne = null;
    target.lnStepOne = null;
    target.tvStepTwo = null;
    target.lnStepTwo = null;
    target.tvStepThire = null;
    target.lnStepThire = null;
    target.tvStepFour = null;
    target.lnStepFour = null;
    target.tvStepFive = null;
    target.lnStepFive = null;
    target.lnRemaker = null;
    target.rbtnSave = null;
    target.ivErrors = null;
    target.sllParent = null;
    target.lnMap = null;
    target.ivClickPullUp = null;
    target.scrollView = null;
    target.radioFourOne = null;
    target.radioFourTwo = null;
    target.radioFourThire = null;
    target.radioFour = null;
    target.radioFiveOne = null;
    target.radioFiveTwo = null;
    target.radioFive = null;
    target.rlTop = null;
    target.viewDividerBuilding = null;
    target.rltyClick = null;
    target.tvStepOneContent = null;
    target.tvStepOneEdit = null;
    target.etStepOne = null;
    target.tvStepFourContent = null;
    target.tvStepSix = null;
    target.tvStepSixContent = null;
    target.radioSixOne = null;
    target.radioSixTwo = null;
    target.radioSixThree = null;
    target.radioSixFour = null;
    target.radioSixFive = null;
    target.radioSix = null;
    target.lnStepSix = null;

    // Listeners are removed through this class's own copies, since the activity's fields are
    // already null at this point. Each removal releases an anonymous listener that holds the
    // activity through target.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvOperate.setOnClickListener(null);
    viewIvOperate = null;
    viewIvClickPullDowm.setOnClickListener(null);
    viewIvClickPullDowm = null;
    viewTvStepOne.setOnClickListener(null);
    viewTvStepOne = null;
    viewTvStepTwo.setOnClickListener(null);
    viewTvStepTwo = null;
    viewTvStepThire.setOnClickListener(null);
    viewTvStepThire = null;
    viewTvStepFour.setOnClickListener(null);
    viewTvStepFour = null;
    viewTvStepFive.setOnClickListener(null);
    viewTvStepFive = null;
    viewRbtnSave.setOnClickListener(null);
    viewRbtnSave = null;
    viewIvErrors.setOnClickListener(null);
    viewIvErrors = null;
    viewIvClickPullUp.setOnClickListener(null);
    viewIvClickPullUp = null;
    viewTvStepSix.setOnClickListener(null);
    viewTvStepSix = null;
  }
}
