/*
 * Lets the owner's shared list of saved packages drive an expandable, slide-to-delete list.
 * getGroupView renders each package's name, task count, expiry, progress and button text from its
 * status. It also attaches click handlers that hand the package to the submit check or pass its
 * guid to DeleteInterface. getChildView shows each listed task's name and address. Both click
 * handlers read submitListener and deleteInterface when tapped, so a later setter call takes
 * effect on rows already on screen. The adapter never edits the list; the owner changes it and
 * calls notifyDataSetChanged.
 */
package com.cymemex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenlenix.utils.PreventShake;
import com.zenlenix.widget.RoundButton;
import com.cymemex.R;
import com.cymemex.model.SavedTaskPackage;
import com.cymemex.model.TasksBean;
import com.cymemex.widget.DelSlideExpandableListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-level adapter of the 待提交 list. Groups are the locally saved packages, children their tasks.
 * A group shows the submit state kept in the package (status 0 new, 1 uploading, 2 interrupted,
 * 3 uploaded and processed by the server, 4 done) with the upload percent, a submit button and,
 * under the slide, a delete button.
 */
public class UnSubmitTaskAdapter extends BaseExpandableListAdapter {

    /**
     * Callbacks to the list's owner. which 1 in onSubmitEvent asks to confirm a package whose data
     * is incomplete first.
     */
    public interface OnSubmitListener {
        /**
         * submit() only ever passes which as 0 or 1. It passes 0 for a package already past status
         * 0, or for a new package that passes every check.
         */
        void onSubmitEvent(SavedTaskPackage savedTaskPackage, int which);

        void onRefreshData();

        /**
         * Chosen for a new package of classify 3 when at least one listed task reports isBadData.
         */
        void onShowErrorStreetDialog(SavedTaskPackage savedTaskPackage);

        /**
         * Chosen for a new package that is not classify 3 and has a bad task. submitVersion is
         * then 0 and str is the unsubmit_photos_lost message.
         */
        void onShowCompulsorySubmissioDialog(SavedTaskPackage savedTaskPackage, int submitVersion, String str);
    }

    /**
     * Receives the guid of the group whose delete was tapped. The adapter removes nothing itself,
     * so the row stays until the owner changes the list and notifies.
     */
    public interface DeleteInterface {
        void delete(String guid);
    }

    /**
     * Read only to ask whether a group is expanded, which sets the arrow's selected state.
     */
    private final DelSlideExpandableListView listView;
    private final Context context;
    /**
     * Kept by reference: the owner changes it in place and calls notifyDataSetChanged.
     */
    private final ArrayList<SavedTaskPackage> packages;
    /**
     * May be null, in which case a submit tap does nothing.
     */
    private OnSubmitListener submitListener;
    /**
     * Null until setDeleteInterface is called; until then delete taps are ignored.
     */
    private DeleteInterface deleteInterface;

    public UnSubmitTaskAdapter(DelSlideExpandableListView listView, Context context, ArrayList<SavedTaskPackage> packages, OnSubmitListener submitListener) {
        this.listView = listView;
        this.context = context;
        this.packages = packages;
        this.submitListener = submitListener;
    }

    public void setOnSubmitListener(OnSubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    public void setDeleteInterface(DeleteInterface deleteInterface) {
        this.deleteInterface = deleteInterface;
    }

    @Override
    public int getGroupCount() {
        return packages.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A package whose task list is null, such as a street package, shows no children.
        List<TasksBean> tasks = packages.get(groupPosition).getTasks();
        return tasks == null ? 0 : tasks.size();
    }

    @Override
    public SavedTaskPackage getGroup(int groupPosition) {
        return packages.get(groupPosition);
    }

    @Override
    public TasksBean getChild(int groupPosition, int childPosition) {
        // Assumes a non-null task list. ExpandableListView only asks for children a group reports
        // through getChildrenCount.
        return packages.get(groupPosition).getTasks().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions and hasStableIds is false, so no id is expected to survive a change to
        // the list.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        final GroupHolder holder;
        // Holder pattern: a newly inflated row looks up its views once and keeps them in its tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_unsubmit_task, parent, false);
            holder = new GroupHolder();
            holder.nameText = view.findViewById(R.id.tv_aoiname);
            holder.numText = view.findViewById(R.id.tv_total);
            holder.dateText = view.findViewById(R.id.tv_date);
            holder.percentText = view.findViewById(R.id.tv_percent);
            holder.progressBar = view.findViewById(R.id.pb_num);
            holder.submitButton = view.findViewById(R.id.rbt_submit);
            holder.deleteText = view.findViewById(R.id.tv_delete);
            holder.expandImage = view.findViewById(R.id.iv_expanable);
            view.setTag(holder);
        } else {
            holder = (GroupHolder) view.getTag();
        }
        // Captured by both click handlers. Because the listeners are set again on every bind, a
        // recycled row always acts on the package it now shows.
        final SavedTaskPackage savedTaskPackage = packages.get(groupPosition);
        holder.nameText.setText(savedTaskPackage.getAoiName());
        holder.numText.setText(context.getString(R.string.unsubmit_task_num, savedTaskPackage.getTaskNum()));
        holder.dateText.setText(savedTaskPackage.getExpireTime());
        holder.expandImage.setSelected(listView.isGroupExpanded(groupPosition));

        int status = savedTaskPackage.getStatus();
        // Status 0 hides the progress; any other status shows it. For example, status 2 with
        // percent 45 draws the bar at 45 and formats 45 into unsubmit_percent.
        if (status == 0) {
            holder.progressBar.setVisibility(View.GONE);
            holder.percentText.setVisibility(View.GONE);
        } else {
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.progressBar.setProgress(savedTaskPackage.getPercent());
            holder.percentText.setVisibility(View.VISIBLE);
            holder.percentText.setText(context.getString(R.string.unsubmit_percent, savedTaskPackage.getPercent()));
        }
        // Any status outside 1 to 4, including 0, shows the plain submit text.
        if (status == 1) {
            holder.submitButton.setText(R.string.unsubmit_uploading);
        } else if (status == 2) {
            holder.submitButton.setText(R.string.unsubmit_resume);
        } else if (status == 3) {
            holder.submitButton.setText(R.string.unsubmit_processing);
        } else if (status == 4) {
            holder.submitButton.setText(R.string.unsubmit_done);
        } else {
            holder.submitButton.setText(R.string.unsubmit_submit);
        }
        // Statuses 2 and 3 stay enabled, so tapping resume or processing goes through submit() and
        // reaches onSubmitEvent with which 0.
        holder.submitButton.setEnabled(status != 1 && status != 4);
        holder.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A true result from PreventShake.check for this view id drops the tap.
                if (PreventShake.check(v.getId())) {
                    return;
                }
                submit(savedTaskPackage);
            }
        });
        // The delete button is hidden only while the status is 1.
        holder.deleteText.setVisibility(status == 1 ? View.GONE : View.VISIBLE);
        holder.deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteInterface != null) {
                    deleteInterface.delete(savedTaskPackage.getGuid());
                }
            }
        });
        return view;
    }

    /**
     * A package that has started uploading resumes (or, at status 3, asks the server again). A new
     * one is checked first: a street package that lost photos, or another package whose photos
     * were deleted, asks whether to submit anyway; incomplete tasks ask through which 1.
     */
    private void submit(SavedTaskPackage savedTaskPackage) {
        // With no listener, no check runs and nothing is shown.
        if (submitListener == null) {
            return;
        }
        // Once a package has left status 0, the data checks are skipped.
        if (savedTaskPackage.getStatus() != 0) {
            submitListener.onSubmitEvent(savedTaskPackage, 0);
            return;
        }
        boolean badData = false;
        List<TasksBean> tasks = savedTaskPackage.getTasks();
        if (tasks != null) {
            for (TasksBean task : tasks) {
                // The non-short-circuit OR visits every task and ends true if any one task is bad.
                // A null list leaves it false.
                badData |= task.isBadData();
            }
        }
        // The list leaves out the tasks whose data is incomplete (loadLocalData), so fewer tasks
        // than the package counts means some are incomplete. Street packages list no tasks.
        boolean dataException = savedTaskPackage.getClassify() != 3
                && (tasks == null ? 0 : tasks.size()) < savedTaskPackage.getTaskNum();
        // Bad data is checked before the count. For example, a classify 2 package counting 5
        // tasks, listing 4, one of them bad, gets the photos-lost dialog and not which 1. For
        // classify 3, dataException is always false, so the package gets either the street dialog
        // or which 0.
        if (badData && savedTaskPackage.getClassify() == 3) {
            submitListener.onShowErrorStreetDialog(savedTaskPackage);
        } else if (badData) {
            submitListener.onShowCompulsorySubmissioDialog(savedTaskPackage, 0, context.getString(R.string.unsubmit_photos_lost));
        } else if (dataException) {
            submitListener.onSubmitEvent(savedTaskPackage, 1);
        } else {
            submitListener.onSubmitEvent(savedTaskPackage, 0);
        }
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        // Child rows keep no holder and look up their two TextViews on every bind.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_unsubmit_child_task, parent, false);
        }
        TasksBean task = getChild(groupPosition, childPosition);
        TextView nameText = view.findViewById(R.id.tv_name);
        TextView addressText = view.findViewById(R.id.tv_address);
        // A non-empty edited name wins; a null or empty one falls back to the task name.
        nameText.setText(task.getEditName() != null && !task.getEditName().isEmpty() ? task.getEditName() : task.getTaskName());
        addressText.setText(task.getTaskAddress());
        return view;
    }

    private static class GroupHolder {
        TextView nameText;
        TextView numText;
        TextView dateText;
        TextView percentText;
        ProgressBar progressBar;
        RoundButton submitButton;
        TextView deleteText;
        ImageView expandImage;
    }
}
