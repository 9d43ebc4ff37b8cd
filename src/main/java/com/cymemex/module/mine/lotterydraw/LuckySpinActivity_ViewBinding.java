/*
 * Binds LuckySpinActivity's views and clicks. The constructor looks up each required view by id
 * under the source view and assigns it to the activity's fields, then attaches debouncing click
 * listeners that call the activity's three click handlers. unbind undoes this by clearing the
 * fields and removing the listeners, and it can run only once per binding.
 */
package com.cymemex.module.mine.lotterydraw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymemex.R;
import com.cymemex.widget.LuckySpin;

/**
 * <p>
 * 抽奖
 */
public class LuckySpinActivity_ViewBinding implements Unbinder {
  private LuckySpinActivity target;

  /**
   * The three click views are kept so unbind can remove their listeners.
   */
  private View viewCommonRight;

  private View viewCommonBack;

  private View viewSpecialRule;

  @UiThread
  public LuckySpinActivity_ViewBinding(LuckySpinActivity target) {
    // The window's decor view is the root, so the ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LuckySpinActivity_ViewBinding(final LuckySpinActivity target, View source) {
    this.target = target;

    View view;
    target.textViewCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'textViewCommonTitle'", TextView.class);
    target.imageViewCommonOperate = Utils.findRequiredViewAsType(source, R.id.img_common_operate, "field 'imageViewCommonOperate'", ImageView.class);
    // tv_common_right is both a bound field and a click target, so it is looked up once and then
    // cast to TextView.
    view = Utils.findRequiredView(source, R.id.tv_common_right, "field 'textViewCommonRight' and method 'onCommonRightClick'");
    target.textViewCommonRight = Utils.castView(view, R.id.tv_common_right, "field 'textViewCommonRight'", TextView.class);
    viewCommonRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCommonRightClick();
      }
    });
    target.buttonLuckyDrawCount = Utils.findRequiredViewAsType(source, R.id.buttonLuckyDrawCount, "field 'buttonLuckyDrawCount'", Button.class);
    target.recyclerViewBroadcastWinning = Utils.findRequiredViewAsType(source, R.id.recyclerViewBroadcastWinning, "field 'recyclerViewBroadcastWinning'", RecyclerView.class);
    target.buttonLuckyValue = Utils.findRequiredViewAsType(source, R.id.buttonLuckValue, "field 'buttonLuckyValue'", Button.class);
    target.luckySpin = Utils.findRequiredViewAsType(source, R.id.luckySpin, "field 'luckySpin'", LuckySpin.class);
    // The back and rule views are only click targets and are not stored on the activity.
    view = Utils.findRequiredView(source, R.id.img_common_back, "method 'onCommonBackClick'");
    viewCommonBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCommonBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewSpecialRule, "method 'onSpecialRuleClick'");
    viewSpecialRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSpecialRuleClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckySpinActivity target = this.target;
    // A null target marks bindings already cleared, so a second unbind fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared.
    this.target = null;

    target.textViewCommonTitle = null;
    target.imageViewCommonOperate = null;
    target.textViewCommonRight = null;
    target.buttonLuckyDrawCount = null;
    target.recyclerViewBroadcastWinning = null;
    target.buttonLuckyValue = null;
    target.luckySpin = null;

    viewCommonRight.setOnClickListener(null);
    viewCommonRight = null;
    viewCommonBack.setOnClickListener(null);
    viewCommonBack = null;
    viewSpecialRule.setOnClickListener(null);
    viewSpecialRule = null;
  }
}
