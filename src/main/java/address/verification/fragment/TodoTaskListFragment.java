/*
 * Shows a user's to-do list of photo tasks: locally created tasks, fed by a view model's LiveData,
 * come first, followed by server-distributed address tasks loaded ten at a time. For each task it
 * drives photo capture, compression, note entry, upload and submission. A capture passes its state
 * through fields: pendingTaskId and pendingSource pick the task, tempPhotoPath holds the file, and
 * onActivityResult routes the camera, note and editor results by request code. Photos sit in two
 * maps keyed by a source prefix plus the task id. localPhotos holds device-file entries still
 * uploading or failed, and distributedPhotos holds entries carrying the server's returned path.
 * Only distributedPhotos is saved to SharedPreferences and restored when the fragment is created
 * again.
 */
package address.verification.fragment;

import address.verification.activity.LocalTaskEditorActivity;
import address.verification.activity.PhotoViewNoteActivity;
import address.verification.activity.PopupTaskEditorActivity;
import address.verification.adapter.TaskItemPhotosAdapter;
import address.verification.livedata.LocalTaskTypeLiveData;
import address.verification.model.AddressPhotoTask;
import address.verification.model.CommonApiResult;
import address.verification.model.LocalPhotoTask;
import address.verification.model.LocalTaskType;
import address.verification.model.NewAddressPhotoTask;
import address.verification.model.PhotoInfo;
import address.verification.model.PhotoUploadPath;
import address.verification.model.TaskLoadResult;
import address.verification.model.TaskPhotoUploadRequest;
import address.verification.model.TodoTaskLoadParam;
import address.verification.model.UpdateApiResult;
import address.verification.network.ApiClient;
import address.verification.utils.Utils;
import address.verification.viewmodel.LocalTaskViewModel;
import address.verification.viewmodel.LocalTaskViewModelFactory;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.nekocode.rxlifecycle.LifecycleEvent;
import cn.nekocode.rxlifecycle.compact.RxLifecycleCompact;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.sf.lbs.collector.LbsSdk;
import com.sf.lbs.collector.util.ActivityUtils;
import com.sf.lbs.collector.util.ConfigReader;
import com.sf.lbs.collector.util.FileUtils;
import com.sf.lbs.collector.util.LocationManager;
import com.sf.lbs.collector.util.SfGatherUtils;
import com.sf.lbs.collector.util.ToastUtils;
import com.sf.lbs.company.photographer.R;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * The fragment is itself the observer of the local-task LiveData, the click listener of the
 * add-local-task button and the refresh listener for both swipe directions of the list.
 */
public class TodoTaskListFragment extends Fragment implements
        Observer<List<LocalPhotoTask>>, View.OnClickListener, SwipyRefreshLayout.OnRefreshListener {
    /**
     * Preference key, in the "uploadedData" file, under which distributedPhotos is written as JSON
     * in onDestroy and read back in onCreate.
     */
    public static final String PREF_KEY_UPLOADED_PHOTOS = "uploadedPhotos";
    public static final int LOCATION_ACCURACY_LIMIT_IN_METER = 40;
    /**
     * Request code for the note screen opened right after a capture; its OK result creates the
     * PhotoInfo and starts its upload.
     */
    public static final int REQUEST_ADD_PHOTO_NOTE = 3;
    // Take photo for address verification
    public static final int REQUEST_TAKE_ADDRESS_PHOTO = 1;
    // Edit Task for photo
    public static final int REQUEST_EDIT_TASK = 2;
    /**
     * Request code for opening the note of a photo already in a row; an OK result rewrites the
     * remark of pendingNotePhoto.
     */
    public static final int REQUEST_VIEW_PHOTO_NOTE = 4;
    /**
     * Used both for creating a local task and for editing one; onActivityResult has no branch for
     * it, so its result goes to the superclass.
     */
    public static final int REQUEST_ADD_LOCAL_TASK = 5;
    /**
     * Built in onCreate from the configured base URL and shared by photo upload, task submission
     * and the background task load.
     */
    private ApiClient apiClient;

    /**
     * Id of the task the current capture belongs to, set just before the camera opens; a local
     * task's id is stored as its string form. It is cleared after the note result or a cancelled
     * capture.
     */
    private String pendingTaskId;
    /**
     * Chooses the key prefix for the captured photo; unlike pendingTaskId it is never cleared, so
     * it keeps the last value set.
     */
    private PhotoSource pendingSource;

    /**
     * Selects the "local_" or "distributed_" key prefix in buildPhotoKey, so a local task and an
     * address task with equal ids keep separate photo lists.
     */
    enum PhotoSource {
        Local,
        Distributed,
    }

    /**
     * Receives each list published by the view model's local-task LiveData, redraws the adapter
     * and refreshes the empty hint; both the direct assignment and setLocalTasks write the same
     * field.
     */
    @Override
    public void onChanged(@Nullable List<LocalPhotoTask> localTasks) {
        this.localTasks = localTasks;
        adapter.setLocalTasks(localTasks);
        updateEmptyHint();
    }

    /**
     * Row for a locally created task: it shows the name and the delete and edit actions and hides
     * the reward-credit views. The same holder is the photo strip callback, the confirm-dialog
     * listener and the button listener.
     */
    private class LocalTaskViewHolder extends RecyclerView.ViewHolder implements TaskItemPhotosAdapter.PhotoCallback, DialogInterface.OnClickListener, View.OnClickListener {
        private final TextView codeView;
        private final TextView creditView;
        private final TextView addressView;
        private final TextView creditLabelView;

        private final Button submitButton;
        private final LinearLayout photoGroup;
        private final RelativeLayout takePhotoButton;

        private final LinearLayout photoTakenGroup;
        private final RecyclerView photoList;
        private final TaskItemPhotosAdapter photosAdapter;
        private LocalPhotoTask task;
        private final TextView nameView;

        LocalTaskViewHolder(View itemView) {
            super(itemView);

            codeView = itemView.findViewById(R.id.textViewDotCode);
            creditView = itemView.findViewById(R.id.textViewCredit);
            addressView = itemView.findViewById(R.id.textViewAddress);
            creditLabelView = itemView.findViewById(R.id.textViewCreditLabel);
            creditView.setVisibility(View.GONE);
            creditLabelView.setVisibility(View.GONE);
            submitButton = itemView.findViewById(R.id.submitPhotoTaken);

            photoGroup = itemView.findViewById(R.id.directPhotoGroup);
            takePhotoButton = itemView.findViewById(R.id.lbsTaskAddressTakePhotoButton);
            takePhotoButton.setOnClickListener(this);

            photoTakenGroup = itemView.findViewById(R.id.directPhotoTakenGroup);

            photoList = itemView.findViewById(R.id.recyclerViewPhotos);
            photoList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            photosAdapter = new TaskItemPhotosAdapter();
            photoList.setAdapter(photosAdapter);
            photosAdapter.setPhotoCallback(this);

            photoTakenGroup.setVisibility(View.GONE);
            submitButton.setOnClickListener(this);

            itemView.findViewById(R.id.nameGroup).setVisibility(View.VISIBLE);
            itemView.findViewById(R.id.localActionsGroup).setVisibility(View.VISIBLE);
            itemView.findViewById(R.id.buttonTaskDelete).setOnClickListener(this);
            itemView.findViewById(R.id.buttonTaskEdit).setOnClickListener(this);
            nameView = itemView.findViewById(R.id.textViewName);
        }

        /**
         * Both maps are read with the Local prefix, uploaded photos first and pending ones after,
         * so the newest capture sits at the end. For example, 2 uploaded and 1 uploading give 3
         * items, and the strip scrolls to position 2.
         */
        void bind(LocalPhotoTask task) {
            this.task = task;
            codeView.setText(task.getDotCode());
            String address = task.getAddress();
            addressView.setText(address);
            nameView.setText(task.getName());

            List<PhotoInfo> addressVerificationPhotos = getPhotoList(PhotoSource.Local, task.getId().toString(), distributedPhotos);
            // local photo info store at Local bucket of local
            List<PhotoInfo> localPhotoInfos = getPhotoList(PhotoSource.Local, task.getId().toString(), localPhotos);

            List<PhotoInfo> allPhotos = new ArrayList<>();
            if (addressVerificationPhotos != null)
                allPhotos.addAll(addressVerificationPhotos);
            if (localPhotoInfos != null)
                allPhotos.addAll(localPhotoInfos);
            // With no photo at all the row shows the large take-photo button instead of the strip.
            if (!allPhotos.isEmpty()) {
                photoGroup.setVisibility(View.GONE);
                photoTakenGroup.setVisibility(View.VISIBLE);
                photosAdapter.setData(allPhotos);
                photoList.scrollToPosition(photosAdapter.getItemCount() - 1);
            } else {
                photoGroup.setVisibility(View.VISIBLE);
                photoTakenGroup.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            int i = v.getId();
            if (i == R.id.buttonTaskDelete) {
                confirmDelete();
            } else if (i == R.id.buttonTaskEdit) {
                editTask();
            } else if (i == R.id.lbsTaskAddressTakePhotoButton) {
                takePhoto();
            } else if (i == R.id.submitPhotoTaken) {
                submitTask();
            }
        }

        /**
         * The holder is passed as the dialog listener, so the positive button reaches deleteTask
         * through onClick(DialogInterface, int).
         */
        private void confirmDelete() {
            ConfirmDialogFragment alertDialog = new ConfirmDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("title", R.string.address_photo_delete_confirm_dialog_title);
            bundle.putInt("message", R.string.address_photo_delete_confirm_dialog_message);
            alertDialog.setArguments(bundle);
            alertDialog.setDialogOnClickListener(this);
            alertDialog.show(getFragmentManager(), "confirmDeleteDialog");
        }

        /**
         * Checks run in order: pending photos refuse the submit, then the lack of any uploaded
         * photo refuses it, and only then are the task types loaded to see whether the task's
         * project is still open.
         */
        private void submitTask() {
            String taskId = task.getId().toString();
            List<PhotoInfo> localPhotos = getPhotoList(PhotoSource.Local, taskId, TodoTaskListFragment.this.localPhotos);
            // Submission is refused while a pending list for the task still holds photos. A
            // successful upload removes each photo from it and leaves it empty.
            if (localPhotos != null && !localPhotos.isEmpty()) {
                ToastUtils.showShortToast(getActivity(),
                        getString(R.string.address_verification_submit_while_not_all_photo_uploaded));
                return;
            }

            List<PhotoInfo> photos = getPhotoList(PhotoSource.Local, taskId, distributedPhotos);
            if (photos == null || photos.isEmpty()) {
                ToastUtils.showShortToast(getActivity(), getString(R.string.address_verification_submit_while_no_photo_uploaded));
                return;
            }

            // The request is built from the uploaded photos now, so the observer below only has to
            // decide whether to send it.
            NewAddressPhotoTask newAddressPhotoTask = task.getNewAddressPhotoTask(photos, LbsSdk.getChannelCode());
            final LocalTaskTypeLiveData liveData = viewModel.getLocalTaskTypes();
            // The observer removes itself on its first callback, so one click sends at most one
            // submission. If the LiveData already holds a value, an active observer gets it right
            // away, which may come before loadTaskTypes runs.
            liveData.observe(TodoTaskListFragment.this, new Observer<List<LocalTaskType>>() {
                @Override
                public void onChanged(@Nullable List<LocalTaskType> localTaskTypes) {
                    applyTaskTypes(localTaskTypes);
                }

                // The delivered list is not read; isTaskOpen looks the task's type up by value
                // through LocalTaskType.
                private void applyTaskTypes(@Nullable List<LocalTaskType> localTaskTypes) {
                    liveData.removeObserver(this);
                    if (isTaskOpen(task))
                        submitNewTask(newAddressPhotoTask, task, LocalTaskViewHolder.this);
                    else
                        ToastUtils.showShortToast(getContext(), getString(R.string.address_photo_local_task_project_is_down));
                }
            });
            viewModel.loadTaskTypes();
        }

        /**
         * An unknown type value counts as closed. Otherwise the stored latitude and longitude
         * strings are parsed as doubles and the type decides whether that point is open.
         * Double.parseDouble throws on a null or non-numeric string.
         */
        private boolean isTaskOpen(LocalPhotoTask task) {
            LocalTaskType taskType = LocalTaskType.getLocalTaskTypeByValue(task.taskType);
            if (taskType == null)
                return false;

            LatLng taskLocation = new LatLng(Double.parseDouble(task.latitude), Double.parseDouble(task.longitude));
            return taskType.openForPoint(taskLocation);
        }

        /**
         * Deletion goes through the view model; a false result is only logged and the row stays as
         * it is here.
         */
        private void deleteTask() {
            if (task == null) return;
            if (!viewModel.deleteTask(task)) {
                Timber.w("Delete local photo task failed with id:%s", task.getId());
            }
        }

        /**
         * The task itself travels as an Intent extra to the editor; the result code
         * REQUEST_ADD_LOCAL_TASK is not handled by onActivityResult.
         */
        private void editTask() {
            if (task == null) return;
            Intent intent = new Intent(getActivity(), LocalTaskEditorActivity.class);
            intent.putExtra("task", task);
            startActivityForResult(intent, REQUEST_ADD_LOCAL_TASK);
        }

        @Override
        public void onPhotoAddClick() {
            takePhoto();
        }

        /**
         * Records the pending id with the Local source before the camera opens; unlike an address
         * task, no location-service check is made.
         */
        private void takePhoto() {
            pendingTaskId = task.getId().toString();
            pendingSource = PhotoSource.Local;

            capturePhotoForLocalTask(task);
        }

        /**
         * The uploaded list is tried first and the method returns once the photo is removed from
         * it. A pending photo is removed only while it is not uploading, so an in-flight upload
         * keeps its entry. Matching uses PhotoInfo's contains and remove on the live map list.
         */
        @Override
        public void onPhotoDeleteClick(PhotoInfo photo) {
            String taskId = task.getId().toString();

            List<PhotoInfo> photosFromServer = getPhotoList(PhotoSource.Local, taskId, distributedPhotos);
            if (photosFromServer != null && photosFromServer.contains(photo)) {
                photosFromServer.remove(photo);

                adapter.notifyDataSetChanged();
                return;
            }

            List<PhotoInfo> localPhotos = getPhotoList(PhotoSource.Local, taskId, TodoTaskListFragment.this.localPhotos);
            if (localPhotos != null && localPhotos.contains(photo) && !photo.isUploading()) {
                localPhotos.remove(photo);
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onPhotoMainClick(PhotoInfo photo) {
            if (photo != null) viewPhotoNote(photo);
        }

        /**
         * A valid photo is re-uploaded as the same PhotoInfo object, which uploadPhoto marks as
         * uploading again; an invalid one is dropped from the pending list instead.
         */
        @Override
        public void onPhotoUploadRetryClick(PhotoInfo photo) {
            if (photo.isValid()) {
                retryPhotoUpload(photo, PhotoSource.Local, task.getId().toString());
            } else {
                List<PhotoInfo> localPhotos = getPhotoList(PhotoSource.Local, task.getId().toString(), TodoTaskListFragment.this.localPhotos);
                if (localPhotos != null) {
                    localPhotos.remove(photo);
                }
                adapter.notifyDataSetChanged();
            }
        }

        /**
         * Only the positive button deletes; any other button just closes the dialog.
         */
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (DialogInterface.BUTTON_POSITIVE == which) {
                deleteTask();
            }
        }
    }

    /**
     * Row for a server-distributed address task: it shows the adcode and reward points, hides the
     * local actions and adds a correct-address button that opens the popup editor.
     */
    private class AddressTaskViewHolder extends RecyclerView.ViewHolder implements TaskItemPhotosAdapter.PhotoCallback, View.OnClickListener {

        private final TextView codeView;
        private final TextView creditView;
        private final TextView addressView;

        private final Button submitButton;
        private final LinearLayout photoGroup;
        private final RelativeLayout takePhotoButton;

        private final LinearLayout photoTakenGroup;
        private final RecyclerView photoList;
        private final TaskItemPhotosAdapter photosAdapter;
        private AddressPhotoTask task;

        AddressTaskViewHolder(View itemView) {
            super(itemView);
            codeView = itemView.findViewById(R.id.textViewDotCode);
            creditView = itemView.findViewById(R.id.textViewCredit);
            addressView = itemView.findViewById(R.id.textViewAddress);
            submitButton = itemView.findViewById(R.id.submitPhotoTaken);

            photoGroup = itemView.findViewById(R.id.directPhotoGroup);
            takePhotoButton = itemView.findViewById(R.id.lbsTaskAddressTakePhotoButton);
            takePhotoButton.setOnClickListener(this);

            photoTakenGroup = itemView.findViewById(R.id.directPhotoTakenGroup);

            photoList = itemView.findViewById(R.id.recyclerViewPhotos);
            photoList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            photosAdapter = new TaskItemPhotosAdapter();
            photoList.setAdapter(photosAdapter);
            photosAdapter.setPhotoCallback(this);

            photoTakenGroup.setVisibility(View.GONE);
            submitButton.setOnClickListener(this);
            itemView.findViewById(R.id.correctAddressButton).setOnClickListener(this);

            itemView.findViewById(R.id.localActionsGroup).setVisibility(View.GONE);
        }

        /**
         * The three checks are separate ifs, but each compares against a different view id, so one
         * click runs at most one action.
         */
        @Override
        public void onClick(View v) {
            int i = v.getId();
            if (i == R.id.submitPhotoTaken) {
                submitPhotos();
                SfGatherUtils.logClickEvent("click_photosubmit");
            }

            if (i == R.id.correctAddressButton) {
                editTask();
                SfGatherUtils.logClickEvent("click_photocorrectaddress");
            }

            if (i == R.id.lbsTaskAddressTakePhotoButton) {
                takePhoto();
            }
        }

        /**
         * The work user and the image download URL are set on the task before it is handed to the
         * editor. pendingEditTaskId is recorded so that an OK result removes this task from the
         * list.
         */
        private void editTask() {
            task.setWorkUser(employeeId);
            task.setPhotoUrl(configReader.getAddressImageDownloadUrl());
            Intent intent = PopupTaskEditorActivity.edit(getActivity(), task);
            pendingEditTaskId = task.getId();
            startActivityForResult(intent, REQUEST_EDIT_TASK);
            SfGatherUtils.logClickEvent("click_takephoto");
        }

        /**
         * When the task needs a location and location services are off, a dialog appears instead
         * of the camera and no pending state is recorded.
         */
        private void takePhoto() {
            if (task.isLocationRequired() && !Utils.isLocationOpen(getActivity())) {
                showLocationDisabledDialog();
            } else {
                pendingTaskId = task.getId();
                pendingSource = PhotoSource.Distributed;

                capturePhotoForTask(task);
            }
        }


        private void showLocationDisabledDialog() {
            LocationDisableDialogFragment alertDialog = new LocationDisableDialogFragment();
            alertDialog.show(TodoTaskListFragment.this.getFragmentManager(), "LocationDisableAlertDialog");
        }

        /**
         * Requires at least one uploaded photo under the Distributed key; pending photos are not
         * checked here. The last known location is attached when one exists. The button stays
         * disabled while the request is in flight, and both callbacks enable it again before
         * checking whether the fragment is resumed.
         */
        private void submitPhotos() {
            task.setWorkUser(employeeId);
            final String taskId = task.getId();

            final List<PhotoInfo> photos = getPhotoList(PhotoSource.Distributed, taskId, distributedPhotos);
            if (photos == null || photos.isEmpty()) {
                ToastUtils.showShortToast(getActivity(), getString(R.string.address_verification_submit_while_no_photo_uploaded));
                return;
            }

            final AddressPhotoTask currentTask = task;
            TaskPhotoUploadRequest request = currentTask.getTaskPhotoUploadRequest();
            request.photos = photos;
            AMapLocation location = getLastLocation();
            if (location != null) {
                request.setLocation(new LatLng(location.getLatitude(), location.getLongitude()));
            }
            submitButton.setEnabled(false);
            // Retrofit's enqueue delivers these callbacks on the Android main thread, so the views
            // can be touched directly.
            apiClient.saveTaskPhoto(request).enqueue(new Callback<UpdateApiResult>() {
                @Override
                public void onResponse(@NonNull Call<UpdateApiResult> call, @NonNull Response<UpdateApiResult> response) {
                    submitButton.setEnabled(true);
                    if (!isResumed()) {
                        Timber.v("Ignore submit response while fragment not resumed");
                        return;
                    }
                    // Success shows the reward points, removes the task and both photo entries,
                    // and notifies the listener. A failure with a message shows it and removes the
                    // task, but its photo entries stay. A failure without a message, or an empty
                    // body, shows the generic failure and keeps the task.
                    UpdateApiResult result = response.body();
                    if (result != null) {
                        if (result.isSuccess()) {
                            ToastUtils.showShortToast(getActivity(),
                                    getString(R.string.submit_task_with_bonus_points, currentTask.getRewardPoints()));
                            adapter.removeAddressTask(currentTask);
                            ActivityUtils.dismissKeyBoard(getActivity());
                            removePhotoList(PhotoSource.Distributed, taskId, distributedPhotos);
                            removePhotoList(PhotoSource.Distributed, taskId, localPhotos);
                            notifyTaskPhotoUpload();
                        } else {
                            if (!TextUtils.isEmpty(result.getMessage())) {
                                ToastUtils.showShortToast(getActivity(), result.getMessage());
                                adapter.removeAddressTask(currentTask);
                            } else {
                                ToastUtils.showShortToast(getActivity(), getString(R.string.submit_failure_hint));
                            }
                        }
                    } else {
                        ToastUtils.showShortToast(getActivity(), getString(R.string.submit_failure_hint));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<UpdateApiResult> call, @NonNull Throwable t) {
                    submitButton.setEnabled(true);
                    if (!isResumed()) {
                        Timber.v("Ignore submit failed response while fragment not resumed ");
                        return;
                    }

                    Timber.i(t);
                    ToastUtils.showShortToast(getActivity(), getString(R.string.submit_failure_hint));
                }
            });
        }

        /**
         * Photos are merged the same way as for local rows but under the Distributed prefix:
         * uploaded ones first, pending ones after, and the strip scrolls to the last item.
         */
        void bind(AddressPhotoTask data) {
            task = data;
            codeView.setText(data.getAdcode());

            String creditText = getString(R.string.lbs_task_reward_points_format, data.getRewardPoints());
            creditView.setText(creditText);

            String address = task.getAddress();
            addressView.setText(address);

            List<PhotoInfo> addressVerificationPhotos = TodoTaskListFragment.this.getPhotoList(PhotoSource.Distributed, task.getId(), distributedPhotos);
            // local photo info store at Distributed bucket of local
            List<PhotoInfo> localPhotoInfos = getPhotoList(PhotoSource.Distributed, task.getId(), localPhotos);

            List<PhotoInfo> allPhotos = new ArrayList<>();
            if (addressVerificationPhotos != null)
                allPhotos.addAll(addressVerificationPhotos);
            if (localPhotoInfos != null)
                allPhotos.addAll(localPhotoInfos);
            if (!allPhotos.isEmpty()) {
                photoGroup.setVisibility(View.GONE);
                photoTakenGroup.setVisibility(View.VISIBLE);
                photosAdapter.setData(allPhotos);
                photoList.scrollToPosition(photosAdapter.getItemCount() - 1);
            } else {
                photoGroup.setVisibility(View.VISIBLE);
                photoTakenGroup.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPhotoAddClick() {
            takePhoto();
        }

        /**
         * Unlike the local row, nothing returns after the uploaded list, so the pending list is
         * checked too. The listener is told after an uploaded photo is removed, because that is
         * the map it reports on.
         */
        @Override
        public void onPhotoDeleteClick(PhotoInfo photo) {
            String taskId = task.getId();

            List<PhotoInfo> photosFromServer = getPhotoList(PhotoSource.Distributed, taskId, distributedPhotos);
            if (photosFromServer != null && photosFromServer.contains(photo)) {
                photosFromServer.remove(photo);
                notifyTaskPhotoUpload();
                adapter.notifyDataSetChanged();
            }

            List<PhotoInfo> localPhotos = getPhotoList(PhotoSource.Distributed, taskId, TodoTaskListFragment.this.localPhotos);
            if (localPhotos != null && localPhotos.contains(photo) && !photo.isUploading()) {
                localPhotos.remove(photo);
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onPhotoMainClick(PhotoInfo photo) {
            if (photo != null) viewPhotoNote(photo);
        }

        /**
         * A valid photo is uploaded again; an invalid one is dropped from the Distributed pending
         * list.
         */
        @Override
        public void onPhotoUploadRetryClick(PhotoInfo photo) {
            if (photo.isValid()) {
                retryPhotoUpload(photo, PhotoSource.Distributed, task.getId());
            } else {
                List<PhotoInfo> localPhotos = getPhotoList(PhotoSource.Distributed, task.getId(), TodoTaskListFragment.this.localPhotos);
                if (localPhotos != null) {
                    localPhotos.remove(photo);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public TodoTaskListFragment() {
    }

    /**
     * Path of the camera output file; after compression it points to the compressed copy. It is
     * cleared after the note result or a cancelled capture.
     */
    private String tempPhotoPath;
    /**
     * Id of the address task open in the popup editor, read when REQUEST_EDIT_TASK returns.
     */
    private String pendingEditTaskId;
    /**
     * Written on the main thread by the adapter and read by TaskLoadTask on a background thread in
     * append mode, hence volatile.
     */
    private volatile List<AddressPhotoTask> addressTasks;
    private volatile List<LocalPhotoTask> localTasks;
    private String employeeId;
    private String adcode;
    private SwipyRefreshLayout refreshLayout;
    private LayoutInflater inflater;
    private RecyclerView recyclerView;
    private TaskListAdapter adapter;
    private TextView hintView;
    /**
     * Next page to request, starting at 1. A fresh load resets it to 1, and every load that
     * returns data moves it forward by one.
     */
    private volatile int pageIndex = 1;
    private ConfigReader configReader;
    /**
     * Created when the fragment is constructed, so it posts to that thread's Looper; the
     * compression thread uses it to get back to the main thread.
     */
    private Handler handler = new Handler();
    /**
     * True when the last page came back full, which lets a bottom swipe request another page.
     */
    private volatile boolean hasMore;

    private Gson gson = new Gson();


    /**
     * Maps "local_<id>" or "distributed_<id>" to photos whose photoPath is the server path. These
     * are the lists sent on submit and saved in preferences.
     */
    private final HashMap<String, List<PhotoInfo>> distributedPhotos = new HashMap<>();

    /**
     * Same keys, holding device-file entries added before upload and removed once the upload
     * succeeds. The map is not saved and is emptied whenever the view is created.
     */
    private final HashMap<String, List<PhotoInfo>> localPhotos = new HashMap<>();

    private SharedPreferences prefs;

    private String keyword;
    private TaskActionListener taskActionListener;
    private LocationManager locationManager;
    /**
     * Photo whose note screen is open, so the edited remark can be written back into that same
     * object.
     */
    private PhotoInfo pendingNotePhoto;

    private LocalTaskViewModel viewModel;

    /**
     * @param taskActionListener the callback
     */
    public void setTaskActionListener(TaskActionListener taskActionListener) {
        this.taskActionListener = taskActionListener;
    }

    /**
     * The config comes first because the API base URL comes from it. prefs must be set before
     * restoreUploadedPhotos, which reads them. Observing with the fragment as owner ties the
     * local-task updates to its lifecycle.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configReader = ConfigReader.singleInstance(getActivity());

        String baseUrl = configReader.getAddressPhotoBaseUrl();
        apiClient = new ApiClient(baseUrl);

        LocalTaskViewModelFactory factory = new LocalTaskViewModelFactory(getContext());
        viewModel = ViewModelProviders.of(this, factory).get(LocalTaskViewModel.class);
        viewModel.getLocalTasks().observe(this, this);

        prefs = getContext().getSharedPreferences("uploadedData", Context.MODE_PRIVATE);

        restoreUploadedPhotos();
    }

    /**
     * The add-local-task button is wired but hidden. The adapter is created here, so
     * adapter-dependent callbacks need a view to exist first.
     */
    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        View rootView = this.inflater.inflate(R.layout.fragment_lbs_address_photo_tasks, container, false);

        refreshLayout = rootView.findViewById(R.id.mainContentSwipeRefreshLayout);
        refreshLayout.setOnRefreshListener(this);

        View addLocalTask = rootView.findViewById(R.id.btnAddLocalTask);
        addLocalTask.setOnClickListener(this);
        addLocalTask.setVisibility(View.GONE);

        recyclerView = rootView.findViewById(R.id.main_content_recyclerview_c);
        hintView = rootView.findViewById(R.id.messageHintTextview);

        adapter = new TaskListAdapter();
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        // Pending entries from an earlier view are dropped, because no row of the new view has
        // started their uploads.
        localPhotos.clear();
        return rootView;
    }

    /**
     * locationManager must be assigned before filter(""), because the background load calls
     * getLastLocation, which uses it. The empty keyword makes this first load unfiltered.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        locationManager = LocationManager.singleInstance(getActivity());
        filter("");
    }

    /**
     * A missing or empty value leaves the map as it is, and so does malformed JSON, whose
     * exception is only printed. Restored entries are merged with putAll, so a restored key
     * replaces any list already under that key.
     */
    private void restoreUploadedPhotos() {
        String json = prefs.getString(PREF_KEY_UPLOADED_PHOTOS, null);
        if (TextUtils.isEmpty(json))
            return;
        try {
            Type mapType = new TypeToken<HashMap<String, List<PhotoInfo>>>() {
            }.getType();
            HashMap<String, List<PhotoInfo>> restored = gson.fromJson(json, mapType);
            if (restored == null || restored.isEmpty())
                return;

            distributedPhotos.putAll(restored);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * Saving on destroy is the only place the uploaded-photo map reaches preferences.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        saveUploadedPhotos();
    }

    /**
     * An empty map removes any value stored earlier from the preferences.
     */
    private void saveUploadedPhotos() {
        if (distributedPhotos.isEmpty()) {
            prefs.edit().remove(PREF_KEY_UPLOADED_PHOTOS).apply();
            return;
        }

        String json = gson.toJson(distributedPhotos);
        if (!TextUtils.isEmpty(json)) {
            prefs.edit().putString(PREF_KEY_UPLOADED_PHOTOS, json).apply();
        }
    }

    /**
     * Camera, edit and add-note results return early; a view-note result is applied and then also
     * passed to the superclass, as are codes handled nowhere here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_TAKE_ADDRESS_PHOTO) {
            onPhotoCaptured(resultCode);
            return;
        } else if (requestCode == REQUEST_EDIT_TASK) {
            onTaskEditResult(resultCode);
            return;
        } else if (requestCode == REQUEST_ADD_PHOTO_NOTE) {
            onPhotoNoteConfirmed(resultCode, data);
            return;
        } else if (requestCode == REQUEST_VIEW_PHOTO_NOTE) {
            applyPhotoNoteEdit(resultCode, data);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The remark is changed in place on the shared PhotoInfo, so whichever map list holds it sees
     * the new note. pendingNotePhoto is cleared whatever the result.
     */
    private void applyPhotoNoteEdit(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (pendingNotePhoto != null)
                pendingNotePhoto.remark = data.getStringExtra("note");
        }
        pendingNotePhoto = null;
    }

    /**
     * Requires an OK result, a valid temp file and a pending task. The photo is stored as pending
     * first, so its row shows it uploading, and then the upload starts. The temp path and task id
     * are cleared in every case.
     */
    private void onPhotoNoteConfirmed(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && FileUtils.isValidFilePath(tempPhotoPath)
                && !TextUtils.isEmpty(pendingTaskId)) {
            String photoNote = data.getStringExtra("note");
            AMapLocation lastLocation = getLastLocation();

            PhotoInfo photoInfo = new PhotoInfo();
            photoInfo.photoPath = this.tempPhotoPath;
            photoInfo.remark = photoNote;
            photoInfo.setUploading();
            if (lastLocation != null) {
                // Locale.US keeps a dot as the decimal mark, and six places are kept, so 22.5431
                // becomes "22.543100". The accuracy is cast to int, which truncates 12.7 m to 12.
                photoInfo.latitude = String.format(Locale.US, "%.6f", lastLocation.getLatitude());
                photoInfo.longitude = String.format(Locale.US, "%.6f", lastLocation.getLongitude());
                photoInfo.locationType = String.valueOf(lastLocation.getLocationType());
                photoInfo.locationAccuracy = (int) lastLocation.getAccuracy();

            }

            storePhoto(pendingSource, pendingTaskId, photoInfo, localPhotos);
            uploadPhoto(photoInfo, pendingSource, pendingTaskId);
            adapter.notifyDataSetChanged();
        }
        tempPhotoPath = null;
        pendingTaskId = null;
    }

    private AMapLocation getLastLocation() {
        return locationManager.getLastKnownLocation();
    }

    /**
     * An OK result compresses off the main thread and then opens the note screen. A cancel clears
     * the pending state, and any other result code leaves it untouched.
     */
    private void onPhotoCaptured(int resultCode) {
        if (resultCode == Activity.RESULT_OK
                && FileUtils.isValidFilePath(tempPhotoPath)
                && !TextUtils.isEmpty(pendingTaskId)) {

            new Thread(new Runnable() {
                @Override
                public void run() {
                    File origin = new File(tempPhotoPath);
                    File compressed = compressPhoto(origin);
                    // small photos come back uncompressed as the origin file itself
                    if (compressed != null && !compressed.equals(origin)) {
                        boolean deleted = origin.delete();
                        if (!deleted) {
                            Timber.v("Delete origin file of compressed file failed");
                        }
                        // The compressed copy replaces the original, so later steps and the upload
                        // use the smaller file.
                        tempPhotoPath = compressed.getAbsolutePath();
                    }

                    // Starting an activity has to happen on the main thread. A single location fix
                    // is requested before the note screen opens; onPhotoNoteConfirmed later reads
                    // the last known location.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            locationManager.requestSingleLocation();
                            openPhotoNoteViewer();
                        }
                    });
                }
            }).start();
        }

        if (resultCode == Activity.RESULT_CANCELED) {
            tempPhotoPath = null;
            pendingTaskId = null;
        }
    }

    private void openPhotoNoteViewer() {
        File filePhoto = new File(tempPhotoPath);
        Intent intent = new Intent(getActivity(), PhotoViewNoteActivity.class);
        intent.setData(Uri.fromFile(filePhoto));
        startActivityForResult(intent, REQUEST_ADD_PHOTO_NOTE);
    }

    /**
     * Returns null for a missing or empty source or when the folder can't be made. The folder is
     * emptied first, so it keeps at most one compressed file. Only the bounds are decoded first; a
     * longest side under 2000 px returns the source itself.
     */
    private File compressPhoto(File source) {
        if (!source.exists() || source.length() == 0) {
            Timber.w("Upload file does not exist.");
            return null;
        }

        File baseFolder = getContext().getDir("compressed_photo", Context.MODE_PRIVATE);
        if (!baseFolder.exists() && !baseFolder.mkdir()) {
            Timber.e("Creation compressed photo folder failed.");
            return null;
        }

        File[] files = baseFolder.listFiles();
        for (File file : files) {
            if (!file.delete())
                Timber.e("Delete old compressed photo file failed.");
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(source.getPath(), options);
        int size = Math.max(options.outWidth, options.outHeight);
        if (size < 2000) {
            return source;
        }

        // BitmapFactory rounds the sample size down to a power of two: 4000x3000 gives 4 and a
        // 1000x750 bitmap, while 3000 px gives 3, rounded to 2.
        options.inSampleSize = size / 1000;
        options.inJustDecodeBounds = false;

        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        File target = new File(baseFolder, source.getName());
        FileOutputStream targetStream = null;
        try {
            targetStream = new FileOutputStream(target);
            if (bitmap != null) {
                // The result is written as JPEG at quality 80 under the source's file name. A null
                // bitmap or an unopenable target falls through to the final null.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, targetStream);
                bitmap.recycle();
                return target;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (targetStream != null) {
                try {
                    targetStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }

    /**
     * Any result other than OK forgets the edited id; OK removes that address task from the list
     * by id.
     */
    private void onTaskEditResult(int resultCode) {
        if (resultCode != Activity.RESULT_OK) {
            pendingEditTaskId = null;
            return;
        }
        if (TextUtils.isEmpty(pendingEditTaskId)) return;

        adapter.removeTaskById(pendingEditTaskId);
    }

    /**
     * The PhotoInfo is marked as uploading and the list redrawn before the request goes out.
     * Success builds a new PhotoInfo with the same remark and location but the server's path,
     * stores it in distributedPhotos, drops the original from localPhotos, deletes the device file
     * and notifies the listener.
     */
    private void uploadPhoto(final PhotoInfo info, final PhotoSource source, final String taskId) {
        final File file = new File(info.photoPath);
        Call<CommonApiResult<PhotoUploadPath>> call = apiClient.uploadPhoto(file);
        info.setUploading();
        adapter.notifyDataSetChanged();

        call.enqueue(new Callback<CommonApiResult<PhotoUploadPath>>() {
            @Override
            public void onResponse(@NonNull Call<CommonApiResult<PhotoUploadPath>> call, @NonNull Response<CommonApiResult<PhotoUploadPath>> response) {
                CommonApiResult<PhotoUploadPath> result = response.body();
                // A missing body, missing data or empty server path counts as a failed upload; the
                // photo stays pending so its retry control can resend it.
                if (result == null || result.data == null || TextUtils.isEmpty(result.data.photoPath)) {
                    info.setSuccessUpload(false);
                } else {
                    PhotoUploadPath data = result.data;
                    PhotoInfo photoInfo = new PhotoInfo();
                    photoInfo.remark = info.remark;
                    photoInfo.locationType = info.locationType;
                    photoInfo.locationAccuracy = info.locationAccuracy;
                    photoInfo.longitude = info.longitude;
                    photoInfo.latitude = info.latitude;
                    photoInfo.photoPath = data.photoPath;

                    storePhoto(source, taskId, photoInfo, distributedPhotos);

                    List<PhotoInfo> localInfos = getPhotoList(source, taskId, localPhotos);
                    if (localInfos != null) {
                        localInfos.remove(info);
                    }

                    boolean deleted = file.delete();
                    if (!deleted)
                        Timber.v("Deleting uploaded file failed");

                    notifyTaskPhotoUpload();
                }

                // The redraw is skipped when the fragment is not resumed, but the map changes
                // above still apply.
                if (isResumed()) {
                    adapter.notifyDataSetChanged();
                }
            }

            // A transport failure marks the photo failed and redraws unconditionally; the device
            // file is kept for a retry.
            @Override
            public void onFailure(@NonNull Call<CommonApiResult<PhotoUploadPath>> call, @NonNull Throwable t) {
                info.setSuccessUpload(false);
                adapter.notifyDataSetChanged();

                Timber.v(t);
            }
        });
    }

    /**
     * Reports whether the uploaded map holds any key at all, across every task, not just the one
     * that changed.
     */
    private void notifyTaskPhotoUpload() {
        if (taskActionListener != null) {
            taskActionListener.onTaskPhotoUpload(!distributedPhotos.isEmpty());
        }
    }

    /**
     * Appends to the task's list, creating it on the first photo; a source with no prefix stores
     * nothing.
     */
    private void storePhoto(PhotoSource source, String taskId, PhotoInfo photo, Map<String, List<PhotoInfo>> target) {
        String photosKey = buildPhotoKey(source, taskId);
        if (photosKey == null) return;

        List<PhotoInfo> photoList = target.get(photosKey);
        if (photoList == null) {
            photoList = new ArrayList<>();
        }
        photoList.add(photo);

        target.put(photosKey, photoList);
    }

    /**
     * For example, Distributed with id "A12" gives "distributed_A12"; any other source value gives
     * null.
     */
    @Nullable
    private String buildPhotoKey(PhotoSource source, String taskId) {
        if (source == PhotoSource.Local) {
            return "local_" + taskId;
        } else if (source == PhotoSource.Distributed) {
            return "distributed_" + taskId;
        }
        return null;
    }

    /**
     * Returns the list held in the map, not a copy, so callers that remove from it change the map
     * itself.
     */
    private List<PhotoInfo> getPhotoList(PhotoSource source, String taskId, Map<String, List<PhotoInfo>> from) {
        String photosKey = buildPhotoKey(source, taskId);
        if (photosKey == null)
            return null;
        return from.get(photosKey);
    }

    private void removePhotoList(PhotoSource source, String taskId, Map<String, ?> target) {
        String photosKey = buildPhotoKey(source, taskId);
        if (photosKey == null) return;

        target.remove(photosKey);
    }

    private boolean hasMorePages() {
        return hasMore;
    }

    /**
     * While a load is running the spinner is simply stopped. Otherwise the next page is requested,
     * or a toast says there is no more data.
     */
    private void loadNextPage() {
        if (loading) {
            refreshLayout.setRefreshing(false);
            return;
        }

        if (hasMorePages()) {
            loadTasks(true);
        } else {
            refreshLayout.setRefreshing(false);
            ToastUtils.showBottomShortToast(getActivity(), getString(R.string.lbs_no_more_data));
        }
    }

    /**
     * Every call restarts from page 1 with the given keyword; a top swipe calls it with the
     * current keyword.
     */
    public void filter(String keyword) {
        this.keyword = keyword;
        loadTasks(false);
    }

    /**
     * loading is raised before the task starts and cleared in the background task's finally block.
     * AsyncTask.execute runs tasks one after another on a single background thread.
     */
    private void loadTasks(boolean loadMore) {
        loading = true;

        TaskLoadTask loadTask = new TaskLoadTask(loadMore, this);
        loadTask.execute();
    }

    /**
     * The employee id goes into task-load parameters, local capture file names and the work user
     * of submitted address tasks.
     */
    public void setEmployee(String employeeId, String adcode) {
        this.employeeId = employeeId;
        this.adcode = adcode;
    }

    /**
     * The request is dropped when the view is destroyed. The submit button is re-enabled in
     * onComplete or onError.
     */
    private void submitNewTask(NewAddressPhotoTask newAddressPhotoTask, final LocalPhotoTask localTask, final LocalTaskViewHolder taskHolder) {
        // The subscription is disposed when the view is destroyed, so no callback touches the gone
        // row after that.
        ObservableTransformer<CommonApiResult<Object>, CommonApiResult<Object>> transformer = RxLifecycleCompact.bind(this)
                .disposeObservableWhen(LifecycleEvent.DESTROY_VIEW);

        taskHolder.submitButton.setEnabled(false);
        apiClient.saveNewTask(newAddressPhotoTask).compose(transformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<CommonApiResult<Object>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull CommonApiResult<Object> objectCommonApiResult) {
                        handleSaveResult(objectCommonApiResult);
                    }

                    // Success deletes the local task and its photo entries. A failure with a
                    // message only shows it, and a failure without one shows nothing here.
                    public void handleSaveResult(CommonApiResult<Object> objectCommonApiResult) {
                        if (objectCommonApiResult.isSuccess()) {
                            ToastUtils.showShortToast(getActivity(), getString(R.string.submit_success_hint));
                            removeLocalTask(localTask);
                        } else if (!TextUtils.isEmpty(objectCommonApiResult.message)) {
                            ToastUtils.showShortToast(getActivity(), objectCommonApiResult.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The button is enabled again on both terminal events, since only one of
                        // onError and onComplete arrives.
                        taskHolder.submitButton.setEnabled(true);
                        ToastUtils.showShortToast(getActivity(), getString(R.string.submit_failure_hint));
                    }

                    @Override
                    public void onComplete() {
                        taskHolder.submitButton.setEnabled(true);
                    }
                });
    }

    /**
     * Both photo maps lose the task's Local entries before the view model deletes the task.
     */
    private void removeLocalTask(LocalPhotoTask task) {
        if (task == null) return;
        removePhotoList(PhotoSource.Local, task.getId().toString(), distributedPhotos);
        removePhotoList(PhotoSource.Local, task.getId().toString(), localPhotos);
        viewModel.deleteTask(task);
    }

    /**
     * The empty text and icon differ depending on whether a search keyword is set.
     */
    private void updateEmptyHint() {
        if (adapter.isEmpty()) {
            hintView.setVisibility(View.VISIBLE);
            recyclerView.setBackgroundResource(R.color.white);
            if (TextUtils.isEmpty(keyword)) {
                hintView.setText(R.string.lbs_adcode_no_region_code_task);
                hintView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_lbs_data_empty, 0, 0);
            } else {
                hintView.setText(R.string.lbs_search_no_region_code_task);
                hintView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_lbs_search_result_empty, 0, 0);
            }
        } else {
            hintView.setVisibility(View.GONE);
            recyclerView.setBackground(null);
        }
    }

    // to keep the tasks that have uploaded the photo
    private void retainUploadedPhotos(List<AddressPhotoTask> taskList) {
        // filter out the upload the photo but not submitted tasks
        if (taskList != null) {
            // Keeps uploaded photos of local tasks and of address tasks in the given list, and
            // drops empty address lists. A null list leaves the map untouched.
            HashMap<String, List<PhotoInfo>> retains = new HashMap<>();
            // buildPhotoKey with an empty id yields just the Local prefix, so every local-task key
            // matches and is kept.
            String localPrefix = buildPhotoKey(PhotoSource.Local, "");
            for (Map.Entry<String, List<PhotoInfo>> entry : distributedPhotos.entrySet()) {
                if (entry.getKey().startsWith(localPrefix)) {
                    retains.put(entry.getKey(), entry.getValue());
                }
            }
            // Only address tasks still in the loaded list keep their entries; for example, photos
            // of a task no longer returned are dropped here.
            for (AddressPhotoTask task : taskList) {
                String key = buildPhotoKey(PhotoSource.Distributed, task.getId());
                List<PhotoInfo> photoInfos = distributedPhotos.get(key);
                if (photoInfos != null && !photoInfos.isEmpty()) {
                    retains.put(key, photoInfos);
                }
            }

            // The map object stays the same; it is emptied and refilled because it is final and
            // shared with the rows.
            distributedPhotos.clear();
            distributedPhotos.putAll(retains);
        }
    }

    /**
     * A null list, from an I/O failure, stops the spinner but keeps the current address tasks.
     */
    private void onTasksLoaded(List<AddressPhotoTask> data) {
        refreshLayout.setRefreshing(false);

        if (data != null)
            adapter.setAddressTasks(data);
    }

    private volatile boolean loading;

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection swipyRefreshLayoutDirection) {
        // The top edge reloads from page 1, and the bottom edge appends the next page.
        if (swipyRefreshLayoutDirection == SwipyRefreshLayoutDirection.TOP) {
            filter(keyword);
        } else if (swipyRefreshLayoutDirection == SwipyRefreshLayoutDirection.BOTTOM) {
            loadNextPage();
        }
    }

    /**
     * Local tasks fill the first positions and address tasks follow. With 2 local and 3 address
     * tasks, positions 0–1 are local, and position 4 is address index 4−2 = 2. Both holders
     * inflate the same item layout.
     */
    private class TaskListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int VIEW_TYPE_LOCAL = 1;
        private static final int VIEW_TYPE_ADDRESS = 2;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup container, int type) {
            View itemView = inflater.inflate(R.layout.layout_lbs_address_photo_task_item, container, false);
            if (type == VIEW_TYPE_LOCAL) {
                return new LocalTaskViewHolder(itemView);
            }
            return new AddressTaskViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int localTaskCount = getLocalTaskCount();
            if (position < localTaskCount) {
                LocalTaskViewHolder taskHolder = (LocalTaskViewHolder) holder;
                LocalPhotoTask task = localTasks.get(position);
                taskHolder.bind(task);
            } else {
                AddressTaskViewHolder taskHolder = (AddressTaskViewHolder) holder;
                AddressPhotoTask task = addressTasks.get(position - localTaskCount);
                taskHolder.bind(task);
            }
        }

        @Override
        public int getItemViewType(int position) {
            if (position < getLocalTaskCount()) {
                return VIEW_TYPE_LOCAL;
            } else {
                return VIEW_TYPE_ADDRESS;
            }
        }

        @Override
        public int getItemCount() {
            return getLocalTaskCount() + getAddressTaskCount();
        }

        private int getAddressTaskCount() {
            return TodoTaskListFragment.this.addressTasks == null ? 0 : TodoTaskListFragment.this.addressTasks.size();
        }

        private int getLocalTaskCount() {
            return TodoTaskListFragment.this.localTasks == null ? 0 : TodoTaskListFragment.this.localTasks.size();
        }

        /**
         * Both setters write the fragment's own fields, which stay the single source for counts
         * and binding.
         */
        void setAddressTasks(List<AddressPhotoTask> data) {
            TodoTaskListFragment.this.addressTasks = data;
            notifyDataSetChanged();
        }

        void setLocalTasks(List<LocalPhotoTask> data) {
            TodoTaskListFragment.this.localTasks = data;
            notifyDataSetChanged();
        }

        public List<AddressPhotoTask> getAddressTasks() {
            return TodoTaskListFragment.this.addressTasks;
        }

        /**
         * Removal is by equals on the task object; only a change actually made triggers a redraw.
         */
        void removeAddressTask(AddressPhotoTask task) {
            if (TodoTaskListFragment.this.addressTasks == null)
                return;

            if (TodoTaskListFragment.this.addressTasks.remove(task)) {
                notifyDataSetChanged();
            }
        }

        void removeTaskById(String taskId) {
            AddressPhotoTask task = findAddressTask(taskId);
            removeAddressTask(task);
        }

        /**
         * Returns null for a missing list, an empty id or an unknown id, and removeAddressTask
         * then removes nothing.
         */
        AddressPhotoTask findAddressTask(String id) {
            if (TodoTaskListFragment.this.addressTasks == null || TextUtils.isEmpty(id)) return null;
            for (AddressPhotoTask task : TodoTaskListFragment.this.addressTasks) {
                if (task.getId().equals(id)) {
                    return task;
                }
            }
            return null;
        }

        public boolean isEmpty() {
            return getItemCount() == 0;
        }
    }

    /**
     * The task is static and holds the fragment through a WeakReference, so a running load does
     * not keep a destroyed fragment alive.
     */
    private static class TaskLoadTask extends AsyncTask<Void, Void, List<AddressPhotoTask>> {
        private final boolean append;
        private final WeakReference<TodoTaskListFragment> fragmentRef;

        TaskLoadTask(boolean append, TodoTaskListFragment fragment) {
            this.append = append;
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        protected List<AddressPhotoTask> doInBackground(Void... voids) {
            // A collected fragment yields an empty list, and onPostExecute ignores it because the
            // reference is gone.
            TodoTaskListFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return new ArrayList<>();
            }

            if (!append)
                fragment.pageIndex = 1;

            final TodoTaskLoadParam param = new TodoTaskLoadParam();
            param.channel = LbsSdk.getChannelCode();
            param.userId = fragment.employeeId;
            param.key = fragment.keyword;
            param.adcode = fragment.adcode;
            // Radius 0 is sent as is; the location is formatted like the photo coordinates, and
            // empty strings are sent when no fix exists.
            param.radius = 0;

            AMapLocation lastLocation = fragment.getLastLocation();
            if (lastLocation != null) {
                param.latitude = String.format(Locale.US, "%.6f", lastLocation.getLatitude());
                param.longitude = String.format(Locale.US, "%.6f", lastLocation.getLongitude());
            } else {
                param.latitude = "";
                param.longitude = "";
            }
            param.pageFlag = fragment.pageIndex;

            Call<TaskLoadResult> call = fragment.apiClient.todoTasks(param);
            try {
                // execute blocks this background thread; body() is null for an unsuccessful HTTP
                // response, which counts as a failed load.
                TaskLoadResult result = call.execute().body();
                List<AddressPhotoTask> tasks = new ArrayList<>();
                if (result != null && result.getData() != null) {
                    tasks = result.getData();
                    Timber.v("In append(%s) mode, %d tasks loaded.", append, tasks.size());
                    fragment.pageIndex++;
                } else {
                    Timber.i("Fail to load task in append(%s) mode", append);
                }

                // Append mode returns the current address tasks followed by the new page, while a
                // fresh load returns only the new page.
                List<AddressPhotoTask> list = new ArrayList<>();
                if (append) {
                    List<AddressPhotoTask> existedList = fragment.adapter.getAddressTasks();
                    if (existedList != null)
                        list.addAll(existedList);
                    list.addAll(tasks);
                } else {
                    list = tasks;
                }

                // a full page of 10 tasks means more may follow
                fragment.hasMore = tasks.size() == 10;
                return list;
            } catch (IOException e) {
                Timber.e(e);
                e.printStackTrace();
            } finally {
                // Runs on success as well, so loading is already false before onPostExecute hands
                // the list to the adapter.
                fragment.loading = false;
            }
            // An IOException yields null, which keeps the current address tasks.
            return null;
        }

        /**
         * Results arriving while the fragment is not resumed are dropped. Uploaded photos are
         * pruned only when there is no next page and no keyword, because only then does the list
         * hold every task. A partial or filtered list would drop photos of tasks it does not
         * contain.
         */
        @Override
        protected void onPostExecute(List<AddressPhotoTask> taskList) {
            TodoTaskListFragment fragment = fragmentRef.get();
            if (fragment == null) return;

            if (!fragment.isResumed()) {
                Timber.v("Ignore task load while fragment not resume, bail out");
                return;
            }

            if (!fragment.hasMore && TextUtils.isEmpty(fragment.keyword)) {
                fragment.retainUploadedPhotos(taskList);
            }
            fragment.onTasksLoaded(taskList);
            fragment.updateEmptyHint();
        }
    }

    /**
     * The temp file name joins the prefix, work user, task id and current time, so each capture
     * gets a new file. The camera writes to a shared URI for that file. If the file can't be
     * created, a toast appears and the pending task id set by the caller stays.
     */
    private void capturePhotoForTask(final AddressPhotoTask task) {
        try {
            String tempFileName = "distributed_" + task.getWorkUser() + "_" + task.getId() + "_" + System.currentTimeMillis();
            File tempFile = FileUtils.createTempJpgFile(getActivity(), tempFileName);
            tempPhotoPath = tempFile.getAbsolutePath();

            Intent intent = ActivityUtils.getRequestImageIntent(FileUtils.sharedFileUri(getActivity(), tempFile));
            startActivityForResult(intent, REQUEST_TAKE_ADDRESS_PHOTO);
        } catch (IOException | IllegalStateException e) {
            e.printStackTrace();
            ToastUtils.showShortToast(getActivity(), getString(R.string.address_photo_file_creation_failed));
        }
    }

    /**
     * Same as the address-task capture but named with the employee id; both return under
     * REQUEST_TAKE_ADDRESS_PHOTO, and pendingSource tells them apart.
     */
    private void capturePhotoForLocalTask(final LocalPhotoTask task) {
        try {
            String tempFileName = "local_" + employeeId + "_" + task.getId() + "_" + System.currentTimeMillis();
            File tempFile = FileUtils.createTempJpgFile(getActivity(), tempFileName);
            tempPhotoPath = tempFile.getAbsolutePath();

            Intent intent = ActivityUtils.getRequestImageIntent(FileUtils.sharedFileUri(getActivity(), tempFile));
            startActivityForResult(intent, REQUEST_TAKE_ADDRESS_PHOTO);
        } catch (IOException | IllegalStateException e) {
            e.printStackTrace();
            ToastUtils.showShortToast(getActivity(), getString(R.string.address_photo_file_creation_failed));
        }
    }

    /**
     * Opens the note screen on the photo's URL with its current remark; the edited note comes back
     * through applyPhotoNoteEdit.
     */
    private void viewPhotoNote(PhotoInfo photo) {
        this.pendingNotePhoto = photo;
        Intent intent = new Intent(getActivity(), PhotoViewNoteActivity.class);
        intent.putExtra("note", photo.remark);
        intent.setData(Uri.parse(photo.getPhotoUrl(getActivity())));
        startActivityForResult(intent, REQUEST_VIEW_PHOTO_NOTE);
    }

    /**
     * A retry is a plain new upload of the same PhotoInfo, which keeps its place in the pending
     * list until it succeeds.
     */
    private void retryPhotoUpload(PhotoInfo photo, PhotoSource source, String taskId) {
        uploadPhoto(photo, source, taskId);
    }

    /**
     * Only the add-local-task button is handled here; row buttons use their holders' listeners.
     */
    @Override
    public void onClick(View v) {
        if (R.id.btnAddLocalTask == v.getId()) {
            openLocalTaskEditor();
        }
    }

    private void openLocalTaskEditor() {
        Intent intent = new Intent(getActivity(), LocalTaskEditorActivity.class);
        startActivityForResult(intent, REQUEST_ADD_LOCAL_TASK);
    }

    /**
     * Told after uploads, submissions and uploaded-photo deletions whether any uploaded photo
     * remains for any task.
     */
    public interface TaskActionListener {
        void onTaskPhotoUpload(boolean hasPhoto);
    }
}
