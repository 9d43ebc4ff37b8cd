/*
 * ButterKnife-style binder: the constructor looks up the title text, operate icon and list into
 * the activity's fields and routes the back icon's click to onViewClicked. unbind undoes each
 * step. Each lookup throws if the id is missing or of another type, and the quoted text names the
 * field in that message.
 */
package com.cymemex.module.mine.video;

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

public class VideoHelpActivity_ViewBinding implements Unbinder {
  private VideoHelpActivity target;

  private View viewBack;

  @UiThread
  public VideoHelpActivity_ViewBinding(final VideoHelpActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvTitle'", TextView.class);
    target.imgOperate = Utils.findRequiredViewAsType(source, R.id.img_common_operate, "field 'imgOperate'", ImageView.class);
    target.rvVideoHelp = Utils.findRequiredViewAsType(source, R.id.rv_video_help, "field 'rvVideoHelp'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_common_back, "method 'onViewClicked'");
    viewBack = view;
    // The debouncing listener drops rapid repeated taps, so one tap calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoHelpActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgOperate = null;
    target.rvVideoHelp = null;

    // Detaching the listener drops the anonymous class's hold on the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
