/*
 * Shows one card per cellgate record, with a horizontal photo strip, a horizontal video strip and
 * attribute text lines, and ends with one placeholder card whose click goes to the host. Each bind
 * of a record card builds new inner photo and video adapters over that record's lists. Their
 * callbacks are relayed to OnCellgateAction, tagged with the card's adapter position. Attribute
 * text is parsed with Gson from the record's extendAttrInfo JSON on every bind. No click reaches
 * the host until setOnCellgateAction has been called.
 */
package com.cymemex.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlenix.utils.PreventShake;
import com.cymemex.R;
import com.cymemex.model.CellgateAttributeBean;
import com.cymemex.model.DataListBean;
import com.cymemex.model.PhotosBean;
import com.cymemex.model.VideosBean;
import com.cymemex.widget.ImageViewEditor;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Outer list adapter: positions 0 to data.size()-1 are record cards, and the single position equal
 * to data.size() is the placeholder card.
 */
public class RecycleViewCellgatePhotoAdapter extends RecyclerView.Adapter {

    /**
     * View types from getItemViewType that both onCreateViewHolder and onBindViewHolder switch on;
     * for any other value onCreateViewHolder returns null.
     */
    public static final int DEFAULT_VIEW_TYPE = 0;
    public static final int EMPTY_VIEW_TYPE = 1;

    /**
     * The list given to the constructor or setData is kept by reference, and getItemCount calls
     * size() on it, so it must not be null.
     */
    private List<DataListBean> data = new ArrayList<>();//每个adapter里的数据
    /**
     * Reassigned on every record-card bind, so it points to the inner adapter of whichever card
     * was bound last, not to a given row.
     */
    private RecycleViewPhotoAdapter photoAdapter;//多个adapter里的adapter
    private RecycleViewVideoAdapter videoAdapter;//多个adapter里的adapter
    private HashSet<String> tags = new HashSet<>();
    private Context context;
    /**
     * Host callback, null until setOnCellgateAction is called; every relay below checks it for
     * null first.
     */
    OnCellgateAction listener;

    public RecycleViewCellgatePhotoAdapter(Context context, List<DataListBean> data) {
        this.context = context;
        this.data = data;
    }

    public void setOnCellgateAction(OnCellgateAction listener) {
        this.listener = listener;
    }

    /**
     * Swaps the list reference and redraws everything, so each visible card is bound again and
     * gets new inner adapters.
     */
    public void setData(List<DataListBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The record layout and the placeholder layout are inflated separately, so a recycled
        // holder always matches the type of its slot.
        if (viewType == DEFAULT_VIEW_TYPE) {
            View cellgate = LayoutInflater.from(context).inflate(R.layout.item_cellgate_fragment, parent, false);
            return new CellgateViewHolder(cellgate);
        } else if (viewType == EMPTY_VIEW_TYPE) {
            View emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty_cellgate_building, parent, false);
            return new EmptyViewHolder(emptyView);
        } else {
            return null;
        }
    }

    @Override
    public int getItemCount() {
        // An empty list shows nothing, not even the placeholder; otherwise one extra slot is added
        // for it. Example: 3 records give 4 items, and position 3 is the placeholder.
        if (data.size() > 0) {
            return data.size() + 1;
        } else {
            return 0;
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Only the slot at index data.size() lies past the records, so it alone gets
        // EMPTY_VIEW_TYPE.
        if (position < data.size()) {
            return DEFAULT_VIEW_TYPE;
        } else {
            return EMPTY_VIEW_TYPE;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The type is worked out again from the position, which relies on getItemViewType matching
        // the holder that onCreateViewHolder made for this slot.
        int viewType = getItemViewType(position);

        if (viewType == DEFAULT_VIEW_TYPE) {
            final CellgateViewHolder cellgateHolder = (CellgateViewHolder) holder;

            DataListBean beanData = data.get(position);

            List<PhotosBean> data = new ArrayList<>();//每个adapter里的数据
            // The record's own photo list is handed to the inner photo adapter, and its delete
            // handler removes entries from this same list object.
            data = beanData.getPhotos();

            List<VideosBean> video = new ArrayList<>();//每个adapter里的数据
            video = beanData.getVideos();

            // Starts empty so that the video-visibility test below finds no flags when hasNeedWork
            // is empty; otherwise the string is parsed as a JSON array of integers.
            ArrayList<Integer> needlist = new ArrayList<>();
            String needStr = beanData.getHasNeedWork();
            if (!TextUtils.isEmpty(needStr)) {
                needlist = new Gson().fromJson(needStr, new TypeToken<ArrayList<Integer>>(){}.getType());
            }

            // Each bind makes a new horizontal layout manager and inner adapter, so a recycled
            // card never shows the previous record's strip.
            LinearLayoutManager managerPhoto = new LinearLayoutManager(context);
            managerPhoto.setOrientation(LinearLayoutManager.HORIZONTAL);
            cellgateHolder.photoList.setLayoutManager(managerPhoto);

            photoAdapter = new RecycleViewPhotoAdapter(context, data, true);
            // Inner photo callbacks are relayed with getAdapterPosition read at click time, so the
            // host gets the card's current position even if the outer list has shifted. The
            // isEmpty flag from the delete callback is not passed on.
            photoAdapter.setItemActionListener(new RecycleViewPhotoAdapter.ActionListener() {
                @Override
                public void onItemDeleteIconClick(ImageViewEditor photo, boolean isEmpty) {
                    if (listener != null) {
                        listener.onItemDeleteIconClick(photo, cellgateHolder.getAdapterPosition());
                    }
                }

                @Override
                public void onItemPhotoImageViewClick(ImageViewEditor photo) {
                    if (listener != null) {
                        listener.onItemPhotoImageViewClick(photo, cellgateHolder.getAdapterPosition());
                    }
                }

                @Override
                public void onItemEmptyImageViewClick(ImageViewEditor photo) {
                    if (listener != null) {
                        listener.onItemEmptyImageViewClick(photo, cellgateHolder.getAdapterPosition());
                    }
                }
            });
            cellgateHolder.photoList.setAdapter(photoAdapter);
            // Scrolls to the last inner slot, at index photos.size(), which the photo adapter
            // binds as a reset editor. Example: 2 photos give 3 slots, and the strip scrolls to
            // index 2.
            cellgateHolder.photoList.scrollToPosition(photoAdapter.getItemCount() - 1);

            cellgateHolder.changeCoordinate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click is dropped when PreventShake.check returns true for this view's
                    // id; the same guard is used on the placeholder click below.
                    if (PreventShake.check(v.getId())) return;
                    if (listener != null) {
                        listener.onItemChangeCoordinate(cellgateHolder.getAdapterPosition());
                    }
                }
            });

            LinearLayoutManager managerVideo = new LinearLayoutManager(context);
            managerVideo.setOrientation(LinearLayoutManager.HORIZONTAL);
            cellgateHolder.videoList.setLayoutManager(managerVideo);
            // The video strip is built like the photo strip; its tap relays the video's index
            // within the strip together with the card's current position.
            videoAdapter = new RecycleViewVideoAdapter(context, video, true);
            videoAdapter.setItemActionListener(new RecycleViewVideoAdapter.ActionListener() {

                @Override
                public void onItemVedioImageViewClick(VideosBean videoBean, int videoPosition) {
                    if (listener != null) {
                        listener.onItemVideoImageViewClick(videoBean, videoPosition, cellgateHolder.getAdapterPosition());
                    }
                }

                @Override
                public void onItemEmptyImageViewClick() {
                    if (listener != null) {
                        listener.onItemVideoEmptyImageViewClick(cellgateHolder.getAdapterPosition());
                    }
                }
            });
            cellgateHolder.videoList.setAdapter(videoAdapter);
            cellgateHolder.videoList.scrollToPosition(videoAdapter.getItemCount() - 1);

            // The video title and strip are shown only when the flag list has a 1 at index 1 or at
            // index 3; the size checks keep short lists from throwing. Example: [0,1] shows them,
            // while [0,0,0] and [] hide them.
            if((needlist.size() > 1 && needlist.get(1) == 1) || (needlist.size() > 3 && needlist.get(3) == 1)){
                cellgateHolder.videoTitle.setVisibility(View.VISIBLE);
                cellgateHolder.videoList.setVisibility(View.VISIBLE);
            }else{
                cellgateHolder.videoTitle.setVisibility(View.GONE);
                cellgateHolder.videoList.setVisibility(View.GONE);
            }


            // Parsed on every bind. A malformed JSON string makes Gson throw out of
            // onBindViewHolder. An empty string sends control to the else branch, which hides all
            // six attribute lines so a recycled card keeps none of the old text.
            String attrData = beanData.getExtendAttrInfo();//单元门属性信息
            if (!TextUtils.isEmpty(attrData)) {
                CellgateAttributeBean attrBean = new Gson().fromJson(attrData, CellgateAttributeBean.class);

                CellgateAttributeBean.LadderRatioBean elevatorAndFloorData = attrBean.getLadderRatioBean();//电梯层户等数据
                CellgateAttributeBean.UnitGateBean unitGateData = attrBean.getUnitGateBean();//单元门名称
                CellgateAttributeBean.DoorSystemBean gateData = attrBean.getDoorSystemBean();//门禁数据

                //单元门名称
                if (unitGateData != null && !TextUtils.isEmpty(unitGateData.getUnitName())) {
                    cellgateHolder.cellgateNameTitle.setVisibility(View.VISIBLE);
                    cellgateHolder.cellgateNameTitle.setText("单元门名称：" + unitGateData.getUnitName());
                } else {
                    cellgateHolder.cellgateNameTitle.setVisibility(View.GONE);
                }

                //门禁
                if (gateData != null) {
                    //2:无门禁    6:有门禁
                    String str = gateData.getDoorSystem();
                    // The value is matched by substring, and "2" is tested before "6", so a value
                    // containing both is shown as having no access control.
                    if (TextUtils.isEmpty(str)) {
                        cellgateHolder.guardTitle.setVisibility(View.GONE);
                    } else {
                        cellgateHolder.guardTitle.setVisibility(View.VISIBLE);
                        if (str.contains("2")) {
                            cellgateHolder.guardTitle.setText("门禁：无门禁");
                        } else if (str.contains("6")) {
                            cellgateHolder.guardTitle.setText("门禁：有门禁");
                        }
                    }
                } else {
                    cellgateHolder.guardTitle.setVisibility(View.GONE);
                }

                //电梯
                if (elevatorAndFloorData != null && (elevatorAndFloorData.getElevatorNums() != -1
                        || !TextUtils.isEmpty(elevatorAndFloorData.getElevatorType())
                        || !TextUtils.isEmpty(elevatorAndFloorData.getElevatorEnter()))) {
                    // The elevator line is shown when the ratio data has a count other than -1, or
                    // a non-empty type, or a non-empty enter flag. Parts are appended in the order
                    // type, count, enterability. Example: type "1", count 2 and enter "1" give
                    // 电梯:有客梯  共2部  电梯可进.
                    StringBuffer buffer = new StringBuffer("电梯:");
                    String lifeType = elevatorAndFloorData.getElevatorType();
                    String isEnterLift = elevatorAndFloorData.getElevatorEnter();
                    int liftNumber = elevatorAndFloorData.getElevatorNums();
                    //0:无电梯  1:有客梯 2:有货梯 3:都有
                    if (!TextUtils.isEmpty(lifeType)) {
                        // Type values other than "0" to "3" add nothing, so the line may show only
                        // the count and enter parts.
                        if ("0".equals(lifeType)) {
                            buffer.append("无电梯");
                        } else if ("1".equals(lifeType)) {
                            buffer.append("有客梯");
                        } else if ("2".equals(lifeType)) {
                            buffer.append("有货梯");
                        } else if ("3".equals(lifeType)) {
                            buffer.append("客梯和货梯都有");
                        }
                    }
                    //电梯数量
                    if (liftNumber > 0) {
                        buffer.append("  共" + liftNumber + "部");
                    }
                    //是否可进
                    if ("0".equals(isEnterLift)) {
                        buffer.append("  电梯不可进");
                    } else if ("1".equals(isEnterLift)) {
                        buffer.append("  电梯可进");
                    }
                    cellgateHolder.liftNum.setVisibility(View.VISIBLE);
                    cellgateHolder.liftNum.setText(buffer);
                } else {
                    cellgateHolder.liftNum.setVisibility(View.GONE);
                }

                //层数
                if (elevatorAndFloorData != null && elevatorAndFloorData.getFloorNums() != -1) {
                    cellgateHolder.floorNum.setVisibility(View.VISIBLE);
                    cellgateHolder.floorNum.setText("层数：共" + elevatorAndFloorData.getFloorNums() + "层");
                } else {
                    cellgateHolder.floorNum.setVisibility(View.GONE);
                }

                //每层户数
                if (elevatorAndFloorData != null && elevatorAndFloorData.getDoorNums() != -1) {
                    cellgateHolder.doorNum.setVisibility(View.VISIBLE);
                    cellgateHolder.doorNum.setText("每层户数：共" + elevatorAndFloorData.getDoorNums() + "户");
                } else {
                    cellgateHolder.doorNum.setVisibility(View.GONE);
                }

                //特殊情况
                if (elevatorAndFloorData != null && !TextUtils.isEmpty(elevatorAndFloorData.getLadderRatioRemark())) {
                    cellgateHolder.remark.setVisibility(View.VISIBLE);
                    cellgateHolder.remark.setText("特殊情况：" + elevatorAndFloorData.getLadderRatioRemark());
                } else {
                    cellgateHolder.remark.setVisibility(View.GONE);
                }

            } else {
                // With no attribute JSON every attribute line is hidden, because a recycled card
                // could still hold text from another record.
                cellgateHolder.cellgateNameTitle.setVisibility(View.GONE);
                cellgateHolder.guardTitle.setVisibility(View.GONE);
                cellgateHolder.liftNum.setVisibility(View.GONE);
                cellgateHolder.floorNum.setVisibility(View.GONE);
                cellgateHolder.doorNum.setVisibility(View.GONE);
                cellgateHolder.remark.setVisibility(View.GONE);
            }


            // The bind-time position is kept on the button's tag and read back on click, whereas
            // the other buttons ask the holder for its current adapter position.
            cellgateHolder.attrModify.setTag(position);
            cellgateHolder.attrModify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = (int) v.getTag();
                    if (listener != null) {
                        listener.onItemChangeAttr(pos);
                    }
                }
            });

        } else if (viewType == EMPTY_VIEW_TYPE) {
            final EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
            // The placeholder's click passes no position, because there is only one placeholder
            // and it always sits after the last record.
            emptyViewHolder.emptyImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PreventShake.check(v.getId())) return;
                    if (listener != null) {
                        listener.onEmptyImageViewClick();
                    }
                }
            });
        }
    }

    private class EmptyViewHolder extends RecyclerView.ViewHolder {
        ImageView emptyImage;//占位的图片

        public EmptyViewHolder(View titleView) {
            super(titleView);
            emptyImage = (ImageView) titleView.findViewById(R.id.iv_empty);
        }
    }

    /**
     * Finds every child view once per inflated card, so binding does not search the view tree
     * again.
     */
    private class CellgateViewHolder extends RecyclerView.ViewHolder {

        RecyclerView photoList;//照片list
        RecyclerView videoList;//视频list

        TextView changeCoordinate;//修改位置
        RelativeLayout aoiAttrLayout;//属性总布局
        TextView attrTitle;//属性Title
        TextView attrModify;//修改属性按钮
        TextView videoTitle;//视频title
        TextView cellgateNameTitle;//单元门名称
        TextView guardTitle;//门禁
        TextView liftNum;//电梯数量
        TextView floorNum;//层数
        TextView doorNum;//每层户数
        TextView remark;//备注

        public CellgateViewHolder(View view) {
            super(view);

            photoList = (RecyclerView) view.findViewById(R.id.rv_cellgate_photos);
            videoTitle = (TextView) view.findViewById(R.id.tv_title_vedio);
            videoList = (RecyclerView) view.findViewById(R.id.rv_cellgate_vedios);

            changeCoordinate = (TextView) view.findViewById(R.id.tv_change_coordinate);
            aoiAttrLayout = (RelativeLayout) view.findViewById(R.id.rlty_show_aoi_attr);
            attrTitle = (TextView) view.findViewById(R.id.tv_title_attr);
            attrModify = (TextView) view.findViewById(R.id.tv_attr_modify);

            cellgateNameTitle = (TextView) view.findViewById(R.id.tv_title_cellgate_name);//单元门名称
            guardTitle = (TextView) view.findViewById(R.id.tv_title_guard);//门禁
            liftNum = (TextView) view.findViewById(R.id.tv_lift_num);//电梯数量
            floorNum = (TextView) view.findViewById(R.id.tv_floor_num);//层数
            doorNum = (TextView) view.findViewById(R.id.tv_door_num);//每层户数
            remark = (TextView) view.findViewById(R.id.tv_remark);//备注
        }
    }

    /**
     * photo点击的回调
     */
    public interface OnCellgateAction {

        void onEmptyImageViewClick();//空的照片view的点击事件

        /**
         * Each parentPosition is the outer card's adapter position read when the click happens,
         * except for onItemChangeAttr, which gets the position stored at bind time.
         */
        void onItemPhotoImageViewClick(ImageViewEditor photo, int parentPosition);//照片被点击而触发该函数

        void onItemEmptyImageViewClick(ImageViewEditor emptyView, int parentPosition);//空的占位任务view被点击而触发该函数

        void onItemDeleteIconClick(ImageViewEditor photo, int parentPosition);//照片的x被点击而触发该函数

        void onItemVideoImageViewClick(VideosBean videoBean, int videoPosition, int parentPosition);//视频照片被点击而触发该函数

        void onItemVideoEmptyImageViewClick(int parentPosition);//空的视频占位view的点击事件

        void onItemChangeCoordinate(int parentPosition);//修改位置的点击事件

        void onItemChangeAttr(int parentPosition);//修改属性的点击事件
    }

}
