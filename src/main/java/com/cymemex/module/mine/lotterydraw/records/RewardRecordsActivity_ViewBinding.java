/*
 * Looks up the six views that RewardRecordsActivity declares with BindView and assigns them to its
 * fields. A missing id or a wrong type fails with the quoted field description. The one-argument
 * constructor binds against the activity's window decor view, so the content view must already be
 * set. unbind nulls every field and throws if called again.
 */
package com.cymemex.module.mine.lotterydraw.records;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlenix.widget.LoadingLayout;
import com.cymemex.R;
import com.cymemex.widget.SwipyRefreshLayout;

public class RewardRecordsActivity_ViewBinding implements Unbinder {
  private RewardRecordsActivity target;

  @UiThread
  public RewardRecordsActivity_ViewBinding(RewardRecordsActivity target) {
    // Uses the window's decor view as the search root, which holds the activity's set layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RewardRecordsActivity_ViewBinding(RewardRecordsActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivOperate = Utils.findRequiredViewAsType(source, R.id.iv_operate, "field 'ivOperate'", ImageView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SwipyRefreshLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets target be cleared first, so a second unbind throws even though the
    // fields below are still being nulled.
    RewardRecordsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivOperate = null;
    target.rvContent = null;
    target.layoutRefresh = null;
    target.loadingView = null;
  }
}
