/*
 * Shows a paged list of CashSchedules in a RecyclerView that can be pulled at both ends. The
 * activity keeps the current page number. A top pull resets it to 1, a bottom pull advances it,
 * and each change goes through loadData to SchedulesPresenter.getSchedules. Results come back
 * through getSchedulesSuccessful, which replaces the rows on page 1 and appends them otherwise, or
 * through getSchedulesFail, which steps the page back. Tapping an entry whose status is -1 opens a
 * one-button dialog with its fail reason.
 */
package com.cymemex.module.mine.income.schedules;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenlenix.base.MvpLceActivity;
import com.zenlenix.utils.ResourceUtils;
import com.zenlenix.widget.HorizontalDividerItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cymemex.R;
import com.cymemex.adapter.SchedulesAdapter;
import com.cymemex.model.CashSchedules;
import com.cymemex.widget.AlertDialogFragment;
import com.cymemex.widget.SwipyRefreshLayout;
import com.cymemex.widget.SwipyRefreshLayoutDirection;
import com.garrotra.nonview.router.anno.RouterRule;

import java.util.List;

@RouterRule({"Schedules"})
public class SchedulesActivity extends MvpLceActivity<SchedulesPresenter>
    implements SchedulesContract.View, SwipyRefreshLayout.OnRefreshListener {
  @BindView(R.id.iv_back) ImageView ivBack;
  @BindView(R.id.tv_title) TextView tvTitle;
  @BindView(R.id.iv_operate) ImageView ivOperate;
  @BindView(R.id.rv_schedules) RecyclerView rvSchedules;
  @BindView(R.id.view_swipy) SwipyRefreshLayout mSwipeRefreshLayout;
  private SchedulesAdapter adapter;
  // The 1-based page to request next. onRefresh, loadData and both result callbacks share it, so
  // it must be set before loadData runs.
  int page = 1;

  @Override protected void initView(Bundle savedInstanceState) {
    tvTitle.setText("明细");
    ivOperate.setVisibility(View.INVISIBLE);
    // BOTH lets one listener receive top and bottom pulls, and onRefresh tells them apart by
    // direction.
    mSwipeRefreshLayout.setDirection(SwipyRefreshLayoutDirection.BOTH);
    mSwipeRefreshLayout.setOnRefreshListener(this);
    adapter = new SchedulesAdapter(this);
    rvSchedules.setAdapter(adapter);
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    rvSchedules.setLayoutManager(layoutManager);
    rvSchedules.addItemDecoration(
        new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.divider_color)
            .sizeResId(R.dimen.recyclerview_divider)
            .margin(ResourceUtils.dp2px(this, 14), ResourceUtils.dp2px(this, 14))
            .build());
    // The first load asks for page 1 with pullToRefresh false, so an empty first page makes the
    // presenter show the empty view instead of an empty list.
    loadData(false);
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CashSchedules item = SchedulesActivity.this.adapter.getItem(position);
        // status -1: the withdrawal failed, show the reason
        if (item != null && item.getStatus() == -1) {
          // Both listener methods are empty, so pressing either button runs no extra code here.
          AlertDialogFragment alertDialogFragment = new AlertDialogFragment();
          alertDialogFragment.setActionListener(new AlertDialogFragment.ActionListener() {

            @Override public void onCancel() {
            }

            @Override public void onConfirm() {
            }
          });
          Bundle bundle = new Bundle();
          bundle.putString("INTENT_KEY_ALERT_CONTENT", item.getFailReason());
          bundle.putString("INTENT_KEY_ALERT_RIGHT_BUTTON", "知道了");
          bundle.putBoolean("INTENT_KEY_ALERT_ONE_BUTTON", true);
          alertDialogFragment.setArguments(bundle);
          alertDialogFragment.show(SchedulesActivity.this.getSupportFragmentManager());
        }
      }
    });
  }

  @Override public void getSchedulesSuccessful(List<CashSchedules> data) {
    // Page 1 replaces the list so a top refresh does not duplicate rows, and later pages append.
    // For example, 10 items on page 2 after 20 on page 1 give 30 rows.
    if (page == 1) {
      adapter.getData().clear();
    }
    adapter.getData().addAll(data);
    adapter.notifyDataSetChanged();
    // Stops the spinner for whichever direction was pulled.
    mSwipeRefreshLayout.setRefreshing(false);
  }

  @Override public void getSchedulesFail() {
    // Undoes the increment made in onRefresh, so the next bottom pull asks for the same page
    // again. For example, if page 3 fails, page returns to 2 and the next pull requests 3.
    page--;
    mSwipeRefreshLayout.setRefreshing(false);
  }

  @Override protected int getLayout() {
    return R.layout.activity_schedules;
  }

  @Override public void loadData(boolean pullToRefresh) {
    mPresenter.getSchedules(pullToRefresh, page);
  }

  @Override public void onRefresh(SwipyRefreshLayoutDirection direction) {
    // A bottom pull loads the next page, and any other direction restarts from page 1. Both pass
    // pullToRefresh true, so an empty result reaches getSchedulesSuccessful rather than the empty
    // view.
    if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
      page++;
      loadData(true);
    } else {
      page = 1;
      loadData(true);
    }
  }
}
