/*
 * Connects ExceptionHelpActivity's annotated fields to views found by id under a root view, and
 * routes back button clicks to onViewClicked; unbind undoes both. The quoted field or method name
 * goes into the error raised when a required view is missing.
 */
package com.cymemex.module.mine.exchelp;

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

public class ExceptionHelpActivity_ViewBinding implements Unbinder {
  private ExceptionHelpActivity target;

  private View backView;

  @UiThread
  public ExceptionHelpActivity_ViewBinding(ExceptionHelpActivity target) {
    // With only the activity given, the window's decor view is the root searched, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExceptionHelpActivity_ViewBinding(final ExceptionHelpActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType raises an error instead of leaving the field null when the id is
    // absent or the view is of another class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvTitle'", TextView.class);
    target.imgOperate = Utils.findRequiredViewAsType(source, R.id.img_common_operate, "field 'imgOperate'", ImageView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_exception_help, "field 'mSwipeRefreshLayout'", SwipyRefreshLayout.class);
    target.recyclerViewExcHelp = Utils.findRequiredViewAsType(source, R.id.rv_exception_help, "field 'recyclerViewExcHelp'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_common_back, "method 'onViewClicked'");
    backView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a burst of taps
    // leads to one back action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExceptionHelpActivity target = this.target;
    // A second unbind throws, because the first one cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgOperate = null;
    target.mSwipeRefreshLayout = null;
    target.recyclerViewExcHelp = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
