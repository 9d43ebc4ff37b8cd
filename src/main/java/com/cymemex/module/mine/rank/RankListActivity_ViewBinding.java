/*
 * ButterKnife binding for RankListActivity. The constructor finds each annotated view under the
 * given root, writes it into the activity's fields, and attaches the back arrow's click handler;
 * unbind reverses all of this. The one-argument constructor uses the window's decor view as the
 * root, so it has to run after the content view is set. A lookup throws, naming the field, when
 * the id is missing or the view has the wrong type.
 */
package com.cymemex.module.mine.rank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymemex.R;
import com.cymemex.widget.SwitchButton;
import com.cymemex.widget.ViewPagerSlide;

public class RankListActivity_ViewBinding implements Unbinder {
  private RankListActivity target;

  private View imageBackView;

  @UiThread
  public RankListActivity_ViewBinding(RankListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RankListActivity_ViewBinding(final RankListActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.rank_list_topbar, "field 'mTopBar'", ConstraintLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_common_back, "field 'imageBack' and method 'onViewClicked'");
    target.imageBack = Utils.castView(view, R.id.img_common_back, "field 'imageBack'", ImageView.class);
    // Kept so unbind can detach the listener after the activity's own imageBack field has been
    // cleared.
    imageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Clicks go through ButterKnife's debouncing listener, which suppresses rapid repeat
        // clicks before they reach onViewClicked.
        target.onViewClicked();
      }
    });
    target.imageOperate = Utils.findRequiredViewAsType(source, R.id.img_common_operate, "field 'imageOperate'", ImageView.class);
    target.mSwitchButton = Utils.findRequiredViewAsType(source, R.id.sb_rank_list, "field 'mSwitchButton'", SwitchButton.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vps_rank_list, "field 'mViewPager'", ViewPagerSlide.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankListActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.tvTitle = null;
    target.imageBack = null;
    target.imageOperate = null;
    target.mSwitchButton = null;
    target.mViewPager = null;

    imageBackView.setOnClickListener(null);
    imageBackView = null;
  }
}
