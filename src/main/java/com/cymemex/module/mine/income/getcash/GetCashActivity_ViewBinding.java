/*
 * Binds GetCashActivity's views by resource id and wires three clickable views to onViewClicked;
 * unbind clears them again. The constructor must run once the layout is set, since each lookup is
 * required and fails if the id is missing or the view has another type. The clickable views are
 * kept in fields so unbind can remove their listeners.
 */
package com.cymemex.module.mine.income.getcash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymemex.R;

public class GetCashActivity_ViewBinding implements Unbinder {
  private GetCashActivity target;

  private View ivOperateView;

  private View tvAllView;

  private View btnSubmitView;

  @UiThread
  public GetCashActivity_ViewBinding(GetCashActivity target) {
    // Without a separate root view, lookups search the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetCashActivity_ViewBinding(final GetCashActivity target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Clickable views are fetched as plain View first, so the same reference can be stored for
    // unbind and given the listener, then cast for the activity field.
    view = Utils.findRequiredView(source, R.id.iv_operate, "field 'ivOperate' and method 'onViewClicked'");
    target.ivOperate = Utils.castView(view, R.id.iv_operate, "field 'ivOperate'", ImageView.class);
    ivOperateView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, and
    // onViewClicked then applies its own PreventShake check, so a tap passes both.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.edtInput = Utils.findRequiredViewAsType(source, R.id.edt_input, "field 'edtInput'", EditText.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GetCashActivity target = this.target;
    // A second unbind throws, because target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity must not use these fields, since every bound view reference is null.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivOperate = null;
    target.tvAccount = null;
    target.tvDate = null;
    target.edtInput = null;
    target.tvBalance = null;
    target.tvAll = null;
    target.btnSubmit = null;

    // Listeners are removed through the stored views, because the activity fields were nulled
    // above.
    ivOperateView.setOnClickListener(null);
    ivOperateView = null;
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
