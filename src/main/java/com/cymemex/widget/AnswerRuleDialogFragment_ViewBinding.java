/*
 * Links the close icon, title and content fields of AnswerRuleDialogFragment to views in its
 * layout and sends close taps to onViewClicked. unbind clears the fields and the listener, and it
 * can succeed only once.
 */
package com.cymemex.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymemex.R;

public class AnswerRuleDialogFragment_ViewBinding implements Unbinder {
  private AnswerRuleDialogFragment target;

  private View viewClose;

  @UiThread
  public AnswerRuleDialogFragment_ViewBinding(final AnswerRuleDialogFragment target, View source) {
    this.target = target;

    View view;
    // The icon is fetched as a View so that the same instance fills the field and receives the
    // click listener.
    view = Utils.findRequiredView(source, R.id.img_dialog_answer_rule_close, "field 'imgClose' and method 'onViewClicked'");
    target.imgClose = Utils.castView(view, R.id.img_dialog_answer_rule_close, "field 'imgClose'", ImageView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTile = Utils.findRequiredViewAsType(source, R.id.tv_dialog_answer_rule_title, "field 'tvTile'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_dialog_answer_rule_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerRuleDialogFragment target = this.target;
    // The first call clears target, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgClose = null;
    target.tvTile = null;
    target.tvContent = null;

    // Removing the listener stops the icon from calling into the fragment after unbinding.
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
