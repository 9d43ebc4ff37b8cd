/*
 * Binds the guide video activity's single player view. The constructor looks it up by id under the
 * given root and assigns it to jzvdStdPlayer. unbind nulls that field once and throws if called
 * again.
 */
package com.cymemex.module.work.road;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.cymemex.R;

public class RoadGuideVideoActivity_ViewBinding implements Unbinder {
  private RoadGuideVideoActivity target;

  @UiThread
  public RoadGuideVideoActivity_ViewBinding(RoadGuideVideoActivity target) {
    // Defaults the root to the window's decor view, which requires the content view to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoadGuideVideoActivity_ViewBinding(RoadGuideVideoActivity target, View source) {
    this.target = target;

    target.jzvdStdPlayer = Utils.findRequiredViewAsType(source, R.id.video_player_guide_tool, "field 'jzvdStdPlayer'", JzvdStd.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoadGuideVideoActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jzvdStdPlayer = null;
  }
}
