/*
 * Looks up the required SafeWebView in the source view and assigns it to the fragment's mWebView.
 * unbind clears that field and nulls target, so a second unbind throws IllegalStateException.
 */
package com.cymemex.module.help;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymemex.R;
import com.cymemex.widget.SafeWebView;

public class HelpTabFragment_ViewBinding implements Unbinder {
  private HelpTabFragment target;

  @UiThread
  public HelpTabFragment_ViewBinding(HelpTabFragment target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.swv_fragment_help_web, "field 'mWebView'", SafeWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
