/*
 * Binds the activity's views. The constructor looks up the title, operate icon, right text and
 * view pager by id and writes them into the activity's fields. It also wires the right text and
 * the back icon to onViewClicked through debouncing click listeners. The two click views are kept
 * so unbind can detach their listeners, and unbind clears the fields and listeners and may run
 * only once.
 */
package com.cymemex.module.mine.answer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymemex.R;
import com.cymemex.widget.ViewPagerSlide;

public class CheckAnswerListActivity_ViewBinding implements Unbinder {
  private CheckAnswerListActivity target;

  private View rightTextView;

  private View backView;

  @UiThread
  public CheckAnswerListActivity_ViewBinding(CheckAnswerListActivity target) {
    // Without an explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckAnswerListActivity_ViewBinding(final CheckAnswerListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvTitle'", TextView.class);
    target.imgOperate = Utils.findRequiredViewAsType(source, R.id.img_common_operate, "field 'imgOperate'", ImageView.class);
    // Required lookups fail with an error when the id is missing from the layout; the description
    // string names the field or method in that error.
    view = Utils.findRequiredView(source, R.id.tv_common_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_common_right, "field 'tvRight'", TextView.class);
    rightTextView = view;
    // The debouncing listener ignores a click that arrives right after one it has just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_check_answer, "field 'mViewPager'", ViewPagerSlide.class);
    view = Utils.findRequiredView(source, R.id.img_common_back, "method 'onViewClicked'");
    backView = view;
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
    CheckAnswerListActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgOperate = null;
    target.tvRight = null;
    target.mViewPager = null;

    rightTextView.setOnClickListener(null);
    rightTextView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
