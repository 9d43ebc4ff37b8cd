/*
 * Connects BuildingTaskErrorsDialogFragment to its inflated layout. The constructor finds the
 * title, the close icon and the eight type buttons in the source view, writes them into the
 * fragment's fields, and sends clicks on the nine clickable ones to the fragment's onViewClicked.
 * It keeps its own references to those nine views so that unbind can remove their listeners later.
 * unbind nulls the fragment's fields and these references, and it can succeed only once per
 * binding.
 */
package com.cymemex.module.work.buildingwork.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymemex.R;

public class BuildingTaskErrorsDialogFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its marker that the bindings are
   * already cleared.
   */
  private BuildingTaskErrorsDialogFragment target;

  /**
   * Kept apart from the fragment's fields because unbind nulls those fields before it removes the
   * listeners.
   */
  private View closeView;
  private View typeOneView;
  private View typeTwoView;
  private View typeThreeView;
  private View typeFourView;
  private View typeFiveView;
  private View typeSixView;
  private View typeSevenView;
  private View typeEightView;

  /**
   * Must be given a view that holds every id below. A missing id or a view of the wrong type makes
   * the lookup throw, and the message names the field.
   */
  @UiThread
  public BuildingTaskErrorsDialogFragment_ViewBinding(
      final BuildingTaskErrorsDialogFragment target, View source) {
    this.target = target;

    // The title has no click handling, so only its field is set.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'"
    );
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    closeView = view;
    // A debouncing listener drops repeat clicks that come before it re-enables, so a quick double
    // tap reports the chosen code once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Each type button follows the close icon's pattern: look it up, cast it to TextView, remember
    // it for unbind, and forward its clicks. onViewClicked tells the buttons apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_type_one, "field 'tvTypeOne' and method 'onViewClicked'"
    );
    target.tvTypeOne = Utils.castView(view, R.id.tv_type_one, "field 'tvTypeOne'", TextView.class);
    typeOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_two, "field 'tvTypeTwo' and method 'onViewClicked'"
    );
    target.tvTypeTwo = Utils.castView(view, R.id.tv_type_two, "field 'tvTypeTwo'", TextView.class);
    typeTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_three, "field 'tvTypeThree' and method 'onViewClicked'"
    );
    target.tvTypeThree = Utils.castView(view, R.id.tv_type_three, "field 'tvTypeThree'", TextView.class);
    typeThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_four, "field 'tvTypeFour' and method 'onViewClicked'"
    );
    target.tvTypeFour = Utils.castView(view, R.id.tv_type_four, "field 'tvTypeFour'", TextView.class);
    typeFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_five, "field 'tvTypeFive' and method 'onViewClicked'"
    );
    target.tvTypeFive = Utils.castView(view, R.id.tv_type_five, "field 'tvTypeFive'", TextView.class);
    typeFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_six, "field 'tvTypeSix' and method 'onViewClicked'"
    );
    target.tvTypeSix = Utils.castView(view, R.id.tv_type_six, "field 'tvTypeSix'", TextView.class);
    typeSixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_seven, "field 'tvTypeSeven' and method 'onViewClicked'"
    );
    target.tvTypeSeven = Utils.castView(view, R.id.tv_type_seven, "field 'tvTypeSeven'", TextView.class);
    typeSevenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_eight, "field 'tvTypeEight' and method 'onViewClicked'"
    );
    target.tvTypeEight = Utils.castView(view, R.id.tv_type_eight, "field 'tvTypeEight'", TextView.class);
    typeEightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * A second call throws IllegalStateException, because the first call already set target to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    BuildingTaskErrorsDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the fragment from holding views whose hierarchy is gone.
    target.tvTitle = null;
    target.ivClose = null;
    target.tvTypeOne = null;
    target.tvTypeTwo = null;
    target.tvTypeThree = null;
    target.tvTypeFour = null;
    target.tvTypeFive = null;
    target.tvTypeSix = null;
    target.tvTypeSeven = null;
    target.tvTypeEight = null;

    // Removing the listeners detaches the anonymous listener objects, each of which holds target,
    // from the views.
    closeView.setOnClickListener(null);
    closeView = null;
    typeOneView.setOnClickListener(null);
    typeOneView = null;
    typeTwoView.setOnClickListener(null);
    typeTwoView = null;
    typeThreeView.setOnClickListener(null);
    typeThreeView = null;
    typeFourView.setOnClickListener(null);
    typeFourView = null;
    typeFiveView.setOnClickListener(null);
    typeFiveView = null;
    typeSixView.setOnClickListener(null);
    typeSixView = null;
    typeSevenView.setOnClickListener(null);
    typeSevenView = null;
    typeEightView.setOnClickListener(null);
    typeEightView = null;
  }
}
