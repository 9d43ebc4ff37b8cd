/*
 * Feeds an ExpandableListView whose groups are AoiListTask packages and whose children are each
 * package's Task entries, and wires every row's buttons to the next step of the collection work.
 * Rendering reads local rows through DaoManager (SavedTask, SavedTaskPackage, ReportError,
 * TasksBean) to decide which badges and actions appear, and reads Hawk switches to decide whether
 * a guide dialog comes before a collection screen. Clicks either open screens through Router URIs
 * or hand the package back to the host through OnSubmitListener, which must be set with
 * setOnSubmitListener for those clicks to reach the host. The list passed in the constructor or
 * refresh is shared by every view call, and three fields (uploadInProgress, errorsDialogShowing,
 * lastGuideTaskId) carry state between clicks so that the same dialog is not opened twice in a
 * row.
 */
package com.cymemex.adapter;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.model.LatLng;
import com.apkfuns.logutils.LogUtils;
import com.zenlenix.utils.DateUtils;
import com.zenlenix.utils.PreventShake;
import com.zenlenix.widget.RoundButton;
import com.cymemex.MainApplication;
import com.cymemex.R;
import com.cymemex.database.DaoManager;
import com.cymemex.database.DaoUtils;
import com.cymemex.database.ReportErrorDao;
import com.cymemex.database.SavedTaskDao;
import com.cymemex.database.SavedTaskPackageDao;
import com.cymemex.database.TasksBeanDao;
import com.cymemex.model.AoiListTask;
import com.cymemex.model.DataListBean;
import com.cymemex.model.PhotosBean;
import com.cymemex.model.ReportError;
import com.cymemex.model.SavedTask;
import com.cymemex.model.SavedTaskPackage;
import com.cymemex.model.Task;
import com.cymemex.model.TasksBean;
import com.cymemex.model.WorkTask;
import com.cymemex.module.task.taskmap.dialog.BeforeCollectionErrorsDialogFragment;
import com.cymemex.util.Utils;
import com.cymemex.widget.BuildAnimationDialogFragment;
import com.cymemex.widget.BuildGuidDialogFragment;
import com.cymemex.widget.BuildNoAttrAnimationDialogFragment;
import com.cymemex.widget.ErrorDialogFragment;
import com.cymemex.widget.TaskUploadDialogFragment;
import com.garrotra.nonview.router.Router;
import com.garrotra.nonview.router.extras.RouteBundleExtras;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class GetTaskAdapter extends BaseExpandableListAdapter {
    /**
     * Host activity: child rows are inflated from it, toasts use it as context, dialogs are shown
     * on its support FragmentManager and every Router call opens from it.
     */
    FragmentActivity activity;
    /**
     * Backing list of groups. The constructor and refresh replace this reference with the caller's
     * list, so the empty initial list is never read. getGroupCount tolerates null, but the other
     * methods index into it directly.
     */
    private List<AoiListTask> aoiTasks = new ArrayList<>();
    private List<LatLng> latLngList = new ArrayList<>();
    private OnSubmitListener submitListener;
    /**
     * Set to true just before the error upload dialog is shown. It is cleared by the dialog's
     * onConfirm and onCancel callbacks, on a failed location check, or when show throws, so a
     * second tap while the dialog is up creates a dialog that is never shown.
     */
    private boolean uploadInProgress = false;
    /**
     * Cleared by the dialog's onResult and onCancel callbacks, and also when the location check
     * fails or show throws. Without these resets the before-collection dialog could not be opened
     * again.
     */
    private boolean errorsDialogShowing = false; // 任务错误重新采集条件提示框
    /**
     * Used only by the row click handlers that expand a group from its header and collapse it from
     * its last child.
     */
    ExpandableListView listView;
    /**
     * Most recent error upload dialog. Its own callbacks set this field back to null.
     */
    private TaskUploadDialogFragment uploadDialog;
    /**
     * After a guide dialog is shown, this holds that task's id. While it matches, another tap on
     * the same task shows nothing. The guide's go button resets it to "", so the guide appears
     * again on the next tap after the user has passed through it.
     */
    private String lastGuideTaskId; // 记录最后一次导航到采集的任务id，防止弹出连续弹出导航提示框

    /**
     * Callbacks to the host screen. In this adapter, onSubmitEvent is called from a group's back
     * text, onCollectEvent from the submit text of auto-collection groups, and refreshData after
     * an empty error-flow task has been removed from local storage.
     */
    public interface OnSubmitListener {
        void onSubmitEvent(AoiListTask aoiListTask);

        void delete(String aoiGuid);

        void onCollectEvent(AoiListTask uncompletedBean);

        void uploadErrorEvent(String task_id, String error, int type);

        void refreshData();
    }

    /**
     * Keeps the caller's list reference as it is, so later changes the caller makes to that list
     * appear after the next notifyDataSetChanged.
     */
    public GetTaskAdapter(ExpandableListView listView, FragmentActivity activity, List<AoiListTask> list) {
        this.activity = activity;
        this.aoiTasks = list;
        this.listView = listView;
    }

    /**
     * Swaps in a new list and notifies, so the list view re-queries group and child counts and
     * rebuilds its visible rows.
     */
    public void refresh(List<AoiListTask> list) {
        this.aoiTasks = list;
        notifyDataSetChanged();
    }

    // 子任务
    @Override
    public Task getChild(int groupPosition, int childPosition) {
        // Returns null for a group whose task list is null or empty. getChildrenCount reports 0 in
        // that case, so the list view does not normally ask for a child there, and getChildView
        // skips binding when it gets null.
        if (aoiTasks.get(groupPosition).getTasks() == null || aoiTasks.get(groupPosition).getTasks().size() == 0) {
            return null;
        }
        return aoiTasks.get(groupPosition).getTasks().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child and group ids are their positions, so an id names a slot in the current list
        // rather than a particular task.
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null task list counts as zero children, which keeps an unexpandable group from
        // reaching getChild.
        return aoiTasks.get(groupPosition).getTasks() == null ? 0 : aoiTasks.get(groupPosition).getTasks().size();
    }

    /**
     * Binds one task row. It picks the displayed name, status badges and the point-road edit
     * button from the task's local SavedTask, and it installs a collect handler that routes by
     * task type: 1 goes to a building screen or the error flow, 2 to area collection, and 3 to
     * path depiction.
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        final ChildHolder holder;
        // View-holder pattern: the layout is inflated and its views are looked up only for a new
        // row, then the holder rides on the view's tag. Recycled rows reuse it, so every branch
        // below must set each view's state explicitly.
        if (view == null) {
            // Inflated with a null parent, so the layout parameters declared on the root of
            // item_task are not applied by the list.
            view = LayoutInflater.from(activity).inflate(R.layout.item_task, null);
            holder = new ChildHolder();
            holder.nameText = (TextView) view.findViewById(R.id.tv_name);
            holder.addressText = (TextView) view.findViewById(R.id.tv_address);
            holder.dateText = (TextView) view.findViewById(R.id.tv_date);
            holder.collectButton = (RoundButton) view.findViewById(R.id.tv_collect);
            holder.typeButton = (RoundButton) view.findViewById(R.id.tv_type);
            holder.expandImage = (ImageView) view.findViewById(R.id.iv_expanable);
            holder.showChildLayout = (LinearLayout) view.findViewById(R.id.llty_showChild);
            holder.brokenButton = (RoundButton) view.findViewById(R.id.tv_broken);
            holder.editPointRoadButton = (RoundButton) view.findViewById(R.id.tv_edit_point_road);
            holder.completeDataButton = (RoundButton) view.findViewById(R.id.tv_complete_data);
            holder.completeVideoButton = (RoundButton) view.findViewById(R.id.tv_complete_video);
            view.setTag(holder);
        } else {
            holder = (ChildHolder) view.getTag();
        }
        final Task child = getChild(groupPosition, childPosition);
        if (child != null) {
            // The locally saved state for this task id, or null if it has never been collected. It
            // supplies both the edited name and the point-road button decision.
            SavedTask savedTask = DaoManager.getInstance().getDaoSession().getSavedTaskDao().queryBuilder().where(SavedTaskDao.Properties.TaskId.eq(child.getId())).build().unique();
            // A non-empty locally edited name takes precedence over the name sent with the task.
            if (savedTask != null && !TextUtils.isEmpty(savedTask.getEditName())) {
                holder.nameText.setText(savedTask.getEditName());
            } else {
                holder.nameText.setText(child.getName());
            }

            if (child.getType() == 3) { // 补点路图标显示
                // The edit button appears only when the saved task has at least one data entry
                // whose task type item is 2. For example, a saved type-3 task with three entries
                // of type 1 hides the button, and a task never saved hides it as well.
                if (savedTask != null) { // 该任务已经采集过
                    // The data list is reset before it is read, and each kept entry has its photos
                    // reset and read, so the values used here come from a fresh read rather than
                    // from an earlier call.
                    savedTask.resetDataList();
                    List<DataListBean> dataList = savedTask.getDataList();
                    List<DataListBean> dataListBeans = new ArrayList<>();
                    for (DataListBean dl : dataList) {
                        if (dl.getTaskTypeItem() == 2) {
                            dl.resetPhotos();
                            dl.getPhotos();
                            dataListBeans.add(dl);
                        }
                    }
                    if (dataListBeans.size() > 0) {
                        holder.editPointRoadButton.setVisibility(View.VISIBLE);
                        holder.editPointRoadButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The point-road screen receives only the package guid, the task
                                // id and the priority, not the full task built by the collect
                                // handler.
                                WorkTask workTask = new WorkTask();
                                workTask.setGuid(aoiTasks.get(groupPosition).getAoiGuid());
                                workTask.setId(child.getId());
                                workTask.setPriority(aoiTasks.get(groupPosition).getPriority());

                                // 点路引导图开关
                                boolean isShowGifGuide = Hawk.contains("HAWK_KEY_GUIDE_SWITCH_ROAD_EDIT_FEATURE_PHOTO")
                                        && Hawk.get("HAWK_KEY_GUIDE_SWITCH_ROAD_EDIT_FEATURE_PHOTO", false);
                                // The guide animation is requested only when the Hawk key exists
                                // and is stored as true; a missing key counts as off.
                                openRoadTagPhoto(workTask, isShowGifGuide);
                            }
                        });
                    } else {
                        holder.editPointRoadButton.setVisibility(View.GONE);
                    }
                } else {
                    holder.editPointRoadButton.setVisibility(View.GONE);
                }
            } else {
                holder.editPointRoadButton.setVisibility(View.GONE);
            }

            holder.addressText.setText(child.getAddress());
            holder.dateText.setVisibility(View.VISIBLE);
            // Shows the "过期时间:" (expiry time) label followed by the group's expiry string, or an
            // empty string when none is set.
            holder.dateText.setText("过期时间" + ":" + nullToEmpty(aoiTasks.get(groupPosition).getExpire_time()));
            setTaskTypeText(holder.typeButton, child.getType());

            // Only the last child shows the collapse arrow. For example, in a group of 3 tasks,
            // children 0 and 1 hide it and child 2 shows it. The group position is stored in the
            // tag, so the listener reads the group to collapse from the clicked view.
            int taskSize = aoiTasks.get(groupPosition).getTasks().size();
            LogUtils.d("childPosition");
            if (childPosition < taskSize - 1) {
                holder.expandImage.setVisibility(View.GONE);
            } else {
                holder.expandImage.setVisibility(View.VISIBLE);
                holder.showChildLayout.setClickable(true);
                holder.showChildLayout.setTag(groupPosition);
                holder.showChildLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int groupPosition = (int) v.getTag();
                        listView.collapseGroup(groupPosition);
                    }
                });
            }

            // A second lookup of the same saved task decides the three status badges. When the
            // task has no saved row, all three badges are hidden.
            SavedTask savedTask1 = DaoManager.getInstance().getDaoSession().getSavedTaskDao().queryBuilder().where(SavedTaskDao.Properties.TaskId.eq(child.getId())).build().unique();
            if (savedTask1 == null) {
                holder.completeDataButton.setVisibility(View.GONE);
                holder.brokenButton.setVisibility(View.GONE);
                holder.completeVideoButton.setVisibility(View.GONE);
            } else {
                // Each badge mirrors one flag of the saved task: deleted images, a data exception,
                // and deleted video.
                if (savedTask1.getIsHasDeletedImg()) {
                    holder.completeDataButton.setVisibility(View.VISIBLE);
                } else {
                    holder.completeDataButton.setVisibility(View.GONE);
                }

                if (savedTask1.getDataException()) {
                    holder.brokenButton.setVisibility(View.VISIBLE);
                } else {
                    holder.brokenButton.setVisibility(View.GONE);
                }

                if (savedTask1.getIsHasDeletedVideo()) {
                    holder.completeVideoButton.setVisibility(View.VISIBLE);
                } else {
                    holder.completeVideoButton.setVisibility(View.GONE);
                }
            }

            // The collect handler first refuses to continue without a usable location fix from
            // MainApplication.mAMapLocation.
            holder.collectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!Utils.getLocationStatus(MainApplication.mAMapLocation)) {
                        Toast.makeText(activity, "当前定位失败，请挪动地图或到地域开阔的地方重试！", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Combines the child's own fields with the package-level fields of its group
                    // into the WorkTask that every collection screen receives under
                    // INTENT_KEY_TASK.
                    WorkTask workTask = new WorkTask();
                    workTask.setAddress(child.getAddress());
                    workTask.setName(child.getName());
                    workTask.setGuid(aoiTasks.get(groupPosition).getAoiGuid());
                    workTask.setId(child.getId());
                    workTask.setPolygon(child.getPolygon());
                    workTask.setNeedWork(child.getNeedWork());
                    workTask.setType(child.getType());
                    workTask.setIs_new(child.getIs_new());
                    workTask.setLat(child.getLat());
                    workTask.setLng(child.getLng());
                    if (!TextUtils.isEmpty(child.getPolygon())) {
                        workTask.setPolygon(child.getPolygon());
                    }
                    workTask.setShowExtraInfo(child.isShowExtraInfo());

                    workTask.setAoiName(aoiTasks.get(groupPosition).getAoiName());
                    workTask.setAoiType(aoiTasks.get(groupPosition).getAoiType());
                    workTask.setExpireTime(aoiTasks.get(groupPosition).getExpire_time());
                    workTask.setEarning(aoiTasks.get(groupPosition).getEarning());
                    workTask.setAoiPolygon(aoiTasks.get(groupPosition).getAoiPolygon());
                    workTask.setAoiClassify(aoiTasks.get(groupPosition).getClassify());
                    workTask.setEndFlag(aoiTasks.get(groupPosition).getEndFlag());
                    workTask.setTotalNum(aoiTasks.get(groupPosition).getAoiTaskNum());
                    workTask.setPriority(aoiTasks.get(groupPosition).getPriority());
                    workTask.setCollectType(aoiTasks.get(groupPosition).getCollectType());

                    Bundle bundle = new Bundle();

                    // Looks up the locally saved package for this guid and the current user. Its
                    // presence marks a package that has been collected before, and its collect
                    // type replaces the group's value in the WorkTask.
                    SavedTaskPackage stp = DaoManager.getInstance().getDaoSession().getSavedTaskPackageDao().queryBuilder().where(SavedTaskPackageDao.Properties.Guid.eq(aoiTasks.get(groupPosition).getAoiGuid()), SavedTaskPackageDao.Properties.Username.eq(MainApplication.mUserName)).build().unique();
                    if (stp != null) {
                        workTask.setCollectType(stp.getCollectType());
                    }

                    bundle.putParcelable("INTENT_KEY_TASK", workTask);

                    // Task type 1 covers building collection, and it first checks whether the task
                    // must go through the error-report flow.
                    if (child.getType() == 1) {
                        SavedTask savedTask = DaoManager.getInstance().getDaoSession()
                                .getSavedTaskDao().queryBuilder()
                                .where(SavedTaskDao.Properties.TaskId.eq(child.getId()))
                                .build().unique();
                        // When the saved task has no data entries, the saved task and its matching
                        // TasksBean are deleted, and the host is asked to refresh instead of
                        // opening the error screen.
                        if (savedTask != null && savedTask.getCanWork() == 5) { // 走错误汇报流程
                            savedTask.resetDataList();
                            List<DataListBean> dataList = savedTask.getDataList();
                            if (dataList == null || dataList.size() == 0) {
                                DaoUtils.deleteSavedTask(savedTask);
                                DaoUtils.deleteTasksBean(DaoManager.getInstance().getDaoSession().getTasksBeanDao().queryBuilder().where(TasksBeanDao.Properties.TaskId.eq(child.getId())).build().unique());
                                if (submitListener != null) {
                                    submitListener.refreshData();
                                }
                                return;
                            }
                            // The first data entry's error cause is sent as an int. An empty cause
                            // gives 0, and a value such as "3" gives 3; the stored text must be a
                            // plain decimal number to parse.
                            String errorCause = savedTask.getDataList().get(0).getErrorCause();
                            int type = 0;
                            if (!TextUtils.isEmpty(errorCause)) {
                                type = Integer.parseInt(errorCause);
                            }

                            // The error screen receives the task, the parsed error type and a flag
                            // set to true, together with a request code on the route extras.
                            Bundle errorsBundle = new Bundle();
                            RouteBundleExtras extras = new RouteBundleExtras();
                            errorsBundle.putParcelable("INTENT_KEY_TASK", workTask);
                            errorsBundle.putInt("INTENT_KEY_BUILDING_ERRORS_TYPE", type);
                            errorsBundle.putBoolean("flag", true);

                            extras.setRequestCode(10011);
                            extras.addExtras(errorsBundle);

                            // The location is checked again here, after the error extras are built
                            // and just before the error screen opens.
                            if (!Utils.getLocationStatus(MainApplication.mAMapLocation)) {
                                Toast.makeText(activity, "当前定位失败，请挪动地图或到地域开阔的地方重试！", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            Router.resume(Uri.parse("host://BuildingErrors"), extras)
                                    .open(activity);
                            return;
                        }

                        // The non-error building path also needs a location fix before any guide
                        // dialog or work screen is shown.
                        if (!Utils.getLocationStatus(MainApplication.mAMapLocation)) {
                            Toast.makeText(activity, "当前定位失败，请挪动地图或到地域开阔的地方重试！", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // 首次采集
                        if (stp == null) {
                            // On a first collection the screen is chosen from the group's collect
                            // type: 1 opens BuildingNoCellgateWork, 2 opens BuildingNoAttrWork,
                            // and any other value opens BuildingUnitAttrRetryWork. Each is
                            // preceded by a guide dialog when its Hawk switch is on.
                            if (workTask.getCollectType() == 1) {
                                if (Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_NOCELLGATE_TASK_INTRODUCT")
                                        && Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_NOCELLGATE_TASK_INTRODUCT", false)) {
                                    // The dialog's go button clears lastGuideTaskId, opens the
                                    // work screen with the prepared bundle, and dismisses the
                                    // dialog while allowing state loss, so dismissing after the
                                    // activity has saved its state does not throw.
                                    BuildGuidDialogFragment fragment = new BuildGuidDialogFragment();
                                    fragment.setOnItemGoClickListener(new BuildGuidDialogFragment.OnItemGoClickListener() {
                                        @Override
                                        public void onItemGoClick(View view) {
                                            lastGuideTaskId = "";
                                            Router.create(Uri.parse("host://BuildingNoCellgateWork")).addExtras(bundle).open(activity);
                                            fragment.dismissAllowingStateLoss();
                                        }
                                    });
                                    // The guide is skipped when it was last shown for this task.
                                    // It is shown only while the activity is not finishing, and
                                    // any exception from show is printed rather than allowed to
                                    // end the click.
                                    if (!workTask.getId().equals(lastGuideTaskId)) {
                                        try {
                                            if (!activity.isFinishing()) {
                                                fragment.show(activity.getSupportFragmentManager(), "BuildGuidDialog");
                                                lastGuideTaskId = workTask.getId();
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else {
                                    Router.create(Uri.parse("host://BuildingNoCellgateWork")).addExtras(bundle).open(activity);
                                }

                            } else if (workTask.getCollectType() == 2) {
                                // Collect types 2 and "other" share the same Hawk switch, while
                                // type 1 has its own switch.
                                if (Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_TASK_INTRODUCT")
                                        && Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_TASK_INTRODUCT", false)) {
                                    BuildNoAttrAnimationDialogFragment fragment = new BuildNoAttrAnimationDialogFragment();
                                    fragment.setOnItemGoClickListener(new BuildNoAttrAnimationDialogFragment.OnItemGoClickListener() {
                                        @Override
                                        public void onItemGoClick(View view, int isOpenGif) {
                                            Router.create(Uri.parse("host://BuildingNoAttrWork")).addExtras(bundle).open(activity);
                                            lastGuideTaskId = "";
                                            fragment.dismissAllowingStateLoss();
                                        }
                                    });
                                    if (!workTask.getId().equals(lastGuideTaskId)) {
                                        try {
                                            if (!activity.isFinishing()) {
                                                fragment.show(activity.getSupportFragmentManager(), "BuildAnimationDialog");
                                                lastGuideTaskId = workTask.getId();
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else {
                                    Router.create(Uri.parse("host://BuildingNoAttrWork")).addExtras(bundle).open(activity);
                                }
                            } else {
                                if (Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_TASK_INTRODUCT")
                                        && Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_TASK_INTRODUCT", false)) {
                                    BuildAnimationDialogFragment fragment = new BuildAnimationDialogFragment();
                                    fragment.setOnItemGoClickListener(new BuildAnimationDialogFragment.OnItemGoClickListener() {
                                        @Override
                                        public void onItemGoClick(View view, int isOpenGif) {
                                            Router.create(Uri.parse("host://BuildingUnitAttrRetryWork")).addExtras(bundle).open(activity);
                                            lastGuideTaskId = "";
                                            fragment.dismissAllowingStateLoss();
                                        }
                                    });
                                    if (!workTask.getId().equals(lastGuideTaskId)) {
                                        try {
                                            if (!activity.isFinishing()) {
                                                fragment.show(activity.getSupportFragmentManager(), "BuildAnimationDialog");
                                                lastGuideTaskId = workTask.getId();
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else {
                                    Router.create(Uri.parse("host://BuildingUnitAttrRetryWork")).addExtras(bundle).open(activity);
                                }
                            }
                        } else { // 非首次采集
                            if (stp.getCollectType() == 1) {
                                if (Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_NOCELLGATE_TASK_INTRODUCT")
                                        && Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_NOCELLGATE_TASK_INTRODUCT", false)) {
                                    BuildGuidDialogFragment fragment = new BuildGuidDialogFragment();
                                    fragment.setOnItemGoClickListener(new BuildGuidDialogFragment.OnItemGoClickListener() {
                                        @Override
                                        public void onItemGoClick(View view) {
                                            lastGuideTaskId = "";
                                            Router.create(Uri.parse("host://BuildingNoCellgateWork")).addExtras(bundle).open(activity);
                                            fragment.dismissAllowingStateLoss();
                                        }
                                    });
                                    if (!workTask.getId().equals(lastGuideTaskId)) {
                                        try {
                                            if (!activity.isFinishing()) {
                                                fragment.show(activity.getSupportFragmentManager(), "BuildGuidDialog");
                                                lastGuideTaskId = workTask.getId();
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else {
                                    Router.create(Uri.parse("host://BuildingNoCellgateWork")).addExtras(bundle).open(activity);
                                }
                            } else if (stp.getCollectType() == 2) {
                                if (Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_TASK_INTRODUCT")
                                        && Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_TASK_INTRODUCT", false)) {
                                    BuildNoAttrAnimationDialogFragment fragment = new BuildNoAttrAnimationDialogFragment();
                                    fragment.setOnItemGoClickListener(new BuildNoAttrAnimationDialogFragment.OnItemGoClickListener() {
                                        @Override
                                        public void onItemGoClick(View view, int isOpenGif) {
                                            Router.create(Uri.parse("host://BuildingNoAttrWork")).addExtras(bundle).open(activity);
                                            lastGuideTaskId = "";
                                            fragment.dismissAllowingStateLoss();
                                        }
                                    });
                                    if (!workTask.getId().equals(lastGuideTaskId)) {
                                        try {
                                            if (!activity.isFinishing()) {
                                                fragment.show(activity.getSupportFragmentManager(), "BuildAnimationDialog");
                                                lastGuideTaskId = workTask.getId();
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else {
                                    Router.create(Uri.parse("host://BuildingNoAttrWork")).addExtras(bundle).open(activity);
                                }
                            } else {
                                if (Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_TASK_INTRODUCT")
                                        && Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_TASK_INTRODUCT", false)) {
                                    BuildAnimationDialogFragment fragment = new BuildAnimationDialogFragment();
                                    fragment.setOnItemGoClickListener(new BuildAnimationDialogFragment.OnItemGoClickListener() {
                                        @Override
                                        public void onItemGoClick(View view, int isOpenGif) {
                                            Router.create(Uri.parse("host://BuildingUnitAttrRetryWork")).addExtras(bundle).open(activity);
                                            lastGuideTaskId = "";
                                            fragment.dismissAllowingStateLoss();
                                        }
                                    });
                                    if (!workTask.getId().equals(lastGuideTaskId)) {
                                        try {
                                            if (!activity.isFinishing()) {
                                                fragment.show(activity.getSupportFragmentManager(), "BuildAnimationDialog");
                                                lastGuideTaskId = workTask.getId();
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else {
                                    Router.create(Uri.parse("host://BuildingUnitAttrRetryWork")).addExtras(bundle).open(activity);
                                }
                            }
                        }
                    } else if (child.getType() == 2) {
                        // Task type 2 opens the AoiCollection1 screen with the same bundle and no
                        // guide dialog.
                        if (!Utils.getLocationStatus(MainApplication.mAMapLocation)) {
                            Toast.makeText(activity, "当前定位失败，请挪动地图或到地域开阔的地方重试！", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Router.create(Uri.parse("host://AoiCollection1"))
                                .addExtras(bundle).open(activity);
                    } else if (child.getType() == 3) {
                        // Task type 3 opens PathDepict. Any task type other than 1, 2 or 3 does
                        // nothing after passing the location check.
                        if (!Utils.getLocationStatus(MainApplication.mAMapLocation)) {
                            Toast.makeText(activity, "当前定位失败，请挪动地图或到地域开阔的地方重试！", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Router.create(Uri.parse("host://PathDepict"))
                                .addExtras(bundle).open(activity);
                    }
                }
            });
        }
        return view;
    }

    @Override
    public int getGroupCount() {
        // A null list yields zero groups.
        return aoiTasks != null ? aoiTasks.size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return aoiTasks.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Reports stable ids to the list view; the ids themselves are the positions returned
        // above.
        return true;
    }

    /**
     * Binds one package header. The package's classify selects one of three layouts: 3 is road
     * street sweeping, 6 is auto collection, and anything else is the default collect and report
     * row. The expiry time then decides whether the actions are live or dimmed with their
     * listeners removed.
     */
    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View view, ViewGroup viewGroup) {
        final GroupHolder holder;
        if (view == null) {
            // Inflated against the parent without attaching, so the root's layout parameters from
            // item_get_task_delete are honored.
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_get_task_delete, viewGroup, false);
            holder = new GroupHolder();
            holder.totalText = (TextView) view.findViewById(R.id.tv_total);
            holder.dateText = (TextView) view.findViewById(R.id.tv_date);
            holder.backText = (TextView) view.findViewById(R.id.tv_back);
            holder.aoiNameText = (TextView) view.findViewById(R.id.tv_aoiname);
            holder.typeButton = (RoundButton) view.findViewById(R.id.tv_type);
            holder.progressBar = (ProgressBar) view.findViewById(R.id.pb_num);
            holder.divider = view.findViewById(R.id.view);
            holder.expandImage = (ImageView) view.findViewById(R.id.iv_expanable);
            holder.showChildLayout = (LinearLayout) view.findViewById(R.id.llty_showChild);
            holder.errorText = (TextView) view.findViewById(R.id.tv_error);
            holder.distanceText = (TextView) view.findViewById(R.id.tv_distance);
            holder.addressText = (TextView) view.findViewById(R.id.tv_address);
            holder.errorButton = (RoundButton) view.findViewById(R.id.rbt_error);
            holder.endButton = (RoundButton) view.findViewById(R.id.rbt_end);
            holder.uncompleteButton = (RoundButton) view.findViewById(R.id.rbt_uncomplete);
            holder.completeDataButton = (RoundButton) view.findViewById(R.id.tv_complete_data);
            holder.completeVideoButton = (RoundButton) view.findViewById(R.id.tv_complete_video);
            view.setTag(holder);
        } else {
            holder = (GroupHolder) view.getTag();
        }

        holder.aoiNameText.setText(aoiTasks.get(groupPosition).getAoiName());
        // Reads as "共N条未做M条" (N tasks in total, M not done), built from the package's total and
        // undone counts.
        holder.totalText.setText("共" + aoiTasks.get(groupPosition).getAoiTaskNum() + "条未做" + aoiTasks.get(groupPosition).getUndoNum() + "条");

        // Only the sign of the judged expiry is used below. When there is no expiry string, expire
        // stays 0: the classify branches treat 0 as expired because they test > 0, while the color
        // step near the end tests >= 0.
        long expire = 0;
        if (!TextUtils.isEmpty(aoiTasks.get(groupPosition).getExpire_time())) {
            expire = DateUtils.judgeCurrTime(aoiTasks.get(groupPosition).getExpire_time());
        }

        // The paused badge shows only when isUncompleted equals 1.
        if (aoiTasks.get(groupPosition).getIsUncompleted() == 1) { // 暂存
            holder.uncompleteButton.setVisibility(View.VISIBLE);
        } else {
            holder.uncompleteButton.setVisibility(View.GONE);
        }

        final List<Task> tasks = aoiTasks.get(groupPosition).getTasks();

        // Street-sweep packages hide every status badge and copy package fields (guid, classify,
        // km length, end flag, total and polygon) onto their first task, so toWorkTask can later
        // build a complete WorkTask from that single Task object.
        if (aoiTasks.get(groupPosition).getClassify() == 3) {
            holder.completeDataButton.setVisibility(View.GONE);
            holder.completeVideoButton.setVisibility(View.GONE);
            holder.errorButton.setVisibility(View.GONE);
            holder.endButton.setVisibility(View.GONE);
            final Task task;
            if (tasks != null && tasks.size() > 0) {
                task = tasks.get(0);
                task.setGuid(aoiTasks.get(groupPosition).getAoiGuid());
                task.setClassify(aoiTasks.get(groupPosition).getClassify());
                task.setKmLength(aoiTasks.get(groupPosition).getKmLength());
                task.setEndFalg(aoiTasks.get(groupPosition).getEndFlag());
                task.setTotalNum(aoiTasks.get(groupPosition).getAoiTaskNum());
                task.setPolygon(aoiTasks.get(groupPosition).getAoiPolygon());

                holder.typeButton.setText("道路扫街");
                aoiTasks.get(groupPosition).setUsed(false);

                // Before expiry, the row shows the route length in kilometres and the first task's
                // address, hides the count and progress, and turns off the expand area, because
                // these groups are not opened to show their children.
                if (expire > 0) {

                    holder.dateText.setText(nullToEmpty(aoiTasks.get(groupPosition).getExpire_time()));
                    holder.errorText.setText("采集");
                    holder.errorText.setTextColor(activity.getResources().getColor(R.color.yellow_dark));
                    holder.totalText.setVisibility(View.GONE);
                    holder.progressBar.setVisibility(View.INVISIBLE);
                    holder.distanceText.setVisibility(View.VISIBLE);
                    holder.distanceText.setText("共" + String.valueOf(aoiTasks.get(groupPosition).getKmLength()) + "公里");
                    holder.addressText.setVisibility(View.VISIBLE);
                    holder.addressText.setText(task.getAddress());
                    holder.showChildLayout.setVisibility(View.INVISIBLE);
                    holder.showChildLayout.setClickable(false);

                    // Collecting opens SweepStreet2 with a WorkTask derived from the decorated
                    // first task.
                    holder.errorText.setOnClickListener(new View.OnClickListener() {//采集
                        @Override
                        public void onClick(View view) {
                            if (task != null) {

                                Bundle bundle = new Bundle();
                                bundle.putParcelable("INTENT_KEY_TASK", toWorkTask(task));
                                Router.create(Uri.parse("host://SweepStreet2"))
                                        .addExtras(bundle)
                                        .open(activity);

                            } else {
                                Toast.makeText(activity, "无法采集", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });


                    // The back text hands the whole package to the host's onSubmitEvent.
                    holder.backText.setClickable(true);
                    holder.backText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (submitListener != null) {
                                submitListener.onSubmitEvent(aoiTasks.get(groupPosition));
                            }
                        }
                    });
                } else {
                    // After expiry both actions lose their listeners and are drawn in the
                    // secondary color.
                    holder.dateText.setText("已过期");
                    holder.errorText.setText("采集");
                    holder.errorText.setTextColor(activity.getResources().getColor(R.color.secondary_text));
                    holder.errorText.setOnClickListener(null);
                    holder.backText.setOnClickListener(null);

                    holder.backText.setTextColor(activity.getResources().getColor(R.color.secondary_text));
                }
            } else {
                // A street-sweep package with no tasks keeps the same header, but the collect
                // action only shows a toast saying the task has gone offline, and the address is
                // hidden.
                holder.typeButton.setText("道路扫街");
                aoiTasks.get(groupPosition).setUsed(false);
                if (expire > 0) {
                    holder.dateText.setText(nullToEmpty(aoiTasks.get(groupPosition).getExpire_time()));
                    holder.errorText.setText("采集");
                    holder.errorText.setTextColor(activity.getResources().getColor(R.color.yellow_dark));
                    holder.totalText.setVisibility(View.GONE);
                    holder.progressBar.setVisibility(View.INVISIBLE);
                    holder.distanceText.setVisibility(View.VISIBLE);
                    holder.distanceText.setText("共" + String.valueOf(aoiTasks.get(groupPosition).getKmLength()) + "公里");
                    holder.addressText.setVisibility(View.GONE);
                    holder.showChildLayout.setVisibility(View.INVISIBLE);
                    holder.showChildLayout.setClickable(false);

                    holder.errorText.setOnClickListener(new View.OnClickListener() {//采集
                        @Override
                        public void onClick(View view) {
                            Toast.makeText(activity, "任务已下线，无法采集", Toast.LENGTH_SHORT).show();
                        }
                    });

                    holder.backText.setClickable(true);
                    holder.backText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (submitListener != null) {
                                submitListener.onSubmitEvent(aoiTasks.get(groupPosition));
                            }
                        }
                    });
                } else {
                    holder.dateText.setText("已过期");
                    holder.errorText.setText("采集");
                    holder.errorText.setTextColor(activity.getResources().getColor(R.color.secondary_text));
                    holder.errorText.setOnClickListener(null);
                    holder.backText.setOnClickListener(null);
                }
            }
        } else if (aoiTasks.get(groupPosition).getClassify() == 6) { // 自动采集
            // Auto-collection packages use "提交" (submit) on the action text, and that action calls
            // onCollectEvent with the package instead of opening a screen.
            holder.completeDataButton.setVisibility(View.GONE);
            holder.completeVideoButton.setVisibility(View.GONE);
            holder.errorButton.setVisibility(View.GONE);
            holder.endButton.setVisibility(View.GONE);
            if (tasks != null && tasks.size() > 0) {
                final Task task = tasks.get(0);
                task.setGuid(aoiTasks.get(groupPosition).getAoiGuid());
                task.setClassify(aoiTasks.get(groupPosition).getClassify());
                task.setKmLength(aoiTasks.get(groupPosition).getKmLength());
                task.setEndFalg(aoiTasks.get(groupPosition).getEndFlag());
                task.setTotalNum(aoiTasks.get(groupPosition).getAoiTaskNum());

                holder.typeButton.setText("自动采集");
                aoiTasks.get(groupPosition).setUsed(false);
                // Before expiry the row shows the first task's address, and both the back text and
                // the action are live in the highlight color.
                if (expire > 0) {

                    holder.dateText.setText(nullToEmpty(aoiTasks.get(groupPosition).getExpire_time()));
                    holder.errorText.setText("提交");
                    holder.errorText.setTextColor(activity.getResources().getColor(R.color.yellow_dark));
                    holder.totalText.setVisibility(View.GONE);
                    holder.progressBar.setVisibility(View.INVISIBLE);
                    holder.distanceText.setVisibility(View.GONE);
                    holder.addressText.setVisibility(View.VISIBLE);
                    holder.addressText.setText(task.getAddress());
                    holder.showChildLayout.setVisibility(View.INVISIBLE);
                    holder.showChildLayout.setClickable(false);

                    holder.errorText.setOnClickListener(new View.OnClickListener() {//采集
                        @Override
                        public void onClick(View view) {
                            if (task != null) {

                                if (submitListener != null) {
                                    submitListener.onCollectEvent(aoiTasks.get(groupPosition));
                                }

                            } else {
                                Toast.makeText(activity, "无法采集", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                    holder.backText.setClickable(true);
                    holder.backText.setTextColor(activity.getResources().getColor(R.color.secondary_text));
                    holder.backText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (submitListener != null) {
                                submitListener.onSubmitEvent(aoiTasks.get(groupPosition));
                            }
                        }
                    });

                    holder.backText.setTextColor(activity.getResources().getColor(R.color.yellow_dark));
                    holder.errorText.setText("提交");
                    holder.errorText.setTextColor(activity.getResources().getColor(R.color.yellow_dark));
                } else {
                    // After expiry the address stays visible, but both actions are dimmed and lose
                    // their listeners.
                    holder.totalText.setVisibility(View.GONE);
                    holder.progressBar.setVisibility(View.INVISIBLE);
                    holder.distanceText.setVisibility(View.GONE);
                    holder.addressText.setVisibility(View.VISIBLE);
                    holder.addressText.setText(task.getAddress());
                    holder.showChildLayout.setVisibility(View.INVISIBLE);
                    holder.showChildLayout.setClickable(false);

                    holder.dateText.setText("已过期");
                    holder.backText.setTextColor(activity.getResources().getColor(R.color.secondary_text));
                    holder.errorText.setOnClickListener(null);
                    holder.backText.setOnClickListener(null);
                    holder.errorText.setText("提交");
                    holder.errorText.setTextColor(activity.getResources().getColor(R.color.secondary_text));
                    holder.showChildLayout.setVisibility(View.INVISIBLE);
                    holder.showChildLayout.setClickable(false);
                }
            } else {

                // Without tasks, the submit action only shows a toast saying the task has gone
                // offline, while the back text still calls onSubmitEvent.
                holder.typeButton.setText("自动采集");
                aoiTasks.get(groupPosition).setUsed(false);
                if (expire > 0) {

                    holder.dateText.setText(nullToEmpty(aoiTasks.get(groupPosition).getExpire_time()));
                    holder.errorText.setText("提交");
                    holder.errorText.setTextColor(activity.getResources().getColor(R.color.yellow_dark));
                    holder.totalText.setVisibility(View.GONE);
                    holder.progressBar.setVisibility(View.INVISIBLE);
                    holder.distanceText.setVisibility(View.GONE);
                    holder.addressText.setVisibility(View.GONE);
                    holder.showChildLayout.setVisibility(View.INVISIBLE);
                    holder.showChildLayout.setClickable(false);

                    holder.errorText.setOnClickListener(new View.OnClickListener() {//采集
                        @Override
                        public void onClick(View view) {
                            Toast.makeText(activity, "任务已下线，无法采集", Toast.LENGTH_SHORT).show();
                        }
                    });
                    holder.backText.setClickable(true);
                    holder.backText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (submitListener != null) {
                                submitListener.onSubmitEvent(aoiTasks.get(groupPosition));
                            }
                        }
                    });
                } else {
                    holder.dateText.setText("已过期");
                    holder.errorText.setText("提交");
                    holder.errorText.setTextColor(activity.getResources().getColor(R.color.secondary_text));
                    holder.errorText.setOnClickListener(null);
                    holder.backText.setOnClickListener(null);
                }
            }

        } else { // 采集、提交
            // Default layout: the action text reads "报错" (report error), the count and progress
            // bar are visible, and the distance and address are hidden.
            holder.completeDataButton.setVisibility(View.GONE);
            holder.completeVideoButton.setVisibility(View.GONE);
            holder.errorText.setText("报错");
            holder.errorText.setTextColor(activity.getResources().getColor(R.color.secondary_text));
            holder.totalText.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.distanceText.setVisibility(View.GONE);
            holder.addressText.setVisibility(View.GONE);
            holder.dateText.setVisibility(View.VISIBLE);
            holder.dateText.setText(nullToEmpty(aoiTasks.get(groupPosition).getExpire_time()));
            // Before expiry, the back text submits the package and the action text starts the
            // error-report flow.
            if (expire > 0) {
                holder.backText.setClickable(true);
                holder.backText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (submitListener != null) {
                            LogUtils.e(groupPosition + " onSubmitEvent:" + submitListener.toString());
                            submitListener.onSubmitEvent(aoiTasks.get(groupPosition));
                        }
                    }
                });

                holder.errorText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Returns at once when PreventShake.check reports true for this view id,
                        // so a burst of taps is handled once.
                        if (PreventShake.check(view.getId())) return;

                        LogUtils.e(submitListener + submitListener.toString());
                        try {
                            // A package already saved for this user opens the upload dialog after
                            // the checks below. A package never saved opens the before-collection
                            // error dialog instead.
                            SavedTaskPackage savedTaskPackage = DaoManager.getInstance().getDaoSession().getSavedTaskPackageDao().queryBuilder().where(SavedTaskPackageDao.Properties.Guid.eq(aoiTasks.get(groupPosition).getAoiGuid()), SavedTaskPackageDao.Properties.Username.eq(MainApplication.mUserName)).build().unique();
                            if (savedTaskPackage != null) {
                                // The package's task list is reset before it is read, so the
                                // checks below see the current stored tasks.
                                savedTaskPackage.resetTasks();
                                if (savedTaskPackage.getClassify() == 2) { // 区域任务不报错
                                    Toast.makeText(activity, "不符合报错条件", Toast.LENGTH_SHORT).show();
                                    return;
                                }

                                List<TasksBean> tasks = savedTaskPackage.getTasks();
                                // A package with no saved tasks cannot report an error once Hawk
                                // holds the range key built from
                                // "HAWK_KEY_ERRORS_AOI_RANGE_PREFIX_" plus this guid.
                                if (tasks.size() == 0 && Hawk.contains("HAWK_KEY_ERRORS_AOI_RANGE_PREFIX_" + aoiTasks.get(groupPosition).getAoiGuid())) {
                                    Toast.makeText(activity, "不符合报错条件", Toast.LENGTH_SHORT).show();
                                    return;
                                }

                                if (savedTaskPackage.getClassify() == 1 && savedTaskPackage.getCollectType() == 0) { // 全部属性
                                    // At least one saved task in the package must have
                                    // needRetryWork equal to 0. For example, with three tasks
                                    // whose saved needRetryWork is 1, 1 and 1, a toast is shown
                                    // and no dialog opens. A task without a SavedTask row does not
                                    // count.
                                    if (tasks.size() > 0) {
                                        boolean hasCanRetryWork = false; // 是否有非属性重发的任务
                                        for (TasksBean tasksBean : tasks) {
                                            SavedTask savedTask = DaoManager.getInstance().getDaoSession().getSavedTaskDao().queryBuilder().where(SavedTaskDao.Properties.TaskId.eq(tasksBean.getTaskId())).build().unique();
                                            if (savedTask != null && savedTask.getNeedRetryWork() == 0) {
                                                hasCanRetryWork = true;
                                                break;
                                            }
                                        }
                                        if (!hasCanRetryWork) {
                                            Toast.makeText(activity, "至少做一个非属性重发任务才能报错", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                    }
                                }

                                // The dialog and its listener are created on each click that
                                // passes the checks. It is shown only when no upload is in
                                // progress, the location is usable and the activity is not
                                // finishing.
                                uploadDialog = TaskUploadDialogFragment.newInstance(aoiTasks.get(groupPosition), true);
                                uploadDialog.setActionListener(new TaskUploadDialogFragment.ActionListener() {
                                    @Override
                                    public void onConfirm(boolean success) {
                                        Toast.makeText(activity, "已上报", Toast.LENGTH_SHORT).show();
                                        uploadDialog = null;
                                        uploadInProgress = false;
                                    }

                                    @Override
                                    public void onCancel() {
                                        uploadDialog = null;
                                        uploadInProgress = false;
                                    }
                                });
                                // The flag is raised before the location check so that a second
                                // tap cannot open another dialog. Each early exit lowers it again.
                                if (!uploadInProgress) {
                                    uploadInProgress = true;
                                    if (!Utils.getLocationStatus(MainApplication.mAMapLocation)) {
                                        uploadInProgress = false;
                                        Toast.makeText(activity, "当前定位失败，请挪动地图或到地域开阔的地方重试！", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    try {
                                        if (!activity.isFinishing()) {
                                            uploadDialog.show(activity.getSupportFragmentManager(), "UploadDialog");
                                        }
                                    } catch (Exception e) {
                                        uploadInProgress = false;
                                        e.printStackTrace();
                                    }
                                }
                            } else { // 未采集过，弹出采集前报错框
                                showBeforeCollectionErrors(groupPosition);
                            }
                        } catch (Exception e) {
                            LogUtils.e(e);
                            e.printStackTrace();
                        }

                    }
                });

                // Status badges for the whole package. The data badge shows if any task has both a
                // data exception and deleted images, and the video badge shows if any task has
                // both a data exception and deleted video.
                SavedTaskPackage savedTaskPackage1 = DaoManager.getInstance().getDaoSession().getSavedTaskPackageDao().queryBuilder().where(SavedTaskPackageDao.Properties.Guid.eq(aoiTasks.get(groupPosition).getAoiGuid()), SavedTaskPackageDao.Properties.Username.eq(MainApplication.mUserName)).build().unique();
                if (savedTaskPackage1 != null) {
                    List<TasksBean> packageTasks = savedTaskPackage1.getTasks();
                    boolean aoiHasNotError = false;
                    boolean aoiHasNotVideo = false;
                    for (TasksBean task : packageTasks) {
                        if (task.getDataException() && task.getIsHasDeletedImg()) {
                            aoiHasNotError = true;
                        }

                        if (task.getDataException() && task.getIsHasDeletedVideo()) {
                            aoiHasNotVideo = true;
                        }
                    }

                    if (aoiHasNotError) {
                        holder.completeDataButton.setVisibility(View.VISIBLE);
                    } else {
                        holder.completeDataButton.setVisibility(View.GONE);
                    }

                    if (aoiHasNotVideo) {
                        holder.completeVideoButton.setVisibility(View.VISIBLE);
                    } else {
                        holder.completeVideoButton.setVisibility(View.GONE);
                    }

                    // Building packages look up stored errors by the package guid, and area
                    // packages by their first task's id. An area package with no tasks hides the
                    // error button, and other classify values leave the button's visibility
                    // unchanged here.
                    if (savedTaskPackage1.getClassify() == 1) { // 楼栋
                        List<ReportError> errors = DaoManager.getInstance().getDaoSession().getReportErrorDao().queryBuilder().where(ReportErrorDao.Properties.ParentId.eq(savedTaskPackage1.getGuid())).build().list();
                        savedTaskPackage1.setErrors(errors);
                        if (errors != null && errors.size() > 0) { // 错误
                            holder.errorButton.setVisibility(View.VISIBLE);
                        } else {
                            holder.errorButton.setVisibility(View.GONE);
                        }
                    } else if (savedTaskPackage1.getClassify() == 2) { // 区域
                        if (packageTasks.size() > 0) {
                            List<ReportError> errors = DaoManager.getInstance().getDaoSession().getReportErrorDao().queryBuilder().where(ReportErrorDao.Properties.ParentId.eq(packageTasks.get(0).getTaskId())).build().list();
                            savedTaskPackage1.setErrors(errors);
                            if (errors != null && errors.size() > 0) { // 错误
                                holder.errorButton.setVisibility(View.VISIBLE);
                            } else {
                                holder.errorButton.setVisibility(View.GONE);
                            }
                        } else {
                            holder.errorButton.setVisibility(View.GONE);
                        }
                    }

                    // The package rides on the button's tag, so the listener reads the errors from
                    // the clicked view. They are converted for ErrorDialogFragment and sent with
                    // type 2.
                    if (holder.errorButton.getVisibility() == View.VISIBLE) {
                        holder.errorButton.setTag(savedTaskPackage1);
                        holder.errorButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SavedTaskPackage tag = (SavedTaskPackage) view.getTag();

                                ErrorDialogFragment fragment = new ErrorDialogFragment();
                                Bundle bundle = new Bundle();
                                bundle.putParcelableArrayList("INTENT_ERROR", (ArrayList) toAoiErrors(tag.getErrors()));
                                bundle.putInt("type", 2);
                                fragment.setArguments(bundle);
                                fragment.show(activity.getSupportFragmentManager());
                            }
                        });
                    }
                } else {
                    holder.errorButton.setVisibility(View.GONE);
                }
                // While the group is expanded the arrow is hidden. Otherwise tapping the arrow
                // area expands the group whose position is kept in its tag.
                if (isExpanded) {
                    holder.expandImage.setVisibility(View.INVISIBLE);
                } else {
                    holder.expandImage.setVisibility(View.VISIBLE);
                    holder.showChildLayout.setClickable(true);
                    holder.showChildLayout.setTag(groupPosition);
                    holder.showChildLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int groupPosition = (int) v.getTag();
                            listView.expandGroup(groupPosition);
                        }
                    });
                }
                aoiTasks.get(groupPosition).setUsed(true);
            } else {
                // After expiry both action texts lose their listeners and the error button is
                // hidden.
                holder.dateText.setText("已过期");
                holder.backText.setOnClickListener(null);
                holder.errorText.setOnClickListener(null);
                holder.errorButton.setVisibility(View.GONE);
            }

            // A total of zero gives progress 0, which avoids dividing by zero.
            if (aoiTasks.get(groupPosition).getAoiTaskNum() == 0) {
                holder.progressBar.setProgress(0);
            } else if (aoiTasks.get(groupPosition).getAoiTaskNum() - aoiTasks.get(groupPosition).getUndoNum() >= 0) {
                // Done share as a whole percentage using integer division: a total of 8 with 2
                // undone gives (8 − 2) × 100 / 8 = 75. More undone than total falls to the branch
                // below and shows 0.
                int progress = (aoiTasks.get(groupPosition).getAoiTaskNum() - aoiTasks.get(groupPosition).getUndoNum()) * 100 / aoiTasks.get(groupPosition).getAoiTaskNum();
                holder.progressBar.setProgress(progress);
            } else {
                holder.progressBar.setProgress(0);
            }

            // The AOI type label is written after the layout branch, so in this default layout it
            // is what the type button finally shows.
            setAoiTypeText(holder.typeButton, aoiTasks.get(groupPosition).getAoiType());

            // Once at least one task is done, a saved package that still has stored errors dims
            // the back text and makes it unclickable. Without errors, or without a saved package,
            // the back text stays highlighted.
            if (aoiTasks.get(groupPosition).getAoiTaskNum() - aoiTasks.get(groupPosition).getUndoNum() > 0) {
                SavedTaskPackage savedTaskPackage1 = DaoManager.getInstance().getDaoSession().getSavedTaskPackageDao().queryBuilder().where(SavedTaskPackageDao.Properties.Guid.eq(aoiTasks.get(groupPosition).getAoiGuid()), SavedTaskPackageDao.Properties.Username.eq(MainApplication.mUserName)).build().unique();
                if (savedTaskPackage1 != null) {
                    // The errors are reset before being read, so the count reflects the stored
                    // rows rather than the list assigned during the badge pass above.
                    savedTaskPackage1.resetErrors();
                    if (savedTaskPackage1.getErrors().size() > 0) {
                        holder.backText.setTextColor(activity.getResources().getColor(R.color.secondary_text));
                        holder.backText.setClickable(false);
                    } else {
                        holder.backText.setTextColor(activity.getResources().getColor(R.color.yellow_dark));
                        holder.backText.setClickable(true);
                    }
                } else {
                    holder.backText.setTextColor(activity.getResources().getColor(R.color.yellow_dark));
                    holder.backText.setClickable(true);
                }
            }

            LogUtils.e("getEndFlag:" + aoiTasks.get(groupPosition).getEndFlag());
            holder.dateText.setVisibility(View.VISIBLE);

            // The final back-text color follows the expiry sign: 0 or more gives the highlight
            // color and a negative value gives the secondary color. With no expiry string, expire
            // is 0, so the text is highlighted.
            if (expire >= 0) {
                holder.backText.setTextColor(activity.getResources().getColor(R.color.yellow_dark));
            } else {
                holder.backText.setTextColor(activity.getResources().getColor(R.color.secondary_text));
            }

            holder.backText.setClickable(true);

            // The end badge shows only when the package's end flag equals 1.
            if (aoiTasks.get(groupPosition).getEndFlag() == 1) {
                holder.endButton.setVisibility(View.VISIBLE);
            } else {
                holder.endButton.setVisibility(View.GONE);
            }
        }

        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children must be selectable for taps on child rows to be delivered by the list view.
        return true;
    }

    // 跳转到点路
    private void openRoadTagPhoto(WorkTask workTask, boolean isShowGifGuide) {
        // Opens the point-road photo screen for the given task at position 0. The guide flag and a
        // request code are carried in the route extras, and Router.resume is used in the same way
        // as the error screen.
        Bundle bundle = new Bundle();
        RouteBundleExtras extras = new RouteBundleExtras();

        extras.setRequestCode(10013);
        bundle.putParcelable("INTENT_KEY_TASK", workTask);
        bundle.putInt("INTENT_KEY_POSITION", 0);
        bundle.putBoolean("isShowGifGuide", isShowGifGuide);
        extras.addExtras(bundle);
        Router.resume(Uri.parse("host://RoadTagPhotoActivity"), extras).open(activity);
    }

    // 采集前错误汇报
    private void showBeforeCollectionErrors(final int groupPosition) {
        // 上传错误汇报
        final BeforeCollectionErrorsDialogFragment fragment = BeforeCollectionErrorsDialogFragment.newInstance(aoiTasks.get(groupPosition), aoiTasks.get(groupPosition).getClassify(), true, 0, false);

        // Shows the dialog used to report errors on a package that has never been collected. It is
        // built from the group and the group's classify. Both the result and cancel callbacks
        // lower errorsDialogShowing, and a successful result also shows "已上报" (reported).
        fragment.setOnErrorsActionCallBack(new BeforeCollectionErrorsDialogFragment.OnErrorsActionCallBack() {
            @Override
            public void onResult(boolean success) {
                if (success) {
                    // 上报成功
                    Toast.makeText(activity, "已上报", Toast.LENGTH_SHORT).show();
                }
                errorsDialogShowing = false;
            }

            @Override
            public void onCancel() {
                errorsDialogShowing = false;
            }

            @Override
            public void errorsTask(int status) {

            }
        });

        // 防止重复弹出
        if (!errorsDialogShowing) {
            // The flag goes up before the location check, and both the location failure and a
            // failed show put it back down, so the dialog can be opened again later.
            errorsDialogShowing = true;
            if (!Utils.getLocationStatus(MainApplication.mAMapLocation)) {
                errorsDialogShowing = false;
                Toast.makeText(activity, "当前定位失败，请挪动地图或到地域开阔的地方重试！", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                if (!activity.isFinishing()) {
                    fragment.show(activity.getSupportFragmentManager(), "BeforeCollectionErrors");
                }
            } catch (Exception e) {
                errorsDialogShowing = false;
                e.printStackTrace();
            }
        }
    }

    /**
     * Maps null and "" to "", and returns any other string with its content unchanged.
     */
    private String nullToEmpty(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        return "" + str;
    }

    /**
     * Writes the label for AOI types 1 through 6 (such as 大厦 building, 小区 residential compound, 学校
     * school). Every other value, including 0, shows "其他" (other).
     */
    private void setAoiTypeText(TextView share, int type) {

        switch (type) {

            case 1:
                share.setText("大厦");
                break;
            case 2:
                share.setText("小区");
                break;
            case 3:
                share.setText("工业区");
                break;
            case 4:
                share.setText("学校");
                break;
            case 5:
                share.setText("医院");
                break;
            case 6:
                share.setText("楼栋");
                break;

            default:
                share.setText("其他");
                break;
        }
    }

    /**
     * Writes a label only for task types 1, 2 and 3. Any other value leaves the button's previous
     * text, which on a recycled row is the label of another task.
     */
    private void setTaskTypeText(TextView share, int type) {
        switch (type) {
            case 1:
                share.setText("楼栋任务");
                break;
            case 2:
                share.setText("区域任务");
                break;
            case 3:
                share.setText("内部路任务");
                break;
        }
    }

    /**
     * Must be called before submit or collect taps can reach the host; until then, those handlers
     * check for null and do nothing.
     */
    public void setOnSubmitListener(OnSubmitListener onSubmitListener) {
        this.submitListener = onSubmitListener;
    }

    /**
     * Cached views of a group row. It is stored in the row's tag by getGroupView and reused when
     * the row is recycled.
     */
    class GroupHolder {
        TextView totalText, dateText, backText, aoiNameText, errorText;
        RoundButton typeButton, errorButton, endButton, uncompleteButton;
        ImageView expandImage;
        ProgressBar progressBar;
        View divider;
        LinearLayout showChildLayout;
        TextView distanceText, addressText;
        RoundButton completeDataButton, completeVideoButton;
    }

    /**
     * Cached views of a child row. It is stored in the row's tag by getChildView and reused when
     * the row is recycled.
     */
    static class ChildHolder {
        TextView nameText, addressText, dateText;
        RoundButton collectButton, typeButton;
        ImageView expandImage;
        LinearLayout showChildLayout;
        RoundButton brokenButton, editPointRoadButton, completeDataButton, completeVideoButton;
    }

    /**
     * Builds the WorkTask for a street-sweep collection from a Task that getGroupView has already
     * decorated with package fields. Unlike the child collect handler, it sets no collect type or
     * priority.
     */
    private WorkTask toWorkTask(Task task) {
        WorkTask workTask = new WorkTask();

        workTask.setAddress(task.getAddress());
        workTask.setGuid(task.getGuid());
        workTask.setId(task.getId());
        workTask.setLat(task.getLat());
        workTask.setLng(task.getLng());
        workTask.setIs_new(task.getIs_new());
        workTask.setName(task.getName());
        workTask.setPolygon(task.getPolygon());
        workTask.setType(task.getType());
        workTask.setNeedWork(task.getNeedWork());
        workTask.setAddress(task.getAddress());

        workTask.setAoiType(task.getAoiType());
        workTask.setAoiName(task.getAoiName());
        workTask.setAoiPolygon(task.getAoiPolygon());
        workTask.setEarning(task.getEarning());
        workTask.setExpireTime(task.getExpireTime());
        workTask.setAoiClassify(task.getClassify());
        workTask.setKmLength(task.getKmLength());
        workTask.setEndFlag(task.getEndFalg());
        workTask.setTotalNum(task.getTotalNum());
        workTask.setShowExtraInfo(task.isShowExtraInfo());
        return workTask;
    }

    /**
     * Turns stored ReportError rows into the error model shown by ErrorDialogFragment, producing
     * one entry per row in the same order. An empty error_cause leaves the cause list unset, and
     * the photo list is set only when there are photos.
     */
    private List<AoiListTask.Error> toAoiErrors(List<ReportError> errors) {
        List<AoiListTask.Error> errorList = new ArrayList<>();
        AoiListTask.Error error;
        for (ReportError reportError : errors) {
            error = new AoiListTask.Error();
            List<String> list = new ArrayList<>();
            if (!TextUtils.isEmpty(reportError.getError_cause())) {
                // The combined code "11;12" is split into its two labels. For example, "11;12"
                // yields [中途无法采集, 区域画错了], "4" yields [施工中], and an unknown code yields a single
                // empty string.
                if (errorCauseText(reportError.getError_cause()).equals("中途无法采集_区域画错了")) {
                    list.add("中途无法采集");
                    list.add("区域画错了");
                } else {
                    list.add(errorCauseText(reportError.getError_cause()));
                }
                error.setError_cause(list);
            }
            error.setError_cause_txt(reportError.getErrorCauseTxt());

            List<AoiListTask.Error.Photo> photoss = new ArrayList<>();
            if (reportError.getPhotos() != null && reportError.getPhotos().size() > 0) {
                for (PhotosBean photos : reportError.getPhotos()) {
                    AoiListTask.Error.Photo photo = new AoiListTask.Error.Photo();
                    // Both photo fields point to the same stored local path.
                    photo.photo_url = photos.getPhotoPath();
                    photo.origin_url = photos.getPhotoPath();
                    photoss.add(photo);
                }
                error.setError_photos(photoss);
            }
            errorList.add(error);
        }

        return errorList;
    }

    /**
     * Matches the whole cause string exactly against a fixed set of codes, returning for example
     * "施工中" (under construction) for "4" or "进不去" (cannot get in) for "1". Any string not in the
     * set, including one with extra spaces, returns "".
     */
    private String errorCauseText(String error_cause) {
        String task_text = "";
        if (error_cause.equals("11")) {
            task_text = "中途无法采集";
        } else if (error_cause.equals("4")) {
            task_text = "施工中";
        } else if (error_cause.equals("3")) {
            task_text = "不存在";
        } else if (error_cause.equals("2")) {
            task_text = "已拆迁";
        } else if (error_cause.equals("1")) {
            task_text = "进不去";
        } else if (error_cause.equals("7")) {
            task_text = "没有内部路";
        } else if (error_cause.equals("9")) {
            task_text = "其它";
        } else if (error_cause.equals("12")) {
            task_text = "区域画错了";
        } else if (error_cause.equals("11;12")) {
            task_text = "中途无法采集_区域画错了";
        } else if (error_cause.equals("21")) {
            task_text = "遇障碍无法进入";
        } else if (error_cause.equals("22")) {
            task_text = "遇施工无法进入";
        } else if (error_cause.equals("23")) {
            task_text = "前方无路/不通";
        } else if (error_cause.equals("24")) {
            task_text = "任务区域范围超过实际范围";
        } else if (error_cause.equals("25")) {
            task_text = "其他";
        }
        return task_text;
    }

}
