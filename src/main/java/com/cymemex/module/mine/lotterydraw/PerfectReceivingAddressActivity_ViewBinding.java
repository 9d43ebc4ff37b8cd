/*
 * Connects PerfectReceivingAddressActivity's annotated fields to views in its layout and routes
 * clicks to onViewClicked. The constructor looks up each view by id under the source view, casts
 * it to the field's type and assigns it; the back, submit and province views also get a
 * DebouncingOnClickListener and are kept in fields here. unbind clears every target field, removes
 * those three listeners and drops the target, so it works only once per binding.
 */
package com.cymemex.module.mine.lotterydraw;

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

public class PerfectReceivingAddressActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is null after unbind, which is how a second unbind is detected.
   */
  private PerfectReceivingAddressActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View ivBackView;

  private View tvSubmitView;

  private View rltyProvinceView;

  @UiThread
  public PerfectReceivingAddressActivity_ViewBinding(PerfectReceivingAddressActivity target) {
    // The single-argument form binds against the window's decor view, so every id is looked up in
    // the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PerfectReceivingAddressActivity_ViewBinding(final PerfectReceivingAddressActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is missing from the layout, so a
    // renamed id breaks binding at once instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Clicks pass the view itself to onViewClicked, whose switch tells the three buttons apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivAdward = Utils.findRequiredViewAsType(source, R.id.iv_adward, "field 'ivAdward'", ImageView.class);
    target.tvAdwardName = Utils.findRequiredViewAsType(source, R.id.tv_adward_name, "field 'tvAdwardName'", TextView.class);
    target.rltyAdward = Utils.findRequiredViewAsType(source, R.id.rlty_adward, "field 'rltyAdward'", RelativeLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhoto = Utils.findRequiredViewAsType(source, R.id.et_photo, "field 'etPhoto'", EditText.class);
    target.etProvince = Utils.findRequiredViewAsType(source, R.id.et_province, "field 'etProvince'", TextView.class);
    target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'etDetailAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlty_province, "field 'rltyProvince' and method 'onViewClicked'");
    target.rltyProvince = Utils.castView(view, R.id.rlty_province, "field 'rltyProvince'", RelativeLayout.class);
    rltyProvinceView = view;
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
    PerfectReceivingAddressActivity target = this.target;
    // Throws on a second call because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivAdward = null;
    target.tvAdwardName = null;
    target.rltyAdward = null;
    target.etName = null;
    target.etPhoto = null;
    target.etProvince = null;
    target.etDetailAddress = null;
    target.tvSubmit = null;
    target.rltyProvince = null;

    // Removing the listeners keeps a late click from reaching an activity whose view fields are
    // already null.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    rltyProvinceView.setOnClickListener(null);
    rltyProvinceView = null;
  }
}
