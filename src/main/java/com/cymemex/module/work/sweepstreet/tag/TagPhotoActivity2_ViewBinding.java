/*
 * Wires TagPhotoActivity2's pager, title, right button and right image button fields to views in
 * the activity's layout, and sends clicks on the left and right image buttons to onViewClicked.
 * The one-argument constructor binds against the window's decor view. unbind clears the fields and
 * both click listeners and can succeed only once.
 */
package com.cymemex.module.work.sweepstreet.tag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymemex.R;
import com.cymemex.widget.PhotoViewViewPager;

public class TagPhotoActivity2_ViewBinding implements Unbinder {
  private TagPhotoActivity2 target;

  private View rightView;
  private View leftView;

  @UiThread
  public TagPhotoActivity2_ViewBinding(TagPhotoActivity2 target) {
    // The decor view is the window root, so every id in the activity's content layout can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TagPhotoActivity2_ViewBinding(final TagPhotoActivity2 target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is missing or the view has the
    // wrong type.
    target.vpTagPhoto = Utils.findRequiredViewAsType(source, R.id.vp_tag_photo, "field 'vpTagPhoto'", PhotoViewViewPager.class);
    target.tvNumPhoto = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvNumPhoto'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", Button.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ib_right, "field 'ibRight' and method 'onViewClicked'");
    target.ibRight = Utils.castView(view, R.id.ib_right, "field 'ibRight'", ImageButton.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The left image button has no field; only its click is bound, and leftView keeps the
    // reference needed to clear it later.
    view = Utils.findRequiredView(source, R.id.ib_left, "method 'onViewClicked'");
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TagPhotoActivity2 target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpTagPhoto = null;
    target.tvNumPhoto = null;
    target.btnRight = null;
    target.ibRight = null;

    // Removing the listeners drops their hold on the activity.
    rightView.setOnClickListener(null);
    rightView = null;
    leftView.setOnClickListener(null);
    leftView = null;
  }
}
