/*
 * Binds the entrance-guard dialog fragment's views and routes their clicks. The constructor looks
 * up each required view in the inflated source and assigns it to the fragment's fields. For
 * fifteen of those views it also installs a debouncing click listener that forwards to the
 * fragment's single onViewClicked method. Those fifteen views are kept in this object's own
 * fields, so unbind can still detach their listeners after it has nulled the fragment's fields.
 * unbind may run only once per binding; a second call throws.
 */
package com.cymemex.module.work.road.attr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlenix.widget.DrawableTextView;
import com.cymemex.R;

public class RoadTagEntranceGuardDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so it doubles as the flag that detects a second unbind call.
   */
  private RoadTagEntranceGuardDialogFragment target;

  /**
   * This and the following private View fields keep each clickable view so that unbind can remove
   * its listener without going through the fragment.
   */
  private View ivCloseView;

  private View rbOneOneView;

  private View rbOneTwoView;

  private View rbOneThreeView;

  private View rbGroupOneView;

  private View rbTwoOneView;

  private View rbTwoTwoView;

  private View rbTwoThreeView;

  private View rbTwoFourView;

  private View rbTwoFiveView;

  private View rbThreeOneView;

  private View rbThreeTwoView;

  private View rbThreeThreeView;

  private View rbThreeFourView;

  private View btnSureView;

  /**
   * Every lookup runs before the constructor returns. If an id is missing or has the wrong type,
   * binding stops at that point with an exception carrying the description string, and the fields
   * bound before it stay set.
   */
  @UiThread
  public RoadTagEntranceGuardDialogFragment_ViewBinding(
      final RoadTagEntranceGuardDialogFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view: it is found as a plain View, cast for the
    // fragment field, then stored and given a listener.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // ButterKnife's debouncing listener drops a rapid repeat click until the main thread has run
    // the re-enable step queued by the previous click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All listeners pass the clicked view itself, so onViewClicked has to tell the sources
        // apart by view id.
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View with no cast and no listener.
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    view = Utils.findRequiredView(source, R.id.rb_one_one, "field 'rbOneOne' and method 'onViewClicked'");
    target.rbOneOne = Utils.castView(view, R.id.rb_one_one, "field 'rbOneOne'", DrawableTextView.class);
    rbOneOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_one_two, "field 'rbOneTwo' and method 'onViewClicked'");
    target.rbOneTwo = Utils.castView(view, R.id.rb_one_two, "field 'rbOneTwo'", DrawableTextView.class);
    rbOneTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_one_three, "field 'rbOneThree' and method 'onViewClicked'");
    target.rbOneThree = Utils.castView(view, R.id.rb_one_three, "field 'rbOneThree'", DrawableTextView.class);
    rbOneThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_group_one, "field 'rbGroupOne' and method 'onViewClicked'");
    // A LinearLayout container that is clickable in its own right; a click on the group arrives at
    // onViewClicked with the group's id, not a child's.
    target.rbGroupOne = Utils.castView(view, R.id.rb_group_one, "field 'rbGroupOne'", LinearLayout.class);
    rbGroupOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_two_one, "field 'rbTwoOne' and method 'onViewClicked'");
    target.rbTwoOne = Utils.castView(view, R.id.rb_two_one, "field 'rbTwoOne'", DrawableTextView.class);
    rbTwoOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_two_two, "field 'rbTwoTwo' and method 'onViewClicked'");
    target.rbTwoTwo = Utils.castView(view, R.id.rb_two_two, "field 'rbTwoTwo'", DrawableTextView.class);
    rbTwoTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_two_three, "field 'rbTwoThree' and method 'onViewClicked'");
    target.rbTwoThree = Utils.castView(view, R.id.rb_two_three, "field 'rbTwoThree'", DrawableTextView.class);
    rbTwoThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_two_four, "field 'rbTwoFour' and method 'onViewClicked'");
    target.rbTwoFour = Utils.castView(view, R.id.rb_two_four, "field 'rbTwoFour'", DrawableTextView.class);
    rbTwoFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_two_five, "field 'rbTwoFive' and method 'onViewClicked'");
    target.rbTwoFive = Utils.castView(view, R.id.rb_two_five, "field 'rbTwoFive'", DrawableTextView.class);
    rbTwoFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_three_one, "field 'rbThreeOne' and method 'onViewClicked'");
    target.rbThreeOne = Utils.castView(view, R.id.rb_three_one, "field 'rbThreeOne'", DrawableTextView.class);
    rbThreeOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_three_two, "field 'rbThreeTwo' and method 'onViewClicked'");
    target.rbThreeTwo = Utils.castView(view, R.id.rb_three_two, "field 'rbThreeTwo'", DrawableTextView.class);
    rbThreeTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_three_three, "field 'rbThreeThree' and method 'onViewClicked'");
    target.rbThreeThree = Utils.castView(view, R.id.rb_three_three, "field 'rbThreeThree'", DrawableTextView.class);
    rbThreeThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_three_four, "field 'rbThreeFour' and method 'onViewClicked'");
    target.rbThreeFour = Utils.castView(view, R.id.rb_three_four, "field 'rbThreeFour'", DrawableTextView.class);
    rbThreeFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    // Cast to TextView rather than a button type, so any TextView subclass in the layout passes
    // the type check.
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", TextView.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound last and without a listener; the fragment only receives the container reference.
    target.llytOneChild = Utils.findRequiredViewAsType(source, R.id.llyt_one_child, "field 'llytOneChild'", LinearLayout.class);
  }

  /**
   * Clears the fragment's view fields first, then detaches and drops the fifteen stored listener
   * views.
   */
  @Override
  @CallSuper
  public void unbind() {
    RoadTagEntranceGuardDialogFragment target = this.target;
    // Guards against a double unbind, for example if onDestroyView runs twice for the same
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer references the fragment once unbind
    // finishes.
    this.target = null;

    // Nulls every field the constructor set, so the fragment no longer holds the destroyed view
    // hierarchy.
    target.tvTitle = null;
    target.ivClose = null;
    target.viewDivider = null;
    target.rbOneOne = null;
    target.rbOneTwo = null;
    target.rbOneThree = null;
    target.rbGroupOne = null;
    target.rbTwoOne = null;
    target.rbTwoTwo = null;
    target.rbTwoThree = null;
    target.rbTwoFour = null;
    target.rbTwoFive = null;
    target.rbThreeOne = null;
    target.rbThreeTwo = null;
    target.rbThreeThree = null;
    target.rbThreeFour = null;
    target.btnSure = null;
    target.llytOneChild = null;

    // Uses the stored views because the matching fragment fields were nulled just above.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    rbOneOneView.setOnClickListener(null);
    rbOneOneView = null;
    rbOneTwoView.setOnClickListener(null);
    rbOneTwoView = null;
    rbOneThreeView.setOnClickListener(null);
    rbOneThreeView = null;
    rbGroupOneView.setOnClickListener(null);
    rbGroupOneView = null;
    rbTwoOneView.setOnClickListener(null);
    rbTwoOneView = null;
    rbTwoTwoView.setOnClickListener(null);
    rbTwoTwoView = null;
    rbTwoThreeView.setOnClickListener(null);
    rbTwoThreeView = null;
    rbTwoFourView.setOnClickListener(null);
    rbTwoFourView = null;
    rbTwoFiveView.setOnClickListener(null);
    rbTwoFiveView = null;
    rbThreeOneView.setOnClickListener(null);
    rbThreeOneView = null;
    rbThreeTwoView.setOnClickListener(null);
    rbThreeTwoView = null;
    rbThreeThreeView.setOnClickListener(null);
    rbThreeThreeView = null;
    rbThreeFourView.setOnClickListener(null);
    rbThreeFourView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
