/*
 * Shows one set of example tag photos chosen by an integer type code, and forwards debounced taps
 * to a listener. loadTags maps types 1 to 5 to fixed lists of drawable ids and captions. Both the
 * constructor and setData go through it, and setData then refreshes the list view. Any other type
 * code leaves the list empty, so no rows are shown. On a tap, PreventShake is consulted before the
 * listener, and the listener gets the whole list plus the current position.
 */
package com.cymemex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlenix.utils.PreventShake;
import com.cymemex.R;
import com.cymemex.model.CellgateBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 楼栋标签示例样式列表
 */

public class RecycleViewTagExamplePhotoAdapter extends RecyclerView.Adapter<RecycleViewTagExamplePhotoAdapter.TagExampleViewHolder> {

    private Context context;
    private List<CellgateBean> tags = new ArrayList<>();
    private ActionListener listener;

    public RecycleViewTagExamplePhotoAdapter(Context context, int type) {
        this.context = context;
        loadTags(type);
    }

    /**
     * Clears first so that a new type replaces the old entries instead of adding to them. For
     * example, type 1 followed by setData(2) leaves 3 items, not 9.
     */
    private void loadTags(int type){
        tags.clear();
        // 1 is unit doors (6 items), 2 is access control (3), 3 is floor count (3), 4 is elevator
        // count (2), 5 is mailbox (2). The same drawable, building_eg_tag_4, appears under types 3
        // and 5 with different captions.
        if(type==1){
            //单元门样式
            tags.add(new CellgateBean(R.drawable.building_cellgate_tag_1, "小区单元门"));
            tags.add(new CellgateBean(R.drawable.building_cellgate_tag_2, "小区单元门"));
            tags.add(new CellgateBean(R.drawable.building_cellgate_tag_3, "大厦单元门"));
            tags.add(new CellgateBean(R.drawable.building_cellgate_tag_4, "学校单元门"));
            tags.add(new CellgateBean(R.drawable.building_cellgate_tag_5, "工业园单元门"));
            tags.add(new CellgateBean(R.drawable.building_cellgate_tag_6, "医院单元门"));
        }else if(type==2){
            //有无门禁
            tags.add(new CellgateBean(R.drawable.building_eg_tag_1, "无门禁"));
            tags.add(new CellgateBean(R.drawable.building_eg_tag_2, "无门禁"));
            tags.add(new CellgateBean(R.drawable.building_eg_tag_3, "有门禁"));
        }else if(type==3){
            //楼层数量
            tags.add(new CellgateBean(R.drawable.building_floor_num_tag_1, "11层"));
            tags.add(new CellgateBean(R.drawable.building_eg_tag_4, "6层"));
            tags.add(new CellgateBean(R.drawable.building_floor_num_tag_2, "无电梯时楼栋外部全景"));
        }else if(type==4){
            //电梯部数
            tags.add(new CellgateBean(R.drawable.building_lift_num_tag_1, "无电梯"));
            tags.add(new CellgateBean(R.drawable.building_lift_num_tag_2, "2部电梯"));
        }else if(type==5){
            //信箱照片
            tags.add(new CellgateBean(R.drawable.building_eg_tag_4, "门禁按键"));
            tags.add(new CellgateBean(R.drawable.building_door_num_tag_1, "信报箱边缘拍摄完整"));
        }
    }

    /**
     * 设置监听
     */
    public void setItemActionListener(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public TagExampleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_cellgate_tag_example, parent, false);
        TagExampleViewHolder holder = new TagExampleViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final TagExampleViewHolder holder, int position) {
        // Only the image is bound. The caption from the list is not shown by this method.
        holder.imageView.setImageResource(tags.get(position).getImgPath());
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap is dropped whenever PreventShake.check returns true for this view's id.
                // Only then is the listener considered.
                if (PreventShake.check(view.getId()))
                    return;
                // The position is read at click time so it matches the row's current place after
                // any refresh.
                if (listener != null)
                    listener.onItemClick(tags, holder.getAdapterPosition());
            }
        });

    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    /**
     * Switches to another type's example set and redraws every row, since the whole list changes.
     */
    public void setData(int type){
        loadTags(type);
        notifyDataSetChanged();
    }


    class TagExampleViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView tagText;

        TagExampleViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_take_photo);
            tagText = (TextView) itemView.findViewById(R.id.tv_tag_content);
        }
    }

    /**
     * Receives the full example list and the tapped index.
     */
    public interface ActionListener {
        void onItemClick(List<CellgateBean> data, int position);
    }


}
