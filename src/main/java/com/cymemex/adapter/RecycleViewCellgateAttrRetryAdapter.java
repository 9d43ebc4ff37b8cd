/*
 * Binds a list of unit-door records. Each row holds a horizontal photo strip, an optional
 * horizontal video strip, and text lines for the unit name, access control, elevators, floor
 * count, households per floor and a remark. Child photo and video adapters are rebuilt on every
 * bind, and their callbacks are forwarded to one OnCellgateAction listener together with the row's
 * position. Attribute values come from a JSON string parsed with Gson. The row's retry flag and
 * per-attribute flags decide which lines, and whether the video strip, appear.
 */
package com.cymemex.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cymemex.R;
import com.cymemex.model.CellgateAttributeBean;
import com.cymemex.model.DataListBean;
import com.cymemex.model.PhotosBean;
import com.cymemex.model.VideosBean;
import com.cymemex.widget.ImageViewEditor;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class RecycleViewCellgateAttrRetryAdapter extends RecyclerView.Adapter {
    /**
     * Holds the caller's list; setData swaps in a new reference instead of copying.
     */
    private List<DataListBean> dataList = new ArrayList<>();
    private Context context;
    public static final int DEFAULT_VIEW_TYPE = 0;
    private HashSet<String> uniqueKeys = new HashSet<>();
    /**
     * Reassigned on every bind, so these fields point at the child adapters of the most recently
     * bound row, not of any particular row.
     */
    private RecycleViewPhotoAdapter photoAdapter;
    private RecycleViewVideoAdapter videoAdapter;
    /**
     * Optional; each forwarding path checks it for null, so events are dropped when no listener is
     * set.
     */
    OnCellgateAction actionListener;

    public RecycleViewCellgateAttrRetryAdapter(Context context, List<DataListBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public void setOnCellgateAction(OnCellgateAction listener) {
        this.actionListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so layout_ params on the item root are applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_cellgate_fragment, parent, false);
        RecyclerView.ViewHolder cellgateViewHolder = new CellgateViewHolder(view);
        return cellgateViewHolder;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only creates CellgateViewHolder, so this cast holds for every row.
        final CellgateViewHolder viewHolder = (CellgateViewHolder) holder;
        DataListBean dataListBean = dataList.get(position);
        // The new lists are replaced at once by the bean's own lists, so the child adapters
        // receive exactly what the bean returns.
        List<PhotosBean> photosBeans = new ArrayList<>();
        photosBeans = dataListBean.getPhotos();
        List<VideosBean> videoBeans = new ArrayList<>();
        videoBeans = dataListBean.getVideos();

        //设置照片
        final LinearLayoutManager cellgatePhotoslayoutManager = new LinearLayoutManager(context);
        cellgatePhotoslayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        viewHolder.photosRecycler.setLayoutManager(cellgatePhotoslayoutManager);
        // A fresh photo adapter on each bind keeps one row's photos from showing in a recycled
        // view of another row.
        photoAdapter = new RecycleViewPhotoAdapter(context, photosBeans, true);
        photoAdapter.setItemActionListener(new RecycleViewPhotoAdapter.ActionListener() {
            @Override
            public void onItemDeleteIconClick(ImageViewEditor view, boolean forCallback) {
                if (actionListener != null) {
                    // The position is read when the event fires, not at bind time, so it follows
                    // the row if items have moved since.
                    actionListener.onItemDeleteIconClick(view, viewHolder.getAdapterPosition());
                }
            }

            @Override
            public void onItemPhotoImageViewClick(ImageViewEditor view) {
                if (actionListener != null) {
                    actionListener.onItemPhotoImageViewClick(view, viewHolder.getAdapterPosition());
                }
            }

            @Override
            public void onItemEmptyImageViewClick(ImageViewEditor view) {
                if (actionListener != null) {
                    actionListener.onItemEmptyImageViewClick(view, viewHolder.getAdapterPosition());
                }
            }
        });
        viewHolder.photosRecycler.setAdapter(photoAdapter);
        // Scrolls to the last photo so the end of the strip is in view.
        viewHolder.photosRecycler.scrollToPosition(photoAdapter.getItemCount() - 1);

        // The coordinate-change entry is hidden for every row.
        viewHolder.changeCoordinate.setVisibility(View.GONE);

        // Example: retry 1 with elevator flag 0 and households flag 0 hides the video strip. If
        // either flag is 1, or retry is not 1, the strip is shown and rebuilt.
        if(dataListBean.getNeedRetryWork()==1&&dataListBean.getElevatorNums()!=1&&dataListBean.getDoorNums()!=1){//补录且电梯、每层户数标记均不为1时隐藏视频模块
            viewHolder.videosRecycler.setVisibility(View.GONE);
            viewHolder.videoTitle.setVisibility(View.GONE);
        }else {
            viewHolder.videosRecycler.setVisibility(View.VISIBLE);
            viewHolder.videoTitle.setVisibility(View.VISIBLE);
            //设置视频
            final LinearLayoutManager cellgateVediolayoutManager = new LinearLayoutManager(context);
            cellgateVediolayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            viewHolder.videosRecycler.setLayoutManager(cellgateVediolayoutManager);
            videoAdapter = new RecycleViewVideoAdapter(context, videoBeans, true);
            videoAdapter.setItemActionListener(new RecycleViewVideoAdapter.ActionListener() {
                @Override
                public void onItemVedioImageViewClick(VideosBean vedio, int itemPosition) {
                    // Events from a row that no longer has a position (NO_POSITION) are dropped
                    // here. itemPosition is the index within the video strip, and the last
                    // argument is the row.
                    if (actionListener != null && viewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        actionListener.onItemVideoImageViewClick(vedio, itemPosition, viewHolder.getAdapterPosition());
                    }
                }

                @Override
                public void onItemEmptyImageViewClick() {
                    if (actionListener != null) {
                        actionListener.onItemVideoEmptyImageViewClick(viewHolder.getAdapterPosition());
                    }
                }
            });
            viewHolder.videosRecycler.setAdapter(videoAdapter);
            // Like the photo strip, this shows the last video.
            viewHolder.videosRecycler.scrollToPosition(videoAdapter.getItemCount() - 1);
        }

        // In retry mode each attribute line is shown only if its flag is 1. Outside retry mode
        // every attribute line is shown. The unit name is set for every row.
        if (!TextUtils.isEmpty(dataListBean.getUnitName())) {
            // An empty or null unit name shows 未填写 instead.
            viewHolder.cellgateNameTitle.setText("单元门名称：" + dataListBean.getUnitName());
        } else {
            viewHolder.cellgateNameTitle.setText("单元门名称：" + "未填写");
        }

        // Each flag must be exactly 1 for its line to show; 0 or any other value hides it.
        if (dataListBean.getNeedRetryWork() == 1) {//补录属性
            //补录 单元门名称 门禁 电梯 楼层 每层户数

            //门禁系统
            if (dataListBean.getDoorSystem() != 1) {
                viewHolder.guardTitle.setVisibility(View.GONE);
            } else {
                viewHolder.guardTitle.setVisibility(View.VISIBLE);
            }

            //电梯
            if (dataListBean.getElevatorNums() != 1) {
                viewHolder.liftNum.setVisibility(View.GONE);
            } else {
                viewHolder.liftNum.setVisibility(View.VISIBLE);
            }

            //楼层
            if (dataListBean.getFloorNums() != 1) {
                viewHolder.floorNum.setVisibility(View.GONE);
            } else {
                viewHolder.floorNum.setVisibility(View.VISIBLE);
            }

            //每层户数
            if (dataListBean.getDoorNums() != 1) {
                viewHolder.doorNum.setVisibility(View.GONE);
            } else {
                viewHolder.doorNum.setVisibility(View.VISIBLE);
            }
        } else {
            // Forcing all four lines visible undoes any GONE left by a retry row that used this
            // view before.
            viewHolder.guardTitle.setVisibility(View.VISIBLE);
            viewHolder.liftNum.setVisibility(View.VISIBLE);
            viewHolder.floorNum.setVisibility(View.VISIBLE);
            viewHolder.doorNum.setVisibility(View.VISIBLE);
        }

        String extendAttrInfo = dataListBean.getExtendAttrInfo();
        // An empty or null string means no attribute has been filled, which the final else
        // handles.
        if (!TextUtils.isEmpty(extendAttrInfo)) {
            Gson gson = new Gson();
            // Gson maps the JSON into the bean, and either nested part may be null when absent,
            // which the checks below cover.
            CellgateAttributeBean attributeBean = gson.fromJson(extendAttrInfo, CellgateAttributeBean.class);
            CellgateAttributeBean.LadderRatioBean ladderRatioBean = attributeBean.getLadderRatioBean();
            CellgateAttributeBean.DoorSystemBean doorSystemBean = attributeBean.getDoorSystemBean();

            if (doorSystemBean != null) {
                String doorSystem = doorSystemBean.getDoorSystem();
                if (TextUtils.isEmpty(doorSystem)) {
                    viewHolder.guardTitle.setText("门禁：未填写");
                } else if (doorSystem.contains("2")) { //无门禁2
                    viewHolder.guardTitle.setText("门禁：无门禁");
                } else if (doorSystem.contains("6")) {//有门禁6
                    viewHolder.guardTitle.setText("门禁：有门禁");
                }

            } else {
                viewHolder.guardTitle.setText("门禁：未填写");
            }

            // -1 marks an unfilled count. The elevator line is built when any one of count, type
            // or enter is filled; otherwise it reads as not filled.
            if (ladderRatioBean != null && (ladderRatioBean.getElevatorNums() != -1 || !TextUtils.isEmpty(ladderRatioBean.getElevatorType())
                    || !TextUtils.isEmpty(ladderRatioBean.getElevatorEnter()))) {
                StringBuffer stringBuffer = new StringBuffer();
                String elevatorType = ladderRatioBean.getElevatorType();
                String elevatorEnter = ladderRatioBean.getElevatorEnter();
                int elevatorNums = ladderRatioBean.getElevatorNums();
                // Example: type "1", count 2 and enter "1" give 电梯:有客梯  共2部  电梯可进. A count of 0
                // adds nothing, and a type or enter code other than those listed adds nothing for
                // that part.
                stringBuffer.append("电梯:");
                if (!TextUtils.isEmpty(elevatorType)) {
                    if ("0".equals(elevatorType)) {
                        stringBuffer.append("无电梯");
                    } else if ("1".equals(elevatorType)) {
                        stringBuffer.append("有客梯");
                    } else if ("2".equals(elevatorType)) {
                        stringBuffer.append("有货梯");
                    } else if ("3".equals(elevatorType)) {
                        stringBuffer.append("客梯和货梯都有");
                    }
                }

                if (elevatorNums > 0) {
                    stringBuffer.append("  共" + elevatorNums + "部");
                }

                if ("0".equals(elevatorEnter)) {
                    stringBuffer.append("  电梯不可进");
                } else if ("1".equals(elevatorEnter)) {
                    stringBuffer.append("  电梯可进");
                }

                viewHolder.liftNum.setText(stringBuffer);

            } else {
                viewHolder.liftNum.setText("电梯：未填写");
            }

            // Floor and household counts show any value other than -1, including 0.
            if (ladderRatioBean != null && ladderRatioBean.getFloorNums() != -1) {
                viewHolder.floorNum.setText("层数：共" + ladderRatioBean.getFloorNums() + "层");
            } else {
                viewHolder.floorNum.setText("层数：未填写");
            }


            if (ladderRatioBean != null && ladderRatioBean.getDoorNums() != -1) {
                viewHolder.doorNum.setText("每层户数：共" + ladderRatioBean.getDoorNums() + "户");
            } else {
                viewHolder.doorNum.setText("每层户数：未填写");
            }

            // The remark appears only when its text is non-empty, and is hidden otherwise so a
            // recycled row loses an earlier remark.
            if (ladderRatioBean != null && !TextUtils.isEmpty(ladderRatioBean.getLadderRatioRemark())) {
                viewHolder.remark.setVisibility(View.VISIBLE);
                viewHolder.remark.setText("特殊情况：" + ladderRatioBean.getLadderRatioRemark());
            } else {
                viewHolder.remark.setVisibility(View.GONE);
            }
        } else {//如果详细属性字段extendAttrInfo为空，则代表所有属性都未填写 将默认赋值未填写
            // Sets every line to its not-filled text and hides the remark, so nothing from a
            // previous row remains.
            viewHolder.guardTitle.setText("门禁：未填写");
            viewHolder.liftNum.setText("电梯:未填写");
            viewHolder.floorNum.setText("层数：未填写");
            viewHolder.doorNum.setText("每层户数：未填写");
            viewHolder.remark.setVisibility(View.GONE);
        }


        // 属性修改
        viewHolder.attrModify.setTag(position);
        // The tag set just above keeps the position from bind time, and the click reads that tag
        // back rather than asking the holder.
        viewHolder.attrModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int childPos = (int) v.getTag();
                if (actionListener != null) {
                    actionListener.onItemChangeAttr(childPos);
                }
            }
        });

    }

    private class CellgateViewHolder extends RecyclerView.ViewHolder {

        RecyclerView photosRecycler;
        RecyclerView videosRecycler;
        TextView changeCoordinate;
        TextView attrModify, attrTitle;
        TextView cellgateNameTitle, guardTitle, liftNum, floorNum, doorNum;
        TextView videoTitle;
        TextView remark;


        public CellgateViewHolder(View itemView) {
            super(itemView);
            photosRecycler = (RecyclerView) itemView.findViewById(R.id.rv_cellgate_photos);
            videoTitle = (TextView) itemView.findViewById(R.id.tv_title_vedio);
            videosRecycler = (RecyclerView) itemView.findViewById(R.id.rv_cellgate_vedios);
            changeCoordinate = (TextView) itemView.findViewById(R.id.tv_change_coordinate);

            //模块化属性
            attrTitle = (TextView) itemView.findViewById(R.id.tv_title_attr);
            attrModify = (TextView) itemView.findViewById(R.id.tv_attr_modify);
            cellgateNameTitle = (TextView) itemView.findViewById(R.id.tv_title_cellgate_name);
            guardTitle = (TextView) itemView.findViewById(R.id.tv_title_guard);
            liftNum = (TextView) itemView.findViewById(R.id.tv_lift_num);
            floorNum = (TextView) itemView.findViewById(R.id.tv_floor_num);
            doorNum = (TextView) itemView.findViewById(R.id.tv_door_num);

            remark = (TextView) itemView.findViewById(R.id.tv_remark);
        }
    }

    /**
     * Replaces the list reference and redraws all rows; later changes to the passed list only show
     * after the next notify.
     */
    public void setData(List<DataListBean> list) {
        this.dataList = list;
        notifyDataSetChanged();
    }

    /**
     * Callbacks for a row's actions. position and superPos are row indexes in this adapter, and
     * itemPosition is an index inside a child strip.
     */
    public interface OnCellgateAction {
        void onItemChangeAttr(int position);

        void onEmptyImageViewClick();

        void onItemPhotoImageViewClick(ImageViewEditor view, int position);

        void onItemEmptyImageViewClick(ImageViewEditor view, int position);

        void onItemDeleteIconClick(ImageViewEditor view, int position);

        void onItemVideoImageViewClick(VideosBean vedio, int itemPosition, int superPos);

        void onItemVideoEmptyImageViewClick(int position);
    }
}
