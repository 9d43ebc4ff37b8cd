/*
 * Lists prize records, each with a photo, name and date. Records of prize type 2 also show a
 * delivery status, an address link and a waybill line. onBindViewHolder uses the record's status
 * code to choose which of these are visible. It also sets the selected state of the status and
 * address views, and that state decides what a tap does. The click handlers look up the record at
 * the current adapter position and report to OnActionCallBack. setData either replaces the rows or
 * appends a page of them.
 */
package com.cymemex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cymemex.R;
import com.cymemex.model.RewardRecordsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 奖励记录
 */

public class RewardRecordsAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * The constructor replaces this with the caller's list, so setData clears and fills that same
     * list object.
     */
    private List<RewardRecordsBean> records = new ArrayList<>();
    /**
     * May be null. Every call through it is checked first.
     */
    OnActionCallBack callBack;

    public RewardRecordsAdapter(Context context, List<RewardRecordsBean> records) {
        this.context = context;
        this.records = records;
    }

    public void setOnActionCallBack(OnActionCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_records_reward, parent, false);
        RewardViewHolder holder = new RewardViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever creates RewardViewHolder.
        final RewardViewHolder holder = (RewardViewHolder) viewHolder;
        final RewardRecordsBean recordsBean = records.get(position);
        holder.nameText.setText(recordsBean.getPrizeName());
        holder.dateText.setText("中奖日期：" + recordsBean.getCreateTime());

        //加载图片
        Glide.with(context).load(recordsBean.getPhotoUrl()).centerCrop().thumbnail(1.0f)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .error(R.drawable.glide_load_error)
                .into(holder.photoView);

        // Type 1 hides all three delivery views. Types other than 1 and 2 leave them, and their
        // click handlers, as the holder's previous binding left them.
        if (recordsBean.getPrizeType() == 1) {
            holder.statusText.setVisibility(View.GONE);
            holder.waybillText.setVisibility(View.GONE);
            holder.addressText.setVisibility(View.GONE);
        } else if (recordsBean.getPrizeType() == 2) {

            holder.statusText.setVisibility(View.VISIBLE);
            // Status 3 leaves the status view unselected, so tapping it does nothing. The address
            // is hidden, and the waybill line appears only when a number is present.
            if (recordsBean.getStatus() == 3) { //已收货
                holder.statusText.setSelected(false);
                holder.addressText.setVisibility(View.GONE);
                holder.statusText.setText("   已收货");
                if (TextUtils.isEmpty(recordsBean.getWaybillNo())) {
                    holder.waybillText.setVisibility(View.GONE);
                } else {
                    holder.waybillText.setVisibility(View.VISIBLE);
                    holder.waybillText.setText("快递单号：" + recordsBean.getWaybillNo());
                }
            } else {
                // Any status other than 3 selects the status view, which makes a tap on it trigger
                // a confirm action, and shows the address view.
                holder.statusText.setSelected(true);
                holder.addressText.setVisibility(View.VISIBLE);
                holder.statusText.setText("确认收货");
                // Status 0 selects the address view, so a tap calls checkAddress with isEdit
                // false. The waybill line stays hidden whatever its value.
                if (recordsBean.getStatus() == 0) {  //未确认地址
                    holder.addressText.setSelected(true);
                    holder.waybillText.setVisibility(View.GONE);
                } else { //已确认地址 -运送中
                    // Statuses such as 1 and 2 leave the address view unselected, so a tap calls
                    // checkAddress with isEdit true.
                    holder.addressText.setSelected(false);
                    if (TextUtils.isEmpty(recordsBean.getWaybillNo())) {
                        holder.waybillText.setVisibility(View.GONE);
                    } else {
                        holder.waybillText.setVisibility(View.VISIBLE);
                        holder.waybillText.setText("快递单号：" + recordsBean.getWaybillNo());
                    }
                }
            }

            holder.statusText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The adapter position is read at click time, and the record is fetched again
                    // from it, so the record used matches the row's current place.
                    int position = viewHolder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    RewardRecordsBean recordsBean = records.get(position);
                    // Selection mirrors the status code from bind time: unselected means status 3,
                    // and the tap is ignored.
                    if (holder.statusText.isSelected()) {   //点击
                        if (callBack != null) {
                            // For status 1 or 2 with userPrizeId 57, the call is
                            // confirmReceived(57). Status 0 sends -1. Any other selected status
                            // calls nothing.
                            if (recordsBean.getStatus() == 2 || recordsBean.getStatus() == 1) { //确认收货
                                callBack.confirmReceived(recordsBean.getUserPrizeId());
                            } else if (recordsBean.getStatus() == 0) {  //奖励荣誉值
                                callBack.confirmReceived(-1);
                            }
                        }
                    }
                }
            });
            holder.addressText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = viewHolder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    RewardRecordsBean recordsBean = records.get(position);
                    // The selected state picks the mode: selected (status 0) passes false, and
                    // unselected passes true.
                    if (holder.addressText.isSelected()) {   //点击
                        if (callBack != null) {
                            callBack.checkAddress(recordsBean.getUserPrizeId(), recordsBean.getPrizeName(), false);
                        }
                    } else {    //编辑
                        if (callBack != null) {
                            callBack.checkAddress(recordsBean.getUserPrizeId(), recordsBean.getPrizeName(), true);
                        }
                    }
                }
            });
        }

    }

    /**
     * With isLoadMore false the rows are replaced. With true they are appended, so 10 rows plus a
     * page of 10 gives 20. The whole list is redrawn either way.
     */
    public void setData(List<RewardRecordsBean> records, boolean isLoadMore) {
        if (!isLoadMore) {
            this.records.clear();
        }
        this.records.addAll(records);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    private class RewardViewHolder extends RecyclerView.ViewHolder {
        ImageView photoView;
        TextView nameText, dateText, statusText, addressText, waybillText;

        public RewardViewHolder(View itemView) {
            super(itemView);
            photoView = (ImageView) itemView.findViewById(R.id.iv_content);
            nameText = (TextView) itemView.findViewById(R.id.tv_reward_name);
            dateText = (TextView) itemView.findViewById(R.id.tv_reward_date);
            statusText = (TextView) itemView.findViewById(R.id.tv_reward_status);
            addressText = (TextView) itemView.findViewById(R.id.tv_reward_address);
            waybillText = (TextView) itemView.findViewById(R.id.tv_reward_waybiil_no);
        }
    }

    /**
     * Implemented by the screen hosting the list, which performs the address and receipt actions.
     */
    public interface OnActionCallBack {
        /**
         * 跳转到编辑地址
         *
         * @param userPrizeId
         * @param prizeName   奖励名称
         * @param isEdit      true:编辑；false:查看
         */
        void checkAddress(int userPrizeId, String prizeName, boolean isEdit);

        /**
         * 确认收货
         *
         * @param userPrizeId -1:荣誉值奖励
         */
        void confirmReceived(int userPrizeId);
    }

}
