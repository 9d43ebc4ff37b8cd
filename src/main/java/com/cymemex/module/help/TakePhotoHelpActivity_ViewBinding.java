/*
 * Binds TakePhotoHelpActivity's back icon, title text, operate icon and content RecyclerView from
 * the given root view into the activity's fields, and sets them back to null on unbind. The
 * single-argument constructor searches the activity's decor view, and a second unbind throws
 * IllegalStateException.
 */
package com.cymemex.module.help;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymemex.R;

public class TakePhotoHelpActivity_ViewBinding implements Unbinder {
  private TakePhotoHelpActivity target;

  @UiThread
  public TakePhotoHelpActivity_ViewBinding(TakePhotoHelpActivity target) {
    // Delegates to the two-argument constructor with the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakePhotoHelpActivity_ViewBinding(TakePhotoHelpActivity target, View source) {
    this.target = target;

    // Required lookups: a missing id or a mismatched view class throws at bind time, naming the
    // field.
    target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'imageViewBack'", ImageView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textViewTitle'", TextView.class);
    target.imageViewOperate = Utils.findRequiredViewAsType(source, R.id.iv_operate, "field 'imageViewOperate'", ImageView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakePhotoHelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeated unbind hits the check above instead of silently
    // clearing the fields again.
    this.target = null;

    target.imageViewBack = null;
    target.textViewTitle = null;
    target.imageViewOperate = null;
    target.rvContent = null;
  }
}
