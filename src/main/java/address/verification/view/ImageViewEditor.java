/*
 * A frame that holds a fixed-size centered photo thumbnail and a delete button pinned to the
 * top-right corner, both built in code. The thumbnail starts as an add-photo placeholder.
 * setImageUrl loads a picture with Glide and shows the delete button, while reset cancels the
 * Glide load and returns to the placeholder with the button hidden. Taps on either child reach
 * onClick, which dispatches by view id to the ActionListener and passes this editor, so one
 * listener can serve several editors.
 */
package address.verification.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.sf.lbs.company.photographer.R;

public class ImageViewEditor extends FrameLayout implements View.OnClickListener {
    /**
     * May stay null, in which case taps are ignored.
     */
    public void setWrapperActionListener(ActionListener wrapperActionListener) {
        this.actionListener = wrapperActionListener;
    }

    public interface ActionListener {
        void onDeleteIconClick(ImageViewEditor v);
        void onPhotoImageViewClick(ImageViewEditor v);
    }

    private ActionListener actionListener;

    private ImageView photoImageView;
    private ImageButton deleteButton;

    public void reset() {
        // Clearing first cancels any pending load, so a late image cannot replace the placeholder
        // set next.
        Glide.clear(photoImageView);
        photoImageView.setImageResource(R.drawable.ic_lbs_address_photo_add);
        deleteButton.setVisibility(GONE);
    }

    public ImageViewEditor(@NonNull Context context) {
        super(context);
        this.init(context, null);
    }

    public ImageViewEditor(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.init(context, attrs);
    }

    /**
     * RIGHT is used for the delete button instead of END, so it stays on the right in
     * right-to-left layouts too.
     */
    @SuppressLint("RtlHardcoded")
    private void init(Context context, AttributeSet attrs) {
        {
            ImageView imageView = new ImageView(context);
            int size = context.getResources().getDimensionPixelSize(R.dimen.lbs_address_photo_size);
            // FrameLayout's own LayoutParams, so the gravity setting takes effect.
            LayoutParams lp = new LayoutParams(size, size);
            lp.gravity = Gravity.CENTER;
            // onClick tells the children apart by these ids, so they must match the ones checked
            // there.
            imageView.setId(R.id.lbsAddressPhotoImageView);
            imageView.setImageResource(R.drawable.ic_lbs_address_photo_add);
            imageView.setOnClickListener(this);
            this.addView(imageView, lp);
            this.photoImageView = imageView;
        }

        {
            ImageButton image = new ImageButton(context);
            image.setId(R.id.lbsAddressPhotoDelete);
            image.setPadding(0, 0, 0, 0);
            image.setBackgroundResource(android.R.color.transparent);
            image.setImageResource(R.drawable.ic_lbs_close);
            LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.RIGHT | Gravity.TOP;
            // Added after the photo, so it is drawn on top of the thumbnail's corner.
            this.addView(image, lp);
            this.deleteButton = image;
        }

        this.deleteButton.setVisibility(GONE);
        this.deleteButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.lbsAddressPhotoDelete) {
            if (actionListener != null) {
                actionListener.onDeleteIconClick(this);
            }
        } else if (id == R.id.lbsAddressPhotoImageView) {
            if (actionListener != null) {
                actionListener.onPhotoImageViewClick(this);
            }
        }
    }

    public void setImageUrl(String url) {
        Glide.with(getContext()).load(url).centerCrop()
                .priority(Priority.HIGH)
                .into(photoImageView);
        // The button is shown as soon as the load is requested, not when the image arrives.
        this.deleteButton.setVisibility(VISIBLE);
    }
}
