/*
 * ButterKnife binding that fills the five view fields of SchedulesActivity from its layout and
 * clears them again. The one-argument constructor searches the window's decor view, so the content
 * view must be set before binding. unbind nulls each field and may run only once.
 */
package com.cymemex.module.mine.income.schedules;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymemex.R;
import com.cymemex.widget.SwipyRefreshLayout;

public class SchedulesActivity_ViewBinding implements Unbinder {
  private SchedulesActivity target;

  @UiThread
  public SchedulesActivity_ViewBinding(SchedulesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchedulesActivity_ViewBinding(SchedulesActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up the id under source and casts it. The quoted text names the
    // field in the error raised when the view is missing or has another type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivOperate = Utils.findRequiredViewAsType(source, R.id.iv_operate, "field 'ivOperate'", ImageView.class);
    target.rvSchedules = Utils.findRequiredViewAsType(source, R.id.rv_schedules, "field 'rvSchedules'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.view_swipy, "field 'mSwipeRefreshLayout'", SwipyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchedulesActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivOperate = null;
    target.rvSchedules = null;
    target.mSwipeRefreshLayout = null;
  }
}
