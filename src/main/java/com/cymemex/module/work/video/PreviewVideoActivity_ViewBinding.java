/*
 * Binds PreviewVideoActivity's seven view fields by id and routes clicks on the back, delete and
 * play images to onViewClicked, which switches on the clicked view's id. The three clickable views
 * are kept in fields so unbind can detach their listeners as well as null the activity's fields.
 * Binding throws if a required id is missing or has the wrong type.
 */
package com.cymemex.module.work.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymemex.R;
import com.cymemex.widget.CustomerVideoView;

public class PreviewVideoActivity_ViewBinding implements Unbinder {
  private PreviewVideoActivity target;

  /**
   * Held only so unbind can remove the click listener; the other two view fields serve the same
   * purpose.
   */
  private View ivBackView;

  private View ivDeleteView;

  private View ivPlayView;

  @UiThread
  public PreviewVideoActivity_ViewBinding(PreviewVideoActivity target) {
    // The decor view is the search root, so ids anywhere in the activity's window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviewVideoActivity_ViewBinding(final PreviewVideoActivity target, View source) {
    this.target = target;

    View view;
    target.ytlPreview = Utils.findRequiredViewAsType(source, R.id.ytl_preview, "field 'ytlPreview'", RelativeLayout.class);
    target.playerVideo = Utils.findRequiredViewAsType(source, R.id.player_video, "field 'playerVideo'", CustomerVideoView.class);
    // findRequiredView throws when the id is absent; castView then checks the view against
    // ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click's re-enable
    // has been posted back to the main thread, so a quick double tap does not reach onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    ivPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ytlPlay = Utils.findRequiredViewAsType(source, R.id.ytl_play, "field 'ytlPlay'", RelativeLayout.class);
    target.ivPreviewVideo = Utils.findRequiredViewAsType(source, R.id.iv_preview_video, "field 'ivPreviewVideo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewVideoActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ytlPreview = null;
    target.playerVideo = null;
    target.ivBack = null;
    target.ivDelete = null;
    target.ivPlay = null;
    target.ytlPlay = null;
    target.ivPreviewVideo = null;

    // Listeners are removed so the views no longer forward clicks to the unbound activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
  }
}
