/*
 * Connects a PrizeSuccessDialogFragment to its inflated views. The constructor finds the
 * background image, the content text and the confirm image under the given root view and writes
 * them into the fragment's fields. It also wires a debounced click on the confirm image to the
 * fragment's onViewClicked. unbind reverses this and may run only once per binding; the null
 * target marks a binding as already used.
 */
package com.cymemex.module.mine.lotterydraw.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymemex.R;

public class PrizeSuccessDialogFragment_ViewBinding implements Unbinder {
  private PrizeSuccessDialogFragment target;

  /**
   * Kept so unbind can remove the click listener; the fragment's own ivSure field is nulled
   * separately.
   */
  private View ivSureView;

  @UiThread
  public PrizeSuccessDialogFragment_ViewBinding(final PrizeSuccessDialogFragment target, View source) {
    this.target = target;

    View view;
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // Looked up once as a plain View so it serves both as the cast field and as the click source;
    // a missing id fails here with the quoted description.
    view = Utils.findRequiredView(source, R.id.iv_sure, "field 'ivSure' and method 'onViewClicked'");
    target.ivSure = Utils.castView(view, R.id.iv_sure, "field 'ivSure'", ImageView.class);
    ivSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrizeSuccessDialogFragment target = this.target;
    // A second call throws instead of repeating silently, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.tvContent = null;
    target.ivSure = null;

    ivSureView.setOnClickListener(null);
    ivSureView = null;
  }
}
