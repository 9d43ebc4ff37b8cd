/*
 * Binds TaskListFragment's page switcher and pager fields to views found in the given layout, and
 * sets them back to null on unbind.
 */
package com.cymemex.module.task.tasklist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymemex.R;
import com.cymemex.widget.ViewPagerSlide;
import com.cymemex.widget.ViewPagerSwitcher;

public class TaskListFragment_ViewBinding implements Unbinder {
  private TaskListFragment target;

  @UiThread
  public TaskListFragment_ViewBinding(TaskListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is absent or the view is of another type, and names
    // the field in the message.
    target.mLbsTaskPageSwitcher = Utils.findRequiredViewAsType(source, R.id.lbsTaskPageSwitcher, "field 'mLbsTaskPageSwitcher'", ViewPagerSwitcher.class);
    target.mLbsTaskViewPager = Utils.findRequiredViewAsType(source, R.id.lbsTaskViewPager, "field 'mLbsTaskViewPager'", ViewPagerSlide.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskListFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLbsTaskPageSwitcher = null;
    target.mLbsTaskViewPager = null;
  }
}
