/*
 * Shows one record's photos as a horizontal strip of ImageViewEditor slots, plus one trailing slot
 * that is reset to an empty editor. Each editor reports taps and delete taps back to this adapter,
 * which drops repeated clicks and passes the rest to its ActionListener. A photo slot shows its
 * image path and a tag line built from the photo's label codes. A delete removes the photo from
 * the shared list by the index saved in the editor at bind time, then redraws the whole strip.
 */
package com.cymemex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlenix.utils.PreventShake;
import com.cymemex.R;
import com.cymemex.model.PhotosBean;
import com.cymemex.widget.ImageViewEditor;

import java.util.List;

/**
 * Acts as each editor's wrapper listener, so all editor clicks pass through the three callbacks
 * below.
 */
public class RecycleViewPhotoAdapter extends RecyclerView.Adapter<RecycleViewPhotoAdapter.PhotoViewHolder> implements ImageViewEditor.ActionListener {
    private Context context;
    private List<PhotosBean> photos;
    private ActionListener actionListener;
    private boolean addEmptyItem;

    public interface ActionListener {
        void onItemPhotoImageViewClick(ImageViewEditor photo);//照片被点击而触发该函数
        void onItemEmptyImageViewClick(ImageViewEditor editor);//空的占位任务view被点击而触发该函数
        void onItemDeleteIconClick(ImageViewEditor photo, boolean isEmpty);//照片的x被点击而触发该函数
    }

    public RecycleViewPhotoAdapter(Context context, List<PhotosBean> photos, boolean addEmptyItem) {
        this.context = context;
        this.photos = photos;
        this.addEmptyItem = addEmptyItem;
    }

    public void setItemActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public void onDeleteIconClick(ImageViewEditor photo) {
        // getListY returns the index set in onBindViewHolder; notifyDataSetChanged binds every
        // slot again so each editor gets its new index. isEmpty is true when the last photo is
        // removed, for example a delete from a one-photo list.
        if (PreventShake.check(photo.getId())) return;
        int p = photo.getListY();
        photos.remove(p);
        notifyDataSetChanged();
        boolean isEmpty = false;
        if (photos.size() == 0){
            isEmpty = true;
        }
        if (actionListener != null){
            actionListener.onItemDeleteIconClick(photo, isEmpty);
        }
    }

    @Override
    public void onPhotoImageViewClick(ImageViewEditor photo) {
        if (PreventShake.check(photo.getId())) return;
        if (actionListener != null){
            actionListener.onItemPhotoImageViewClick(photo);
        }
    }

    @Override
    public void onEmptyImageViewClick(ImageViewEditor editor) {
        if (PreventShake.check(editor.getId())) return;
        if (actionListener != null){
            actionListener.onItemEmptyImageViewClick(editor);
        }
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_cellgate_imagevieweditor, parent, false);
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        // Registers this adapter on the editor and saves the slot index that onDeleteIconClick
        // later uses to find the photo.
        holder.editor.setWrapperActionListener(this);
        holder.editor.setListY(position);
        // Only indexes inside the photo list get image data; all other slots go to the reset
        // branch.
        if (photos != null && photos.size() > 0 && position < photos.size()){
            PhotosBean photoData = photos.get(position);
            String pathTest = photoData.getPhotoPath();
            if (!TextUtils.isEmpty(pathTest)){
                holder.editor.setImageUrl(pathTest);
                holder.editor.setTag(pathTest);

                String label = photoData.getLabelType();//照片标签数据
                if (!TextUtils.isEmpty(label)){
                    StringBuffer showTagBuffer = new StringBuffer();
                    //1:单元门 2:门禁 5:层数 6:电梯数 7:户数
                    if (label.contains("1")){
                        showTagBuffer.append("单元门  ");
                    }
                    if (label.contains("2")){
                        showTagBuffer.append("门禁  ");
                    }
                    if (label.contains("5")){
                        showTagBuffer.append("层数 ");
                    }

                    if (label.contains("6")){
                        showTagBuffer.append("电梯数  ");
                    }
                    if (label.contains("7")){
                        showTagBuffer.append("户数");
                    }
                    if (showTagBuffer.length() > 0){
                        holder.tagLayout.setVisibility(View.VISIBLE);
                        holder.tagText.setText(showTagBuffer);
                    } else{
                        holder.tagLayout.setVisibility(View.GONE);
                    }
                } else{
                    holder.tagLayout.setVisibility(View.GONE);
                }
            }
        }else{
            // Slots past the photo list, such as the trailing slot, are reset and have their tag
            // line hidden, clearing whatever a recycled view held.
            holder.editor.reset();
            holder.tagLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;

        // With addEmptyItem a null list still gives one empty slot; without it, null gives none.
        // Example: 3 photos give 4 slots in both modes, and index 3 is the reset slot.
        if (addEmptyItem){
            if (photos == null){
                count = 1;
            }else{
                count = photos.size() + 1;
            }
        }else{
            if (photos == null){
                count = 0;
            }else{
                count = photos.size() + 1;
            }
        }

        return count;
    }

    class PhotoViewHolder extends RecyclerView.ViewHolder {

        ImageViewEditor editor;
        RelativeLayout tagLayout;
        TextView tagText;

        PhotoViewHolder(View view) {
            super(view);
            editor = (ImageViewEditor) view.findViewById(R.id.iv_take_photo);
            tagLayout = (RelativeLayout) view.findViewById(R.id.rlty_tag_content);
            tagText = (TextView) view.findViewById(R.id.tv_tag_content);
        }
    }

    /**
     * Replaces the list reference and redraws, so later deletes act on the new list.
     */
    public void setData(List<PhotosBean> taskList) {

        photos = taskList;
        notifyDataSetChanged();
    }
}
