/*
 * Connects PerfectingPersonalInformationDialogFragment to its layout. The constructor looks up
 * each view id under the source view and stores the views in the fragment's fields. Clicks on the
 * close icon, the confirm text and the account and society rows all go to the fragment's single
 * onViewClicked handler. unbind reverses this by clearing the fragment's fields and detaching
 * those four listeners, so it runs once, after the constructor, and a second call throws.
 */
package com.cymemex.module.mine.perfectinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymemex.R;

public class PerfectingPersonalInformationDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null value marks the bindings as already
   * released.
   */
  private PerfectingPersonalInformationDialogFragment target;

  /**
   * The four clickable views are also held here so unbind can still remove their listeners after
   * the fragment's own fields have been nulled.
   */
  private View ivCloseView;

  private View tvSureView;

  private View lltyAccountView;

  private View lltySocietyView;

  @UiThread
  public PerfectingPersonalInformationDialogFragment_ViewBinding(
      final PerfectingPersonalInformationDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing from
    // source or the view is not the requested class, so a layout change that drops or retypes any
    // of these ids fails binding at once.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Lookup and cast are split so the untyped view can be cast into the field and also kept for
    // listener removal.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before it re-enables itself,
    // then passes the clicked view on so onViewClicked can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etData1 = Utils.findRequiredViewAsType(source, R.id.et_data1, "field 'etData1'", EditText.class);
    target.tvTitle1Error = Utils.findRequiredViewAsType(source, R.id.tv_title1_error, "field 'tvTitle1Error'", TextView.class);
    target.etData2 = Utils.findRequiredViewAsType(source, R.id.et_data2, "field 'etData2'", EditText.class);
    target.tvTitle2Error = Utils.findRequiredViewAsType(source, R.id.tv_title2_error, "field 'tvTitle2Error'", TextView.class);
    target.etData3 = Utils.findRequiredViewAsType(source, R.id.et_data3, "field 'etData3'", EditText.class);
    target.tvTitle3Error = Utils.findRequiredViewAsType(source, R.id.tv_title3_error, "field 'tvTitle3Error'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rltyParent = Utils.findRequiredViewAsType(source, R.id.rlty_parent, "field 'rltyParent'", RelativeLayout.class);
    target.tvType1 = Utils.findRequiredViewAsType(source, R.id.tv_type1, "field 'tvType1'", TextView.class);
    // viewTitle is bound as a plain View, so no type check is made.
    target.viewTitle = Utils.findRequiredView(source, R.id.view_title, "field 'viewTitle'");
    view = Utils.findRequiredView(source, R.id.llty_account, "field 'lltyAccount' and method 'onViewClicked'");
    target.lltyAccount = Utils.castView(view, R.id.llty_account, "field 'lltyAccount'", RelativeLayout.class);
    lltyAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvType2 = Utils.findRequiredViewAsType(source, R.id.tv_type2, "field 'tvType2'", TextView.class);
    target.viewTitle2 = Utils.findRequiredView(source, R.id.view_title2, "field 'viewTitle2'");
    view = Utils.findRequiredView(source, R.id.llty_society, "field 'lltySociety' and method 'onViewClicked'");
    target.lltySociety = Utils.castView(view, R.id.llty_society, "field 'lltySociety'", RelativeLayout.class);
    lltySocietyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etData4 = Utils.findRequiredViewAsType(source, R.id.et_data4, "field 'etData4'", EditText.class);
    target.tvTitle4Error = Utils.findRequiredViewAsType(source, R.id.tv_title4_error, "field 'tvTitle4Error'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PerfectingPersonalInformationDialogFragment target = this.target;
    // Guards against a double unbind; this.target is nulled straight after, so a second call
    // reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivClose = null;
    target.etData1 = null;
    target.tvTitle1Error = null;
    target.etData2 = null;
    target.tvTitle2Error = null;
    target.etData3 = null;
    target.tvTitle3Error = null;
    target.tvSure = null;
    target.rltyParent = null;
    target.tvType1 = null;
    target.viewTitle = null;
    target.lltyAccount = null;
    target.tvType2 = null;
    target.viewTitle2 = null;
    target.lltySociety = null;
    target.etData4 = null;
    target.tvTitle4Error = null;

    // Listeners are removed through the saved views, not the fragment fields, because those fields
    // were nulled just above.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    lltyAccountView.setOnClickListener(null);
    lltyAccountView = null;
    lltySocietyView.setOnClickListener(null);
    lltySocietyView = null;
  }
}
