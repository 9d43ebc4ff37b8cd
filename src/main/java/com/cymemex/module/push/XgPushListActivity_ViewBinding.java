/*
 * Looks up the activity's views by id under a root view, stores them in the activity's fields, and
 * wires the back and right-hand views to onViewClicked. unbind undoes this by clearing the fields
 * and listeners, and it can succeed only once.
 */
package com.cymemex.module.push;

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

public class XgPushListActivity_ViewBinding implements Unbinder {
  private XgPushListActivity target;

  private View rightView;

  private View backView;

  @UiThread
  public XgPushListActivity_ViewBinding(XgPushListActivity target) {
    // Without an explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XgPushListActivity_ViewBinding(final XgPushListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvTitle'", TextView.class);
    target.imgOperate = Utils.findRequiredViewAsType(source, R.id.img_common_operate, "field 'imgOperate'", ImageView.class);
    // The right-hand view is looked up once and used both as the tvRight field and as a click
    // target; the description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_common_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_common_right, "field 'tvRight'", TextView.class);
    rightView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap triggers
    // only one onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_xg_push_list, "field 'mSwipeRefreshLayout'", SwipyRefreshLayout.class);
    target.recyclerViewMsg = Utils.findRequiredViewAsType(source, R.id.rv_xg_push_list, "field 'recyclerViewMsg'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_common_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    XgPushListActivity target = this.target;
    // Target is nulled first, so a second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgOperate = null;
    target.tvRight = null;
    target.mSwipeRefreshLayout = null;
    target.recyclerViewMsg = null;

    // Listeners are removed so the views no longer call back into the released activity.
    rightView.setOnClickListener(null);
    rightView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
