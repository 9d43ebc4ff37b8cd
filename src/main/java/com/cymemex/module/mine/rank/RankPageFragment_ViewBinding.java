/*
 * ButterKnife binding for RankPageFragment. The constructor finds each annotated view under the
 * fragment's layout root and stores it in the fragment's fields, and it sends clicks on the
 * update-time text to onViewClicked along with the clicked view. unbind clears the fields and the
 * listener. A missing id or a view of the wrong type throws, with the field name in the message.
 */
package com.cymemex.module.mine.rank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymemex.R;

public class RankPageFragment_ViewBinding implements Unbinder {
  private RankPageFragment target;

  /**
   * Held apart from the fragment so unbind can remove the click listener even after tvTime has
   * been cleared.
   */
  private View timeView;

  @UiThread
  public RankPageFragment_ViewBinding(final RankPageFragment target, View source) {
    this.target = target;

    View view;
    target.tvCurrRanking = Utils.findRequiredViewAsType(source, R.id.tv_fragment_rank_this_ranking, "field 'tvCurrRanking'", TextView.class);
    target.tvTotalEarning = Utils.findRequiredViewAsType(source, R.id.tv_fragment_rank_page_accumulative_money, "field 'tvTotalEarning'", TextView.class);
    target.tvDiffEarning = Utils.findRequiredViewAsType(source, R.id.tv_fragment_rank_differ_money, "field 'tvDiffEarning'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_fragment_rank_page, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_fragment_rank_page_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_fragment_rank_page_time, "field 'tvTime'", TextView.class);
    timeView = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks before they reach
    // onViewClicked.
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
    RankPageFragment target = this.target;
    // target is set to null on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCurrRanking = null;
    target.tvTotalEarning = null;
    target.tvDiffEarning = null;
    target.mRecyclerView = null;
    target.tvTime = null;

    timeView.setOnClickListener(null);
    timeView = null;
  }
}
