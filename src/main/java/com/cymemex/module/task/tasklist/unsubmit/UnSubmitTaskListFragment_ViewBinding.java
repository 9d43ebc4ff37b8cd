/*
 * ButterKnife binding for the unsubmitted-task list fragment. The constructor finds six views in
 * the source view, stores them in the fragment's fields and wires one of them to the fragment's
 * click handler. unbind() reverses this and may run only once, because a second call finds the
 * target already null and throws.
 */
package com.cymemex.module.task.tasklist.unsubmit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlenix.widget.LoadingLayout;
import com.cymemex.R;
import com.cymemex.widget.DelSlideExpandableListView;

public class UnSubmitTaskListFragment_ViewBinding implements Unbinder {
  private UnSubmitTaskListFragment target;

  private View viewTvDetailRule;

  @UiThread
  public UnSubmitTaskListFragment_ViewBinding(final UnSubmitTaskListFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has a different type, so a
    // layout change that drops or retypes one of these views fails here, when binding happens.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_unsubmit_list, "field 'mListView'", DelSlideExpandableListView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LoadingLayout.class);
    target.tvAoi = Utils.findRequiredViewAsType(source, R.id.tv_aoi, "field 'tvAoi'", TextView.class);
    target.tvRoad = Utils.findRequiredViewAsType(source, R.id.tv_road, "field 'tvRoad'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_detail_rule, "field 'tvDetailRule' and method 'onViewClicked'");
    target.tvDetailRule = Utils.castView(view, R.id.tv_detail_rule, "field 'tvDetailRule'", TextView.class);
    viewTvDetailRule = view;
    // The anonymous listener captures the final target, so each debounced click on the rule text
    // calls the fragment's no-argument onViewClicked().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.lltyPriceRule = Utils.findRequiredViewAsType(source, R.id.llty_price_rule, "field 'lltyPriceRule'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnSubmitTaskListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.loadingView = null;
    target.tvAoi = null;
    target.tvRoad = null;
    target.tvDetailRule = null;
    target.lltyPriceRule = null;

    // Removing the listener drops the view's hold on the anonymous class and, through it, on the
    // fragment, after the fragment's own fields are already cleared.
    viewTvDetailRule.setOnClickListener(null);
    viewTvDetailRule = null;
  }
}
