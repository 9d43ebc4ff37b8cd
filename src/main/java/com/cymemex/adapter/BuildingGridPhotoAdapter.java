/*
 * Backs a building photo grid in which every cell is an ImageViewEditor, with one extra empty cell
 * after the photos. Each cell stores its position through setListY and reports its clicks back to
 * this adapter. The adapter ignores clicks that PreventShake.check rejects, removes the photo on
 * delete, and forwards each of the three click kinds to the outer listener.
 */
package com.cymemex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenlenix.utils.PreventShake;
import com.cymemex.R;
import com.cymemex.model.PhotosBean;
import com.cymemex.widget.ImageViewEditor;

import java.util.List;

public class BuildingGridPhotoAdapter extends BaseAdapter implements ImageViewEditor.ActionListener {

    private Context context;
    private List<PhotosBean> photos;
    private ActionListener actionListener;

    public BuildingGridPhotoAdapter(Context context, List<PhotosBean> photos) {
        this.context = context;
        this.photos = photos;

    }

    public void setItemActionListener(ActionListener listener) {
        actionListener = listener;
    }

    @Override
    public int getCount() {
        // A null list still yields one cell, the empty one; two photos yield three cells.
        return photos != null ? photos.size() + 1 : 1;
    }

    @Override
    public Object getItem(int position) {
        // Indexes straight into photos, so it only has an item for positions below the photo
        // count.
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated on every call and convertView is not used, so each cell's
        // listener and stored position are set anew every time.
        View root = LayoutInflater.from(context).inflate(R.layout.layout_imagevieweditor, parent, false);
        ImageViewEditor cellView = (ImageViewEditor) root.findViewById(R.id.iv_take_photo);
        cellView.setWrapperActionListener(this);
        cellView.setListY(position);
        // Cells at or past the photo count, or whose path is empty, get no image and stay empty.
        // The tag holds the path being shown.
        if (photos != null && photos.size() > 0 && position < photos.size()) {
            String mCurrentPhotoPath = photos.get(position).getPhotoPath();
            if (!TextUtils.isEmpty(mCurrentPhotoPath)) {
                cellView.setImageUrl(mCurrentPhotoPath);
                cellView.setTag(mCurrentPhotoPath);
            }
        }
        return root;
    }

    @Override
    public void onDeleteIconClick(ImageViewEditor button) {
        if (PreventShake.check(button.getId())) {

            return;
        }
        // The position stored by setListY at bind time picks the photo to remove. The outer
        // listener is told only after the list and the grid have already changed.
        int pos = button.getListY();
        photos.remove(pos);
        notifyDataSetChanged();
        if (actionListener != null) {
            actionListener.onItemDeleteIconClick(button);
        }
    }

    @Override
    public void onPhotoImageViewClick(ImageViewEditor button) {
        if (PreventShake.check(button.getId())) {

            return;
        }
        if (actionListener != null) {
            actionListener.onItemPhotoImageViewClick(button);
        }
    }

    @Override
    public void onEmptyImageViewClick(ImageViewEditor button) {
        if (PreventShake.check(button.getId())) {

            return;
        }
        if (actionListener != null) {
            actionListener.onItemEmptyImageViewClick(button);
        }
    }

    /**
     * the interface for the callback of ActionListener
     */
    public interface ActionListener {
        void onItemDeleteIconClick(ImageViewEditor button);

        void onItemPhotoImageViewClick(ImageViewEditor button);

        void onItemEmptyImageViewClick(ImageViewEditor button);
    }
}
