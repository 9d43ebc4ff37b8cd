/*
 * Shows a paged, expandable list of tasks filtered by one of three tabs, each mapped to a sub_type
 * code (all 23, uncheck 21, pass 22). loadData builds the query from pageNum and subType and hands
 * it to the presenter, whose callbacks either replace the list (page 1) or append to it. A swipe
 * from the bottom advances the page; a swipe from the top or a tab change resets it to 1. The
 * loading flag blocks overlapping swipe requests until a response or a failure clears it. An
 * urge-review request and a SubmitSuccessEvent from the event bus both end by reloading page 1 of
 * the selected tab.
 */
package com.cymemex.module.task.tasklist.submitted;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.zenlenix.base.MvpLceFragment;
import com.zenlenix.http.error.ErrorBean;
import com.zenlenix.utils.ToastUtil;
import com.zenlenix.widget.LoadingLayout;
import com.cymemex.R;
import com.cymemex.adapter.SubmittedTaskAdapter;
import com.cymemex.event.SubmitSuccessEvent;
import com.cymemex.model.AoiListTask;
import com.cymemex.model.Task;
import com.cymemex.widget.SwipyRefreshLayout;
import com.cymemex.widget.SwipyRefreshLayoutDirection;
import com.cymemex.widget.UrgeReviewDialogFragment;
import com.garrotra.nonview.router.Router;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.Nullable;

public class SubmittedTaskListFragment extends MvpLceFragment<SubmittedTaskListPresenter> implements SubmittedTaskListContract.View, SwipyRefreshLayout.OnRefreshListener {
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_uncheck)
    TextView tvUncheck;
    @BindView(R.id.tv_pass)
    TextView tvPass;
    @BindView(R.id.lv_submit_list)
    ExpandableListView mList;
    @BindView(R.id.loadingView)
    LoadingLayout loadingView;
    @BindView(R.id.layout_tasks)
    SwipyRefreshLayout mSwipeRefreshLayout;

    /**
     * Reused for every request; loadData overwrites all four keys each time, so no value from a
     * previous tab or page survives.
     */
    private HashMap<String, Integer> queryParams = new HashMap<>();
    private SubmittedTaskAdapter adapter;
    /**
     * Backing list handed to the adapter built on page 1; later pages append to it, and the group
     * click listener reads isUsed from it by group position.
     */
    List<AoiListTask> tasks = new ArrayList<>();

    /**
     * Page numbers start at 1. onRefresh increments the page before a load-more request and
     * getAoiListTaskFail rolls it back, so a failed request for page 3 leaves it at 2.
     */
    private int pageNum = 1;
    /**
     * Sent as sub_type with each request and kept in step with the selected tab by the click
     * handler, initView and the event handler.
     */
    private int subType = 21;
    /**
     * Set by loadData and cleared by a success for the current tab or by any failure; while it is
     * set, onRefresh ignores swipes.
     */
    private boolean loading;

    @Override
    protected int getLayout() {
        return R.layout.fragment_submitted_task_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        pageNum = 1;
        // BOTH lets onRefresh receive top swipes, which reload, and bottom swipes, which fetch the
        // next page.
        mSwipeRefreshLayout.setDirection(SwipyRefreshLayoutDirection.BOTH);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Starts on the uncheck tab, so resolveSubType yields 21 for the first request.
        tvAll.setSelected(false);
        tvUncheck.setSelected(true);
        tvPass.setSelected(false);
        mList.setGroupIndicator(null);
        subType = resolveSubType();
        loadData(false);
        // Keeps at most one group open: expanding group i collapses every other group index in the
        // adapter.
        mList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int i) {
                for (int i1 = 0; i1 < adapter.getGroupCount(); i1++) {
                    if (i != i1) {
                        mList.collapseGroup(i1);
                    }
                }
            }
        });
        // Returning true consumes the click, so only tasks whose isUsed is true expand when
        // tapped.
        mList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                return !tasks.get(i).isUsed();
            }
        });
    }

    /**
     * Checks the tabs in the order all, uncheck, pass; if none is selected it falls back to 21.
     */
    private int resolveSubType(){
        if (tvAll.isSelected()){
            return 23;
        }else if (tvUncheck.isSelected()){
            return 21;
        }else if (tvPass.isSelected()){
            return 22;
        }
        return 21;
    }

    @Override
    public void getAoiListTaskSuccessful(List<AoiListTask> list, int subType) {
        // Stops the refresh indicator first, even for a response that is dropped below.
        mSwipeRefreshLayout.setRefreshing(false);
        // Drops responses for a tab that is no longer selected. For example, a 21 response that
        // arrives after switching to the passed tab (22) is ignored. The loading flag stays set
        // until the current tab's response arrives.
        if (resolveSubType() != subType){
            return;
        }
        loading = false;
        // Page 1 rebuilds the adapter around tasks; later pages append to the same list and only
        // notify the existing adapter.
        if (pageNum == 1) {
            tasks.clear();
            tasks.addAll(list);
            // The field subType equals the response's subType here, because of the check above.
            adapter = new SubmittedTaskAdapter(mList, this, tasks, this.subType);
            adapter.setOnPhotoClickListener(new SubmittedTaskAdapter.OnPhotoClickListener() {
                @Override
                public void onPhotoClick(int position, List<Task.PhotosBean> photos, int classify) {
                    openPhotoPreview(photos, null, position, classify, false);
                }

                @Override
                public void onUnitPhotoClick(int position, List<Task.BuildingUnitBean.BuildUnitPhotosBean> buildUnitPhotos) {
                    openPhotoPreview(null, buildUnitPhotos, position, 1, true);
                }

                @Override
                public void onVideoClick(String videoUrl) {
                    playVideo(videoUrl);
                }

                @Override
                public void onUrgeReview(int postion, boolean isUnit, AoiListTask task) {
                    // Only a retrialStatus of 1 opens the confirmation dialog; 0 and any other
                    // value do nothing.
                    if (task.getRetrialStatus() == 0) {

                    } else if (task.getRetrialStatus() == 1) {
                        UrgeReviewDialogFragment fragment = new UrgeReviewDialogFragment();
                        fragment.setActionListener(new UrgeReviewDialogFragment.ActionListener() {
                            @Override
                            public void onConfirm() {
                                showDialog();
                                // The body carries classify as a string and the task's aoi guid.
                                // The reply reaches loadUrgeReviewSuccessful or
                                // loadUrgeReviewFail, and both reload page 1.
                                Map<String, Object> map = new HashMap<>();
                                map.put("classify", task.getClassify() + "");
                                map.put("guid", task.getAoiGuid());
                                mPresenter.loadUrgeReview(map, false, subType);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        // The dialog reads its two lines of text from these argument keys.
                        Bundle bundle = new Bundle();
                        bundle.putString("INTENT_KEY_ALERT_CONTENT", "确认发起催促审核申请吗？");
                        bundle.putString("INTENT_KEY_ALERT_CONTENT_TWO", "每天只能申请一次");
                        fragment.setArguments(bundle);
                        // Skips showing when the host activity is finishing; any exception from
                        // show is printed, not thrown.
                        try {
                            if (!getActivity().isFinishing()) {
                                fragment.show(getFragmentManager());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                        }
                    }
                }
            });
            mList.setAdapter(adapter);
            // Collapses every group after the new adapter is attached, so a refreshed list starts
            // fully collapsed.
            for (int i = 0, length = mList.getCount(); i < length; i++) {
                mList.collapseGroup(i);
            }
        } else {
            // A null or empty later page leaves the list and the adapter unchanged.
            if (list!=null && list.size()>0){
                tasks.addAll(list);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void getAoiListTaskFail(Throwable e) {
        // A failure on page 1 keeps pageNum at 1. On a later page it undoes the increment from
        // onRefresh, so the next bottom swipe asks for the same page again.
        loading = false;
        if (pageNum > 1) {
            pageNum -= 1;
        }
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void loadUrgeReviewSuccessful() {
        // Either outcome of the urge-review request dismisses the progress dialog shown in
        // onConfirm and reloads page 1 of the current tab.
        dismissDialog();
        pageNum = 1;
        loadData(false);
        ToastUtil.showToastWithImg("已收到，请耐心等待",-1);
    }

    @Override
    public void loadUrgeReviewFail(ErrorBean bean) {
        dismissDialog();
        // Falls back to an empty message when no ErrorBean is given.
        ToastUtil.showToastWithImg(bean != null ? bean.getMsg() : "",-1);
        pageNum = 1;
        loadData(false);
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Clears the swipe indicator at once; the request it starts still runs, and
        // getAoiListTaskSuccessful clears the indicator again.
        mSwipeRefreshLayout.setRefreshing(false);
        // BOTTOM asks for the next page, and any other direction reloads from page 1. Both are
        // skipped while a request is in flight, which leaves pageNum untouched.
        if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
            if (!loading) {
                pageNum += 1;
                loadData(true);
            }
        } else {
            if (!loading) {
                pageNum = 1;
                loadData(false);
            }
        }
    }

    @Override
    public void loadData(boolean loadMore) {
        loading = true;
        // On page 1 an empty adapter replaces the old one at once, so the previous rows vanish
        // before the new response arrives.
        if (pageNum == 1){
            List<AoiListTask> list = new ArrayList<>();
            adapter = new SubmittedTaskAdapter(mList, this, list, subType);
            mList.setAdapter(adapter);
        }
        queryParams.put("page_num", pageNum);
        queryParams.put("page_size", 10);
        queryParams.put("sub_type", subType);
        queryParams.put("type", 2);
        // The presenter shows the empty state for an empty page only when loadMore is false.
        // subType travels with the request so the response can be matched to its tab.
        mPresenter.getAoiListTask(queryParams, loadMore, subType);
    }

    @OnClick({R.id.tv_all, R.id.tv_pass, R.id.tv_uncheck})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_all:
                if (!tvAll.isSelected()) {
                    tvAll.setSelected(true);
                    tvUncheck.setSelected(false);
                    tvPass.setSelected(false);
                    pageNum = 1;
                    subType = 23;
                    loadData(false);
                }
                break;
            case R.id.tv_uncheck:
                if (!tvUncheck.isSelected()) {
                    tvAll.setSelected(false);
                    tvUncheck.setSelected(true);
                    tvPass.setSelected(false);
                    pageNum = 1;
                    subType = 21;
                    loadData(false);
                }
                break;
            case R.id.tv_pass:
                if (!tvPass.isSelected()) {
                    tvAll.setSelected(false);
                    tvUncheck.setSelected(false);
                    tvPass.setSelected(true);
                    pageNum = 1;
                    subType = 22;
                    loadData(false);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SubmitSuccessEvent event) {
        pageNum = 1;
        subType = resolveSubType();
        loadData(false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guards against registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so events stop reaching this fragment once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * flag picks the image list: unit photos when true, task photos when false. The start
     * position, classify and the flag itself also go to the preview route.
     */
    private void openPhotoPreview(List<Task.PhotosBean> photos,
                                  List<Task.BuildingUnitBean.BuildUnitPhotosBean> buildUnitPhotos,
                                  int position, int classify,
                                  boolean flag) {
        Bundle bundle = new Bundle();
        if (flag) {
            bundle.putParcelableArrayList("INTENT_KEY_IMG_LIST", new ArrayList<Parcelable>(buildUnitPhotos));
        } else {
            bundle.putParcelableArrayList("INTENT_KEY_IMG_LIST", new ArrayList<Parcelable>(photos));
        }
        bundle.putInt("INTENT_KEY_POSITION", position);
        bundle.putInt("classify", classify);
        bundle.putBoolean("flag", flag);
        Router.create(Uri.parse("host://PreviewPhoto"))
                .addExtras(bundle)
                .open(getActivity());
    }

    private void playVideo(String videoUrl) {
        // This static field is shared by every Jzvd player, so the value set here stays in effect
        // for later players too.
        Jzvd.NORMAL_ORIENTATION = 1;
        JzvdStd.startFullscreen(getActivity(), JzvdStd.class, videoUrl, "");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases every Jzvd player when the fragment pauses, so playback does not continue
        // behind it.
        Jzvd.releaseAllVideos();
    }
}
