/*
 * Wires a MineFragment to its layout. The constructor looks up each view by id in the given root
 * and stores it in a field of the fragment. For clickable views it attaches a debouncing listener
 * that forwards the click to one of four handler methods on the fragment. References to every
 * clickable view are also kept here, so unbind can later detach those listeners and clear every
 * field it set. The constructor must run before the fragment reads any bound field, and unbind may
 * run only once per binding, since a second call throws.
 */
package com.cymemex.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymemex.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private MineFragment target;

  /**
   * Clickable views kept only so unbind can remove their listeners. viewSetting and
   * viewDetailArrow are the only two of these not also stored on the fragment.
   */
  private View viewMyIncome;

  private View viewMyRank;

  private View viewMessage;

  private View viewTutorial;

  private View viewAbout;

  private View viewIdea;

  private View viewElectronic;

  private View viewBasic;

  private View viewException;

  private View viewVideoHelp;

  private View viewPrice;

  private View viewSubject;

  private View viewSetting;

  private View viewDetailArrow;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused scratch variable: each clickable view is found once, cast into the fragment field,
    // saved in a binding field and given a listener.
    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the quoted field if the id is
    // absent from source. A layout missing any of these ids therefore fails here rather than
    // leaving a null field.
    target.imageViewAvatar = Utils.findRequiredViewAsType(source, R.id.imageViewAvatar, "field 'imageViewAvatar'", ImageView.class);
    target.textViewUsername = Utils.findRequiredViewAsType(source, R.id.textViewUsername, "field 'textViewUsername'", TextView.class);
    // The description names both the field and the handler, so a missing-view error says which
    // binding needs it. castView then checks that the found view is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.linearLayoutMyIncome, "field 'linearLayoutMyIncome' and method 'onEntryItemClick'");
    target.linearLayoutMyIncome = Utils.castView(view, R.id.linearLayoutMyIncome, "field 'linearLayoutMyIncome'", LinearLayout.class);
    viewMyIncome = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click on any such
    // listener is still pending in the same frame, so a double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every entry row funnels into onEntryItemClick with the clicked view, so the fragment
        // must tell rows apart by that view or its id.
        target.onEntryItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayoutMyRank, "field 'linearLayoutMyRank' and method 'onEntryItemClick'");
    target.linearLayoutMyRank = Utils.castView(view, R.id.linearLayoutMyRank, "field 'linearLayoutMyRank'", LinearLayout.class);
    viewMyRank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEntryItemClick(p0);
      }
    });
    // The layout id ll_message_center differs from the field name linearLayoutMessage; the error
    // text uses the field name.
    view = Utils.findRequiredView(source, R.id.ll_message_center, "field 'linearLayoutMessage' and method 'onEntryItemClick'");
    target.linearLayoutMessage = Utils.castView(view, R.id.ll_message_center, "field 'linearLayoutMessage'", LinearLayout.class);
    viewMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEntryItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayoutTutorial, "field 'linearLayoutTutorial' and method 'onEntryItemClick'");
    target.linearLayoutTutorial = Utils.castView(view, R.id.linearLayoutTutorial, "field 'linearLayoutTutorial'", LinearLayout.class);
    viewTutorial = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEntryItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayoutAbout, "field 'linearLayoutAbout' and method 'onEntryItemClick'");
    target.linearLayoutAbout = Utils.castView(view, R.id.linearLayoutAbout, "field 'linearLayoutAbout'", LinearLayout.class);
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEntryItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayoutIdea, "field 'linearLayoutIdea' and method 'onEntryItemClick'");
    target.linearLayoutIdea = Utils.castView(view, R.id.linearLayoutIdea, "field 'linearLayoutIdea'", LinearLayout.class);
    viewIdea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEntryItemClick(p0);
      }
    });
    // Plain display views are looked up and typed, with no listener and no binding field, so
    // unbind only nulls them on the fragment.
    target.textViewMyIncome = Utils.findRequiredViewAsType(source, R.id.textViewMyIncome, "field 'textViewMyIncome'", TextView.class);
    target.textViewMyRank = Utils.findRequiredViewAsType(source, R.id.textViewMyRank, "field 'textViewMyRank'", TextView.class);
    target.imgMessage = Utils.findRequiredViewAsType(source, R.id.img_fragment_mine_message, "field 'imgMessage'", ImageView.class);
    target.textViewAbout = Utils.findRequiredViewAsType(source, R.id.textViewAbout, "field 'textViewAbout'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_electronic_official, "field 'linearLayoutElectronic' and method 'onEntryItemClick'");
    target.linearLayoutElectronic = Utils.castView(view, R.id.ll_electronic_official, "field 'linearLayoutElectronic'", LinearLayout.class);
    viewElectronic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEntryItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_basic_operate, "field 'linearLayoutBasic' and method 'onEntryItemClick'");
    target.linearLayoutBasic = Utils.castView(view, R.id.ll_basic_operate, "field 'linearLayoutBasic'", LinearLayout.class);
    viewBasic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEntryItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_exception_handle_help, "field 'linearLayoutException' and method 'onEntryItemClick'");
    target.linearLayoutException = Utils.castView(view, R.id.ll_exception_handle_help, "field 'linearLayoutException'", LinearLayout.class);
    viewException = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEntryItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_video_handle_help, "field 'linearLayoutVideoHelp' and method 'onEntryItemClick'");
    target.linearLayoutVideoHelp = Utils.castView(view, R.id.ll_video_handle_help, "field 'linearLayoutVideoHelp'", LinearLayout.class);
    viewVideoHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEntryItemClick(p0);
      }
    });
    target.ivUserInfoCompeleted = Utils.findRequiredViewAsType(source, R.id.ivUserInfoCompeleted, "field 'ivUserInfoCompeleted'", ImageView.class);
    target.dividerBetweenIncomeAndRank = Utils.findRequiredViewAsType(source, R.id.dividerBetweenIncomeAndRank, "field 'dividerBetweenIncomeAndRank'", ImageView.class);
    target.dividerBetweenTutorialAndAbout = Utils.findRequiredViewAsType(source, R.id.dividerBetweenTutorialAndAbout, "field 'dividerBetweenTutorialAndAbout'", ImageView.class);
    target.dividerBetweenAboutAndIdea = Utils.findRequiredViewAsType(source, R.id.dividerBetweenAboutAndIdea, "field 'dividerBetweenAboutAndIdea'", ImageView.class);
    target.dividerBetweenIdeaAndElectronic = Utils.findRequiredViewAsType(source, R.id.dividerBetweenIdeaAndElectronic, "field 'dividerBetweenIdeaAndElectronic'", ImageView.class);
    target.textViewLog = Utils.findRequiredViewAsType(source, R.id.textViewLog, "field 'textViewLog'", TextView.class);
    target.tvLuckContent = Utils.findRequiredViewAsType(source, R.id.tv_luck_content, "field 'tvLuckContent'", TextView.class);
    // The price and subject rows use a separate handler, onViewClicked, which also receives the
    // clicked view.
    view = Utils.findRequiredView(source, R.id.llty_price, "field 'lltyPrice' and method 'onViewClicked'");
    target.lltyPrice = Utils.castView(view, R.id.llty_price, "field 'lltyPrice'", LinearLayout.class);
    viewPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llty_subject, "field 'lltySubject' and method 'onViewClicked'");
    target.lltySubject = Utils.castView(view, R.id.llty_subject, "field 'lltySubject'", LinearLayout.class);
    viewSubject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rltyLuck = Utils.findRequiredViewAsType(source, R.id.rlty_luck, "field 'rltyLuck'", RelativeLayout.class);
    target.dividerBetweenElectroAndOperate = Utils.findRequiredViewAsType(source, R.id.dividerBetweenElectroAndOperate, "field 'dividerBetweenElectroAndOperate'", ImageView.class);
    target.dividerBetweenOperateAndExceptionHandle = Utils.findRequiredViewAsType(source, R.id.dividerBetweenOperateAndExceptionHandle, "field 'dividerBetweenOperateAndExceptionHandle'", ImageView.class);
    target.dividerBetweenExceptionHandleAndVideo = Utils.findRequiredViewAsType(source, R.id.dividerBetweenExceptionHandleAndVideo, "field 'dividerBetweenExceptionHandleAndVideo'", ImageView.class);
    target.clFragmentMineContent = Utils.findRequiredViewAsType(source, R.id.cl_fragment_mine_content, "field 'clFragmentMineContent'", ConstraintLayout.class);
    target.nsvFragmentMineContent = Utils.findRequiredViewAsType(source, R.id.nsv_fragment_mine_content, "field 'nsvFragmentMineContent'", NestedScrollView.class);
    // These two buttons have no fragment field; only the listener is attached, and the handler is
    // called without the view argument.
    view = Utils.findRequiredView(source, R.id.imageButtonSetting, "method 'onImageButtonSettingClicked'");
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageButtonSettingClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageButtonDetailArrow, "method 'onImageButtonDetailArrowClicked'");
    viewDetailArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageButtonDetailArrowClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared after this.target has been nulled.
    MineFragment target = this.target;
    // Clearing target before anything else makes a second call reach this throw instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set on the fragment, so it no longer holds the old view
    // hierarchy; reading these after unbind yields null.
    target.imageViewAvatar = null;
    target.textViewUsername = null;
    target.linearLayoutMyIncome = null;
    target.linearLayoutMyRank = null;
    target.linearLayoutMessage = null;
    target.linearLayoutTutorial = null;
    target.linearLayoutAbout = null;
    target.linearLayoutIdea = null;
    target.textViewMyIncome = null;
    target.textViewMyRank = null;
    target.imgMessage = null;
    target.textViewAbout = null;
    target.linearLayoutElectronic = null;
    target.linearLayoutBasic = null;
    target.linearLayoutException = null;
    target.linearLayoutVideoHelp = null;
    target.ivUserInfoCompeleted = null;
    target.dividerBetweenIncomeAndRank = null;
    target.dividerBetweenTutorialAndAbout = null;
    target.dividerBetweenAboutAndIdea = null;
    target.dividerBetweenIdeaAndElectronic = null;
    target.textViewLog = null;
    target.tvLuckContent = null;
    target.lltyPrice = null;
    target.lltySubject = null;
    target.rltyLuck = null;
    target.dividerBetweenElectroAndOperate = null;
    target.dividerBetweenOperateAndExceptionHandle = null;
    target.dividerBetweenExceptionHandleAndVideo = null;
    target.clFragmentMineContent = null;
    target.nsvFragmentMineContent = null;

    // Each listener captures the fragment, so removing it keeps the views from holding on to the
    // fragment. These references are non-null because the constructor either set all of them or
    // threw.
    viewMyIncome.setOnClickListener(null);
    viewMyIncome = null;
    viewMyRank.setOnClickListener(null);
    viewMyRank = null;
    viewMessage.setOnClickListener(null);
    viewMessage = null;
    viewTutorial.setOnClickListener(null);
    viewTutorial = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
    viewIdea.setOnClickListener(null);
    viewIdea = null;
    viewElectronic.setOnClickListener(null);
    viewElectronic = null;
    viewBasic.setOnClickListener(null);
    viewBasic = null;
    viewException.setOnClickListener(null);
    viewException = null;
    viewVideoHelp.setOnClickListener(null);
    viewVideoHelp = null;
    viewPrice.setOnClickListener(null);
    viewPrice = null;
    viewSubject.setOnClickListener(null);
    viewSubject = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewDetailArrow.setOnClickListener(null);
    viewDetailArrow = null;
  }
}
