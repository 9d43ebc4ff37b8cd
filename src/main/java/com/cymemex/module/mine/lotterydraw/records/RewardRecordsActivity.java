/*
 * Displays the user's prize records as a paged list with pull-to-refresh at both ends. Loading and
 * receipt confirmation go to RewardRecordsPresenter, and the activity reacts to its callbacks.
 * pageIndex and loading are the shared state: pulls and results move pageIndex, and loading blocks
 * a new pull while a request is out. The adapter is built around the records list and is rebuilt
 * whenever that list is cleared. The checkAddress callback opens the receiving address screen for
 * a result, and an OK result can reload from the first page.
 */
package com.cymemex.module.mine.lotterydraw.records;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.zenlenix.base.MvpLceActivity;
import com.zenlenix.http.error.ErrorBean;
import com.zenlenix.widget.LoadingLayout;
import com.cymemex.R;
import com.cymemex.adapter.RewardRecordsAdapter;
import com.cymemex.model.RewardRecordsBean;
import com.cymemex.widget.SwipyRefreshLayout;
import com.cymemex.widget.SwipyRefreshLayoutDirection;
import com.garrotra.nonview.router.Router;
import com.garrotra.nonview.router.anno.RouterRule;
import com.garrotra.nonview.router.extras.RouteBundleExtras;

import java.util.ArrayList;
import java.util.List;

@RouterRule("RewardRecords")
public class RewardRecordsActivity extends MvpLceActivity<RewardRecordsPresenter>
        implements RewardRecordsContract.View, SwipyRefreshLayout.OnRefreshListener {

    @BindView(R.id.iv_back) ImageView ivBack;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.iv_operate) ImageView ivOperate;
    @BindView(R.id.rv_content) RecyclerView rvContent;
    @BindView(R.id.layout_refresh) SwipyRefreshLayout layoutRefresh;
    @BindView(R.id.loadingView) LoadingLayout loadingView;

    /**
     * True from loadData until a success, failure or empty callback; onRefresh ignores pulls while
     * it is set.
     */
    private boolean loading;
    private RewardRecordsAdapter adapter;
    /**
     * 1-based page to request next; getPrizeListSuccessful compares against 1 to tell the adapter
     * whether the result is a later page.
     */
    private int pageIndex = 1;

    /**
     * List handed to each new adapter; it is cleared before the adapter is rebuilt.
     */
    private List<RewardRecordsBean> records = new ArrayList<>();

    /**
     * setupWatermark must run before setAdapter, because adapter stays null until it builds one;
     * the first load is not silent, so an empty result shows the empty view.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("中奖记录");
        ivOperate.setVisibility(View.INVISIBLE);
        layoutRefresh.setDirection(SwipyRefreshLayoutDirection.BOTH);
        layoutRefresh.setOnRefreshListener(this);
        setupWatermark();
        rvContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvContent.setAdapter(adapter);

        loadData(false);
    }

    @Override
    public void showEmpty() {
        layoutRefresh.setRefreshing(false);
        loading = false;
        loadingView.showEmptyView(new ErrorBean(R.drawable.price_reward_records_empty, "暂无中奖记录"));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_records_reward;
    }

    @Override
    public void loadData(boolean isSilentUpdate) {
        // Set before the request so that a pull arriving in the meantime is ignored by onRefresh.
        loading = true;
        if (mPresenter != null)
            mPresenter.getPrizeList(isSilentUpdate, pageIndex);
    }

    @Override
    public void getPrizeListSuccessful(List<RewardRecordsBean> records) {
        layoutRefresh.setRefreshing(false);
        loading = false;
        // The second argument is false only for page 1; for example, pageIndex 3 passes true.
        adapter.setData(records, pageIndex != 1);
    }

    @Override
    public void getPrizeListFail(String msgError) {
        layoutRefresh.setRefreshing(false);
        loading = false;
        if (!TextUtils.isEmpty(msgError))
            showMsg(msgError);
        // When the first page fails while rows are shown, the list is cleared and a fresh adapter
        // is attached so the old rows disappear.
        if (pageIndex == 1 && this.records.size() > 0) {
            this.records.clear();
            setupWatermark();
            rvContent.setAdapter(adapter);
        }
        // A later page that failed is requested again on the next bottom pull.
        if (pageIndex > 1)
            --pageIndex;
    }

    // Creates the records adapter and its action callbacks
    private void setupWatermark() {
        adapter = new RewardRecordsAdapter(RewardRecordsActivity.this, records);
        adapter.setOnActionCallBack(new RewardRecordsAdapter.OnActionCallBack() {
            @Override
            public void confirmReceived(int priceId) {
                // A priceId of -1 shows the missing-address toast instead of calling the
                // presenter.
                if (priceId == -1) {
                    isWatermarkVisible();
                    return;
                }
                mPresenter.confirmReceived(priceId);
            }

            @Override
            public void checkAddress(int priceId, String priceName, boolean editAddressEnable) {
                Bundle extras = new Bundle();
                extras.putInt("INTENT_KEY_PRICE_ID", priceId);
                extras.putString("INTENT_KEY_PRICE_NAME", priceName);
                extras.putBoolean("INTENT_KEY_EDIT_ADDRESS_ENABLE", editAddressEnable);
                RouteBundleExtras routeBundleExtras = new RouteBundleExtras();
                routeBundleExtras.addExtras(extras);
                // The request code 10020 is what onActivityResult checks before reloading.
                routeBundleExtras.setRequestCode(10020);
                Router.resume(Uri.parse("host://PerfectReceivingAddress"), routeBundleExtras)
                        .open(RewardRecordsActivity.this);
            }
        });
    }

    @Override
    public void confirmReceivedSuccessful() {
        // After a confirmed receipt the list restarts at page 1 with a non-silent load.
        pageIndex = 1;
        loadData(false);
    }

    @Override
    public void confirmReceivedFail(ErrorBean errorBean) {
        showMsg(errorBean.getMsg());
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // The spinner is hidden at once, and loading, not the spinner, guards against overlapping
        // requests. Example: at pageIndex 2 a bottom pull requests page 3 silently; if that fails,
        // getPrizeListFail steps back to 2. A top pull resets to page 1 instead.
        layoutRefresh.setRefreshing(false);
        if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
            if (!loading) {
                ++pageIndex;
                loadData(true);
            }
        } else {
            if (!loading) {
                pageIndex = 1;
                loadData(false);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 10020) {
                pageIndex = 1;
                // pageIndex is already 1 here, so the reload happens only when the records list is
                // non-empty, after that list is cleared and the adapter rebuilt.
                if (pageIndex == 1 && this.records.size() > 0) {
                    this.records.clear();
                    setupWatermark();
                    rvContent.setAdapter(adapter);
                    loadData(false);
                }
            }
        }
    }

    // Tells the user that receipt cannot be confirmed without a delivery address
    private void isWatermarkVisible() {
        Toast toast = Toast.makeText(this, "未填写收货地址，不能确认收货", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
