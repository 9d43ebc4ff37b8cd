/*
 * Connects an IncomeRuleActivity to its layout. The constructor finds the title, operate image,
 * root LinearLayout and SafeWebView by id, stores them in the activity's fields, and hooks the
 * back image to onViewClicked through a debounced listener. unbind clears those fields and the
 * listener and may run only once; mView1 holds the back view between the two calls.
 */
package com.cymemex.module.task.tasklist.submitted.income;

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

public class IncomeRuleActivity_ViewBinding implements Unbinder {
  private IncomeRuleActivity target;

  @UiThread
  public IncomeRuleActivity_ViewBinding(IncomeRuleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncomeRuleActivity_ViewBinding(final IncomeRuleActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvTitle'", TextView.class);
    target.imgOperate = Utils.findRequiredViewAsType(source, R.id.img_common_operate, "field 'imgOperate'", ImageView.class);

    // mRoot is required because onDestroy uses it to detach the web view; a layout missing either
    // id fails here.
    target.mRoot=Utils.findRequiredViewAsType(source, R.id.ll_income_rule_detail,"field 'mRoot'",LinearLayout.class);

    target.mWebView=Utils.findRequiredViewAsType(source,R.id.swv_income_rule_web,"field 'mWebView'", SafeWebView.class);

    View view = Utils.findRequiredView(source, R.id.img_common_back, "method 'onViewClicked'");
    mView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeRuleActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgOperate = null;
    target.mRoot = null;
    target.mWebView=null;

    mView1.setOnClickListener(null);
    mView1 = null;
  }

  private View mView1;
}
