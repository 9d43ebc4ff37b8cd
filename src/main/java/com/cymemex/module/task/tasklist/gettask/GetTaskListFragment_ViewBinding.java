/*
 * Binds GetTaskListFragment's expandable task list, loading layout and pull-to-refresh layout to
 * views in the given layout, and clears all three on unbind.
 */
package com.cymemex.module.task.tasklist.gettask;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlenix.widget.LoadingLayout;
import com.cymemex.R;
import com.cymemex.widget.SwipyRefreshLayout;

public class GetTaskListFragment_ViewBinding implements Unbinder {
  private GetTaskListFragment target;

  @UiThread
  public GetTaskListFragment_ViewBinding(GetTaskListFragment target, View source) {
    this.target = target;

    target.mLvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'mLvList'", ExpandableListView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LoadingLayout.class);
    // The refresh field is looked up by the ID layout_tasks. A missing ID or a view of another
    // type throws here.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_tasks, "field 'mSwipeRefreshLayout'", SwipyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetTaskListFragment target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvList = null;
    target.loadingView = null;
    target.mSwipeRefreshLayout = null;
  }
}
