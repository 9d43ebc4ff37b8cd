/*
 * Connects a RoadCameraActivity to the views in its layout. The constructor looks up each required
 * view by id, stores it in the activity's fields, and attaches debounced click listeners to six of
 * them. Every one of those listeners forwards to the activity's single onViewClicked(View)
 * handler. The clickable views are also kept here, so that unbind can later remove their
 * listeners. The layout must already be set when the constructor runs, because a missing id makes
 * the lookup throw. unbind may succeed only once, and afterwards the activity's view fields are
 * null.
 */
package com.cymemex.module.work.camera;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymemex.R;
import com.cymemex.widget.CameraHintView;

import pl.droidsonroids.gif.GifImageView;

public class RoadCameraActivity_ViewBinding implements Unbinder {
    private RoadCameraActivity target;

    /**
     * Clickable views are held only so unbind can remove their listeners. The back-camera-check
     * and complete views have no matching activity field, so this is the only reference kept to
     * them.
     */
    private View viewCapture;
    private View viewBackCameraTakePhoto;
    private View viewDeletePhoto;
    private View viewCameraPreviewPhoto;
    private View viewBackCameraCheck;
    private View viewComplete;

    @UiThread
    public RoadCameraActivity_ViewBinding(RoadCameraActivity target) {
        // Uses the window's decor view as the search root, so ids anywhere in the activity's
        // content resolve. The content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RoadCameraActivity_ViewBinding(final RoadCameraActivity target, View source) {
        this.target = target;

        View view;
        target.viewCamera = Utils.findRequiredViewAsType(source, R.id.view_camera, "field 'viewCamera'", TextureView.class);
        target.mCameraHintView = Utils.findRequiredViewAsType(source, R.id.camera_hint, "field 'mCameraHintView'", CameraHintView.class);
        target.rlytLineCheck = Utils.findRequiredViewAsType(source, R.id.rlyt_line_check, "field 'rlytLineCheck'", RelativeLayout.class);
        target.gif = Utils.findRequiredViewAsType(source, R.id.gif, "field 'gif'", GifImageView.class);
        // Uses findRequiredView and then castView, because the same view is needed both as a typed
        // activity field and as the plain View that carries the listener.
        view = Utils.findRequiredView(source, R.id.iv_capture, "field 'ivCapture' and method 'onViewClicked'");
        target.ivCapture = Utils.castView(view, R.id.iv_capture, "field 'ivCapture'", ImageView.class);
        viewCapture = view;
        // The debouncing listener ignores a second click that arrives before the reset it posts
        // after the first click has run. A quick double tap on capture therefore reaches
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All six listeners call the same handler and pass the clicked view, so
                // onViewClicked has to tell them apart by the view's id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back_camera_take_photo, "field 'ivBackCameraTakePhoto' and method 'onViewClicked'");
        target.ivBackCameraTakePhoto = Utils.castView(view, R.id.iv_back_camera_take_photo, "field 'ivBackCameraTakePhoto'", ImageView.class);
        viewBackCameraTakePhoto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTilte = Utils.findRequiredViewAsType(source, R.id.tv_tilte, "field 'tvTilte'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_delete_photo, "field 'ivDeletePhoto' and method 'onViewClicked'");
        target.ivDeletePhoto = Utils.castView(view, R.id.iv_delete_photo, "field 'ivDeletePhoto'", ImageView.class);
        viewDeletePhoto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tvCountdown'", TextView.class);
        target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title_2, "field 'tvTitle2'", TextView.class);
        target.ivPreviewPhoto = Utils.findRequiredViewAsType(source, R.id.iv_preview_photo, "field 'ivPreviewPhoto'", ImageView.class);
        target.tvNumPreviewPhoto = Utils.findRequiredViewAsType(source, R.id.tv_num_preview_photo, "field 'tvNumPreviewPhoto'", TextView.class);
        target.rltyShowPreviewPhoto = Utils.findRequiredViewAsType(source, R.id.rlty_show_preview_photo, "field 'rltyShowPreviewPhoto'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_camera_preview_photo, "field 'ivCameraPreviewPhoto' and method 'onViewClicked'");
        target.ivCameraPreviewPhoto = Utils.castView(view, R.id.iv_camera_preview_photo, "field 'ivCameraPreviewPhoto'", ImageView.class);
        viewCameraPreviewPhoto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Only a listener is attached here. The activity has no field for this view, so unbind
        // clears just the listener.
        view = Utils.findRequiredView(source, R.id.iv_back_camera_check, "method 'onViewClicked'");
        viewBackCameraCheck = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_compelete, "method 'onViewClicked'");
        viewComplete = view;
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
        RoadCameraActivity target = this.target;
        // A second unbind throws instead of doing nothing, because the first call already set
        // target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be released while the activity object still exists.
        // Any later use of these fields in the activity gets null.
        target.viewCamera = null;
        target.mCameraHintView = null;
        target.rlytLineCheck = null;
        target.gif = null;
        target.ivCapture = null;
        target.ivBackCameraTakePhoto = null;
        target.tvTilte = null;
        target.ivDeletePhoto = null;
        target.tvCountdown = null;
        target.tvTitle2 = null;
        target.ivPreviewPhoto = null;
        target.tvNumPreviewPhoto = null;
        target.rltyShowPreviewPhoto = null;
        target.ivCameraPreviewPhoto = null;

        // Listeners are removed because each anonymous listener holds the activity, and the views
        // would otherwise keep it reachable.
        viewCapture.setOnClickListener(null);
        viewCapture = null;
        viewBackCameraTakePhoto.setOnClickListener(null);
        viewBackCameraTakePhoto = null;
        viewDeletePhoto.setOnClickListener(null);
        viewDeletePhoto = null;
        viewCameraPreviewPhoto.setOnClickListener(null);
        viewCameraPreviewPhoto = null;
        viewBackCameraCheck.setOnClickListener(null);
        viewBackCameraCheck = null;
        viewComplete.setOnClickListener(null);
        viewComplete = null;
    }
}
