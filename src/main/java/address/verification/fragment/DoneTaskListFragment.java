/*
 * Lists the employee's completed tasks from the server, with a pull at the top to reload and a
 * pull at the bottom to fetch the next page. Each load runs a LoadTasksTask in the background. The
 * task builds the request from keyWord, employee and, when appending, the completion time of the
 * last task shown. It then hands back either a fresh list or the old list with the new page added,
 * and updates the hasMore and loading flags it shares with the UI thread. Each row shows task
 * details and a view-only photo strip, and tapping a photo opens a note viewer. The first load
 * starts in onCreateView, and the employee is read when the request is built.
 */
package address.verification.fragment;

import address.verification.activity.PhotoViewNoteActivity;
import address.verification.adapter.TaskItemPhotosAdapter;
import address.verification.model.AddressPhotoTask;
import address.verification.model.DoneTaskLoadParam;
import address.verification.model.PhotoInfo;
import address.verification.model.TaskLoadResult;
import address.verification.network.ApiClient;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.sf.lbs.collector.LbsSdk;
import com.sf.lbs.collector.util.ConfigReader;
import com.sf.lbs.collector.util.SfGatherUtils;
import com.sf.lbs.collector.util.ToastUtils;
import com.sf.lbs.company.photographer.R;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class DoneTaskListFragment extends Fragment implements SwipyRefreshLayout.OnRefreshListener {

    private RecyclerView recyclerView;
    private TaskAdapter2 taskAdapter;
    private String employee;
    private String keyWord;
    private SwipyRefreshLayout refreshLayout;
    private TextView emptyHint;
    private ApiClient apiClient;
    /**
     * This is written by the background task and read on the UI thread, hence volatile.
     */
    private volatile boolean hasMore;
    /**
     * This is set true on the UI thread before a load starts, and cleared in the background task's
     * finally block.
     */
    private volatile boolean loading;
    /**
     * This is set in onCreateView and used by the adapter to inflate rows, so rows can only be
     * created after the view exists.
     */
    private LayoutInflater inflater;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConfigReader config = ConfigReader.singleInstance(getActivity());
        String baseUrl = config.getAddressPhotoBaseUrl();
        // The base URL comes from the SDK configuration, so every request goes to the configured
        // address-photo server.
        apiClient = new ApiClient(baseUrl);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = LayoutInflater.from(getActivity());
        View view = this.inflater.inflate(R.layout.fragment_lbs_address_photo_done_tasks, container, false);
        refreshLayout = (SwipyRefreshLayout) view.findViewById(R.id.swipyRefreshLayout);
        refreshLayout.setOnRefreshListener(this);
        recyclerView = (RecyclerView) view.findViewById(R.id.mainContentRecyclerview);
        emptyHint = (TextView) view.findViewById(R.id.message_hint_textview_v);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        taskAdapter = new TaskAdapter2();
        recyclerView.setAdapter(taskAdapter);
        recyclerView.setLayoutManager(llm);
        // The first load uses an empty keyword and replaces the list.
        filter("");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private boolean hasMoreData() {
        return hasMore;
    }

    /**
     * This always reloads from the first page, replacing the rows shown, for the given keyword.
     */
    public void filter(String keyWord) {
        this.keyWord = keyWord;
        loadTasks(false);
    }

    private void loadMore() {
        // When no task will run, the refresh indicator has to be stopped here, because
        // onTasksLoaded will not be called to stop it.
        if (loading) {
            refreshLayout.setRefreshing(false);
            return;
        }
        if (!hasMoreData()) {
            refreshLayout.setRefreshing(false);
            ToastUtils.showBottomShortToast(getActivity(), getString(R.string.lbs_no_more_data));
            return;
        }
        loadTasks(true);
    }

    private void loadTasks(boolean append) {
        loading = true;
        LoadTasksTask task = new LoadTasksTask(append, this);
        task.execute();
    }

    public void setEmployee(String employee) {
        this.employee = employee;
    }


    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // A top pull reloads with the current keyword. A bottom pull asks for the next page.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            filter(keyWord);
        } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
            loadMore();
        }
    }

    /**
     * Holds the current task list. setTasks replaces it whole, and the background task reads it
     * through getTasks to find the paging cursor and merge pages.
     */
    private class TaskAdapter2 extends RecyclerView.Adapter {
        private List<AddressPhotoTask> tasks;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createTaskViewHolder(parent, viewType);
        }

        public TaskViewHolder createTaskViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.layout_lbs_address_photo_done_task_item, parent, false);
            return new TaskViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindTaskViewHolder((TaskViewHolder) holder, position);
        }

        public void bindTaskViewHolder(TaskViewHolder holder, int position) {
            holder.bind(tasks.get(position));
        }

        @Override
        public int getItemCount() {
            return tasks == null ? 0 : tasks.size();
        }

        public void setTasks(List<AddressPhotoTask> tasks) {
            this.tasks = tasks;
            notifyDataSetChanged();
        }

        List<AddressPhotoTask> getTasks() {
            return tasks;
        }

        public boolean isEmpty() {
            return getItemCount() == 0;
        }
    }

    private class TaskViewHolder extends RecyclerView.ViewHolder implements TaskItemPhotosAdapter.PhotoCallback, View.OnClickListener {
        private final TextView dotCodeView;
        private final TextView creditView;
        private final TextView addressView;
        private final TaskItemPhotosAdapter photosAdapter;
        private final View correctedGroup;
        private final TextView correctedAddressView;
        private final TextView submitStateView;

        TaskViewHolder(View itemView) {
            super(itemView);
            dotCodeView = (TextView) itemView.findViewById(R.id.textViewDotCode);
            creditView = (TextView) itemView.findViewById(R.id.textViewTaskCredit);
            addressView = (TextView) itemView.findViewById(R.id.textViewTaskAddress);
            submitStateView = (TextView) itemView.findViewById(R.id.textViewSubmitState);

            RecyclerView recyclerViewPhotos = (RecyclerView) itemView.findViewById(R.id.recyclerViewPhotos);
            recyclerViewPhotos.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            photosAdapter = new TaskItemPhotosAdapter();
            photosAdapter.setViewOnly(true);
            photosAdapter.setPhotoCallback(this);
            recyclerViewPhotos.setAdapter(photosAdapter);

            correctedGroup = itemView.findViewById(R.id.doneCorrectedGroup);
            correctedAddressView = (TextView) itemView.findViewById(R.id.textViewCorrectedAddress);
            TextView creditLabel = (TextView) itemView.findViewById(R.id.textViewCreditLabel);
            creditLabel.setText(R.string.lbs_task_owned_credit_label);
        }

        void bind(AddressPhotoTask task) {
            dotCodeView.setText(task.getAdcode());
            // The reward count is formatted into a string resource, and the other fields are shown
            // as they come.
            creditView.setText(getString(R.string.lbs_task_reward_points_format, Integer.valueOf(task.getRewards)));
            addressView.setText(task.getAddress());

            List<PhotoInfo> photoInfoList = task.photos;

            // A task without a photo list gets a single PhotoInfo whose photoPath is the "key"
            // query parameter of its photo URL. For example, a URL ending "?key=abc" gives
            // photoPath "abc". Without that parameter, no list is built.
            if(photoInfoList == null)
            {
                String photoUrl = task.getPhotoUrl();
                if(!TextUtils.isEmpty(photoUrl)) {
                    Uri uri = Uri.parse(photoUrl);
                    String key = uri.getQueryParameter("key");
                    if(!TextUtils.isEmpty(key))
                    {
                        PhotoInfo photoInfo = new PhotoInfo();
                        photoInfo.photoPath = key;
                        photoInfoList = new ArrayList<>();
                        photoInfoList.add(photoInfo);
                    }
                }
            }

            if (photoInfoList != null) {
                photosAdapter.setData(photoInfoList);
            }
            // "0".endsWith(x) is true for "0" or "". "1".endsWith(x) is true for "1", but "" has
            // already been caught by the first branch. The value must not be null, because
            // String.endsWith throws on null.
            if ("0".endsWith(task.getAddressNonexist())) {
                if (TextUtils.isEmpty(task.getUpdateAddress())) {
                    correctedGroup.setVisibility(View.GONE);
                } else {
                    correctedGroup.setVisibility(View.VISIBLE);
                    correctedAddressView.setText(task.getUpdateAddress());
                }
            } else if ("1".endsWith(task.getAddressNonexist())) {
                correctedGroup.setVisibility(View.VISIBLE);
                correctedAddressView.setText("该地址不存在");
            }
            submitStateView.setText(task.getTaskStateText());
        }

        /**
         * The strip is view-only, so it shows no add tile and no delete icon. Mask taps can still
         * reach onPhotoUploadRetryClick, which ignores them.
         */
        @Override
        public void onPhotoAddClick() {

        }

        @Override
        public void onPhotoDeleteClick(PhotoInfo photo) {

        }

        @Override
        public void onPhotoMainClick(PhotoInfo photo) {
            if (photo != null) openPhotoNote(photo);
        }

        @Override
        public void onPhotoUploadRetryClick(PhotoInfo photo) {

        }

        @Override
        public void onClick(View v) {

        }
    }

    private void openPhotoNote(PhotoInfo photo) {
        // The viewer gets the photo's remark as "note", read-only mode, and the photo's server URL
        // as its data.
        Intent intent = new Intent(getActivity(), PhotoViewNoteActivity.class);
        intent.putExtra("note", photo.remark);
        intent.putExtra("viewOnly", true);
        intent.setData(Uri.parse(photo.getPhotoUrl(getActivity())));
        startActivity(intent);
    }

    /**
     * This is static and holds the fragment weakly, so a running request does not keep a destroyed
     * fragment alive. A cleared reference makes both the fetch and the delivery return early.
     */
    private static class LoadTasksTask extends AsyncTask<String, Void, List<AddressPhotoTask>> {

        private final boolean append;
        private final WeakReference<DoneTaskListFragment> fragmentRef;

        LoadTasksTask(boolean append, DoneTaskListFragment fragment) {
            this.append = append;
            fragmentRef = new WeakReference<>(fragment);
        }

        protected List<AddressPhotoTask> fetchTasks(String... params) {
            DoneTaskListFragment fragment = fragmentRef.get();
            if (fragment == null) return null;
            // A reload sends an empty page flag. An append sends the completion time of the last
            // task shown, which acts as the cursor for the next page.
            String pageFlag = "";
            if (append) {
                List<AddressPhotoTask> tasks = fragment.taskAdapter.getTasks();
                if (tasks != null && tasks.size() > 0)
                    pageFlag = tasks.get(tasks.size() - 1).getWorkCompleteTime();
            }

            DoneTaskLoadParam param = new DoneTaskLoadParam();
            param.keyWord = fragment.keyWord;
            param.channel = LbsSdk.getChannelCode();
            param.workUser = fragment.employee;
            param.taskState = "-1";
            param.pageFlag = pageFlag;

            Call<TaskLoadResult> call = fragment.apiClient.doneTasks(param);
            try {
                // This runs synchronously on the background thread. A null body, such as from an
                // error response, is treated as an empty page.
                Response<TaskLoadResult> response = call.execute();
                TaskLoadResult result = response.body();
                List<AddressPhotoTask> tasks = new ArrayList<>();
                if (result != null && result.getData() != null) {
                    tasks = result.getData();
                    Timber.v("In append(%s) mode, %d tasks loaded.", append, tasks.size());
                } else {
                    Timber.i("Fail to load task in append(%s) mode", append);
                }

                // An append builds a new list of the old rows followed by the new page. For
                // example, 10 shown plus 10 fetched gives 20 rows. The adapter's old list is left
                // untouched.
                List<AddressPhotoTask> allTasks = tasks;
                if (append) {
                    //  追加数据，需要和原有的数据合并起来处理
                    allTasks = new ArrayList<>();
                    List<AddressPhotoTask> existPhotoTasks = fragment.taskAdapter.getTasks();
                    if (existPhotoTasks != null) allTasks.addAll(existPhotoTasks);
                    allTasks.addAll(tasks);
                }
                // a full page of 10 means more pages may follow
                fragment.hasMore = tasks.size() == 10;
                return allTasks;
            } catch (IOException e) {
                Timber.e(e);
                e.printStackTrace();
            } finally {
                // This clears the flag on success and on IOException, before onPostExecute runs.
                fragment.loading = false;
            }
            // A failed request returns null. On a reload, onTasksLoaded passes that to the adapter,
            // which then shows zero rows and the empty hint. An append keeps the rows shown.
            return null;
        }

        @Override
        protected List<AddressPhotoTask> doInBackground(String... params) {
            return fetchTasks(params);
        }

        @Override
        protected void onPostExecute(List<AddressPhotoTask> photoTasks) {
            onTasksLoaded(photoTasks);
        }

        protected void onTasksLoaded(List<AddressPhotoTask> tasks) {
            DoneTaskListFragment fragment = fragmentRef.get();
            if (fragment == null) return;
            // A result that arrives while the fragment is not resumed is dropped, and the refresh
            // indicator is left as it is.
            if (!fragment.isResumed()) {
                Timber.v("Ignore task list data while fragment not resumed.");
                return;
            }
            fragment.refreshLayout.setRefreshing(false);
            if (tasks != null || !append) fragment.taskAdapter.setTasks(tasks);
            // An empty list shows a hint. The text and image depend on whether a keyword was
            // searched.
            if (fragment.taskAdapter.isEmpty()) {
                fragment.emptyHint.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(fragment.keyWord)) {
                    fragment.emptyHint.setText(R.string.lbs_region_code_no_done_tasks);
                    fragment.emptyHint.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_lbs_data_empty, 0, 0);
                } else {
                    fragment.emptyHint.setText(R.string.lbs_region_code_no_search_done_tasks);
                    fragment.emptyHint.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_lbs_search_result_empty, 0, 0);
                }
            } else {
                fragment.emptyHint.setVisibility(View.GONE);
            }

            //  数据加载完成之后才提交完成事件
            SfGatherUtils.CompletePageLoadEvent loadEvent = new SfGatherUtils.CompletePageLoadEvent();
            // The load event is sent for every result that reaches a resumed fragment, failed
            // loads included.
            loadEvent.setUserId(fragment.employee);
            loadEvent.setCompletionTime();
            loadEvent.submit();
        }
    }
}
