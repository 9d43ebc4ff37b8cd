/*
 * Connects PhotoAnswerFragment to its inflated layout. The photo image is found under the source
 * view, stored in imgPhoto, and its clicks are forwarded to onViewClicked. unbind clears the field
 * and the listener, and throws if it is called a second time.
 */
package com.cymemex.module.mine.answer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymemex.R;

public class PhotoAnswerFragment_ViewBinding implements Unbinder {
  private PhotoAnswerFragment target;

  private View viewImgFragmentPhotoAnswer;

  @UiThread
  public PhotoAnswerFragment_ViewBinding(final PhotoAnswerFragment target, View source) {
    this.target = target;

    View view;
    // The view is kept in its own field because unbind still needs it to remove the click listener
    // after target is cleared.
    view = Utils.findRequiredView(source, R.id.img_fragment_photo_answer, "field 'imgPhoto' and method 'onViewClicked'");
    target.imgPhoto = Utils.castView(view, R.id.img_fragment_photo_answer, "field 'imgPhoto'", ImageView.class);
    viewImgFragmentPhotoAnswer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoAnswerFragment target = this.target;
    // A null target means the bindings were already released, so the exception makes a double
    // unbind fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPhoto = null;

    // Removing the listener ends its hold on the fragment through the captured target reference.
    viewImgFragmentPhotoAnswer.setOnClickListener(null);
    viewImgFragmentPhotoAnswer = null;
  }
}
