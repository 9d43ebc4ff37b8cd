/*
 * Binds BasicOperateActivity's title text, operate icon, refresh layout and RecyclerView from the
 * given root view, and sends back-button clicks to onViewClicked. The back view has no field in
 * the activity, so it is kept here only for unbind. unbind clears every bound field and the
 * listener, and fails on a repeated call.
 */
package com.cymemex.module.mine.basic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymemex.R;
import com.cymemex.widget.SwipyRefreshLayout;

public class BasicOperateActivity_ViewBinding implements Unbinder {
  private BasicOperateActivity target;

  private View viewImgCommonBack;

  @UiThread
  public BasicOperateActivity_ViewBinding(BasicOperateActivity target) {
    // Lookups start at the window's decor view, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BasicOperateActivity_ViewBinding(final BasicOperateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field name if the id is missing or the view has
    // another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvTitle'", TextView.class);
    target.imgOperate = Utils.findRequiredViewAsType(source, R.id.img_common_operate, "field 'imgOperate'", ImageView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_basic_operate, "field 'mSwipeRefreshLayout'", SwipyRefreshLayout.class);
    target.recyclerViewBasic = Utils.findRequiredViewAsType(source, R.id.rv_basic_operate, "field 'recyclerViewBasic'", RecyclerView.class);
    // The description names only the method, since no field receives this view.
    view = Utils.findRequiredView(source, R.id.img_common_back, "method 'onViewClicked'");
    viewImgCommonBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is not passed on because onViewClicked takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BasicOperateActivity target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgOperate = null;
    target.mSwipeRefreshLayout = null;
    target.recyclerViewBasic = null;

    // Removing the listener releases its captured reference to the activity.
    viewImgCommonBack.setOnClickListener(null);
    viewImgCommonBack = null;
  }
}
