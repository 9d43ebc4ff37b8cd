/*
 * ButterKnife-style binder for the detail screen: the constructor looks up the title text, operate
 * icon, video player and description into the activity's fields and routes the back icon's click
 * to onViewClicked. unbind clears them all again. A missing id or wrong view type throws, and the
 * quoted text names the field.
 */
package com.cymemex.module.mine.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.cymemex.R;

public class VideoHelpDetailActivity_ViewBinding implements Unbinder {
  private VideoHelpDetailActivity target;

  private View viewBack;

  @UiThread
  public VideoHelpDetailActivity_ViewBinding(final VideoHelpDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvTitle'", TextView.class);
    target.imgOperate = Utils.findRequiredViewAsType(source, R.id.img_common_operate, "field 'imgOperate'", ImageView.class);
    // The player must be a JzvdStd, or the typed lookup throws.
    target.jzVideo = Utils.findRequiredViewAsType(source, R.id.jz_video_help_detail, "field 'jzVideo'", JzvdStd.class);
    target.tvDescripe = Utils.findRequiredViewAsType(source, R.id.tv_video_help_detail_descripe, "field 'tvDescripe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_common_back, "method 'onViewClicked'");
    viewBack = view;
    // The debouncing listener drops rapid repeated taps, so a double tap gives one back press.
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
    VideoHelpDetailActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgOperate = null;
    target.jzVideo = null;
    target.tvDescripe = null;

    // Detaching the listener drops the anonymous class's hold on the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
