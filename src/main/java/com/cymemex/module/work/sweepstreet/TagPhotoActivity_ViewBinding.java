/*
 * Binds TagPhotoActivity's views and clicks from a root view. Each required view is looked up by
 * id and cast to the field's type, and the three clickable views get debouncing listeners that
 * forward to onViewClicked. The clickable views are also kept in fields of their own, so unbind
 * can detach their listeners after clearing the activity's fields. unbind works once; a second
 * call throws.
 */
package com.cymemex.module.work.sweepstreet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymemex.R;
import com.github.chrisbanes.photoview.PhotoView;

public class TagPhotoActivity_ViewBinding implements Unbinder {
  private TagPhotoActivity target;

  private View ibLeftView;

  private View btnRightView;

  private View btnSureView;

  @UiThread
  public TagPhotoActivity_ViewBinding(TagPhotoActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TagPhotoActivity_ViewBinding(final TagPhotoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type. The quoted text names the field in that error.
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeft'", Button.class);
    // The lookup and the cast are separate steps because this same view also receives the click
    // listener.
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'ibLeft' and method 'onViewClicked'");
    target.ibLeft = Utils.castView(view, R.id.ib_left, "field 'ibLeft'", ImageButton.class);
    ibLeftView = view;
    // DebouncingOnClickListener drops closely repeated clicks before they reach onViewClicked, in
    // addition to the activity's own PreventShake check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onViewClicked'");
    target.btnRight = Utils.castView(view, R.id.btn_right, "field 'btnRight'", Button.class);
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ibRight = Utils.findRequiredViewAsType(source, R.id.ib_right, "field 'ibRight'", ImageButton.class);
    target.rvTag = Utils.findRequiredViewAsType(source, R.id.rv_tag, "field 'rvTag'", RecyclerView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagPhotoActivity target = this.target;
    // target doubles as the bound flag. Clearing it first makes a second unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLeft = null;
    target.ibLeft = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.ibRight = null;
    target.rvTag = null;
    target.tvTag = null;
    target.btnSure = null;
    target.ivPhoto = null;

    // Removing the listeners drops their captured reference to the activity.
    ibLeftView.setOnClickListener(null);
    ibLeftView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
