/*
 * Binds a list of AoiListTask groups, each holding Task children, to an ExpandableListView of
 * submitted tasks and their review state. getGroupView first picks a layout from the group's
 * classify value (3, 6 or any other), then from listType (21, 22 or 23), filling state text,
 * earnings, and photo and audit-reason strips. setupPhotoList and setupReasonList build those
 * strips with the nested quick adapters. getChildView fills one Task row and chooses between a
 * reason strip, a cellgate photo adapter or a plain photo strip. Photo, unit-photo, video and urge
 * taps go to the OnPhotoClickListener; earnings and reason taps open routed screens, and error
 * buttons open dialogs.
 */
package com.cymemex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlenix.utils.MoneyUtil;
import com.zenlenix.widget.RoundButton;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cymemex.R;
import com.cymemex.model.AoiListTask;
import com.cymemex.model.Task;
import com.cymemex.module.task.tasklist.submitted.errors.BuildingPreviewErrorsDialogFragment;
import com.cymemex.widget.ErrorDialogFragment;
import com.garrotra.nonview.router.Router;
import com.garrotra.nonview.router.extras.RouteBundleExtras;

import java.util.ArrayList;
import java.util.List;

/**
 * Expandable adapter over AoiListTask groups whose children are the group's Task list; listType
 * chooses the state, urge and earnings presentation of group rows. The hosting fragment supplies
 * the context, resources, activity and fragment manager that row binding and click handling need.
 */
public class SubmittedTaskAdapter extends BaseExpandableListAdapter {
    /**
     * Host fragment: its context inflates child rows and creates layout managers, its resources
     * give the completed icon, and its activity or fragment manager opens routed screens and
     * dialogs.
     */
    private Fragment fragment;
    /**
     * Group data, held by reference; the constructor and refresh replace it, and getGroupCount
     * treats a null list as zero groups.
     */
    private List<AoiListTask> aoiTasks = new ArrayList<>();
    /**
     * List mode matched against 21, 22 and 23 in getGroupView; 23 also gives classify-6 and area
     * groups an error button, hides their expand control, and stops the earnings tap from routing.
     */
    private int listType;
    /**
     * Receiver of photo, unit-photo, video and urge taps; every call site checks it for null, so
     * with no listener set those taps do nothing.
     */
    OnPhotoClickListener photoClickListener;
    /**
     * Written only by the listType 21 branch of getGroupView for the group being bound, then
     * copied into a per-row final; in other list types it keeps whatever value an earlier bind
     * left.
     */
    private boolean urgeFlag = false;
    /**
     * Used by the expand and collapse controls in group and child rows to open or close a group by
     * its position.
     */
    ExpandableListView expandableListView;
    /**
     * Holder of the child row being bound; getChildView clears and reassigns it on every call.
     */
    private ChildViewHolder childHolder;

    /**
     * Callbacks the host implements; the adapter only forwards taps and does not open photos, play
     * video or send urge requests itself.
     */
    public interface OnPhotoClickListener {
        /**
         * type is 1 or 2 from a child photo strip, chosen by the group's classify, 3 from the
         * road-scan group strip, and 1 from the cellgate adapter's item photos.
         */
        void onPhotoClick(int position, List<Task.PhotosBean> photos, int type);

        /**
         * urge is the urgeFlag value captured when the row was bound: in list 21 it is true for
         * retrial status 0, 2 or 3 and false for 1 or any other status.
         */
        void onUrgeReview(int groupPosition, boolean urge, AoiListTask aoiListTask);

        /**
         * Raised from the cellgate adapter's video item with that item's url.
         */
        void onVideoClick(String videoUrl);

        /**
         * Raised from the cellgate adapter for a building unit photo; position indexes
         * buildUnitPhotos.
         */
        void onUnitPhotoClick(int position, List<Task.BuildingUnitBean.BuildUnitPhotosBean> buildUnitPhotos);
    }

    /**
     * Keeps the list by reference, so edits to it show on screen only after notifyDataSetChanged
     * or refresh.
     */
    public SubmittedTaskAdapter(ExpandableListView expandableListView, Fragment fragment, List<AoiListTask> aoiTasks, int listType) {
        this.fragment = fragment;
        this.aoiTasks = aoiTasks;
        this.expandableListView = expandableListView;
        this.listType = listType;
    }

    /**
     * Click handlers read this field when tapped, not when bound, so rows bound before this call
     * still reach the new listener.
     */
    public void setOnPhotoClickListener(OnPhotoClickListener photoClickListener) {
        this.photoClickListener = photoClickListener;
    }

    /**
     * Swaps in the new group list without copying it and asks the list view to rebind all rows.
     */
    public void refresh(List<AoiListTask> data) {
        aoiTasks = data;
        notifyDataSetChanged();
    }

    /**
     * A null group list reports zero groups, so an empty or unloaded adapter draws nothing.
     */
    @Override
    public int getGroupCount() {
        return aoiTasks != null ? aoiTasks.size() : 0;
    }

    /**
     * A group whose task list is null reports zero children, so it expands to nothing.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return aoiTasks.get(groupPosition).getTasks() != null ? aoiTasks.get(groupPosition).getTasks().size() : 0;
    }

    /**
     * Returns the group's AoiListTask; getChildView uses it only as a non-null check before
     * reading retrial status.
     */
    @Override
    public Object getGroup(int groupPosition) {
        return aoiTasks.get(groupPosition);
    }

    /**
     * Returns null when the group's task list is null or empty, and getChildView then skips all
     * binding for that row; otherwise it indexes the list directly.
     */
    @Override
    public Task getChild(int groupPosition, int childPosition) {
        if (aoiTasks.get(groupPosition).getTasks() != null && aoiTasks.get(groupPosition).getTasks().size() != 0) {
            return aoiTasks.get(groupPosition).getTasks().get(childPosition);
        }
        return null;
    }

    /**
     * The group id is its position, e.g. the third group has id 2.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * The child id is only the child position, so the first child of every group has id 0.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Declares ids stable, which lets ExpandableListView match expanded groups by id when the data
     * set changes.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Binds one group row in three passes: a classify pass (3 road scan, 6 auto collect, anything
     * else an area group) sets type label, address, strips and the expand control; a listType pass
     * sets state, urge and earnings text; a final pass sets the end button and the urge and
     * earnings click handlers. Branches set the visibility of the views they touch because a
     * recycled row may carry another group's settings.
     */
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;

        // Inflate once and store the looked-up views in a GroupViewHolder tag, so recycled rows
        // skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_submitted_task, parent, false);
            holder = new GroupViewHolder();
            holder.scoreText = (TextView) convertView.findViewById(R.id.tv_score);
            holder.addressText = (TextView) convertView.findViewById(R.id.tv_address);
            holder.stateText = (TextView) convertView.findViewById(R.id.tv_state);
            holder.urgeReviewText = (TextView) convertView.findViewById(R.id.tv_urge_review);
            holder.distanceText = (TextView) convertView.findViewById(R.id.tv_distance);
            holder.typeButton = (RoundButton) convertView.findViewById(R.id.tv_type);
            holder.aoiNameText = (TextView) convertView.findViewById(R.id.tv_aoiname);
            holder.expandIcon = (ImageView) convertView.findViewById(R.id.iv_expanable);
            holder.divider = convertView.findViewById(R.id.view);
            holder.showChildLayout = (LinearLayout) convertView.findViewById(R.id.llty_showChild);
            holder.photoList = (RecyclerView) convertView.findViewById(R.id.rv_image);
            holder.reasonList = (RecyclerView) convertView.findViewById(R.id.rv_fail_reason);
            holder.errorButton = (RoundButton) convertView.findViewById(R.id.tv_error);
            holder.endButton = (RoundButton) convertView.findViewById(R.id.rbt_end);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        // Debug log of the group name and position on every bind.
        Log.d("task", aoiTasks.get(groupPosition).getAoiName() + " " + groupPosition);
        holder.aoiNameText.setText(aoiTasks.get(groupPosition).getAoiName());

        // Set only for classify 3 groups with at least one task; every later read checks it for
        // null.
        Task itemTask = null;

        // Road-scan group: its first task represents the group and is given the group's guid,
        // classify, kilometre length and task count, which changes that Task object in place for
        // every later reader.
        if (aoiTasks.get(groupPosition).getClassify() == 3) {
            if (aoiTasks.get(groupPosition).getTasks() != null && aoiTasks.get(groupPosition).getTasks().size() > 0) {
                itemTask = aoiTasks.get(groupPosition).getTasks().get(0);
                itemTask.setGuid(aoiTasks.get(groupPosition).getAoiGuid());
                itemTask.setClassify(aoiTasks.get(groupPosition).getClassify());
                itemTask.setKmLength(aoiTasks.get(groupPosition).getKmLength());
                itemTask.setTotalNum(aoiTasks.get(groupPosition).getAoiTaskNum());
            }
            // The address comes from the first task, or is blank when the group has no tasks.
            holder.typeButton.setText("道路扫街");
            holder.addressText.setText(itemTask != null ? itemTask.getAddress() : "");
            holder.distanceText.setVisibility(View.VISIBLE);
            // Distance text is the prefix, the kmLength value as rendered by String.valueOf, then
            // the unit suffix.
            holder.distanceText.setText("共" + String.valueOf(aoiTasks.get(groupPosition).getKmLength()) + "公里");
            holder.stateText.setVisibility(View.VISIBLE);
            // Road-scan groups do not expand, so the expand control is hidden and setUsed(false)
            // records that.
            holder.showChildLayout.setVisibility(View.GONE);
            holder.errorButton.setVisibility(View.GONE);
            aoiTasks.get(groupPosition).setUsed(false);

            // Audit status 22 shows the completed label plus a reason strip when audit info is
            // present; status 21 shows the pending label and hides the strip; any other status
            // leaves state text and strip as the recycled row had them.
            if (itemTask != null && itemTask.getAuditStatus() == 22) {
                holder.stateText.setText("审核完成");
                if (itemTask.getAuditInfo().size() > 0) {
                    holder.reasonList.setVisibility(View.VISIBLE);
                    holder.reasonList.setTag(itemTask.getGuid() + groupPosition);
                    setupReasonList(holder.reasonList, false, aoiTasks.get(groupPosition).getClassify(), itemTask.getAuditInfo());
                } else {
                    holder.reasonList.setVisibility(View.GONE);
                }
            } else if (itemTask != null && itemTask.getAuditStatus() == 21) {
                holder.stateText.setText("待审核");
                holder.reasonList.setVisibility(View.GONE);
            }

            // A level of 1 makes setupPhotoList use GroupPhotoGridViewAdapter, whose taps forward
            // type 3 for this classify; visibility is only changed when it differs from the wanted
            // state.
            if (itemTask != null && itemTask.getPhotos().size() > 0) {
                if (holder.photoList.getVisibility() == View.GONE) {
                    holder.photoList.setVisibility(View.VISIBLE);
                }
                setupPhotoList(holder.photoList, itemTask.getPhotos(), itemTask.getType(), 1, aoiTasks.get(groupPosition));
            } else if (holder.photoList.getVisibility() == View.VISIBLE) {
                holder.photoList.setVisibility(View.GONE);
            }
        } else if (aoiTasks.get(groupPosition).getClassify() == 6) {
            holder.typeButton.setText("自动采集");
            if (aoiTasks.get(groupPosition).getTasks() != null && aoiTasks.get(groupPosition).getTasks().size() > 0) {
                holder.distanceText.setVisibility(View.GONE);
                holder.distanceText.setText(aoiTasks.get(groupPosition).getTasks().get(0).getAddress());
                holder.addressText.setText(aoiTasks.get(groupPosition).getTasks().get(0).getAddress());
                holder.addressText.setVisibility(View.VISIBLE);
            }
            holder.stateText.setVisibility(View.VISIBLE);
            holder.photoList.setVisibility(View.GONE);
            holder.reasonList.setVisibility(View.GONE);
            aoiTasks.get(groupPosition).setUsed(false);
            holder.showChildLayout.setVisibility(View.INVISIBLE);
            holder.showChildLayout.setClickable(false);
            holder.expandIcon.setVisibility(View.INVISIBLE);
            convertView.setClickable(false);

            // List 23 shows the group's own audit state: status 21 splits on retrial status 3 into
            // the in-review or pending label, status 22 shows the completed label with an optional
            // reason strip, and an error button opens the group's errors.
            if (listType == 23) {
                holder.showChildLayout.setVisibility(View.INVISIBLE);
                holder.stateText.setVisibility(View.VISIBLE);
                aoiTasks.get(groupPosition).setUsed(false);
                // Captured as a final local so the button's handler shows the errors of the group
                // bound here even if the row is later reused.
                final List errors = aoiTasks.get(groupPosition).getErrors();
                if (aoiTasks.get(groupPosition).getAuditStatus() == 21) {
                    if (aoiTasks.get(groupPosition).getRetrialStatus() == 3) { //待审核，并审核中
                        holder.stateText.setText("审核中");
                    } else {
                        holder.stateText.setText("待审核");
                    }
                } else if (aoiTasks.get(groupPosition).getAuditStatus() == 22) {
                    holder.stateText.setText("审核完成");
                    if (aoiTasks.get(groupPosition).getAuditInfo() != null && aoiTasks.get(groupPosition).getAuditInfo().size() > 0) {
                        holder.reasonList.setVisibility(View.VISIBLE);
                        holder.reasonList.setTag(aoiTasks.get(groupPosition).getAoiGuid() + groupPosition);
                        setupReasonList(holder.reasonList, true, aoiTasks.get(groupPosition).getClassify(), aoiTasks.get(groupPosition).getAuditInfo());
                    } else {
                        holder.reasonList.setVisibility(View.GONE);
                    }
                }

                // The listener is set on every bind, replacing any handler left by a previous
                // group on this recycled row.
                holder.errorButton.setVisibility(View.VISIBLE);
                holder.errorButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Errors are passed as a parcelable list under INTENT_ERROR with type 1;
                        // the cast needs getErrors to return an ArrayList at runtime.
                        ErrorDialogFragment fragment = new ErrorDialogFragment();
                        Bundle bundle = new Bundle();
                        bundle.putParcelableArrayList("INTENT_ERROR", (ArrayList) errors);
                        bundle.putInt("type", 1);
                        fragment.setArguments(bundle);
                        // The local named fragment shadows the field, so the host fragment is
                        // reached through SubmittedTaskAdapter.this to get its fragment manager.
                        fragment.show(SubmittedTaskAdapter.this.fragment.getFragmentManager());
                    }
                });
            } else {
                // Outside list 23 the auto-collect row only hides its error button and stays
                // unexpandable.
                holder.showChildLayout.setVisibility(View.INVISIBLE);
                aoiTasks.get(groupPosition).setUsed(false);
                holder.errorButton.setVisibility(View.GONE);
            }
        } else {
            // Any other classify is an area group labelled from aoiType, whose children are its
            // tasks.
            setAoiTypeText(holder.typeButton, aoiTasks.get(groupPosition).getAoiType());
            holder.addressText.setText(aoiTasks.get(groupPosition).getAoiName());
            holder.distanceText.setVisibility(View.GONE);
            holder.stateText.setVisibility(View.VISIBLE);
            holder.photoList.setVisibility(View.GONE);
            holder.reasonList.setVisibility(View.GONE);
            // While collapsed, the control keeps the group position in its tag and expands that
            // group on tap. While expanded, the icon is hidden and the control has no listener.
            if (isExpanded) {
                holder.expandIcon.setVisibility(View.INVISIBLE);
                holder.showChildLayout.setOnClickListener(null);
            } else {
                holder.expandIcon.setVisibility(View.VISIBLE);
                holder.showChildLayout.setTag(groupPosition);
                holder.showChildLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int position = (int) view.getTag();
                        expandableListView.expandGroup(position);
                    }
                });
            }

            // Same audit-state layout as the auto-collect branch; in list 23 area groups also hide
            // the expand control and are marked unused.
            if (listType == 23) {
                holder.showChildLayout.setVisibility(View.INVISIBLE);
                holder.stateText.setVisibility(View.VISIBLE);
                aoiTasks.get(groupPosition).setUsed(false);
                final List errors = aoiTasks.get(groupPosition).getErrors();
                if (aoiTasks.get(groupPosition).getAuditStatus() == 21) {
                    if (aoiTasks.get(groupPosition).getRetrialStatus() == 3) { //待审核，并审核中
                        holder.stateText.setText("审核中");
                    } else {
                        holder.stateText.setText("待审核");
                    }
                } else if (aoiTasks.get(groupPosition).getAuditStatus() == 22) {
                    holder.stateText.setText("审核完成");
                    if (aoiTasks.get(groupPosition).getAuditInfo() != null && aoiTasks.get(groupPosition).getAuditInfo().size() > 0) {
                        holder.reasonList.setVisibility(View.VISIBLE);
                        holder.reasonList.setTag(aoiTasks.get(groupPosition).getAoiGuid() + groupPosition);
                        setupReasonList(holder.reasonList, true, aoiTasks.get(groupPosition).getClassify(), aoiTasks.get(groupPosition).getAuditInfo());
                    } else {
                        holder.reasonList.setVisibility(View.GONE);
                    }
                }

                holder.errorButton.setVisibility(View.VISIBLE);
                holder.errorButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ErrorDialogFragment fragment = new ErrorDialogFragment();
                        Bundle bundle = new Bundle();
                        bundle.putParcelableArrayList("INTENT_ERROR", (ArrayList) errors);
                        bundle.putInt("type", 1);
                        fragment.setArguments(bundle);
                        fragment.show(SubmittedTaskAdapter.this.fragment.getFragmentManager());
                    }
                });
            } else {
                // Outside list 23 area groups can expand, so the control is shown and
                // setUsed(true) records that.
                holder.showChildLayout.setVisibility(View.VISIBLE);
                aoiTasks.get(groupPosition).setUsed(true);
                holder.errorButton.setVisibility(View.GONE);
            }
        }

        // listType 21 (pending list): score hidden and state forced to pending, then retrial
        // status picks the urge control: 0 hides it, 1 shows a tappable urge label on the tag
        // background, 2 shows the urged label and hides state, 3 shows the in-review label plus
        // earnings text. urgeFlag ends false only for status 1 and unlisted values.
        if (listType == 21) {
            holder.scoreText.setVisibility(View.INVISIBLE);
            holder.stateText.setText("待审核");
            if (aoiTasks.get(groupPosition).getRetrialStatus() == 0) {
                urgeFlag = true;
                holder.urgeReviewText.setVisibility(View.GONE);
            } else if (aoiTasks.get(groupPosition).getRetrialStatus() == 1) {
                urgeFlag = false;
                holder.urgeReviewText.setBackgroundResource(R.drawable.bg_filter_tag);
                holder.urgeReviewText.setVisibility(View.VISIBLE);
                holder.urgeReviewText.setTextColor(ContextCompat.getColor(fragment.getContext(), R.color.yellow_dark));
                holder.urgeReviewText.setText("催审");
            } else if (aoiTasks.get(groupPosition).getRetrialStatus() == 2) {
                urgeFlag = true;
                // A white background replaces the tag background that a status-1 row may have left
                // on this recycled view.
                holder.urgeReviewText.setBackgroundColor(Color.parseColor("#ffffff"));
                holder.stateText.setVisibility(View.INVISIBLE);
                holder.urgeReviewText.setVisibility(View.VISIBLE);
                holder.urgeReviewText.setTextColor(ContextCompat.getColor(fragment.getContext(), R.color.secondary_text));
                holder.urgeReviewText.setText("已催审");
            } else if (aoiTasks.get(groupPosition).getRetrialStatus() == 3) {
                urgeFlag = true;
                holder.urgeReviewText.setVisibility(View.VISIBLE);
                holder.urgeReviewText.setTextColor(ContextCompat.getColor(fragment.getContext(), R.color.secondary_text));
                holder.urgeReviewText.setText("审核中");
                holder.urgeReviewText.setBackgroundColor(Color.parseColor("#ffffff"));
                holder.stateText.setVisibility(View.INVISIBLE);
                holder.scoreText.setVisibility(View.INVISIBLE);
                // A positive earning, by moneyCompare against 0.0, places the completed icon after
                // the score text; otherwise compound drawables are cleared so a recycled row does
                // not keep the icon.
                if (MoneyUtil.moneyCompare(aoiTasks.get(groupPosition).getEarning(), 0.0) > 0) {
                    Drawable right = fragment.getResources().getDrawable(R.drawable.ico_submit_audit_completed);
                    // setCompoundDrawables uses the drawable's bounds as given, so they are set to
                    // its minimum width and height first.
                    right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
                    holder.scoreText.setCompoundDrawablePadding(5);
                    holder.scoreText.setCompoundDrawables(null, null, right, null);
                } else {
                    holder.scoreText.setCompoundDrawables(null, null, null, null);
                }
                holder.scoreText.setText("已获" + aoiTasks.get(groupPosition).getEarning() + "元");
            } else {
                urgeFlag = false;
                holder.urgeReviewText.setVisibility(View.GONE);
            }
        } else if (listType == 22) {
            holder.scoreText.setVisibility(View.INVISIBLE);
            if (MoneyUtil.moneyCompare(aoiTasks.get(groupPosition).getEarning(), 0.0) > 0) {
                Drawable right = fragment.getResources().getDrawable(R.drawable.ico_submit_audit_completed);
                right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
                holder.scoreText.setCompoundDrawablePadding(5);
                holder.scoreText.setCompoundDrawables(null, null, right, null);
            } else {
                holder.scoreText.setCompoundDrawables(null, null, null, null);
            }
            holder.scoreText.setText("已获" + aoiTasks.get(groupPosition).getEarning() + "元");
            holder.stateText.setText("审核完成");
            holder.urgeReviewText.setVisibility(View.GONE);
        } else if (listType == 23) {
            /**
             * 待审核显示可获元，审核完成显示已获元:
             */
            if (aoiTasks.get(groupPosition).getAuditStatus() == 21) {
                // Both statuses keep the score invisible and only swap the prefix around the
                // earning value.
                holder.scoreText.setVisibility(View.INVISIBLE);
                holder.scoreText.setText("可获" + aoiTasks.get(groupPosition).getEarning() + "元");
            } else if (aoiTasks.get(groupPosition).getAuditStatus() == 22) {
                holder.scoreText.setVisibility(View.INVISIBLE);
                holder.scoreText.setText("已获" + aoiTasks.get(groupPosition).getEarning() + "元");
            }
            holder.urgeReviewText.setVisibility(View.GONE);
        }

        // The end button shows for endFlag 1 or 2; any other value hides it.
        if (aoiTasks.get(groupPosition).getEndFlag() == 1 || aoiTasks.get(groupPosition).getEndFlag() == 2) {
            holder.endButton.setVisibility(View.VISIBLE);
        } else {
            holder.endButton.setVisibility(View.GONE);
        }

        // urgeFlag is copied when this row is bound, so onUrgeReview receives the value set for
        // this group.
        final boolean rowUrgeFlag = urgeFlag;
        // The group is read from aoiTasks when tapped, so after refresh the callback gets whatever
        // group now sits at this position.
        holder.urgeReviewText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (photoClickListener != null) {
                    photoClickListener.onUrgeReview(groupPosition, rowUrgeFlag, aoiTasks.get(groupPosition));
                }
            }
        });

        // The earnings tap routes to IncomeDetail only when earnings are positive and the list is
        // not 23; it passes the group as a parcelable and the list type as TYPE.
        holder.scoreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ((MoneyUtil.moneyCompare(aoiTasks.get(groupPosition).getEarning(), 0.0) > 0) && listType != 23) {
                    AoiListTask aoiListTaskBean = aoiTasks.get(groupPosition);
                    if (aoiListTaskBean != null) {
                        Bundle bundle = new Bundle();
                        RouteBundleExtras extras = new RouteBundleExtras();

                        bundle.putParcelable("AOILISTTASK", aoiListTaskBean);
                        bundle.putInt("TYPE", listType);

                        extras.addExtras(bundle);
                        Router.resume(Uri.parse("host://IncomeDetail"), extras).open(fragment.getActivity());
                    }
                }
            }
        });

        return convertView;
    }

    /**
     * Keeps the text before the first space, e.g. "abc def" gives "abc"; text with no space is
     * returned whole.
     */
    private String formatExpireTime(String expire_time) {
        String[] split = expire_time.split(" ");
        return split[0];
    }

    /**
     * Fills the given RecyclerView with a horizontal strip of audit results; a null or empty list
     * leaves the view's previous adapter and layout as they were, and any exception is printed and
     * swallowed.
     */
    private void setupReasonList(RecyclerView reasonList, boolean isAoi, int classify, final List<Task.AuditBean> auditList) {
        try {
            if (auditList != null && auditList.size() > 0) {
                // A new layout manager and adapter are made on each call because the RecyclerView
                // may be recycled from another row.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(fragment.getContext());
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                reasonList.setLayoutManager(linearLayoutManager);
                ReasonGridViewAdapter gridViewAdapter = new ReasonGridViewAdapter(fragment.getContext(), auditList);
                gridViewAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        Task.AuditBean auditBean = auditList.get(position);

                        // A reason with an empty page URL does nothing when tapped; otherwise the
                        // URL is passed as HTMLURL to the AuditResultDetail route.
                        if (!TextUtils.isEmpty(auditBean.getPageUrl())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("HTMLURL", auditBean.getPageUrl());

                            Router.create(Uri.parse("host://" + "AuditResultDetail")).addExtras(bundle).open(fragment.getContext());
                        }
                    }
                });
                reasonList.setAdapter(gridViewAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Quick adapter showing one audit result per item in the reason strip.
     */
    public class ReasonGridViewAdapter extends BaseQuickAdapter<Task.AuditBean, BaseViewHolder> {
        public ReasonGridViewAdapter(Context context, List<Task.AuditBean> datas) {
            super(R.layout.item_tasklist_reason, datas);
        }

        @Override
        protected void convert(BaseViewHolder helper, Task.AuditBean auditBean) {
            helper.setText(R.id.tv_reason, auditBean.getAuditResult());
            // Registers tv_reason as a child click target; without it the strip's
            // OnItemChildClickListener is never called.
            helper.addOnClickListener(R.id.tv_reason);
        }
    }

    /**
     * Level 0 (child rows) uses PhotoGridViewAdapter and forwards taps as type 1 or 2 by the
     * group's classify, ignoring other classify values; any other level (the road-scan group row)
     * uses GroupPhotoGridViewAdapter and forwards type 3 only for classify 3. Null or empty photos
     * leave the view unchanged, and exceptions are printed.
     */
    private void setupPhotoList(RecyclerView photoListView, final List<Task.PhotosBean> photos, int type, int level, final AoiListTask aoiListTask) {
        try {
            if (photos != null && photos.size() > 0) {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(fragment.getContext());
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                photoListView.setLayoutManager(linearLayoutManager);
                if (level == 0) {
                    PhotoGridViewAdapter adapter = new PhotoGridViewAdapter(fragment.getContext(), photos, type);
                    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            // The classify is read when tapped, from the AoiListTask captured at
                            // bind time.
                            if (aoiListTask.getClassify() == 1) {
                                if (SubmittedTaskAdapter.this.photoClickListener != null) {
                                    photoClickListener.onPhotoClick(position, photos, 1);
                                }
                            } else if (aoiListTask.getClassify() == 2) {
                                if (SubmittedTaskAdapter.this.photoClickListener != null) {
                                    photoClickListener.onPhotoClick(position, photos, 2);
                                }
                            }
                        }
                    });
                    photoListView.setAdapter(adapter);
                } else {
                    GroupPhotoGridViewAdapter groupPhotoGridViewAdapter = new GroupPhotoGridViewAdapter(fragment.getContext(), photos, type);
                    groupPhotoGridViewAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            if (aoiListTask.getClassify() == 3) {
                                if (SubmittedTaskAdapter.this.photoClickListener != null) {
                                    photoClickListener.onPhotoClick(position, photos, 3);
                                }
                            }
                        }
                    });
                    photoListView.setAdapter(groupPhotoGridViewAdapter);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds one Task row: name, task-type label, address and the group's expiry date, then a
     * collapse control on the last child, then state and reason strip by audit status, then a
     * content area chosen by whether the group has classify 1 and the task has type 1 (building
     * task with delete, error or cellgate photos) or not (plain photo strip).
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        childHolder = null;
        if (convertView == null) {
            // Inflated without a parent, so the inflater does not apply the item layout root's
            // layout params.
            convertView = LayoutInflater.from(fragment.getContext()).inflate(R.layout.item_submit_child_task, null);
            childHolder = new ChildViewHolder();
            childHolder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            childHolder.addressText = (TextView) convertView.findViewById(R.id.tv_address);
            childHolder.dateText = (TextView) convertView.findViewById(R.id.tv_date);
            childHolder.typeButton = (RoundButton) convertView.findViewById(R.id.tv_type);
            childHolder.photoList = (RecyclerView) convertView.findViewById(R.id.rv_image);
            childHolder.stateText = (TextView) convertView.findViewById(R.id.tv_state);
            childHolder.failReasonList = (RecyclerView) convertView.findViewById(R.id.rv_fail_reason);
            childHolder.errorButton = (RoundButton) convertView.findViewById(R.id.tv_errors);
            childHolder.showChildLayout = (LinearLayout) convertView.findViewById(R.id.llty_showChild);
            childHolder.expandIcon = (ImageView) convertView.findViewById(R.id.iv_expanable);
            childHolder.deleteButton = (RoundButton) convertView.findViewById(R.id.tv_delete);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildViewHolder) convertView.getTag();
        }

        // Null when the group has no tasks, in which case the recycled view is returned unchanged.
        final Task task = getChild(groupPosition, childPosition);
        if (task != null) {
            childHolder.nameText.setText(task.getName());
            setTaskTypeText(childHolder.typeButton, task.getType());
            childHolder.addressText.setText(task.getAddress());
            // The date comes from the group, not the task, cut at the first space and given the
            // due-date prefix.
            childHolder.dateText.setText("到期时间:" + formatExpireTime(aoiTasks.get(groupPosition).getExpire_time()));

            // Only the last child shows the icon and gets a collapse handler, e.g. with 3 tasks
            // child 2 collapses the group while children 0 and 1 hide the icon.
            if (childPosition < aoiTasks.get(groupPosition).getTasks().size() - 1) {
                childHolder.expandIcon.setVisibility(View.GONE);
            } else {
                childHolder.expandIcon.setVisibility(View.VISIBLE);
                childHolder.showChildLayout.setTag(groupPosition);
                childHolder.showChildLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int position = (int) view.getTag();
                        expandableListView.collapseGroup(position);
                    }
                });
            }

            // Status 22 shows the completed label and a reason strip, except for classify-1
            // building tasks, whose reasons go in the photo area below; status 21 shows pending or
            // in review from the group's retrial status and hides the strip.
            if (task.getAuditStatus() == 22) {
                childHolder.stateText.setText("审核完成");
                childHolder.failReasonList.setTag(task.getId() + childPosition);
                if (aoiTasks.get(groupPosition).getClassify() == 1 && task.getType() == 1) {
                    childHolder.failReasonList.setVisibility(View.GONE);
                } else {
                    if (task.getAuditInfo().size() > 0) {
                        childHolder.failReasonList.setVisibility(View.VISIBLE);
                        setupReasonList(childHolder.failReasonList, false, aoiTasks.get(groupPosition).getClassify(), task.getAuditInfo());
                    } else {
                        childHolder.failReasonList.setVisibility(View.GONE);
                    }
                }
            } else if (task.getAuditStatus() == 21) {
                if (getGroup(groupPosition) != null) {
                    if (aoiTasks.get(groupPosition).getRetrialStatus() == 3) { //待审核，并审核中
                        childHolder.stateText.setText("审核中");
                    } else {
                        childHolder.stateText.setText("待审核");
                    }
                }
                childHolder.failReasonList.setVisibility(View.GONE);
            }

            // Classify-1 building task: isDelete 1 shows the delete button and reasons in the
            // photo area; otherwise a non-zero errorCause shows the error button and reasons;
            // otherwise photos and building units go to a vertical cellgate adapter.
            if (aoiTasks.get(groupPosition).getClassify() == 1 && task.getType() == 1) {
                if (task.getIsDelete() == 1) {
                    childHolder.errorButton.setVisibility(View.GONE);
                    childHolder.deleteButton.setVisibility(View.VISIBLE);
                    if (task.getAuditInfo() != null && task.getAuditInfo().size() > 0) {
                        childHolder.photoList.setVisibility(View.VISIBLE);
                        // The photo RecyclerView is reused as a reason strip here; setupReasonList
                        // gives it a horizontal layout manager, so every later photo bind sets its
                        // own layout manager too.
                        setupReasonList(childHolder.photoList, false, aoiTasks.get(groupPosition).getClassify(), task.getAuditInfo());
                    } else {
                        childHolder.photoList.setVisibility(View.GONE);
                    }
                } else {
                    childHolder.deleteButton.setVisibility(View.GONE);
                    if (task.getErrorCause() != 0) {
                        childHolder.errorButton.setVisibility(View.VISIBLE);
                        if (task.getAuditInfo() != null && task.getAuditInfo().size() > 0) {
                            childHolder.photoList.setVisibility(View.VISIBLE);
                            setupReasonList(childHolder.photoList, false, aoiTasks.get(groupPosition).getClassify(), task.getAuditInfo());
                        } else {
                            childHolder.photoList.setVisibility(View.GONE);
                        }
                        childHolder.errorButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The error dialog is shown on the activity's fragment manager
                                // under the tag BuildingErrorsDialog.
                                BuildingPreviewErrorsDialogFragment.newInstance(task).show(fragment.getActivity().getFragmentManager(), "BuildingErrorsDialog");
                            }
                        });
                    } else {
                        childHolder.errorButton.setVisibility(View.GONE);
                        if (task.getPhotos().size() > 0 || task.getBuildUnit().size() > 0) {
                            if (childHolder.photoList.getVisibility() == View.GONE) {
                                childHolder.photoList.setVisibility(View.VISIBLE);
                            }
                            // Vertical here, unlike the horizontal strips, so the cellgate
                            // adapter's entries stack top to bottom.
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(fragment.getContext());
                            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            childHolder.photoList.setLayoutManager(linearLayoutManager);
                            SubmittedTaskCellgatePhotoAdapter submittedTaskCellgateAdapter = new SubmittedTaskCellgatePhotoAdapter(fragment.getContext(), task, task.getBuildUnit(), task.getPhotos());
                            // Cellgate callbacks map onto the listener: item photos as
                            // onPhotoClick with type 1, unit photos as onUnitPhotoClick, and
                            // videos as onVideoClick with the url.
                            submittedTaskCellgateAdapter.setOnCellgateAction(new SubmittedTaskCellgatePhotoAdapter.OnCellgateAction() {
                                @Override
                                public void onItemPhotoImageViewClick(int position, List<Task.PhotosBean> list) {
                                    if (photoClickListener != null) {
                                        photoClickListener.onPhotoClick(position, list, 1);
                                    }
                                }

                                @Override
                                public void onItemCellgatePhotoImageViewClick(int position, List<Task.BuildingUnitBean.BuildUnitPhotosBean> list) {
                                    if (photoClickListener != null) {
                                        photoClickListener.onUnitPhotoClick(position, list);
                                    }
                                }

                                @Override
                                public void onItemVideoImageViewClick(String url) {
                                    if (photoClickListener != null) {
                                        photoClickListener.onVideoClick(url);
                                    }
                                }
                            });
                            childHolder.photoList.setAdapter(submittedTaskCellgateAdapter);
                        } else {
                            childHolder.photoList.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                // Any other task has no error or delete button and gets a level-0 photo strip
                // whose taps forward type 1 or 2 by the group's classify.
                childHolder.errorButton.setVisibility(View.GONE);
                childHolder.deleteButton.setVisibility(View.GONE);
                if (task.getPhotos().size() > 0) {
                    if (childHolder.photoList.getVisibility() == View.GONE) {
                        childHolder.photoList.setVisibility(View.VISIBLE);
                    }
                    setupPhotoList(childHolder.photoList, task.getPhotos(), task.getType(), 0, aoiTasks.get(groupPosition));
                } else {
                    if (childHolder.photoList.getVisibility() == View.VISIBLE) {
                        childHolder.photoList.setVisibility(View.GONE);
                    }
                }
            }
        }
        return convertView;
    }

    /**
     * Every child is selectable, so the list delivers child clicks for all rows.
     */
    @Override
    public boolean isChildSelectable(int arg0, int arg1) {
        return true;
    }

    /**
     * Photo strip for child rows; photoType 2 or 3 always hides the marker icon, and other types
     * show it only for photos whose photoTag is 1.
     */
    public class PhotoGridViewAdapter extends BaseQuickAdapter<Task.PhotosBean, BaseViewHolder> {
        private Context context;
        private int photoType;

        public PhotoGridViewAdapter(Context context, List<Task.PhotosBean> datas, int type) {
            super(R.layout.item_tasklist_photo, datas);
            this.context = context;
            this.photoType = type;
        }

        @Override
        protected void convert(BaseViewHolder helper, Task.PhotosBean photo) {
            if ((photoType == 3) || (photoType == 2)) {
                helper.getView(R.id.iv_icon).setVisibility(View.GONE);
            } else {
                if (photo.getPhotoTag() == 1) {
                    helper.getView(R.id.iv_icon).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.iv_icon).setVisibility(View.GONE);
                }
            }
            // Glide loads the URL center-cropped, caches the transformed result on disk, and shows
            // glide_load_error if loading fails.
            Glide.with(context).load(photo.getPhotoUrl()).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESULT).error(R.drawable.glide_load_error).into((ImageView) helper.itemView.findViewById(R.id.iv_photo));
            // Registers the photo view as a child click target for the handler set in
            // setupPhotoList.
            helper.addOnClickListener(R.id.iv_photo);
        }
    }

    /**
     * Photo strip for the road-scan group row, using its own item layout, with no marker icon and
     * no error image.
     */
    public class GroupPhotoGridViewAdapter extends BaseQuickAdapter<Task.PhotosBean, BaseViewHolder> {
        private Context context;

        public GroupPhotoGridViewAdapter(Context context, List<Task.PhotosBean> datas, int type) {
            super(R.layout.item_tasklist_group_photo, datas);
            this.context = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, Task.PhotosBean photo) {
            Glide.with(context).load(photo.getPhotoUrl()).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESULT).into((ImageView) helper.itemView.findViewById(R.id.iv_photo));
            helper.addOnClickListener(R.id.iv_photo);
        }
    }

    /**
     * Views of a child row, stored as the row's tag so recycled rows reuse the lookups.
     */
    static class ChildViewHolder {
        TextView nameText;
        TextView addressText;
        TextView dateText;
        RoundButton typeButton;
        RecyclerView photoList;
        TextView stateText;
        RecyclerView failReasonList;
        RoundButton errorButton;
        RoundButton deleteButton;
        LinearLayout showChildLayout;
        ImageView expandIcon;
    }

    /**
     * Views of a group row, stored as the row's tag so recycled rows reuse the lookups.
     */
    class GroupViewHolder {
        TextView addressText;
        TextView distanceText;
        TextView urgeReviewText;
        TextView stateText;
        TextView scoreText;
        RoundButton typeButton;
        View divider;
        LinearLayout showChildLayout;
        ImageView expandIcon;
        RecyclerView photoList;
        RecyclerView reasonList;
        RoundButton errorButton;
        TextView aoiNameText;
        RoundButton endButton;
    }

    /**
     * Maps aoiType to a label: 1 to 6 each have their own text, and 99 and any unlisted value both
     * give the same fallback label.
     */
    private void setAoiTypeText(TextView tvType, int type) {
        switch (type) {
            case 1:
                tvType.setText("大厦");
                break;
            case 2:
                tvType.setText("小区");
                break;
            case 3:
                tvType.setText("工业区");
                break;
            case 4:
                tvType.setText("学校");
                break;
            case 5:
                tvType.setText("医院");
                break;
            case 6:
                tvType.setText("楼栋");
                break;
            case 99:
                tvType.setText("其他");
                break;
            default:
                tvType.setText("其他");
                break;
        }
    }

    /**
     * Maps task type 1, 2 or 3 to a label; any other value sets no text, so the view keeps what it
     * last showed.
     */
    private void setTaskTypeText(TextView tvType, int type) {
        switch (type) {
            case 1:
                tvType.setText("楼栋任务");
                break;
            case 2:
                tvType.setText("区域任务");
                break;
            case 3:
                tvType.setText("内部路任务");
                break;
        }
    }
}
