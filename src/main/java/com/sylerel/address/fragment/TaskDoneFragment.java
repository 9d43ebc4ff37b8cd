/*
 * Shows the user's completed tasks as a paged list, with pull-to-refresh, load-more and a keyword
 * filter that runs only on rows already loaded. initView binds the views, reads the last known
 * location and the uid once, and makes the first request. requestTask builds the query map and
 * calls presenter.getDoneTask, and the presenter answers through getDoneTaskSuc, loadFailure or
 * onException. The fields pageIndex, loadingMore, noMoreData, searching and searchSubmitted are
 * shared between the listeners and those callbacks, and together they decide whether a request
 * appends a page, replaces the list or is skipped.
 */
package com.sylerel.address.fragment;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sf.gather.SfGather;
import com.sylerel.address.R;
import com.sylerel.address.adapter.DoneTaskAdapter;
import com.sylerel.address.datamodel.DoneTaskBean;
import com.sylerel.address.datamodel.TaskItemBean;
import com.sylerel.address.mvpview.TaskListView;
import com.sylerel.address.presenter.TaskListPresenter;
import com.sylerel.address.util.LocationManager;
import com.sylerel.address.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class TaskDoneFragment extends BaseFragment<TaskListPresenter> implements View.OnClickListener, DoneTaskAdapter.ItemViewClickListener, TaskListView {
    ImageView searchIcon; // 搜索图标

    EditText searchEdit;

    ImageView clearButton;

    TextView searchButton;

    ConstraintLayout searchLayout;

    SwipeRefreshLayout refreshLayout;

    RecyclerView recyclerView;

    /**
     * Filled by TaskDoneFragment_MembersInjector during fragmentComponent.inject, which writes the
     * field directly, so it cannot be private.
     */
    @Inject
    TaskListPresenter taskPresenter;

    /**
     * Holds every loaded row. A first-page response replaces it and a load-more response appends
     * to it, while filterTasks reads it without changing it, so clearing a search can restore the
     * full list.
     */
    private List<DoneTaskBean> doneTasks = new ArrayList<>();
    private DoneTaskAdapter adapter;
    private View emptyView;
    private LocationManager locationManager;
    /**
     * Read once in initView and never refreshed, so every request sends this position, or empty
     * coordinates if it was null.
     */
    private AMapLocation location;
    private String uid;
    /**
     * The page sent as pageNo. A fresh load resets it to 1, and requestTask raises it just before
     * each load-more request.
     */
    private int pageIndex = 1;
    private boolean loadingMore = false; // 标志是否在请求加载更多
    private boolean noMoreData = false; // 标志无更多数据
    /**
     * Set by the search button and cleared by the next load-more callback, which then ends loading
     * instead of requesting another page.
     */
    private boolean searchSubmitted = false;
    /**
     * True while the search box has text. It blocks load-more requests, and it makes
     * getDoneTaskSuc apply the filter again to fresh data.
     */
    private boolean searching = false;


    @Override
    public void initInjector() {
        // Injection has to run before the assignment below, or presenter would be set to a null
        // taskPresenter.
        fragmentComponent.inject(this); // 注入Dagger2所需页面
        presenter = taskPresenter;
        presenter.attachView(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task_layout_mario;
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initView(View view) {
        searchIcon = view.findViewById(R.id.searchInputIcon);
        searchEdit = view.findViewById(R.id.lbsTaskSearchEdit);
        clearButton = view.findViewById(R.id.img_clear_edit);
        searchButton = view.findViewById(R.id.tv_search);
        searchLayout = view.findViewById(R.id.cy_search);
        refreshLayout = view.findViewById(R.id.swiperefreshlayout);
        recyclerView = view.findViewById(R.id.recyclerView_task);
        clearButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        locationManager = LocationManager.singleInstance(getActivity());
        location = locationManager.getLastKnownLocation();
        uid = SfGather.sharedInstance().getUid();
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including edits made by setText in searchTag and in the
                // clear button handler.
                if (s.length() > 0) {
                    searching = true;
                    clearButton.setVisibility(View.VISIBLE);
                    searchButton.setVisibility(View.VISIBLE);
                } else {
                    searching = false;
                    clearButton.setVisibility(View.INVISIBLE);
                    searchButton.setVisibility(View.INVISIBLE);
                    // Emptying the box fetches page 1 again with the loading dialog, because the
                    // adapter may still be showing a filtered subset.
                    requestTask(false, true, "");
                }
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new DoneTaskAdapter(doneTasks);
        recyclerView.setAdapter(adapter);
        // Inflating against the parent without attaching gives the empty view layout params from
        // the RecyclerView's container without adding it there.
        emptyView = mInflater.inflate(R.layout.empty_layout_mario, (ViewGroup) recyclerView.getParent(), false);
        adapter.setEmptyView(emptyView);
        adapter.setItemViewClickListener(this);
        // Initial fetch of page 1, with the loading dialog shown.
        requestTask(false, true, "");
        refreshLayout.setRefreshing(false);
        refreshLayout.setColorSchemeResources(R.color.white);
        refreshLayout.setProgressBackgroundColorSchemeResource(R.color.orange_01);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                // Passes isShow false because the swipe spinner already shows progress, and
                // getDoneTaskSuc or the error callbacks stop that spinner.
                requestTask(false, false, "");
            }
        });

        // 上拉加载更多
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // After a search has been submitted, the first load-more callback is swallowed, so
                // the filtered view is not extended with unfiltered rows.
                if(searchSubmitted) {
                    adapter.loadMoreEnd(true);
                    searchSubmitted = false;
                } else {
                    // noMoreData is set when a load-more response comes back empty, and it stays
                    // set until a fresh load clears it.
                    if(!noMoreData) {
                        requestTask(true, false, "");
                    } else {
                        if (noMoreData) {
                            ToastUtils.showToast(baseActivity, "已是最后一页");
                        }
                        adapter.loadMoreEnd(true);
                    }

                }

            }
        }, recyclerView);
        adapter.disableLoadMoreIfNotFullPage();
    }

    /**
     * 更改空列表 text
     */
    private void setEmptyText(String str) {
        TextView textView = emptyView.findViewById(R.id.tv_empty_des);
        textView.setText(str);
    }
    /**
     * isLoadMore asks for the next page to be appended rather than for page 1 to replace the list,
     * and isShow opens the loading dialog. Every call in this file passes an empty key, so no key
     * parameter is sent and searching stays local.
     */
    public void requestTask(boolean isLoadMore, boolean isShow, String key) {
        if (isLoadMore) {
            // While search text is present, load-more ends at once without raising pageIndex.
            if (searching) {
                adapter.loadMoreEnd(true);
                return;
            } else {
                pageIndex++;
            }

            loadingMore = true;
        } else {
            // A fresh load clears all paging flags, so an earlier end of list does not block
            // load-more on the new data.
            pageIndex = 1;
            noMoreData = false;
            loadingMore = false;
            searchSubmitted = false;
        }

        if (isShow) {
            baseActivity.createLoadingDialog();
        }

        Map<String, String> params = new HashMap<>();
        // Without a uid no request is made, and closeProgress dismisses any dialog opened just
        // above.
        if (TextUtils.isEmpty(uid)) {
            ToastUtils.showToast(baseActivity, "该账户在其他设备上登录了，请重新登录");
            baseActivity.closeProgress();
            return;
        } else {
            params.put("xg_id", uid);
        }

        if (location == null) {
            params.put("lng", "");
            params.put("lat", "");
        } else {
            // String concatenation uses Double.toString, so a longitude of 116.4 is sent as
            // "116.4".
            params.put("lng", "" + location.getLongitude());
            params.put("lat", "" + location.getLatitude());
        }

        // For example, two load-mores after a fresh load send "3".
        params.put("pageNo", pageIndex + "");

        if (!TextUtils.isEmpty(key)) {
            params.put("key", key);
        }
        presenter.getDoneTask(params);
    }

    @Override
    public void loadFailure(Throwable e) {
        // A failed load stops the spinner and the dialog, removes the footers and hides the search
        // bar.
        refreshLayout.setRefreshing(false);
        baseActivity.closeProgress();
        adapter.removeAllFooterView();
        searchLayout.setVisibility(View.GONE);
    }

    @Override
    public void onException(Object o) {
        refreshLayout.setRefreshing(false);
        baseActivity.closeProgress();
    }

    @Override
    public void onSuc(Object o) {
    }

    @Override
    public void getTaskSuc(List<TaskItemBean> list) {
    }

    @Override
    public void getDoneTaskSuc(List<DoneTaskBean> list) {
        refreshLayout.setRefreshing(false);
        // Load-more response: an empty page marks the end of the data, and the next load-more
        // shows a toast and ends. A page with rows is appended to doneTasks.
        if (loadingMore) {
            loadingMore = false;
            if (list.isEmpty()) {
                noMoreData = true;
                adapter.loadMoreEnd(true);
            } else {
                noMoreData = false;
                adapter.loadMoreComplete();
                doneTasks.addAll(list);
            }
        } else {
            // A fresh load adopts the response list itself, so later load-mores call addAll on
            // that same list object.
            doneTasks = list;
        }


        baseActivity.closeProgress();
        // The full list is set first, and the current search text is then applied again so the
        // visible rows stay filtered.
        adapter.setNewData(doneTasks);
        if (searching) {
            filterTasks(searchEdit.getText().toString());
        }
        // Uses the unfiltered count. The search bar stays visible whenever any rows are loaded,
        // and the empty text changes depending on whether the search box holds text.
        if (doneTasks.size() > 0) {
            searchLayout.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(searchEdit.getText().toString())) {
            setEmptyText("没有搜到相关成果");
        } else {
            setEmptyText("暂无成果，快去赚取吧");
            searchLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void acceptTaskSuc(String message, String msg) {

    }

    @Override
    public void acceptTaskFail(String error) {

    }

    @Override
    public void submitTaskSuc(String msg) {
        // After a successful submit, page 1 is reloaded without the dialog so the list shows the
        // new state.
        requestTask(false, false, "");
    }

    @Override
    public void submitTaskFail(String error) {
        baseActivity.closeProgress();
        adapter.removeAllFooterView();
        ToastUtils.showToast(mContext, error);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * setText fires afterTextChanged, which sets searching and shows the buttons before the rows
     * are filtered by the tag.
     */
    @Override
    public void searchTag(String tag) {
        searchEdit.setText(tag);
        String oldStr = tag;
        filterTasks(oldStr);

    }

    /**
     * Builds a new list of the rows in doneTasks whose title, address or tag-plus-type text
     * contains filterStr (case-sensitive), and shows it without changing doneTasks. The type label
     * is appended only when the tag is non-empty, so a task without a tag cannot match by its
     * type.
     */
    private void filterTasks(String filterStr) {
        List<DoneTaskBean> list = new ArrayList<>();
        for (DoneTaskBean task : doneTasks) {
            String title = task.getTitle();
            String address = task.getAddress();
            String task_tag = task.getTask_tag();
            String taskType = task.getTask_type() == 1 ? "楼栋任务" : task.getTask_type() == 2 ? "企业任务" : task.getTask_type() == 3 ? "点位任务" : "未知任务";
            if (!TextUtils.isEmpty(task_tag)) {
                task_tag += taskType;
            }
            if (containsKeyword(title, filterStr) || containsKeyword(address, filterStr) || containsKeyword(task_tag, filterStr)) {
                list.add(task);
            }
        }

        adapter.setNewData(list);
    }

    /**
     * An empty keyword matches any non-empty source, because String.contains("") is true, so
     * filtering on "" keeps every row that has some non-empty field.
     */
    private boolean containsKeyword(String source, String keyword) {
        if (TextUtils.isEmpty(source)) {
            return false;
        }

        if (keyword == null) return false;

        return source.contains(keyword);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_clear_edit:
                searchEdit.setText("");
                break;
            // Filters only the loaded rows and sets searchSubmitted so the next load-more callback
            // is ignored.
            case R.id.tv_search:
                String str = searchEdit.getText().toString();
                searchSubmitted = true;
                filterTasks(str);
                break;
        }
    }
}
