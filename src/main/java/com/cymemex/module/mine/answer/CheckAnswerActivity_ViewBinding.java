/*
 * Binds the activity's views and clicks. The constructor looks up each view by id in the given
 * root, assigns the four view fields, and routes clicks on the right text and the back image to
 * onViewClicked. unbind undoes this and may run only once.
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

public class CheckAnswerActivity_ViewBinding implements Unbinder {
  private CheckAnswerActivity target;

  private View rightView;

  private View backView;

  @UiThread
  public CheckAnswerActivity_ViewBinding(CheckAnswerActivity target) {
    // When only the activity is given, the window's decor view is the root searched for ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckAnswerActivity_ViewBinding(final CheckAnswerActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvTitle'", TextView.class);
    target.imgOperate = Utils.findRequiredViewAsType(source, R.id.img_common_operate, "field 'imgOperate'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_common_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_common_right, "field 'tvRight'", TextView.class);
    // The clickable views are kept so unbind can remove their listeners, since the back image has
    // no field on the activity.
    rightView = view;
    // ButterKnife's debouncing listener drops a click that closely follows one still being
    // handled, so a quick double tap opens one rule dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_check_answer, "field 'mViewPager'", ViewPagerSlide.class);
    view = Utils.findRequiredView(source, R.id.img_common_back, "method 'onViewClicked'");
    backView = view;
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
    CheckAnswerActivity target = this.target;
    // A second unbind throws instead of clearing again, because the first call sets target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgOperate = null;
    target.tvRight = null;
    target.mViewPager = null;

    // Clearing the listeners stops the views from keeping a reference to the activity.
    rightView.setOnClickListener(null);
    rightView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
