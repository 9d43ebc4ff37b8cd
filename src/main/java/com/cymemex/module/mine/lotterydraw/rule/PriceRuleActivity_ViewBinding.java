/*
 * Binds PriceRuleActivity's view fields to views found by id and routes clicks on the two tab
 * containers to onViewClicked. Every lookup is a required one, so the constructor fails if an id
 * is missing or a view has the wrong type. unbind undoes all of it and may run only once.
 */
package com.cymemex.module.mine.lotterydraw.rule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlenix.widget.LoadingLayout;
import com.cymemex.R;
import com.cymemex.widget.SwipyRefreshLayout;

public class PriceRuleActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the binding was already released.
   */
  private PriceRuleActivity target;

  /**
   * Views holding click listeners, kept so unbind can detach them.
   */
  private View lltyAoiView;

  private View lltyRoadView;

  @UiThread
  public PriceRuleActivity_ViewBinding(PriceRuleActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PriceRuleActivity_ViewBinding(final PriceRuleActivity target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivOperate = Utils.findRequiredViewAsType(source, R.id.iv_operate, "field 'ivOperate'", ImageView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SwipyRefreshLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LoadingLayout.class);
    target.tvType1 = Utils.findRequiredViewAsType(source, R.id.tv_type1, "field 'tvType1'", TextView.class);
    target.viewTitle = Utils.findRequiredView(source, R.id.view_title, "field 'viewTitle'");
    // Each tab container is looked up once, stored on the target, and given a debouncing listener
    // that forwards the clicked view. onViewClicked then tells the two containers apart by id.
    view = Utils.findRequiredView(source, R.id.llty_aoi, "field 'lltyAoi' and method 'onViewClicked'");
    // castView checks that the found view is a RelativeLayout; the description strings only feed
    // the error raised for a missing or mistyped view.
    target.lltyAoi = Utils.castView(view, R.id.llty_aoi, "field 'lltyAoi'", RelativeLayout.class);
    lltyAoiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvType2 = Utils.findRequiredViewAsType(source, R.id.tv_type2, "field 'tvType2'", TextView.class);
    target.viewTitle2 = Utils.findRequiredView(source, R.id.view_title2, "field 'viewTitle2'");
    view = Utils.findRequiredView(source, R.id.llty_road, "field 'lltyRoad' and method 'onViewClicked'");
    target.lltyRoad = Utils.castView(view, R.id.llty_road, "field 'lltyRoad'", RelativeLayout.class);
    lltyRoadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PriceRuleActivity target = this.target;
    // A second unbind throws instead of passing silently, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivOperate = null;
    target.rvContent = null;
    target.layoutRefresh = null;
    target.loadingView = null;
    target.tvType1 = null;
    target.viewTitle = null;
    target.lltyAoi = null;
    target.tvType2 = null;
    target.viewTitle2 = null;
    target.lltyRoad = null;

    // Detaching the listeners drops the anonymous classes' references to the activity.
    lltyAoiView.setOnClickListener(null);
    lltyAoiView = null;
    lltyRoadView.setOnClickListener(null);
    lltyRoadView = null;
  }
}
