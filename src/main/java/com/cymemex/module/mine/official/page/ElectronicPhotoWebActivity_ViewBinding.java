/*
 * Connects ElectronicPhotoWebActivity's fields to the views in its layout and wires the title-bar
 * back icon to onViewClicked. The one-argument constructor searches the activity's decor view, and
 * each required lookup fails if its id is missing or the view has the wrong type. unbind nulls the
 * fields and detaches the click listener, and may run only once.
 */
package com.cymemex.module.mine.official.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymemex.R;
import com.cymemex.widget.SafeWebView;

public class ElectronicPhotoWebActivity_ViewBinding implements Unbinder {
  private ElectronicPhotoWebActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View webBackButtonView;

  @UiThread
  public ElectronicPhotoWebActivity_ViewBinding(ElectronicPhotoWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElectronicPhotoWebActivity_ViewBinding(final ElectronicPhotoWebActivity target, View source) {
    this.target = target;

    target.mRoot = Utils.findRequiredViewAsType(source, R.id.ll_electronic_photo_web, "field 'mRoot'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvTitle'", TextView.class);
    target.imgOperate = Utils.findRequiredViewAsType(source, R.id.img_common_operate, "field 'imgOperate'", ImageView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.swv_electronic_photo_web, "field 'mWebView'", SafeWebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_common_back, "method 'onViewClicked'");
    webBackButtonView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // gives one onViewClicked call.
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
    ElectronicPhotoWebActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of touching views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.tvTitle = null;
    target.imgOperate = null;
    target.mWebView = null;

    webBackButtonView.setOnClickListener(null);
    webBackButtonView = null;
  }
}
