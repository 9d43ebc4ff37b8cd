/*
 * Shows a submitted task as a vertical list. Row 0 holds the task's building-level photos and
 * audit results. Each later row holds one building unit with its photos, videos, attribute lines
 * parsed from JSON, and audit results. Every bind builds fresh horizontal child adapters and
 * attaches them to that row's nested RecyclerViews. Photo and video taps in those child lists go
 * to the one OnCellgateAction listener, and audit-result taps open a detail page through Router.
 * Holders are recycled, so each check sets visibility in both its shown and its hidden branch.
 */
package com.cymemex.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cymemex.R;
import com.cymemex.model.CellgateAttributeBean;
import com.cymemex.model.Task;
import com.google.gson.Gson;
import com.garrotra.nonview.router.Router;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses the raw RecyclerView.Adapter type with a single view type. onBindViewHolder therefore casts
 * every holder to CellgateViewHolder, and the building row and the unit rows share one layout,
 * differing only in which views are shown.
 */
public class SubmittedTaskCellgatePhotoAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Used only for row 0, where its audit list is read on every bind of that row.
     */
    private Task task;
    /**
     * Row i (i ≥ 1) shows element i-1. It is replaced by reference in the constructor and in
     * setData, and must be non-null because getItemCount calls size() on it.
     */
    private List<Task.BuildingUnitBean> buildingUnits = new ArrayList<>();
    /**
     * Building-level photos for row 0. Null is treated like an empty list by the checks in
     * onBindViewHolder.
     */
    private List<Task.PhotosBean> photos = new ArrayList<>();
    /**
     * These four child-adapter fields are overwritten on every bind, so each holds only the
     * adapter made for the row bound most recently. Each nested RecyclerView keeps its own
     * reference to the adapter it was given.
     */
    private SubmitttedTaskPhotoAdapter photoAdapter;
    private SubmitttedBuildingTaskPhotoAdapter buildingPhotoAdapter;
    private SubmitttedTaskVideoAdapter videoAdapter;
    private ReasonGridViewAdapter reasonAdapter;

    /**
     * Keeps the caller's lists as they are, without copying. Changes the caller makes to them show
     * up on the next bind or notify.
     */
    public SubmittedTaskCellgatePhotoAdapter(Context context, Task task,
                                             List<Task.BuildingUnitBean> list, List<Task.PhotosBean> photos) {

        this.context = context;
        this.task = task;
        this.buildingUnits = list;
        this.photos = photos;
    }

    /**
     * Receives photo and video taps from every row. While it is null those taps do nothing; audit
     * taps do not depend on it.
     */
    OnCellgateAction actionListener;

    public void setOnCellgateAction(OnCellgateAction listener) {
        this.actionListener = listener;
    }

    /**
     * Swaps only the unit list; the task and the building photos stay as passed to the
     * constructor. notifyDataSetChanged rebinds every row, including row 0.
     */
    public void setData(List<Task.BuildingUnitBean> list) {
        this.buildingUnits = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout serves both the building row and the unit rows.
        CellgateViewHolder cellgateViewHolder = new CellgateViewHolder(LayoutInflater.from(context).inflate(R.layout.item_submit_cellgate_fragment, parent, false));
        return cellgateViewHolder;
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the building row at position 0. An empty unit list still gives one row,
        // and 3 units give positions 0 to 3.
        return buildingUnits.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final CellgateViewHolder cellgateViewHolder = (CellgateViewHolder) holder;

        // Row 0 is the building row and never reads buildingUnits.
        if (position == 0) {
            List<Task.AuditBean> auditInfo = task.getAuditInfo();

            // The building label appears only when something sits under it: photos, audit results
            // or both. With neither, the else branch hides every view, so the row shows nothing.
            if ((photos != null && photos.size() > 0) || (auditInfo != null && auditInfo.size() > 0)) {
                //显示楼栋类型
                cellgateViewHolder.titleType.setVisibility(View.VISIBLE);
                cellgateViewHolder.titleType.setText("楼栋");

                // Views used only by units are hidden on the building row: the unit title, the
                // attribute block, and the video title and list.
                cellgateViewHolder.title.setVisibility(View.GONE);
                cellgateViewHolder.aoiAttrLayout.setVisibility(View.GONE);
                cellgateViewHolder.titleVideo.setVisibility(View.GONE);
                cellgateViewHolder.videoList.setVisibility(View.GONE);

                if (photos != null && photos.size() > 0) {
                    cellgateViewHolder.photoList.setVisibility(View.VISIBLE);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    cellgateViewHolder.photoList.setLayoutManager(layoutManager);
                    buildingPhotoAdapter = new SubmitttedBuildingTaskPhotoAdapter(context, photos);
                    // Building photo taps go to onItemPhotoImageViewClick together with the
                    // building photo list. This keeps them apart from unit photo taps, which use a
                    // different callback.
                    buildingPhotoAdapter.setItemActionListener(new SubmitttedBuildingTaskPhotoAdapter.ActionListener() {
                        @Override
                        public void onItemPhotoImageViewClick(int position) {
                            if (actionListener != null) {
                                actionListener.onItemPhotoImageViewClick(position, photos);
                            }
                        }
                    });
                    cellgateViewHolder.photoList.setAdapter(buildingPhotoAdapter);

                } else {
                    cellgateViewHolder.photoList.setVisibility(View.GONE);
                }


                /**审核结果*/
                if (auditInfo != null && auditInfo.size() > 0) {
                    //显示审核结果
                    cellgateViewHolder.auditResultList.setVisibility(View.VISIBLE);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    cellgateViewHolder.auditResultList.setLayoutManager(layoutManager);
                    reasonAdapter = new ReasonGridViewAdapter(context, auditInfo);
                    // The position from BaseQuickAdapter indexes auditInfo directly, because the
                    // reason adapter was built from that same list.
                    reasonAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            Task.AuditBean bean = auditInfo.get(position);
                            // Only audit entries with a non-empty page URL open the detail route.
                            // The URL is passed in the bundle under the key HTMLURL.
                            if (!TextUtils.isEmpty(bean.getPageUrl())) {
                                Bundle bundle = new Bundle();
                                bundle.putString("HTMLURL", bean.getPageUrl());
                                Router.create(Uri.parse("host://AuditResultDetail")).addExtras(bundle).open(context);
                            }
                        }
                    });
                    cellgateViewHolder.auditResultList.setAdapter(reasonAdapter);
                } else {
                    cellgateViewHolder.auditResultList.setVisibility(View.GONE);
                }

            } else {
                cellgateViewHolder.titleType.setVisibility(View.GONE);

                cellgateViewHolder.photoList.setVisibility(View.GONE);
                cellgateViewHolder.auditResultList.setVisibility(View.GONE);

                cellgateViewHolder.title.setVisibility(View.GONE);
                cellgateViewHolder.aoiAttrLayout.setVisibility(View.GONE);
                cellgateViewHolder.titleVideo.setVisibility(View.GONE);
                cellgateViewHolder.videoList.setVisibility(View.GONE);
            }
        } else {
            // Position 1 is the first unit, so only it shows the unit section label. Later unit
            // rows hide the label, so it appears once above the whole unit group.
            if (position == 1) {
                //显示单元类型
                cellgateViewHolder.titleType.setVisibility(View.VISIBLE);
                cellgateViewHolder.titleType.setText("单元");
            } else {
                cellgateViewHolder.titleType.setVisibility(View.GONE);
            }

            cellgateViewHolder.title.setVisibility(View.VISIBLE);
            cellgateViewHolder.aoiAttrLayout.setVisibility(View.VISIBLE);
            // Shifts by one to skip the building row; for example, position 3 shows
            // buildingUnits[2].
            Task.BuildingUnitBean bean = buildingUnits.get(position - 1);

            List<Task.BuildingUnitBean.BuildUnitPhotosBean> pics = new ArrayList<>();
            List<Task.BuildingUnitBean.BuildUnitPhotosBean> vedios = new ArrayList<>();
            // fileType 0 为图片, 1 为视频
            for (Task.BuildingUnitBean.BuildUnitPhotosBean photos : bean.getBuildUnitPhotos()) {
                if (photos.getFileType() == 0) {
                    pics.add(photos);
                } else if (photos.getFileType() == 1) {
                    vedios.add(photos);
                }
            }

            // The photo strip is shown even when pics is empty; it then lays out no items.
            cellgateViewHolder.photoList.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            cellgateViewHolder.photoList.setLayoutManager(layoutManager);
            photoAdapter = new SubmitttedTaskPhotoAdapter(context, pics);
            // Unit photo taps report an index into pics, not into the unit's full file list,
            // because the child adapter only ever sees pics.
            photoAdapter.setItemActionListener(new SubmitttedTaskPhotoAdapter.ActionListener() {
                @Override
                public void onItemPhotoImageViewClick(int position) {
                    if (actionListener != null) {
                        actionListener.onItemCellgatePhotoImageViewClick(position, pics);
                    }
                }
            });
            cellgateViewHolder.photoList.setAdapter(photoAdapter);
            //视频
            if (vedios.size() == 0) {
                cellgateViewHolder.titleVideo.setVisibility(View.GONE);
                cellgateViewHolder.videoList.setVisibility(View.GONE);
            } else {
                cellgateViewHolder.titleVideo.setVisibility(View.VISIBLE);
                cellgateViewHolder.videoList.setVisibility(View.VISIBLE);
                LinearLayoutManager layoutManager2 = new LinearLayoutManager(context);
                layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
                cellgateViewHolder.videoList.setLayoutManager(layoutManager2);
                videoAdapter = new SubmitttedTaskVideoAdapter(context, vedios);
                videoAdapter.setItemActionListener(new SubmitttedTaskVideoAdapter.ActionListener() {
                    @Override
                    public void onItemVideoImageViewClick(String url) {
                        if (actionListener != null) {
                            actionListener.onItemVideoImageViewClick(url);
                        }
                    }
                });
            }
            cellgateViewHolder.videoList.setAdapter(videoAdapter);

            //单元属性
            int flag = -1;
            String attrInfo = bean.getExtendAttrInfo();
            // extendAttrInfo is a JSON string that Gson parses into CellgateAttributeBean. A null
            // or empty string skips parsing and hides the attribute block.
            if (!TextUtils.isEmpty(attrInfo)) {
                Gson gson = new Gson();
                CellgateAttributeBean aoiAttrBean = gson.fromJson(attrInfo, CellgateAttributeBean.class);
                if (aoiAttrBean != null) {
                    //电梯拾级比信息
                    CellgateAttributeBean.LadderRatioBean ladderRatioBean = aoiAttrBean.getLadderRatioBean();
                    //单元门信息
                    CellgateAttributeBean.UnitGateBean unitGateBean = aoiAttrBean.getUnitGateBean();
                    //门禁信息
                    CellgateAttributeBean.DoorSystemBean doorSystemBean = aoiAttrBean.getDoorSystemBean();

                    // The unit name sets flag to 0 rather than incrementing it. Because this is
                    // the first check and flag starts at -1, the result is the same.
                    if (unitGateBean != null && !TextUtils.isEmpty(unitGateBean.getUnitName())) {
                        cellgateViewHolder.cellgateName.setVisibility(View.VISIBLE);
                        cellgateViewHolder.cellgateName.setText("单元门名称：" + unitGateBean.getUnitName());
                        flag = 0;
                    } else {
                        cellgateViewHolder.cellgateName.setVisibility(View.GONE);
                    }

                    if (doorSystemBean != null) {
                        String gradeDoorSys = doorSystemBean.getDoorSystem();

                        if (TextUtils.isEmpty(gradeDoorSys)) {
                            cellgateViewHolder.guard.setVisibility(View.GONE);
                        } else {
                            flag++;
                            cellgateViewHolder.guard.setVisibility(View.VISIBLE);
                            // The access-control value is matched by containment, and "2" is
                            // tested first. A value such as "1,2" therefore shows the
                            // no-access-control text.
                            if (gradeDoorSys.contains("2")) {
                                cellgateViewHolder.guard.setText("门禁：无门禁");
                            } else if (gradeDoorSys.contains("6") || gradeDoorSys.contains("1") || gradeDoorSys.contains("3")
                                    || gradeDoorSys.contains("4") || gradeDoorSys.contains("5") || gradeDoorSys.contains("9")) {
                                cellgateViewHolder.guard.setText("门禁：有门禁");
                            }
                        }
                    } else {
                        cellgateViewHolder.guard.setVisibility(View.GONE);
                    }


                    // An elevator count of -1 marks the whole lift line as absent. The type and
                    // entry fields are read only when the count is not -1.
                    if (ladderRatioBean != null && ladderRatioBean.getElevatorNums() != -1) {
                        flag++;
                        cellgateViewHolder.liftNum.setVisibility(View.VISIBLE);
                        StringBuffer stringBuffer = new StringBuffer("电梯:");
                        String liftInfo = ladderRatioBean.getElevatorType();
                        String lifCallabled = ladderRatioBean.getElevatorEnter();
                        int liftNums = ladderRatioBean.getElevatorNums();

                        // Type codes "0" to "3" map to fixed phrases, and any other code adds
                        // nothing. For example, type "1", count 2 and entry "1" give 电梯:有客梯  共2部
                        // 电梯可进.
                        if (!TextUtils.isEmpty(liftInfo)) {
                            if ("0".equals(liftInfo)) {
                                stringBuffer.append("无电梯");
                            } else if ("1".equals(liftInfo)) {
                                stringBuffer.append("有客梯");
                            } else if ("2".equals(liftInfo)) {
                                stringBuffer.append("有货梯");
                            } else if ("3".equals(liftInfo)) {
                                stringBuffer.append("客梯和货梯都有");
                            }
                        }
                        // A count of 0 still shows the lift line, since it is not -1, but leaves
                        // out the count phrase.
                        if (liftNums > 0) {
                            stringBuffer.append("  共" + liftNums + "部");
                        }
                        if ("0".equals(lifCallabled)) {
                            stringBuffer.append("  电梯不可进");
                        } else if ("1".equals(lifCallabled)) {
                            stringBuffer.append("  电梯可进");
                        }
                        cellgateViewHolder.liftNum.setText(stringBuffer);
                    } else {
                        cellgateViewHolder.liftNum.setVisibility(View.GONE);
                    }


                    // The floor count and the households-per-floor count each use -1 to mean
                    // absent. Any other value, including 0, is shown with its number.
                    if (ladderRatioBean != null && ladderRatioBean.getFloorNums() != -1) {
                        flag++;
                        cellgateViewHolder.floorNum.setVisibility(View.VISIBLE);
                        String floorNum = String.valueOf(ladderRatioBean.getFloorNums());
                        cellgateViewHolder.floorNum.setText("层数：共" + floorNum + "层");

                    } else {
                        cellgateViewHolder.floorNum.setVisibility(View.GONE);
                    }

                    if (ladderRatioBean != null && ladderRatioBean.getDoorNums() != -1) {
                        flag++;
                        cellgateViewHolder.doorNum.setVisibility(View.VISIBLE);
                        String doorNum = String.valueOf(ladderRatioBean.getDoorNums());
                        cellgateViewHolder.doorNum.setText("每层户数：共" + doorNum + "户");
                    } else {
                        cellgateViewHolder.doorNum.setVisibility(View.GONE);
                    }

                    // The remark line depends on non-empty text, not on a -1 marker, so an empty
                    // remark hides it.
                    if (ladderRatioBean != null && !TextUtils.isEmpty(ladderRatioBean.getLadderRatioRemark())) {
                        cellgateViewHolder.remark.setVisibility(View.VISIBLE);

                        String remark = ladderRatioBean.getLadderRatioRemark();
                        cellgateViewHolder.remark.setText("特殊情况：" + remark);
                        flag++;
                    } else {
                        cellgateViewHolder.remark.setVisibility(View.GONE);
                    }

                    // Reached only when every attribute check above hid its line.
                    if (flag == -1) {
                        cellgateViewHolder.aoiAttrLayout.setVisibility(View.GONE);
                    }
                } else {
                    // A null result from Gson also hides the attribute block.
                    cellgateViewHolder.aoiAttrLayout.setVisibility(View.GONE);
                }
            } else {
                cellgateViewHolder.aoiAttrLayout.setVisibility(View.GONE);
            }

            /**审核结果*/
            List<Task.AuditBean> auditInfo = bean.getAuditInfo();
            if (auditInfo != null && auditInfo.size() > 0) {
                //显示单元审核结果
                cellgateViewHolder.auditResultList.setVisibility(View.VISIBLE);
                LinearLayoutManager auditLayoutManager = new LinearLayoutManager(context);
                auditLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                cellgateViewHolder.auditResultList.setLayoutManager(auditLayoutManager);
                reasonAdapter = new ReasonGridViewAdapter(context, auditInfo);
                reasonAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        Task.AuditBean bean = auditInfo.get(position);
                        if (!TextUtils.isEmpty(bean.getPageUrl())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("HTMLURL", bean.getPageUrl());
                            Router.create(Uri.parse("host://AuditResultDetail")).addExtras(bundle).open(context);
                        }
                    }
                });
                cellgateViewHolder.auditResultList.setAdapter(reasonAdapter);
            } else {
                cellgateViewHolder.auditResultList.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Callbacks for taps inside a row's child lists. Each list argument is the list that the
     * position indexes into.
     */
    public interface OnCellgateAction {
        public void onItemCellgatePhotoImageViewClick(int position, List<Task.BuildingUnitBean.BuildUnitPhotosBean> photos);

        public void onItemPhotoImageViewClick(int position, List<Task.PhotosBean> photos);

        public void onItemVideoImageViewClick(String url);
    }


    /**
     * The same holder type serves both the building row and the unit rows. Its views are looked up
     * once, when the holder is created.
     */
    private class CellgateViewHolder extends RecyclerView.ViewHolder {

        RecyclerView photoList;
        RecyclerView videoList;
        TextView titleType;
        TextView title;
        TextView titleVideo;
        TextView attrModify;
        TextView cellgateName, guard, liftNum, doorNum, floorNum, remark;
        RelativeLayout aoiAttrLayout;

        RecyclerView auditResultList;

        public CellgateViewHolder(View itemView) {
            super(itemView);

            photoList = (RecyclerView) itemView.findViewById(R.id.rv_cellgate_photos);
            videoList = (RecyclerView) itemView.findViewById(R.id.rv_cellgate_vedios);

            titleType = (TextView) itemView.findViewById(R.id.tv_title_type);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            titleVideo = (TextView) itemView.findViewById(R.id.tv_title_vedio);
            attrModify = (TextView) itemView.findViewById(R.id.tv_attr_modify);
            cellgateName = (TextView) itemView.findViewById(R.id.tv_cellgate_name);
            guard = (TextView) itemView.findViewById(R.id.tv_guard);
            liftNum = (TextView) itemView.findViewById(R.id.tv_liftnum);
            doorNum = (TextView) itemView.findViewById(R.id.tv_doornum);
            floorNum = (TextView) itemView.findViewById(R.id.tv_floornum);
            remark = (TextView) itemView.findViewById(R.id.tv_remark);
            aoiAttrLayout = (RelativeLayout) itemView.findViewById(R.id.rlty_show_aoi_attr);
            auditResultList = (RecyclerView) itemView.findViewById(R.id.rv_cellgate_audit_result);


        }
    }

    /**
     * 原因列表适配器
     */
    public class ReasonGridViewAdapter extends BaseQuickAdapter<Task.AuditBean, BaseViewHolder> {

        private Context context;

        /**
         * The given list becomes the BaseQuickAdapter's data, and convert is called for each of
         * its items.
         */
        public ReasonGridViewAdapter(Context context, List<Task.AuditBean> list) {
            super(R.layout.item_tasklist_reason, list);

            this.context = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, Task.AuditBean item) {
            // Binds the audit result text to tv_reason and registers that view as a clickable
            // child. A tap on it is what fires the OnItemChildClickListener set in
            // onBindViewHolder.
            helper.setText(R.id.tv_reason, item.getAuditResult());
            helper.addOnClickListener(R.id.tv_reason);
        }
    }
}
