/*
 * Binds MsgDetailActivity's views and clicks with ButterKnife. The constructor looks up each view
 * by id in the given root and assigns it to the activity's fields. It also attaches debounced
 * click listeners to the link and back views, and both call onViewClicked. unbind reverses this by
 * clearing the fields and removing the listeners.
 */
package com.cymemex.module.push.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymemex.R;

public class MsgDetailActivity_ViewBinding implements Unbinder {
  private MsgDetailActivity target;

  private View viewLink;

  private View viewBack;

  @UiThread
  public MsgDetailActivity_ViewBinding(MsgDetailActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgDetailActivity_ViewBinding(final MsgDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field name if the id is missing or the view has
    // a different type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvTitle'", TextView.class);
    target.imgOperate = Utils.findRequiredViewAsType(source, R.id.img_common_operate, "field 'imgOperate'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_msg_detail_content, "field 'tvContent'", TextView.class);
    // The link view is both a field and a click target, so it is looked up once and kept in
    // viewLink for unbind.
    view = Utils.findRequiredView(source, R.id.tv_msg_detail_view_link, "field 'tvLink' and method 'onViewClicked'");
    target.tvLink = Utils.castView(view, R.id.tv_msg_detail_view_link, "field 'tvLink'", TextView.class);
    viewLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_msg_detail_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_common_back, "method 'onViewClicked'");
    viewBack = view;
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
    MsgDetailActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgOperate = null;
    target.tvContent = null;
    target.tvLink = null;
    target.tvTime = null;

    viewLink.setOnClickListener(null);
    viewLink = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
