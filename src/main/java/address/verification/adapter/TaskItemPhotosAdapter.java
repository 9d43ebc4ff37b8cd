/*
 * Shows a horizontal strip of photos, followed by an "add" tile unless the adapter is view-only or
 * already holds 200 photos. Each photo tile loads its image with Glide and overlays a mask for the
 * uploading or failed state. Taps on the image, the delete icon, the mask or the add tile go to a
 * PhotoCallback. getItemCount recomputes hasAddButton, and getItemViewType reads it after calling
 * getItemCount, so the two always agree for the current data.
 */
package address.verification.adapter;

import address.verification.model.PhotoInfo;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.sf.lbs.company.photographer.R;

import java.io.File;
import java.util.List;

public class TaskItemPhotosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_PHOTO = 1;
    private static final int VIEW_TYPE_ADD_PHOTO = 2;

    private List<PhotoInfo> photos;
    private PhotoCallback callback;
    /**
     * This is cached by getItemCount and read by getItemViewType; it is not set anywhere else.
     */
    private boolean hasAddButton;
    private boolean viewOnly;

    /**
     * Nothing is refreshed here, so the flag takes effect at the next count and bind, such as
     * after setData.
     */
    public void setViewOnly(boolean viewOnly) {
        this.viewOnly = viewOnly;
    }


    public void setData(List<PhotoInfo> data) {
        this.photos = data;
        notifyDataSetChanged();
    }

    public void setPhotoCallback(PhotoCallback callback) {
        this.callback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_PHOTO:
                return createPhotoViewHolder(parent);
            case VIEW_TYPE_ADD_PHOTO:
                return createAddViewHolder(parent);
        }
        // Only the two type constants returned by getItemViewType are valid here.
        throw new IllegalArgumentException("illegal view type value");
    }

    private PhotoViewHolder createPhotoViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_address_verification_task_photo_item, parent, false);
        return new PhotoViewHolder(view);
    }

    private AddPhotoViewHolder createAddViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_address_verification_task_photo_add, parent, false);
        return new AddPhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The add tile has nothing to bind. A photo's position equals its list index because the
        // add tile always comes last.
        if (holder instanceof PhotoViewHolder) {
            PhotoInfo photo = photos.get(position);
            ((PhotoViewHolder) holder).bind(photo);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // getItemCount runs first in this condition and refreshes hasAddButton before it is
        // tested. Example: with 3 photos and not view-only, the count is 4 and position 3 is the
        // add tile.
        if (position == getItemCount() - 1 && hasAddButton) return VIEW_TYPE_ADD_PHOTO;
        return VIEW_TYPE_PHOTO;
    }

    @Override
    public int getItemCount() {
        int itemCount = photos == null ? 0 : photos.size();
        // With 199 photos there are 200 items, including the add tile. With 200 photos there are
        // 200 items and no add tile.
        hasAddButton = itemCount < 200;
        if (viewOnly) hasAddButton = false;
        return hasAddButton ? itemCount + 1 : itemCount;
    }

    private class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ImageView mainImage;
        private final ImageView deleteImage;
        private final ImageView maskImage;
        private PhotoInfo photo;

        PhotoViewHolder(View itemView) {
            super(itemView);
            mainImage = (ImageView) itemView.findViewById(R.id.imageViewMain);
            mainImage.setOnClickListener(this);

            deleteImage = (ImageView) itemView.findViewById(R.id.imageViewDelete);
            deleteImage.setOnClickListener(this);

            maskImage = (ImageView) itemView.findViewById(R.id.imageViewMask);
            maskImage.setOnClickListener(this);
        }

        void bind(PhotoInfo photo) {
            Context c = mainImage.getContext();
            // While a photo is uploading, or after its upload failed, the image comes from the
            // local file at photoPath. Once the upload succeeds, it comes from the URL that
            // getPhotoUrl builds.
            Uri imageUri = photo.isUploading() || !photo.isSuccessUpload() ? Uri.fromFile(new File(photo.photoPath)) : Uri.parse(photo.getPhotoUrl(c));
            // A failed load shows the failure drawable. High priority asks Glide to fetch these
            // thumbnails ahead of lower-priority requests.
            Glide.with(c).load(imageUri).centerCrop().error(R.drawable.ic_lbs_address_photo_failure)
                    .priority(Priority.HIGH).into(mainImage);

            this.photo = photo;
            // There are three states. Uploading shows the uploading mask. Uploaded hides the mask.
            // Anything else counts as failed and shows the failure mask. The delete icon is shown
            // in every state and is then hidden below in view-only mode.
            if (photo.isUploading()) {
                deleteImage.setVisibility(View.VISIBLE);
                maskImage.setImageResource(R.drawable.ic_address_verification_photo_uploading);
                maskImage.setVisibility(View.VISIBLE);
            } else {
                if (photo.isSuccessUpload()) {
                    deleteImage.setVisibility(View.VISIBLE);
                    maskImage.setVisibility(View.GONE);
                } else {
                    deleteImage.setVisibility(View.VISIBLE);
                    maskImage.setImageResource(R.drawable.ic_address_verification_photo_upload_failure);
                    maskImage.setVisibility(View.VISIBLE);
                }
            }
            if (viewOnly) {
                deleteImage.setVisibility(View.GONE);
            }

        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.imageViewDelete) {
                callback.onPhotoDeleteClick(photo);
            }
            if (id == R.id.imageViewMain) {
                callback.onPhotoMainClick(photo);
            }
            if (id == R.id.imageViewMask) {
                // A mask tap during an upload does nothing. Otherwise it asks the callback to
                // retry the upload of this photo.
                if (photo.isUploading()) return;
                if (callback != null) callback.onPhotoUploadRetryClick(photo);
            }

        }
    }

    private class AddPhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        AddPhotoViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // With no callback set, taps on the add tile are ignored.
            if (callback != null) callback.onPhotoAddClick();
        }
    }

    public interface PhotoCallback {
        void onPhotoAddClick();

        void onPhotoDeleteClick(PhotoInfo photo);

        void onPhotoMainClick(PhotoInfo photo);

        void onPhotoUploadRetryClick(PhotoInfo photo);
    }
}
