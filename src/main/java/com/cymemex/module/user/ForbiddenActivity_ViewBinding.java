/*
 * Wires ForbiddenActivity's confirm button, found under the window's decor view, to
 * onButtonConfirmClick through a debounced click listener. unbind removes that listener and throws
 * if it is called a second time.
 */
package com.cymemex.module.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymemex.R;

public class ForbiddenActivity_ViewBinding implements Unbinder {
  private ForbiddenActivity target;

  /**
   * Kept only so unbind can remove the listener; the activity has no field for this button.
   */
  private View confirmButtonView;

  @UiThread
  public ForbiddenActivity_ViewBinding(ForbiddenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForbiddenActivity_ViewBinding(final ForbiddenActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.buttonConfirm, "method 'onButtonConfirmClick'");
    confirmButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonConfirmClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target marks the bindings as already cleared, so a repeated unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;
  }
}
