/*
 * Backs a photo grid whose last cell is an add-photo tile until maxCount cells are reached.
 * Tapping a photo's delete icon deletes it at once from the database, from disk and from the list.
 * clearData instead moves the photos into a pending list; removeList takes photos out of it again,
 * and deleteFile later deletes what is left.
 */
package com.cymemex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zenlenix.utils.PreventShake;
import com.bumptech.glide.Glide;
import com.cymemex.R;
import com.cymemex.database.DaoUtils;
import com.cymemex.model.PhotosBean;
import com.cymemex.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GridPhotoAdapter extends BaseAdapter {
    private Context context;
    private List<PhotosBean> photos;
    private LayoutInflater inflater;
    /**
     * Photos cleared by clearData that are waiting for deleteFile.
     */
    private List<PhotosBean> deletedPhotos;
    private int maxCount = 1;

    public GridPhotoAdapter(Context context, List<PhotosBean> photos,int maxCount) {
        this.context = context;
        this.photos = photos;
        deletedPhotos = new ArrayList<>();
        inflater = LayoutInflater.from(this.context);
        this.maxCount = maxCount;
    }


    /**
     * The add tile counts as one cell. With maxCount 3, two photos give 3 cells (two photos plus
     * the tile), while three photos give 4, which is over the limit, so only the 3 photos are
     * shown.
     */
    @Override
    public int getCount() {
        int count = 1;
        if (photos != null) {
            count = count + photos.size();
        }
        if (count > maxCount) {
            return photos.size();
        } else {
            return count;
        }
    }

    @Override
    public Object getItem(int position) {
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, so nothing from an earlier position carries over.
        View v = inflater.inflate(R.layout.item_grid_photo, parent, false);
        ImageView ivDelete = (ImageView) v.findViewById(R.id.iv_delete);
        ImageView ivPhoto = (ImageView) v.findViewById(R.id.iv_photo);

        // Positions past the last photo can only be the add tile, and its delete icon is hidden,
        // so its listener cannot be tapped.
        if (position < photos.size()) {
            String path = photos.get(position).getPhotoPath();
            File file = new File(path);
            // A missing file shows the glide_load_error image instead of an empty cell.
            if (file.exists()) {
                Glide.with(context).load(path).into(ivPhoto);
            } else {
                Glide.with(context).load(R.drawable.glide_load_error).into(ivPhoto);
            }
            ivDelete.setVisibility(View.VISIBLE);
        } else {
            ivPhoto.setImageResource(R.drawable.building_add_photo);
            ivDelete.setVisibility(View.GONE);
        }
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early when PreventShake.check returns true for this view's id.
                if (PreventShake.check(v.getId())) return;

                PhotosBean photo = photos.get(position);
                DaoUtils.deletePhoto(photo);
                Utils.fileDelete(photo.getPhotoPath());
                // The captured position is removed and the grid redrawn, so every later cell is
                // bound with new positions.
                photos.remove(position);
                notifyDataSetChanged();
            }
        });

        return v;
    }

    public void deleteFile() {
        for (PhotosBean photo : deletedPhotos) {
            if (photo != null) {
                DaoUtils.deletePhoto(photo);

                File file = new File(photo.getPhotoPath());
                if (file.exists()) {
                    // Files already gone are skipped, but the database row is deleted either way.
                    file.delete();
                }
            }
        }
        // Emptying the pending list afterwards means a second call deletes nothing.
        deletedPhotos.clear();
    }

    public void removeList(List<PhotosBean> updatePhotos) {
        // Photos passed in are kept: they leave the pending list and deleteFile no longer touches
        // them.
        deletedPhotos.removeAll(updatePhotos);
    }

    public void clearData() {
        // Nothing is deleted yet; the photos only move to the pending list, so the caller can
        // still restore some through removeList.
        deletedPhotos.addAll(photos);
        photos.clear();
        notifyDataSetChanged();
    }

    public int getDeleteListSize() {
        return deletedPhotos.size();
    }
}
