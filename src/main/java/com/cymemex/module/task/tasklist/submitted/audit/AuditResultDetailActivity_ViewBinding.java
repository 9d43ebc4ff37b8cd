/*
 * Connects AuditResultDetailActivity's annotated view fields and back-icon click to views found by
 * id, and later disconnects them. The one-argument constructor searches the activity's decor view,
 * while the two-argument one takes any root view. Each lookup fails when an id is absent or has
 * another type. The back icon calls onViewClicked through a debouncing listener, and unbind may
 * run only once.
 */
package com.cymemex.module.task.tasklist.submitted.audit;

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

public class AuditResultDetailActivity_ViewBinding implements Unbinder {
  private AuditResultDetailActivity target;

  /**
   * Kept so that unbind can remove the click listener from the back icon.
   */
  private View viewImgCommonBack;

  @UiThread
  public AuditResultDetailActivity_ViewBinding(AuditResultDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuditResultDetailActivity_ViewBinding(final AuditResultDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.ll_basic_operate_detail, "field 'mRoot'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvTitle'", TextView.class);
    target.imgOperate = Utils.findRequiredViewAsType(source, R.id.img_common_operate, "field 'imgOperate'", ImageView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.swv_basic_operate_detail_web, "field 'mWebView'", SafeWebView.class);
    view = Utils.findRequiredView(source, R.id.img_common_back, "method 'onViewClicked'");
    viewImgCommonBack = view;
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
    AuditResultDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.tvTitle = null;
    target.imgOperate = null;
    // After unbind mWebView is null, which the activity's lifecycle guards already check for.
    target.mWebView = null;

    viewImgCommonBack.setOnClickListener(null);
    viewImgCommonBack = null;
  }
}
