/*
 * Builds a fixed 60dp photo slot with a small delete button at its top-right corner, creating both
 * views in code, and routes their clicks to an ActionListener. An empty flag records whether a
 * photo is shown. setImageUrl sets the flag to false and shows the button, and reset loads the
 * placeholder, hides the button and sets the flag to true. Clicks on the photo report either an
 * empty-slot click or a photo click depending on the flag, and clicks on the delete button report
 * a delete. listY is an int that the caller stores and reads back, and it is -1 until set.
 */
package com.cymemex.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenlenix.utils.PreventShake;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cymemex.R;
import com.cymemex.util.Utils;

public class ImageViewEditor extends FrameLayout implements View.OnClickListener {
    private ActionListener actionListener;
    private ImageView photoView;
    private ImageButton deleteButton;
    private boolean empty = true;
    /**
     * Only stored and returned here, and never used by this view itself.
     */
    private int listY = -1;

    public ImageViewEditor(@NonNull Context context) {
        super(context);
        initViews(context, null);
    }

    public ImageViewEditor(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public void setWrapperActionListener(ActionListener listener) {
        this.actionListener = listener;
    }

    public void reset() {
        // Both caches are skipped, so every reset loads the placeholder again from the resource.
        Glide.with(getContext()).load(R.drawable.building_add_photo)
                .centerCrop()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(photoView);
        deleteButton.setVisibility(View.GONE);
        empty = true;
    }

    @SuppressLint("RtlHardcoded")
    private void initViews(Context context, AttributeSet attrs) {
        // Built as a local variable and assigned to the field once it has been added to the
        // layout.
        ImageView photoView = new ImageView(context);
        photoView.setId(R.id.lbsAddressPhotoImageView);
        LayoutParams imageViewParams = new LayoutParams(Utils.dip2px(context, 60), Utils.dip2px(context, 60));
        imageViewParams.gravity = Gravity.LEFT | Gravity.TOP;
        // The 8dp top and right margins leave room at the corner, where the delete button sits at
        // top-right.
        imageViewParams.setMargins(0, Utils.dip2px(context, 8), Utils.dip2px(context, 8), 0);
        photoView.setLayoutParams(imageViewParams);
        photoView.setImageResource(R.drawable.building_add_photo);
        photoView.setScaleType(ImageView.ScaleType.FIT_XY);
        photoView.setOnClickListener(this);
        photoView.setDrawingCacheEnabled(false);
        addView(photoView);
        this.photoView = photoView;

        ImageButton deleteButton = new ImageButton(context);
        deleteButton.setId(R.id.lbsAddressPhotoDelete);
        deleteButton.setPadding(0, 0, 0, 0);
        deleteButton.setBackgroundResource(android.R.color.transparent);
        deleteButton.setLayoutParams(new LinearLayout.LayoutParams(Utils.dip2px(context, 16), Utils.dip2px(context, 16)));
        deleteButton.setImageResource(R.drawable.photo_take_close);
        LayoutParams closeParams = new LayoutParams(-2, -2);
        closeParams.gravity = Gravity.RIGHT | Gravity.TOP;
        // The FrameLayout parameters passed here give the button its top-right gravity.
        addView(deleteButton, closeParams);
        this.deleteButton = deleteButton;

        // The button starts hidden because a new slot is empty.
        this.deleteButton.setVisibility(View.GONE);
        this.deleteButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Returns early when PreventShake.check reports true for this view id, so such a click
        // reaches no listener.
        if (PreventShake.check(v.getId())) return;
        switch (v.getId()) {
            case R.id.lbsAddressPhotoImageView:
                if (null != this.actionListener) {
                    // The flag decides which callback runs, so a slot is treated as empty again
                    // only after reset or a delete click.
                    if (empty) {
                        actionListener.onEmptyImageViewClick(this);
                    } else {
                        actionListener.onPhotoImageViewClick(this);
                    }
                }
                break;
            case R.id.lbsAddressPhotoDelete:
                if (null != this.actionListener) {
                    // Only the flag changes here; the image and button stay as they are until
                    // reset is called. Without a listener, the flag is not changed.
                    empty = true;
                    actionListener.onDeleteIconClick(this);
                }
                break;
        }
    }

    public void setImageUrl(String url) {
        // The flag is set before the load finishes, so the slot counts as non-empty even if the
        // load fails and the error drawable is shown.
        empty = false;
        Glide.with(getContext()).load(url)
                .centerCrop()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .error(R.drawable.glide_load_error)
                .into(photoView);
        deleteButton.setVisibility(View.VISIBLE);
    }

    public interface ActionListener {
        void onEmptyImageViewClick(ImageViewEditor editor);

        void onPhotoImageViewClick(ImageViewEditor editor);

        void onDeleteIconClick(ImageViewEditor editor);
    }

    public void setListY(int listY) {
        this.listY = listY;
    }

    public int getListY() {
        return this.listY;
    }
}
