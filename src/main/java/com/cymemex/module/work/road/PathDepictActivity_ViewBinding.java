/*
 * Binds PathDepictActivity to its layout. The constructor finds each required view by id and
 * assigns it to the activity's fields, including the map view, a camera preview texture and
 * several GPS and location text and image views. Seven buttons each get a debounced click listener
 * that calls its own no-argument handler on the activity. Those button views are remembered in
 * private fields so that unbind can detach their listeners. unbind nulls every activity field and
 * listener, and it throws if it is called a second time.
 */
package com.cymemex.module.work.road;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.cymemex.R;

public class PathDepictActivity_ViewBinding implements Unbinder {
    private PathDepictActivity target;

    /**
     * These views received click listeners and are held so unbind can clear them. Each of them is
     * also stored in an activity field.
     */
    private View viewCapture;
    private View viewStartOrPause;
    private View viewStop;
    private View viewReport;
    private View viewPoint;
    private View viewPreviewSwitch;
    private View viewSwitchGuide;

    @UiThread
    public PathDepictActivity_ViewBinding(PathDepictActivity target) {
        // Defaults the search root to the window's decor view, which requires the content view to
        // be set already.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PathDepictActivity_ViewBinding(final PathDepictActivity target, View source) {
        this.target = target;

        View view;
        // The map view is only looked up and stored here. This binding calls none of its lifecycle
        // methods, so the activity must forward those itself.
        target.mapViewMain = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapViewMain'", MapView.class);
        view = Utils.findRequiredView(source, R.id.imageButtonCapture, "field 'imageButtonCapture' and method 'onImageButtonCaptureClicked'");
        target.imageButtonCapture = Utils.castView(view, R.id.imageButtonCapture, "field 'imageButtonCapture'", ImageButton.class);
        viewCapture = view;
        // The handlers take no View argument, so each button maps to exactly one handler and no id
        // check is needed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onImageButtonCaptureClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.imageButtonStartOrPause, "field 'imageButtonStartOrPause' and method 'onImageButtonStartOrPauseClicked'");
        target.imageButtonStartOrPause = Utils.castView(view, R.id.imageButtonStartOrPause, "field 'imageButtonStartOrPause'", ImageButton.class);
        viewStartOrPause = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onImageButtonStartOrPauseClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.imageButtonStop, "field 'imageButtonStop' and method 'onImageButtonStopClicked'");
        target.imageButtonStop = Utils.castView(view, R.id.imageButtonStop, "field 'imageButtonStop'", ImageButton.class);
        viewStop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onImageButtonStopClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.imageButtonReport, "field 'imageButtonReport' and method 'onImageButtonReportClicked'");
        target.imageButtonReport = Utils.castView(view, R.id.imageButtonReport, "field 'imageButtonReport'", ImageButton.class);
        viewReport = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onImageButtonReportClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.imageButtonPoint, "field 'imageButtonPoint' and method 'onImageButtonPointClicked'");
        target.imageButtonPoint = Utils.castView(view, R.id.imageButtonPoint, "field 'imageButtonPoint'", ImageButton.class);
        viewPoint = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onImageButtonPointClicked();
            }
        });
        // These views are display-only. They are found and typed but given no listener, so unbind
        // only nulls their fields.
        target.cameraViewPreview = Utils.findRequiredViewAsType(source, R.id.cameraViewPreview, "field 'cameraViewPreview'", TextureView.class);
        target.textViewRecordResult = Utils.findRequiredViewAsType(source, R.id.textViewRecordResult, "field 'textViewRecordResult'", TextView.class);
        target.frameLayoutMain = Utils.findRequiredViewAsType(source, R.id.frameLayoutMain, "field 'frameLayoutMain'", FrameLayout.class);
        target.tvLocationDetail = Utils.findRequiredViewAsType(source, R.id.tv_location_detail, "field 'tvLocationDetail'", TextView.class);
        target.tvAccuracyDetail = Utils.findRequiredViewAsType(source, R.id.tv_accuracy_detail, "field 'tvAccuracyDetail'", TextView.class);
        target.ivGpsStatus = Utils.findRequiredViewAsType(source, R.id.iv_gps_status, "field 'ivGpsStatus'", ImageView.class);
        target.tvGpsLog = Utils.findRequiredViewAsType(source, R.id.tv_gps_log, "field 'tvGpsLog'", TextView.class);
        target.rltyShowLocationData = Utils.findRequiredViewAsType(source, R.id.rlty_show_location_data, "field 'rltyShowLocationData'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.imageButtonPreviewSwitch, "field 'imageButtonPreviewSwitch' and method 'onPreviewSwitchClick'");
        target.imageButtonPreviewSwitch = Utils.castView(view, R.id.imageButtonPreviewSwitch, "field 'imageButtonPreviewSwitch'", ImageButton.class);
        viewPreviewSwitch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onPreviewSwitchClick();
            }
        });
        target.textViewTips = Utils.findRequiredViewAsType(source, R.id.textViewTips, "field 'textViewTips'", TextView.class);
        // This listener calls onViewClicked with no arguments, which is a different handler from
        // the six buttons above.
        view = Utils.findRequiredView(source, R.id.iv_switch_guide, "field 'ivSwitchGuide' and method 'onViewClicked'");
        target.ivSwitchGuide = Utils.castView(view, R.id.iv_switch_guide, "field 'ivSwitchGuide'", ImageView.class);
        viewSwitchGuide = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.ivSwitchGuideTilte = Utils.findRequiredViewAsType(source, R.id.iv_switch_guide_tilte, "field 'ivSwitchGuideTilte'", ImageView.class);
        target.ivGifShowStop = Utils.findRequiredViewAsType(source, R.id.iv_gif_show_stop, "field 'ivGifShowStop'", ImageView.class);
        target.tvGpsStatus = Utils.findRequiredViewAsType(source, R.id.tv_gps_status, "field 'tvGpsStatus'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PathDepictActivity target = this.target;
        // Guards against a second unbind, because target is already null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All twenty activity view fields are nulled so that the views can be released while the
        // activity lives on.
        target.mapViewMain = null;
        target.imageButtonCapture = null;
        target.imageButtonStartOrPause = null;
        target.imageButtonStop = null;
        target.imageButtonReport = null;
        target.imageButtonPoint = null;
        target.cameraViewPreview = null;
        target.textViewRecordResult = null;
        target.frameLayoutMain = null;
        target.tvLocationDetail = null;
        target.tvAccuracyDetail = null;
        target.ivGpsStatus = null;
        target.tvGpsLog = null;
        target.rltyShowLocationData = null;
        target.imageButtonPreviewSwitch = null;
        target.textViewTips = null;
        target.ivSwitchGuide = null;
        target.ivSwitchGuideTilte = null;
        target.ivGifShowStop = null;
        target.tvGpsStatus = null;

        // Seven listeners are removed, one for each stored view, because each anonymous listener
        // holds the activity.
        viewCapture.setOnClickListener(null);
        viewCapture = null;
        viewStartOrPause.setOnClickListener(null);
        viewStartOrPause = null;
        viewStop.setOnClickListener(null);
        viewStop = null;
        viewReport.setOnClickListener(null);
        viewReport = null;
        viewPoint.setOnClickListener(null);
        viewPoint = null;
        viewPreviewSwitch.setOnClickListener(null);
        viewPreviewSwitch = null;
        viewSwitchGuide.setOnClickListener(null);
        viewSwitchGuide = null;
    }
}
