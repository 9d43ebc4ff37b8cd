/*
 * ButterKnife binding for ChangeInfoActivity that finds nine views by id and wires the submit
 * view's click to onViewClicked through a DebouncingOnClickListener. unbind nulls every field,
 * removes that click listener and throws if called a second time.
 */
package com.cymemex.module.mine.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymemex.R;

public class ChangeInfoActivity_ViewBinding implements Unbinder {
  private ChangeInfoActivity target;

  private View viewSubmit;

  @UiThread
  public ChangeInfoActivity_ViewBinding(ChangeInfoActivity target) {
    // Uses the decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeInfoActivity_ViewBinding(final ChangeInfoActivity target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivOperate = Utils.findRequiredViewAsType(source, R.id.iv_operate, "field 'ivOperate'", ImageView.class);
    target.etData1 = Utils.findRequiredViewAsType(source, R.id.et_data1, "field 'etData1'", EditText.class);
    target.etData2 = Utils.findRequiredViewAsType(source, R.id.et_data2, "field 'etData2'", EditText.class);
    target.etData3 = Utils.findRequiredViewAsType(source, R.id.et_data3, "field 'etData3'", EditText.class);
    // tvSubmit is found as a plain View first, so the same reference can be cast into the field
    // and also receive the click listener.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    // Kept so that unbind can detach the listener after the target's field is nulled.
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // DebouncingOnClickListener filters rapid repeat clicks before this runs, and
        // onViewClicked adds its own PreventShake check.
        target.onViewClicked();
      }
    });
    target.etData4 = Utils.findRequiredViewAsType(source, R.id.et_data4, "field 'etData4'", EditText.class);
    target.tvTitle4Error = Utils.findRequiredViewAsType(source, R.id.tv_title4_error, "field 'tvTitle4Error'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeInfoActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivOperate = null;
    target.etData1 = null;
    target.etData2 = null;
    target.etData3 = null;
    target.tvSubmit = null;
    target.etData4 = null;
    target.tvTitle4Error = null;

    // Removing the listener drops its reference to target, which the view would otherwise keep
    // reachable.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
