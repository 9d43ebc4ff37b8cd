/*
 * Connects the activity's view fields and back-button click to views in its layout, and undoes
 * this on unbind. The one-argument constructor looks views up from the window's decor view. The
 * two-argument constructor fills the four fields with required lookups, which throw when an id is
 * missing or has the wrong type. Call unbind at most once, because a second call throws after
 * target has been cleared.
 */
package com.cymemex.module.mine.official;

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

public class ElectronicOfficialActivity_ViewBinding implements Unbinder {
  private ElectronicOfficialActivity target;

  /**
   * Kept so unbind can remove the click listener from the back button.
   */
  private View viewImgCommonBack;

  @UiThread
  public ElectronicOfficialActivity_ViewBinding(ElectronicOfficialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElectronicOfficialActivity_ViewBinding(final ElectronicOfficialActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvTitle'", TextView.class);
    target.imgOperate = Utils.findRequiredViewAsType(source, R.id.img_common_operate, "field 'imgOperate'", ImageView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_electronic_official, "field 'mSwipeRefreshLayout'", SwipyRefreshLayout.class);
    target.recyclerViewElecOfficial = Utils.findRequiredViewAsType(source, R.id.rv_electronic_official, "field 'recyclerViewElecOfficial'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_common_back, "method 'onViewClicked'");
    viewImgCommonBack = view;
    // DebouncingOnClickListener ignores taps that arrive while an earlier click is still pending,
    // so a quick double tap calls finish only once.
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
    ElectronicOfficialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so any repeat unbind fails at the null check above.
    this.target = null;

    target.tvTitle = null;
    target.imgOperate = null;
    target.mSwipeRefreshLayout = null;
    target.recyclerViewElecOfficial = null;

    viewImgCommonBack.setOnClickListener(null);
    viewImgCommonBack = null;
  }
}
