/*
 * Connects ExceptionHelpDetailActivity's root layout, title, operate icon and web view fields to
 * views found by id, and routes back button clicks to onViewClicked. unbind clears all of them. A
 * missing id or a view of the wrong class raises an error that quotes the field or method name.
 */
package com.cymemex.module.mine.exchelp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymemex.R;
import com.cymemex.widget.SafeWebView;

public class ExceptionHelpDetailActivity_ViewBinding implements Unbinder {
  private ExceptionHelpDetailActivity target;

  private View backView;

  @UiThread
  public ExceptionHelpDetailActivity_ViewBinding(ExceptionHelpDetailActivity target) {
    // This form searches the decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExceptionHelpDetailActivity_ViewBinding(final ExceptionHelpDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // mRoot is the container that onDestroy later removes the WebView from.
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.ll_exception_help_detail, "field 'mRoot'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvTitle'", TextView.class);
    target.imgOperate = Utils.findRequiredViewAsType(source, R.id.img_common_operate, "field 'imgOperate'", ImageView.class);
    // The view must be a SafeWebView, or the class check raises an error.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.swv_exception_help_detail_web, "field 'mWebView'", SafeWebView.class);
    view = Utils.findRequiredView(source, R.id.img_common_back, "method 'onViewClicked'");
    backView = view;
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
    ExceptionHelpDetailActivity target = this.target;
    // Calling unbind twice throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.tvTitle = null;
    target.imgOperate = null;
    target.mWebView = null;

    // Removing the listener means the back view no longer holds a reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
