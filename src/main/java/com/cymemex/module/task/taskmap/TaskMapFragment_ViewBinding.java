/*
 * ButterKnife binding for the task map fragment. The constructor finds each required view in the
 * source layout, assigns it to the fragment's fields and attaches a debouncing click listener to
 * sixteen of them. unbind() nulls the fields, detaches those listeners and drops the fragment
 * reference. Clickable views are also kept in this class's private fields because unbind() still
 * needs them after the fragment's fields are cleared, and the recommend button exists only in such
 * a field. The target field doubles as the already-unbound marker, so unbind() may run once.
 */
package com.cymemex.module.task.taskmap;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.cymemex.R;

public class TaskMapFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(); a second unbind() sees null and throws
   * IllegalStateException.
   */
  private TaskMapFragment target;

  /**
   * One private field per clickable view, kept apart from the fragment's own fields, so listeners
   * can still be detached at the end of unbind() after the fragment fields have been set to null.
   */
  private View viewIvOperate;

  private View viewIvFilter;

  private View viewImgCheckAnswerClose;

  private View viewIvRefresh;

  private View viewIvLocation;

  private View viewIvZoomUp;

  private View viewIvZoomDown;

  private View viewIvAdd;

  private View viewIvErrors;

  private View viewIvSwitchAudio;

  private View viewTvClose;

  private View viewIvSwitchGuide;

  private View viewRlCheckAnswer;

  private View viewIvChangeStatelliteMap;

  private View viewIvSwitchType;

  /**
   * The only clickable view with no matching fragment field; this reference is the binding's sole
   * handle for removing its listener.
   */
  private View viewIvRecommend;

  /**
   * Runs on the UI thread because it touches views and installs listeners; the target parameter is
   * final so the anonymous listeners can capture it.
   */
  @UiThread
  public TaskMapFragment_ViewBinding(final TaskMapFragment target, View source) {
    this.target = target;

    View view;
    // Every required lookup throws IllegalStateException, with the quoted description in the
    // message, when the id is absent from the source layout, so each listed view must exist in the
    // layout passed as source.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_task_map_top_bar, "field 'mTabLayout'", TabLayout.class);
    // Clickable views are fetched untyped first and then cast, because the same View reference
    // goes both into the typed fragment field and into this class's listener field.
    view = Utils.findRequiredView(source, R.id.img_task_map_top_bar, "field 'ivOperate' and method 'onViewClicked'");
    // castView throws if the view at this id is not an ImageView, so changing the widget type in
    // the layout needs a matching change to the field type.
    target.ivOperate = Utils.castView(view, R.id.img_task_map_top_bar, "field 'ivOperate'", ImageView.class);
    viewIvOperate = view;
    // All sixteen clickable views call the same onViewClicked(View). The tapped view is passed in
    // so the handler can tell them apart by id, and a newly clickable view needs its own branch
    // there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click wiring take the one-step typed lookup and need no private field in this
    // class.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.iv_filter, "field 'ivFilter' and method 'onViewClicked'");
    target.ivFilter = Utils.castView(view, R.id.iv_filter, "field 'ivFilter'", ImageView.class);
    viewIvFilter = view;
    // DebouncingOnClickListener drops a tap that arrives before clicks are enabled again on the
    // main thread, and that gate is shared by every such listener, so two bound buttons tapped
    // almost together produce one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'ivRefresh' and method 'onViewClicked'");
    target.ivRefresh = Utils.castView(view, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
    viewIvRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_location, "field 'ivLocation' and method 'onViewClicked'");
    target.ivLocation = Utils.castView(view, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    viewIvLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zoom_up, "field 'ivZoomUp' and method 'onViewClicked'");
    target.ivZoomUp = Utils.castView(view, R.id.iv_zoom_up, "field 'ivZoomUp'", ImageView.class);
    viewIvZoomUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zoom_down, "field 'ivZoomDown' and method 'onViewClicked'");
    target.ivZoomDown = Utils.castView(view, R.id.iv_zoom_down, "field 'ivZoomDown'", ImageView.class);
    viewIvZoomDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The zoom container and root layout are plain fields with no listener; the zoom buttons above
    // are bound on their own.
    target.llytZoom = Utils.findRequiredViewAsType(source, R.id.llyt_zoom, "field 'llytZoom'", LinearLayout.class);
    target.rlytRoot = Utils.findRequiredViewAsType(source, R.id.rlyt_root, "field 'rlytRoot'", RelativeLayout.class);
    // The filter list and its frame are only resolved and stored; this binding sets no adapter or
    // layout manager on the RecyclerView.
    target.rvFilter = Utils.findRequiredViewAsType(source, R.id.rv_filter, "field 'rvFilter'", RecyclerView.class);
    target.flytFilter = Utils.findRequiredViewAsType(source, R.id.flyt_filter, "field 'flytFilter'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    viewIvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_errors, "field 'ivErrors' and method 'onViewClicked'");
    target.ivErrors = Utils.castView(view, R.id.iv_errors, "field 'ivErrors'", ImageView.class);
    viewIvErrors = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rltyShowPrompt = Utils.findRequiredViewAsType(source, R.id.rlty_show_prompt, "field 'rltyShowPrompt'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_switch_audio, "field 'ivSwitchAudio' and method 'onViewClicked'");
    target.ivSwitchAudio = Utils.castView(view, R.id.iv_switch_audio, "field 'ivSwitchAudio'", ImageView.class);
    viewIvSwitchAudio = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The location and GPS views from here on are display-only fields with no listener attached.
    target.tvLocationDetail = Utils.findRequiredViewAsType(source, R.id.tv_location_detail, "field 'tvLocationDetail'", TextView.class);
    target.ivGpsStatus = Utils.findRequiredViewAsType(source, R.id.iv_gps_status, "field 'ivGpsStatus'", ImageView.class);
    target.tvGpsLog = Utils.findRequiredViewAsType(source, R.id.tv_gps_log, "field 'tvGpsLog'", TextView.class);
    target.rltyShowLocationData = Utils.findRequiredViewAsType(source, R.id.rlty_show_location_data, "field 'rltyShowLocationData'", RelativeLayout.class);
    target.msgLayout = Utils.findRequiredViewAsType(source, R.id.rl_task_map_fragment_msg, "field 'msgLayout'", RelativeLayout.class);
    // The marquee field is typed as a plain TextView, so the view at this id must be a TextView or
    // a subclass of it.
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.mv_task_map_fragment, "field 'marqueeView'", TextView.class);
    // Here a TextView, not an ImageView, is the click source; the shared handler gets it as a
    // plain View either way.
    view = Utils.findRequiredView(source, R.id.tv_task_map_fragment_msg_close, "field 'tvClose' and method 'onViewClicked'");
    target.tvClose = Utils.castView(view, R.id.tv_task_map_fragment_msg_close, "field 'tvClose'", TextView.class);
    viewTvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_switch_guide, "field 'ivSwitchGuide' and method 'onViewClicked'");
    target.ivSwitchGuide = Utils.castView(view, R.id.iv_switch_guide, "field 'ivSwitchGuide'", ImageView.class);
    viewIvSwitchGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivSwitchGuideTilte = Utils.findRequiredViewAsType(source, R.id.iv_switch_guide_tilte, "field 'ivSwitchGuideTilte'", ImageView.class);
    // The layout and the close image bound next each get their own listener, so the handler sees
    // them as two distinct views by id.
    view = Utils.findRequiredView(source, R.id.rl_task_fragment_check_answer, "field 'rlCheckAnswer' and method 'onViewClicked'");
    target.rlCheckAnswer = Utils.castView(view, R.id.rl_task_fragment_check_answer, "field 'rlCheckAnswer'", RelativeLayout.class);
    viewRlCheckAnswer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_task_fragment_check_answer_close, "field 'imgCheckAnswerClose' and method 'onViewClicked'");
    target.imgCheckAnswerClose = Utils.castView(view, R.id.img_task_fragment_check_answer_close, "field 'imgCheckAnswerClose'", ImageView.class);
    viewImgCheckAnswerClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_change_statellite_map, "field 'ivChangeStatelliteMap' and method 'onViewClicked'");
    target.ivChangeStatelliteMap = Utils.castView(view, R.id.iv_change_statellite_map, "field 'ivChangeStatelliteMap'", ImageView.class);
    viewIvChangeStatelliteMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // More display-only fields: the message icon, low-accuracy text and GPS status text carry no
    // listener.
    target.imgTaskMapFragmentMsgIco = Utils.findRequiredViewAsType(source, R.id.img_task_map_fragment_msg_ico, "field 'imgTaskMapFragmentMsgIco'", ImageView.class);
    target.tvLowAccuracy = Utils.findRequiredViewAsType(source, R.id.tv_low_accuracy, "field 'tvLowAccuracy'", TextView.class);
    target.tvGpsStatus = Utils.findRequiredViewAsType(source, R.id.tv_gps_status, "field 'tvGpsStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_switch_type, "field 'ivSwitchType' and method 'onViewClicked'");
    target.ivSwitchType = Utils.castView(view, R.id.iv_switch_type, "field 'ivSwitchType'", ImageView.class);
    viewIvSwitchType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Fetched with only the method in its description, so a missing id gives an error that names
    // no field; the view is never stored on the fragment and so has no field to null in unbind().
    view = Utils.findRequiredView(source, R.id.iv_recommend, "method 'onViewClicked'");
    viewIvRecommend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target into a local before clearing it lets the rest of unbind() null the fragment
    // fields while this.target already marks the binding as cleared.
    TaskMapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field is touched, so an exception later in unbind() still leaves the
    // binding marked as unbound.
    this.target = null;

    // Fields are nulled in the constructor's binding order; a new binding in the constructor needs
    // a matching null here, or the fragment keeps referencing the old view after unbinding.
    target.mTabLayout = null;
    target.ivOperate = null;
    target.mapView = null;
    target.ivFilter = null;
    target.ivRefresh = null;
    target.ivLocation = null;
    target.ivZoomUp = null;
    target.ivZoomDown = null;
    target.llytZoom = null;
    target.rlytRoot = null;
    target.rvFilter = null;
    target.flytFilter = null;
    target.ivAdd = null;
    target.ivErrors = null;
    target.rltyShowPrompt = null;
    target.ivSwitchAudio = null;
    target.tvLocationDetail = null;
    target.ivGpsStatus = null;
    target.tvGpsLog = null;
    target.rltyShowLocationData = null;
    target.msgLayout = null;
    target.marqueeView = null;
    target.tvClose = null;
    target.ivSwitchGuide = null;
    target.ivSwitchGuideTilte = null;
    target.rlCheckAnswer = null;
    target.imgCheckAnswerClose = null;
    target.ivChangeStatelliteMap = null;
    target.imgTaskMapFragmentMsgIco = null;
    target.tvLowAccuracy = null;
    target.tvGpsStatus = null;
    target.ivSwitchType = null;

    // Listeners are detached through this class's own references, not through the fragment fields
    // nulled above, and each reference is dropped right after.
    viewIvOperate.setOnClickListener(null);
    viewIvOperate = null;
    viewIvFilter.setOnClickListener(null);
    viewIvFilter = null;
    viewIvRefresh.setOnClickListener(null);
    viewIvRefresh = null;
    viewIvLocation.setOnClickListener(null);
    viewIvLocation = null;
    viewIvZoomUp.setOnClickListener(null);
    viewIvZoomUp = null;
    viewIvZoomDown.setOnClickListener(null);
    viewIvZoomDown = null;
    viewIvAdd.setOnClickListener(null);
    viewIvAdd = null;
    viewIvErrors.setOnClickListener(null);
    viewIvErrors = null;
    viewIvSwitchAudio.setOnClickListener(null);
    viewIvSwitchAudio = null;
    viewTvClose.setOnClickListener(null);
    viewTvClose = null;
    viewIvSwitchGuide.setOnClickListener(null);
    viewIvSwitchGuide = null;
    viewRlCheckAnswer.setOnClickListener(null);
    viewRlCheckAnswer = null;
    viewImgCheckAnswerClose.setOnClickListener(null);
    viewImgCheckAnswerClose = null;
    viewIvChangeStatelliteMap.setOnClickListener(null);
    viewIvChangeStatelliteMap = null;
    viewIvSwitchType.setOnClickListener(null);
    viewIvSwitchType = null;
    // Last listener removed; without this the captured fragment would stay reachable from the
    // recommend view.
    viewIvRecommend.setOnClickListener(null);
    viewIvRecommend = null;
  }
}
