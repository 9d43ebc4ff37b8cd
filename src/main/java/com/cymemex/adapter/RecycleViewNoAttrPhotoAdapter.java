/*
 * Photo-only version of the cellgate list: one card per record, with a horizontal photo strip and
 * a change-location button, followed by one placeholder card. Each bind creates a
 * RecycleViewPhotoAdapter over the record's photo list and relays its clicks to OnCellgateAction
 * with the card's adapter position. No attribute or video data is read. Clicks reach the host only
 * after setOnCellgateAction.
 */
package com.cymemex.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlenix.utils.PreventShake;
import com.cymemex.R;
import com.cymemex.model.DataListBean;
import com.cymemex.model.PhotosBean;
import com.cymemex.widget.ImageViewEditor;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Slots 0 to data.size()-1 are record cards, and the slot at data.size() is the placeholder.
 */
public class RecycleViewNoAttrPhotoAdapter extends RecyclerView.Adapter {

    public static final int DEFAULT_VIEW_TYPE = 0;
    public static final int EMPTY_VIEW_TYPE = 1;

    /**
     * The list is kept by reference and must be non-null, because getItemCount calls size() on it.
     */
    private List<DataListBean> data = new ArrayList<>();//每个adapter里的数据
    /**
     * Reassigned on every record-card bind, so it points to the last-bound card's inner adapter.
     */
    private RecycleViewPhotoAdapter photoAdapter;//多个adapter里的adapter
    private HashSet<String> tags = new HashSet<>();
    private Context context;
    OnCellgateAction listener;

    public RecycleViewNoAttrPhotoAdapter(Context context, List<DataListBean> data) {
        this.context = context;
        this.data = data;
    }

    public void setOnCellgateAction(OnCellgateAction listener) {
        this.listener = listener;
    }

    public void setData(List<DataListBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == DEFAULT_VIEW_TYPE) {
            View cellgate = LayoutInflater.from(context).inflate(R.layout.item_cellgate_no_attr_fragment, parent, false);
            return new NoAttrViewHolder(cellgate);
        }else if(viewType == EMPTY_VIEW_TYPE){
            View emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty_cellgate_building, parent, false);
            return new EmptyViewHolder(emptyView);
        }else{
            return null;
        }
    }

    @Override
    public int getItemCount() {
        // An empty list shows no cards and no placeholder. Example: 2 records give 3 items, and
        // position 2 is the placeholder.
        if(data.size() > 0){
            return data.size() + 1;
        }else{
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if(position < data.size()){
            return DEFAULT_VIEW_TYPE;
        }else{
            return EMPTY_VIEW_TYPE;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);

        if (viewType == DEFAULT_VIEW_TYPE) {
            final NoAttrViewHolder noAttrHolder = (NoAttrViewHolder) holder;

            // The record's photo list is given to the inner adapter, whose delete handler removes
            // entries from this same list object.
            DataListBean beanData = data.get(position);

            List<PhotosBean> data = new ArrayList<>();//每个adapter里的数据
            data = beanData.getPhotos();

            // A new layout manager and adapter are made on each bind, so a recycled card never
            // keeps another record's photos.
            LinearLayoutManager managerPhoto = new LinearLayoutManager(context);
            managerPhoto.setOrientation(LinearLayoutManager.HORIZONTAL);
            noAttrHolder.photoList.setLayoutManager(managerPhoto);
            photoAdapter = new RecycleViewPhotoAdapter(context, data, true);
            // Each relay reads getAdapterPosition at click time to give the card's current index;
            // the delete callback's isEmpty flag is not passed on.
            photoAdapter.setItemActionListener(new RecycleViewPhotoAdapter.ActionListener() {
                @Override
                public void onItemDeleteIconClick(ImageViewEditor photo, boolean isEmpty) {
                    if(listener != null){
                        listener.onItemDeleteIconClick(photo, noAttrHolder.getAdapterPosition());
                    }
                }

                @Override
                public void onItemPhotoImageViewClick(ImageViewEditor photo) {
                    if(listener != null){
                        listener.onItemPhotoImageViewClick(photo, noAttrHolder.getAdapterPosition());
                    }
                }

                @Override
                public void onItemEmptyImageViewClick(ImageViewEditor editor) {
                    if(listener != null){
                        listener.onItemEmptyImageViewClick(editor, noAttrHolder.getAdapterPosition());
                    }
                }
            });
            noAttrHolder.photoList.setAdapter(photoAdapter);
            // Scrolls to the inner slot at index photos.size(), the reset editor after the last
            // photo.
            noAttrHolder.photoList.scrollToPosition(photoAdapter.getItemCount() - 1);

            noAttrHolder.changeCoordinate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click is ignored when PreventShake.check returns true for this view's
                    // id.
                    if (PreventShake.check(v.getId())) return;
                    if(listener != null){
                        listener.onItemChangeCoordinate(noAttrHolder.getAdapterPosition());
                    }
                }
            });
        } else if (viewType == EMPTY_VIEW_TYPE) {
            final EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
            // The placeholder click carries no position, since exactly one placeholder follows the
            // records.
            emptyViewHolder.emptyImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PreventShake.check(v.getId())) return;
                    if(listener != null){
                        listener.onEmptyImageViewClick();
                    }
                }
            });
        }
    }

    private class EmptyViewHolder extends RecyclerView.ViewHolder{
        ImageView emptyImage;//占位的图片

        public EmptyViewHolder(View titleView) {
            super(titleView);
            emptyImage = (ImageView) titleView.findViewById(R.id.iv_empty);
        }
    }


    /**
     * Holds the only two views this adapter binds on a record card.
     */
    private class NoAttrViewHolder extends RecyclerView.ViewHolder {

        RecyclerView photoList;//照片list
        TextView changeCoordinate;//修改位置

        public NoAttrViewHolder(View view) {
            super(view);
            photoList = (RecyclerView) view.findViewById(R.id.rv_cellgate_photos);
            changeCoordinate = (TextView) view.findViewById(R.id.tv_change_coordinate);
        }
    }

    /**
     * photo点击的回调
     */
    public interface OnCellgateAction {

        void onEmptyImageViewClick();//空的照片view的点击事件

        void onItemPhotoImageViewClick(ImageViewEditor photo, int parentPosition);//照片被点击而触发该函数

        void onItemEmptyImageViewClick(ImageViewEditor emptyView, int parentPosition);//空的占位任务view被点击而触发该函数

        void onItemDeleteIconClick(ImageViewEditor photo, int parentPosition);//照片的x被点击而触发该函数

        void onItemChangeCoordinate(int parentPosition);//修改位置的点击事件
    }

}
