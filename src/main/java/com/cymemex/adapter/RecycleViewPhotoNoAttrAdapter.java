/*
 * Shows six fixed example photos of unit doors, each with a caption, and reports taps on a photo
 * to a listener. The constructor fills the list once, and no member adds to or removes from it
 * afterwards. onCreateViewHolder inflates each row. onBindViewHolder sets the row's image and
 * caption from the list and wires a click that hands the listener the whole list and the row's
 * current position.
 */
package com.cymemex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cymemex.R;
import com.cymemex.model.CellgateBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 楼栋模块单元门问询照片列表适配器
 *
 */

public class RecycleViewPhotoNoAttrAdapter extends RecyclerView.Adapter<RecycleViewPhotoNoAttrAdapter.CellgateViewHolder> {

    /**
     * Null until setItemActionListener is called. Until then, taps are silently ignored.
     */
    private ActionListener listener;
    private Context context;
    /**
     * Holds drawable resource ids with their captions. Entries 1 and 2 share the same caption but
     * show different images.
     */
    private List<CellgateBean> cellgates = new ArrayList<>();

    public RecycleViewPhotoNoAttrAdapter(Context context) {
        this.context = context;
        cellgates.clear();
        cellgates.add(new CellgateBean(R.drawable.building_cellgate_tag_1, "小区单元门"));
        cellgates.add(new CellgateBean(R.drawable.building_cellgate_tag_2, "小区单元门"));
        cellgates.add(new CellgateBean(R.drawable.building_cellgate_tag_3, "大厦单元门"));
        cellgates.add(new CellgateBean(R.drawable.building_cellgate_tag_4, "学校单元门"));
        cellgates.add(new CellgateBean(R.drawable.building_cellgate_tag_5, "工业园单元门"));
        cellgates.add(new CellgateBean(R.drawable.building_cellgate_tag_6, "医院单元门"));
    }

    /**
     * 设置监听
     */
    public void setItemActionListener(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public CellgateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_cellgate_imageview, parent, false);
        CellgateViewHolder holder = new CellgateViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final CellgateViewHolder holder, int position) {
        // getImgPath returns a drawable resource id rather than a file path, so the image is set
        // from resources.
        holder.imageView.setImageResource(cellgates.get(position).getImgPath());
        holder.tagText.setText(cellgates.get(position).getTittle());
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, not captured at bind time. If the
                // row is being removed, that position can be RecyclerView.NO_POSITION (-1), and it
                // is passed on as is.
                if (listener != null)
                    listener.onItemPhotoImageViewClick(cellgates, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list is created non-null and never reassigned here, so this always returns its size,
        // which is 6.
        return cellgates == null ? 0 : cellgates.size();
    }

    class CellgateViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView tagText;

        CellgateViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_take_photo);
            tagText = (TextView) itemView.findViewById(R.id.tv_tag_content);
        }
    }


    /**
     * Receives the full list plus the tapped index, so the caller can page through every photo,
     * starting at the tapped one.
     */
    public interface ActionListener {

        /**
         * 用于回调浏览查看大照片
         */
        void onItemPhotoImageViewClick(List<CellgateBean> data, int position);
    }

}
