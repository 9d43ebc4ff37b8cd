/*
 * Drives a photo grid whose last cell is always an add-photo placeholder after the real photos.
 * Deleting a photo only moves it from the shown list into a pending list; deleteFile later removes
 * each pending entry from the database and from disk, then empties that list. clearData makes
 * every shown photo pending at once, and removeList takes entries back out of the pending list so
 * they are spared. Clicks on any cell, placeholder included, are passed by position to the
 * registered listener.
 */
package com.cymemex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.apkfuns.logutils.LogUtils;
import com.zenlenix.utils.PreventShake;
import com.bumptech.glide.Glide;
import com.cymemex.R;
import com.cymemex.database.DaoUtils;
import com.cymemex.model.PhotosBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AoiRecycleViewPhotoAdapter extends RecyclerView.Adapter<AoiRecycleViewPhotoAdapter.PhotoViewHolder> {

    private Context context;
    /**
     * Holds the caller's list object itself, so removals made here are seen by whoever passed it
     * in.
     */
    private List<PhotosBean> photos;
    /**
     * Photos taken off the grid but whose database record and file still exist; emptied by
     * deleteFile and trimmed by removeList.
     */
    private List<PhotosBean> deletedPhotos = new ArrayList<>();
    OnPhotoItemClickListener photoItemClickListener;

    public AoiRecycleViewPhotoAdapter(Context context, List<PhotosBean> photos) {
        this.context = context;
        this.photos = photos;
    }

    public void setOnPhotoItemClickListener(OnPhotoItemClickListener photoItemClickListener) {
        this.photoItemClickListener = photoItemClickListener;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_grid_photo_aoi, parent, false);
        PhotoViewHolder holder = new PhotoViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, final int position) {
        // Positions below the photo count show a photo, and position == size is the trailing add
        // cell that getItemCount adds. If the stored path no longer exists on disk, an error
        // drawable is loaded instead.
        if (position < photos.size()) {
            String url = photos.get(position).getPhotoPath();
            File file = new File(url);
            if (file.exists()) {
                Glide.with(context).load(url).into(holder.photoView);
            } else {
                Glide.with(context).load(R.drawable.glide_load_error).into(holder.photoView);
            }
            holder.deleteButton.setVisibility(View.VISIBLE);
        } else { // position == photos.size()时默认显示加号图片
            holder.photoView.setImageResource(R.drawable.building_add_photo);
            holder.deleteButton.setVisibility(View.GONE);
        }

        //点击即将删除的图片
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is ignored when PreventShake.check reports true for this view id.
                if (PreventShake.check(v.getId())) {
                    return;
                }
                // The photo is recorded as pending before it leaves the list, so deleteFile can
                // still reach its record and path. notifyDataSetChanged rebinds every cell, so
                // later photos shift down by one position.
                deletedPhotos.add(photos.get(position));
                photos.remove(position);
                notifyDataSetChanged();
            }
        });

        //点击图片或者加号
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (photoItemClickListener != null) {
                    // On the add cell the reported position equals the photo count, which lets the
                    // listener tell it apart from a photo.
                    photoItemClickListener.onPhotoItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // With three photos this returns 4: positions 0 to 2 are photos and 3 is the add cell. An
        // empty list still shows the single add cell.
        return photos.size() + 1;//最后一张显示添加按钮
    }

    //点击删除的时候并不是立即删除文件，只是标记，调用本方法时再删除
    public void deleteFile() {
        //将标记的文件删除
        for (PhotosBean photosinfo : deletedPhotos) {
            // Each pending photo's database record is deleted before its file, and the file is
            // removed only if it still exists. An exception from the file step is caught and
            // logged, so the loop goes on to the rest.
            if (photosinfo != null) {
                DaoUtils.deletePhoto(photosinfo);
                try {
                    File photofile = new File(photosinfo.getPhotoPath());
                    if (photofile.exists()) {
                        photofile.delete();
                    }
                    LogUtils.e("TAKE_PICTURE_TAG_NORMAL:" + photosinfo.getPhotoPath() + " on " + System.currentTimeMillis() + "delete file success!");

                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.e("TAKE_PICTURE_TAG_NORMAL:" + photosinfo.getPhotoPath() + " on " + System.currentTimeMillis() + "delete file fail!" + e.getMessage());
                }

            }
        }
        // Cleared after the loop, so a second call with no new removals does nothing.
        deletedPhotos.clear();

    }

    /**
     * Takes the given photos out of the pending list, so a later deleteFile leaves their records
     * and files in place.
     */
    public void removeList(List<PhotosBean> deletedPhotos) {
        this.deletedPhotos.removeAll(deletedPhotos);
    }


    class PhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView photoView;
        ImageView deleteButton;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            deleteButton = (ImageView) itemView.findViewById(R.id.iv_delete);
            photoView = (ImageView) itemView.findViewById(R.id.iv_photo);
        }

    }

    public void clearData() {
        // Every shown photo becomes pending before the list is emptied, leaving only the add cell
        // on screen.
        deletedPhotos.addAll(photos);
        photos.clear();
        notifyDataSetChanged();
    }

    /**
     * Number of photos taken off the grid that are still waiting for deleteFile.
     */
    public int getDeleteListSize() {
        return deletedPhotos.size();
    }

    public interface OnPhotoItemClickListener {
        public void onPhotoItemClick(int position);
    }
}
