/*
 * Connects the dialog's fields to views of the inflated layout and sends their clicks to
 * onViewClicked, keeping references so unbind can undo it. The constructor looks up each view by
 * id in source and assigns it to the matching field of target. For the eleven clickable views it
 * also installs a DebouncingOnClickListener that forwards the clicked view, letting onViewClicked
 * switch on its id. unbind clears the target's fields and detaches those listeners; it may run
 * only once per binding, since a second call throws.
 */
package com.cymemex.module.mine.lotterydraw.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymemex.R;

public class ChoseProvinceAddressDialogFragment_ViewBinding implements Unbinder {
  /**
   * Dialog being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private ChoseProvinceAddressDialogFragment target;

  /**
   * Each clickable view is kept here as well as in the target's field, so unbind can still remove
   * its listener after those fields are nulled.
   */
  private View ivCloseView;

  private View tvBeijingView;

  private View tvShanghaiView;

  private View tvHangzhouView;

  private View tvGuangzhouView;

  private View tvShenzhenView;

  private View tvDongguanView;

  private View tvXianggangView;

  private View tvAomenView;

  private View tvTaiwanView;

  private View tvSubmitView;

  /**
   * Must run on the UI thread; a required view missing from source makes the lookup throw, and the
   * quoted description names the field or method that expected it.
   */
  @UiThread
  public ChoseProvinceAddressDialogFragment_ViewBinding(
      final ChoseProvinceAddressDialogFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Found as a plain View first and then cast, so the same reference can go into the field and
    // into ivCloseView for the listener.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // DebouncingOnClickListener suppresses clicks delivered in quick succession before they reach
    // onViewClicked and its own PreventShake check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The view itself is forwarded so the single handler can tell the buttons apart by id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_beijing, "field 'tvBeijing' and method 'onViewClicked'");
    target.tvBeijing = Utils.castView(view, R.id.tv_beijing, "field 'tvBeijing'", TextView.class);
    tvBeijingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shanghai, "field 'tvShanghai' and method 'onViewClicked'");
    target.tvShanghai = Utils.castView(view, R.id.tv_shanghai, "field 'tvShanghai'", TextView.class);
    tvShanghaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hangzhou, "field 'tvHangzhou' and method 'onViewClicked'");
    target.tvHangzhou = Utils.castView(view, R.id.tv_hangzhou, "field 'tvHangzhou'", TextView.class);
    tvHangzhouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Row containers, the divider and the titles only get fields; no listener is attached to them.
    target.lltyLineOne = Utils.findRequiredViewAsType(source, R.id.llty_line_one, "field 'lltyLineOne'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_guangzhou, "field 'tvGuangzhou' and method 'onViewClicked'");
    target.tvGuangzhou = Utils.castView(view, R.id.tv_guangzhou, "field 'tvGuangzhou'", TextView.class);
    tvGuangzhouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shenzhen, "field 'tvShenzhen' and method 'onViewClicked'");
    target.tvShenzhen = Utils.castView(view, R.id.tv_shenzhen, "field 'tvShenzhen'", TextView.class);
    tvShenzhenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dongguan, "field 'tvDongguan' and method 'onViewClicked'");
    target.tvDongguan = Utils.castView(view, R.id.tv_dongguan, "field 'tvDongguan'", TextView.class);
    tvDongguanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lltyLineTwo = Utils.findRequiredViewAsType(source, R.id.llty_line_two, "field 'lltyLineTwo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_xianggang, "field 'tvXianggang' and method 'onViewClicked'");
    target.tvXianggang = Utils.castView(view, R.id.tv_xianggang, "field 'tvXianggang'", TextView.class);
    tvXianggangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_aomen, "field 'tvAomen' and method 'onViewClicked'");
    target.tvAomen = Utils.castView(view, R.id.tv_aomen, "field 'tvAomen'", TextView.class);
    tvAomenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_taiwan, "field 'tvTaiwan' and method 'onViewClicked'");
    target.tvTaiwan = Utils.castView(view, R.id.tv_taiwan, "field 'tvTaiwan'", TextView.class);
    tvTaiwanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lltyLineThree = Utils.findRequiredViewAsType(source, R.id.llty_line_three, "field 'lltyLineThree'", LinearLayout.class);
    // Bound as a plain View, so no type cast is checked.
    target.viewDivider1 = Utils.findRequiredView(source, R.id.view_divider1, "field 'viewDivider1'");
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    // Container into which AddressPickTask places its wheels.
    target.wheelviewContainer = Utils.findRequiredViewAsType(source, R.id.wheelview_container, "field 'wheelviewContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Subclasses overriding unbind must call this implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChoseProvinceAddressDialogFragment target = this.target;
    // A second call fails here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the fragment holding no views after onDestroyView.
    target.tvTitle = null;
    target.ivClose = null;
    target.tvBeijing = null;
    target.tvShanghai = null;
    target.tvHangzhou = null;
    target.lltyLineOne = null;
    target.tvGuangzhou = null;
    target.tvShenzhen = null;
    target.tvDongguan = null;
    target.lltyLineTwo = null;
    target.tvXianggang = null;
    target.tvAomen = null;
    target.tvTaiwan = null;
    target.lltyLineThree = null;
    target.viewDivider1 = null;
    target.tvTitle2 = null;
    target.wheelviewContainer = null;
    target.tvSubmit = null;

    // Listeners are detached through the stored views, because the target's fields were already
    // cleared above.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvBeijingView.setOnClickListener(null);
    tvBeijingView = null;
    tvShanghaiView.setOnClickListener(null);
    tvShanghaiView = null;
    tvHangzhouView.setOnClickListener(null);
    tvHangzhouView = null;
    tvGuangzhouView.setOnClickListener(null);
    tvGuangzhouView = null;
    tvShenzhenView.setOnClickListener(null);
    tvShenzhenView = null;
    tvDongguanView.setOnClickListener(null);
    tvDongguanView = null;
    tvXianggangView.setOnClickListener(null);
    tvXianggangView = null;
    tvAomenView.setOnClickListener(null);
    tvAomenView = null;
    tvTaiwanView.setOnClickListener(null);
    tvTaiwanView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
