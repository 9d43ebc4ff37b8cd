/*
 * Shows a paged list of push notifications fetched through the presenter, with swipe-to-refresh at
 * the top (reload up to now) and at the bottom (load entries older than the last shown one). Each
 * load appends to the notifications list that the adapter wraps, checks whether any entry is
 * unread to enable or grey out the right-hand mark-all-read text, and scrolls to the boundary
 * between old and new rows. Mark-all-read sends the joined message ids, marks the rows read
 * locally, then queries the read status and reposts it on EventBus. A sticky MsgUpdatedEvent marks
 * a single row read.
 */
package com.cymemex.module.push;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlenix.base.MvpLceActivity;
import com.zenlenix.http.error.ErrorBean;
import com.zenlenix.utils.ResourceUtils;
import com.zenlenix.utils.TimeUtil;
import com.zenlenix.widget.HorizontalDividerItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cymemex.R;
import com.cymemex.adapter.XgNotifyLocalAdapter;
import com.cymemex.event.MsgStatusEvent;
import com.cymemex.event.MsgUpdatedEvent;
import com.cymemex.model.MsgStatusBean;
import com.cymemex.model.NotificationBean;
import com.cymemex.widget.SwipyRefreshLayout;
import com.cymemex.widget.SwipyRefreshLayoutDirection;
import com.cymemex.widget.UrgeReviewDialogFragment;
import com.garrotra.nonview.router.Router;
import com.garrotra.nonview.router.anno.RouterRule;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@RouterRule("XgPushList")
public class XgPushListActivity extends MvpLceActivity<XgPushListPresenter> implements XgPushListContract.View,
        SwipyRefreshLayout.OnRefreshListener {

    @BindView(R.id.img_common_operate)
    ImageView         imgOperate;
    @BindView(R.id.tv_common_title)
    TextView          tvTitle;
    @BindView(R.id.tv_common_right)
    TextView          tvRight;
    @BindView(R.id.srl_xg_push_list)
    SwipyRefreshLayout   mSwipeRefreshLayout;
    @BindView(R.id.rv_xg_push_list)
    RecyclerView      recyclerViewMsg;

    /**
     * Moved by onRefresh and showError and kept between 1 and pageCount; the request itself is
     * keyed by queryMode and lastPushTime, not by page.
     */
    private int page = 1;
    private int pageCount = 1;

    /**
     * Empty for the first load and top refreshes, "before" for bottom refreshes; sent to the
     * presenter together with lastPushTime.
     */
    String queryMode = "";

    /**
     * Starts empty; a top refresh sets it to the current time, and a bottom refresh sets it to the
     * push time of the last listed item.
     */
    String lastPushTime = "";

    /**
     * One list instance shared with the adapter; it is only cleared and appended in place, so the
     * adapter keeps seeing the same data.
     */
    private List<NotificationBean> notifications;
    private XgNotifyLocalAdapter adapter;

    /**
     * Set when scrollToItem could only bring an off-screen position into view; the scroll listener
     * then finishes the scroll to scrollTarget on the next scroll-state change.
     */
    private boolean scrollPending;
    private int scrollTarget;

    @Override
    protected int getLayout() {
        return R.layout.activity_xg_push_list;
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void initView(Bundle savedInstanceState) {
        imgOperate.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setTextSize(12.0F);
        tvRight.setText("全部已读");
        tvRight.setTextColor(ContextCompat.getColor(mContext, R.color.secondary_text));
        // Stays disabled until a load contains at least one unread entry.
        tvRight.setEnabled(false);
        tvTitle.setText("消息");
        notifications = new ArrayList<>();
        // BOTH lets onRefresh fire from the top edge and from the bottom edge, which select the
        // two load modes.
        mSwipeRefreshLayout.setDirection(SwipyRefreshLayoutDirection.BOTH);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        recyclerViewMsg.setLayoutManager(new LinearLayoutManager(this));
        HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.divider_color).sizeResId(R.dimen.dp_1).margin(ResourceUtils.dp2px(this, 14.0F), ResourceUtils.dp2px(this, 14.0F)).build();
        recyclerViewMsg.addItemDecoration(divider);
        // The first load runs with empty queryMode and lastPushTime and is not silent.
        loadData(false);
        recyclerViewMsg.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (scrollPending) {
                    // The flag is cleared before scrolling again, so the state changes of that
                    // second scroll do not trigger another one.
                    XgPushListActivity.this.scrollPending = false;
                    if (adapter != null && adapter.getItemCount() > 0) {
                        scrollToItem(recyclerViewMsg, scrollTarget);
                    }
                }
            }
        });
        // With sticky subscribers, registering here also delivers a MsgUpdatedEvent that was
        // posted before the activity registered.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls see the newest one; the list is
        // not reloaded here.
        this.setIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.img_common_back, R.id.tv_common_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_common_back:
                onBackPressed();
                break;
            case R.id.tv_common_right:
                final UrgeReviewDialogFragment dialogFragment = new UrgeReviewDialogFragment();
                dialogFragment.setActionListener(new UrgeReviewDialogFragment.ActionListener() {
                    @Override
                    public void onConfirm() {
                        if (notifications != null && notifications.size() > 0) {
                            // Ids are joined with ";" and no trailing separator, so ids 5, 7 and 9
                            // give "5;7;9".
                            StringBuilder builder = new StringBuilder();
                            for (int i = 0; i < notifications.size(); i++) {
                                String msgId = String.valueOf(notifications.get(i).getMsgId());
                                if (i == notifications.size() - 1) {
                                    builder.append(msgId);
                                } else {
                                    builder.append(msgId);
                                    builder.append(";");
                                }
                            }
                            if (!TextUtils.isEmpty(builder.toString())) {
                                showDialog();
                                mPresenter.loadMsgCallback(builder.toString());
                            }
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                Bundle bundle = new Bundle();
                bundle.putString("INTENT_KEY_ALERT_CONTENT", "确定全部标记为已读吗？");
                bundle.putString("INTENT_KEY_ALERT_CONTENT_TWO", "");
                dialogFragment.setArguments(bundle);
                dialogFragment.show(getSupportFragmentManager());
                break;
            default:
                break;
        }
    }

    @Override
    public void loadData(boolean silently) {
        // Every request asks for 10 entries; the mode and time come from the fields that onRefresh
        // sets.
        mPresenter.loadNotifyData(silently, queryMode, lastPushTime, 10);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onLoadNotifyData(final List<NotificationBean> msgList, int page_count) {
        pageCount = page_count;
        int index = 0;
        // Index marks the last previously shown row, so the view scrolls to where new rows begin:
        // 10 old plus 10 new rows gives index 9. An empty result points at the last existing row,
        // and a negative index from an empty list is clamped to 0.
        if (notifications != null && msgList.size() > 0) {
            int count = notifications.size();
            notifications.addAll(count, msgList);
            index = count - 1;
        } else if (notifications != null && msgList.size() == 0) {
            index = notifications.size() - 1;
        }
        if (index <= 0) {
            index = 0;
        }
        // Mark stays true only when no entry has isRead 0, which includes an empty list; then
        // mark-all-read is greyed out and disabled.
        boolean mark = true;
        if (notifications != null && notifications.size() > 0) {
            for (int i = 0; i < notifications.size(); i++) {
                if (notifications.get(i).getIsRead() == 0) {
                    mark = false;
                    break;
                }
            }
        }
        if (mark) {
            tvRight.setTextColor(ContextCompat.getColor(mContext, R.color.secondary_text));
            tvRight.setEnabled(false);
        } else {
            tvRight.setTextColor(ContextCompat.getColor(mContext, R.color.yellow_dark));
            tvRight.setEnabled(true);
        }
        recyclerViewMsg.setVisibility(View.VISIBLE);
        // The adapter is created once around the shared list; later loads only notify it of
        // changes.
        if (adapter == null) {
            adapter = new XgNotifyLocalAdapter(notifications);
            recyclerViewMsg.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        mSwipeRefreshLayout.setRefreshing(false);
        if (adapter.getItemCount() == 0) {
            showEmpty();
        } else {
            showContent();
        }
        if (msgList.size() == 0) {
            showMsg("暂无数据啦!");
        }
        scrollToItem(recyclerViewMsg, index);
        // The listener is set again on each load. A click opens the detail screen with request
        // code 1000 and the row position, then marks that row read locally without waiting for the
        // server.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter quickAdapter, View view, final int position) {
                // 点击item跳转详情
                NotificationBean bean = (NotificationBean) quickAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putParcelable("NOTIFICATION_BEAN", bean);
                bundle.putInt("REQUESTCODE", 1000);
                bundle.putInt("POSITION", position);
                Router.create(Uri.parse("host://MsgDetail"))
                        .requestCode(1000)
                        .addExtras(bundle)
                        .open(mContext);
                if (XgPushListActivity.this.notifications != null && XgPushListActivity.this.notifications.size() > 0) {
                    XgPushListActivity.this.notifications.get(position).setIsRead(1);
                    adapter.notifyItemChanged(position);
                }
            }
        });
    }

    @Override
    public void onLoadMsgCallback(Object result) {
        // Marks each shown row read, greys out the button and closes the progress dialog; the
        // read-status query runs afterwards even when the list is empty.
        if (notifications != null && notifications.size() > 0) {
            if (adapter != null && adapter.getItemCount() > 0) {
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    notifications.get(i).setIsRead(1);
                    notifications.set(i, notifications.get(i));
                    adapter.notifyItemChanged(i);
                }
            }
            tvRight.setTextColor(ContextCompat.getColor(mContext, R.color.secondary_text));
            tvRight.setEnabled(false);
            dismissDialog();
        }
        mPresenter.loadMsgQueryRead();
    }

    @Override
    public void onLoadMsgCallbackFail(ErrorBean errorBean) {
        dismissDialog();
    }

    @Override
    public void onLoadMsgQueryRead(MsgStatusBean bean) {
        // Forwards the server's read status to other EventBus subscribers.
        EventBus.getDefault().post(new MsgStatusEvent(bean));
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void showError(ErrorBean error, boolean isPRC) {
        // The base class always receives false for isPRC, whatever value was passed in.
        super.showError(error, false);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
                // Steps page back after a failed load, never below 1; the list is then emptied and
                // the RecyclerView hidden.
                page--;
                if (page <= 1) {
                    page = 1;
                }
                notifications.clear();
                tvRight.setTextColor(ContextCompat.getColor(mContext, R.color.secondary_text));
                tvRight.setEnabled(false);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                } else {
                    adapter = new XgNotifyLocalAdapter(notifications);
                    recyclerViewMsg.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
                recyclerViewMsg.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            // Top refresh: back to page 1, clear the list right away, and request entries up to
            // the current time; if the request fails the list stays empty.
            page = 1;
            queryMode = "";
            lastPushTime = TimeUtil.getStringByFormat(new Date(), TimeUtil.dateFormatYMDHMS);
            notifications.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            } else {
                adapter = new XgNotifyLocalAdapter(notifications);
                recyclerViewMsg.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
            loadData(true);
        } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
            // Bottom refresh: advance page up to pageCount and request entries older than the last
            // row's push time; with no rows, lastPushTime keeps its previous value.
            page++;
            if (page >= pageCount) {
                page = pageCount;
            }
            queryMode = "before";
            if (adapter.getData() != null && adapter.getData().size() > 0) {
                int index = adapter.getData().size() - 1;
                NotificationBean bean = adapter.getItem(index);
                lastPushTime = bean.getPushTime();
            }
            loadData(true);
        }
    }

    /**
     * Scrolls so that position ends up at the top. Before the first visible child, a smooth scroll
     * is enough; for a visible child it scrolls by that child's top offset, e.g. first visible 3
     * and position 5 uses child 2; beyond the last visible child, smoothScrollToPosition only
     * brings it into view, so the target is stored for the scroll listener to finish.
     */
    private void scrollToItem(RecyclerView recyclerView, int position) {
        int first = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int last = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        if (position < first) {
            recyclerView.smoothScrollToPosition(position);
        } else if (position <= last) {
            int target = position - first;
            if (target >= 0 && target < recyclerView.getChildCount()) {
                int top = recyclerView.getChildAt(target).getTop();
                recyclerView.smoothScrollBy(0, top);
            }
        } else {
            recyclerView.smoothScrollToPosition(position);
            scrollTarget = position;
            scrollPending = true;
        }
    }

    @SuppressLint("RestrictedApi")
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(MsgUpdatedEvent event) {
        int position = event.getPosition();
        // Positions outside the list are ignored; otherwise the row is marked read and the button
        // state is recomputed as in onLoadNotifyData.
        if (position >= 0 && notifications != null && notifications.size() > 0 && notifications.size() - 1 >= position) {
            notifications.get(position).setIsRead(1);
            adapter.setData(position, notifications.get(position));
            adapter.notifyItemChanged(position);
            boolean mark = true;
            for (int i = 0; i < notifications.size(); i++) {
                if (notifications.get(i).getIsRead() == 0) {
                    mark = false;
                    break;
                }
            }
            if (mark) {
                tvRight.setTextColor(ContextCompat.getColor(mContext, R.color.secondary_text));
                tvRight.setEnabled(false);
            } else {
                tvRight.setTextColor(ContextCompat.getColor(mContext, R.color.yellow_dark));
                tvRight.setEnabled(true);
            }
        }
        // Removing the sticky event keeps it from being delivered again at the next registration.
        EventBus.getDefault().removeStickyEvent(event);
    }
}
