/*
 * Binds MainHelpActivity's title text, operate icon, ViewPagerSwitcher, help pager and content
 * layout by id into the activity's fields, and unbind nulls them again. It differs from the
 * MainHelpActivity2 binding only in using ViewPagerSwitcher instead of ViewPagerSwitcher2.
 */
package com.cymemex.module.help;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymemex.R;
import com.cymemex.widget.ViewPagerSwitcher;

public class MainHelpActivity_ViewBinding implements Unbinder {
  private MainHelpActivity target;

  @UiThread
  public MainHelpActivity_ViewBinding(MainHelpActivity target) {
    // With no root view given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainHelpActivity_ViewBinding(MainHelpActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class throws at bind time, naming
    // the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivOperate = Utils.findRequiredViewAsType(source, R.id.iv_operate, "field 'ivOperate'", ImageView.class);
    target.viewPagerSwitcherHelp = Utils.findRequiredViewAsType(source, R.id.lbsTaskPageSwitcher, "field 'viewPagerSwitcherHelp'", ViewPagerSwitcher.class);
    target.viewPagerHelpPage = Utils.findRequiredViewAsType(source, R.id.lbsTaskViewPager, "field 'viewPagerHelpPage'", ViewPager.class);
    target.liearlayoutNormalContent = Utils.findRequiredViewAsType(source, R.id.llyt_normal_content, "field 'liearlayoutNormalContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainHelpActivity target = this.target;
    // A second unbind on the same instance finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivOperate = null;
    target.viewPagerSwitcherHelp = null;
    target.viewPagerHelpPage = null;
    target.liearlayoutNormalContent = null;
  }
}
