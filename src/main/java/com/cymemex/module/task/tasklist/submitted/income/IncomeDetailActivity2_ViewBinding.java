/*
 * Binds IncomeDetailActivity2's view fields and click handler. The constructor looks up each
 * required view by id in the source view, failing if one is missing or of the wrong type. It then
 * routes clicks on the rule and back views to onViewClicked through debouncing listeners. unbind
 * can run only once and clears those fields and listeners.
 */
package com.cymemex.module.task.tasklist.submitted.income;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymemex.R;

public class IncomeDetailActivity2_ViewBinding implements Unbinder {
  private IncomeDetailActivity2 target;

  private View ruleView;

  private View backView;

  @UiThread
  public IncomeDetailActivity2_ViewBinding(IncomeDetailActivity2 target) {
    // Uses the window's decor view as the source, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncomeDetailActivity2_ViewBinding(final IncomeDetailActivity2 target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvTitle'", TextView.class);
    target.imgOperate = Utils.findRequiredViewAsType(source, R.id.img_common_operate, "field 'imgOperate'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_income_detail_rule, "field 'TvRule' and method 'onViewClicked'");
    target.TvRule = Utils.castView(view, R.id.tv_income_detail_rule, "field 'TvRule'", TextView.class);
    ruleView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself after handling
    // one, so a double tap on the rule link opens one route.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.TvTotalDes = Utils.findRequiredViewAsType(source, R.id.tv_income_detail_total_desc, "field 'TvTotalDes'", TextView.class);
    target.TvTotal = Utils.findRequiredViewAsType(source, R.id.tv_income_detail_total, "field 'TvTotal'", TextView.class);
    target.TvFormat = Utils.findRequiredViewAsType(source, R.id.tv_income_detail_total_format, "field 'TvFormat'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_income_detail, "field 'mRecyclerView'", ExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.img_common_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeDetailActivity2 target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgOperate = null;
    target.TvRule = null;
    target.TvTotalDes = null;
    target.TvTotal = null;
    target.TvFormat = null;
    target.mRecyclerView = null;

    // The listeners are removed so the views stop holding references to the activity through them.
    ruleView.setOnClickListener(null);
    ruleView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
