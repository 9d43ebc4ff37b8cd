/*
 * Connects OriginalPhotoAnswerActivity to its views. It finds the back image and the ViewPager
 * under the given root view, stores them in the activity's fields, and routes clicks on the back
 * image to onViewClicked. unbind reverses all of this and may run only once.
 */
package com.cymemex.module.mine.answer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymemex.R;

public class OriginalPhotoAnswerActivity_ViewBinding implements Unbinder {
  private OriginalPhotoAnswerActivity target;

  private View viewImgOriginalPhotoBack;

  @UiThread
  public OriginalPhotoAnswerActivity_ViewBinding(OriginalPhotoAnswerActivity target) {
    // With only the activity given, lookups start from the window's decor view, which covers the
    // whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OriginalPhotoAnswerActivity_ViewBinding(final OriginalPhotoAnswerActivity target,
      View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click method. The view is also kept here so
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.img_original_photo_back, "field 'imgOperate' and method 'onViewClicked'");
    target.imgOperate = Utils.castView(view, R.id.img_original_photo_back, "field 'imgOperate'", ImageView.class);
    viewImgOriginalPhotoBack = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_original_photo_answer, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OriginalPhotoAnswerActivity target = this.target;
    // A second unbind finds target null and throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgOperate = null;
    target.mViewPager = null;

    viewImgOriginalPhotoBack.setOnClickListener(null);
    viewImgOriginalPhotoBack = null;
  }
}
