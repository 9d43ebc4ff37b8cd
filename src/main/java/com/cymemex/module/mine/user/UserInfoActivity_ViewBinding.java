/*
 * Connects UserInfoActivity's title, operate icon and list views to its fields and sends
 * back-button clicks to onViewClicked. The back view is kept so that unbind can remove its
 * listener.
 */
package com.cymemex.module.mine.user;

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

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  private View viewBack;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Lookups fall back to the activity's decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the quoted field, if the view is missing or not of the given
    // type.
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textViewTitle'", TextView.class);
    target.imageViewOperate = Utils.findRequiredViewAsType(source, R.id.iv_operate, "field 'imageViewOperate'", ImageView.class);
    target.recyclerViewUserInfo = Utils.findRequiredViewAsType(source, R.id.recyclerViewUserInfo, "field 'recyclerViewUserInfo'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // onViewClicked takes no argument, so the clicked view is dropped and any click simply
        // closes the screen.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTitle = null;
    target.imageViewOperate = null;
    // Clearing the fields stops the activity from referencing views after unbinding.
    target.recyclerViewUserInfo = null;

    // The listener captures target, so it is removed to drop that link from the view.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
