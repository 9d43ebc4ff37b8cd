/*
 * Shows a list of prize rules for one of two rule types, chosen through two tabs, with a
 * pull-to-refresh from the top. Every load goes through loadData, which asks the presenter for
 * rules of the current type field. The presenter answers through getPrizeRulesSuccessful,
 * showEmpty or getPrizeRulesFail. The selection state of tvType1 and tvType2 is kept in step with
 * type, and currentType reads it back so a late answer for a tab no longer selected is ignored.
 */
package com.cymemex.module.mine.lotterydraw.rule;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlenix.base.MvpLceActivity;
import com.zenlenix.http.error.ErrorBean;
import com.zenlenix.widget.LoadingLayout;
import com.cymemex.R;
import com.cymemex.adapter.PrizeRulesAdapter;
import com.cymemex.model.PrizeRuleBean;
import com.cymemex.widget.SwipyRefreshLayout;
import com.cymemex.widget.SwipyRefreshLayoutDirection;
import com.garrotra.nonview.router.anno.RouterRule;

import java.util.ArrayList;
import java.util.List;

@RouterRule("PriceRule")
public class PriceRuleActivity extends MvpLceActivity<PriceRulePresenter> implements PriceRuleContract.View, SwipyRefreshLayout.OnRefreshListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_operate)
    ImageView ivOperate;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.layout_refresh)
    SwipyRefreshLayout layoutRefresh;
    @BindView(R.id.loadingView)
    LoadingLayout loadingView;
    @BindView(R.id.tv_type1)
    TextView tvType1;
    @BindView(R.id.view_title)
    View viewTitle;
    @BindView(R.id.llty_aoi)
    RelativeLayout lltyAoi;
    @BindView(R.id.tv_type2)
    TextView tvType2;
    @BindView(R.id.view_title2)
    View viewTitle2;
    @BindView(R.id.llty_road)
    RelativeLayout lltyRoad;

    /**
     * Rule type sent to the presenter, 1 for the first tab and 2 for the second; set in initView
     * and onViewClicked before each load.
     */
    private int type;
    private boolean loading;
    /**
     * Backing list handed to each new adapter; clearing it and creating a fresh adapter is how the
     * screen is emptied.
     */
    private List<PrizeRuleBean> prizeRules = new ArrayList<>();
    private PrizeRulesAdapter adapter;

    /**
     * Starts on type 1 with the first tab selected and the second given the neutral underline
     * color. It then loads with isRefresh false, so an empty first answer goes to showEmpty.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("活动规则");
        ivOperate.setVisibility(View.INVISIBLE);
        layoutRefresh.setDirection(SwipyRefreshLayoutDirection.TOP);
        layoutRefresh.setOnRefreshListener(this);
        adapter = new PrizeRulesAdapter(this, prizeRules);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvContent.setLayoutManager(layoutManager);
        rvContent.setAdapter(adapter);
        type = 1;
        tvType1.setSelected(true);
        viewTitle.setBackgroundColor(Color.parseColor("#ff6e01"));
        tvType2.setSelected(false);
        viewTitle2.setBackgroundColor(Color.parseColor("#EBEAEA"));
        loadData(false);
    }

    /**
     * Stops the refresh indicator and swaps in a fresh adapter over the emptied list only if rows
     * were showing, then shows the placeholder.
     */
    @Override
    public void showEmpty() {
        layoutRefresh.setRefreshing(false);
        loading = false;
        if (prizeRules.size() > 0) {
            prizeRules.clear();
            adapter = new PrizeRulesAdapter(this, prizeRules);
            rvContent.setAdapter(adapter);
        }
        loadingView.showEmptyView(new ErrorBean("暂无活动规则"));
    }

    @Override
    public void loadData(boolean isRefresh) {
        loading = true;
        // Without an injected presenter nothing is requested, so no callback will arrive.
        if (mPresenter != null) {
            mPresenter.getPrizeRules(isRefresh, type);
        }
    }

    /**
     * The result is applied only while the selected tab is still the type it was requested for.
     */
    @Override
    public void getPrizeRulesSuccessful(int requestType, List<PrizeRuleBean> rules) {
        // Example: type 1 is loading, the user switches to the second tab, and the type 1 answer
        // arrives late. currentType returns 2, so that answer is dropped and the second tab's own
        // request fills the list.
        if (currentType() == requestType) {
            layoutRefresh.setRefreshing(false);
            loading = false;
            adapter.setData(rules);
        }
    }

    /**
     * 当前type
     */
    private int currentType() {
        // Returns 2 only when the second tab alone is selected; any other combination, including
        // neither selected, counts as 1.
        return !tvType1.isSelected() && tvType2.isSelected() ? 2 : 1;
    }

    @Override
    public void getPrizeRulesFail(String error) {
        layoutRefresh.setRefreshing(false);
        loading = false;
        // A null or empty message shows nothing, but the list is still cleared below.
        if (!TextUtils.isEmpty(error)) {
            showMsg(error);
        }
        if (prizeRules.size() > 0) {
            prizeRules.clear();
            adapter = new PrizeRulesAdapter(this, prizeRules);
            rvContent.setAdapter(adapter);
        }
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // The indicator is hidden at once rather than when data returns. Only a pull from the top
        // reloads, and it passes false, so an empty answer shows the empty view.
        layoutRefresh.setRefreshing(false);
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            loadData(false);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_rule_price;
    }

    @OnClick({R.id.llty_aoi, R.id.llty_road})
    public void onViewClicked(View view) {
        // Tapping the tab that is already selected returns early, so no duplicate request is sent.
        // Switching tabs clears the list and installs a new adapter before loading, so rows of the
        // old type never show under the new tab.
        switch (view.getId()) {
            case R.id.llty_aoi:
                if (type == 1) {
                    return;
                }
                type = 1;
                tvType1.setSelected(true);
                viewTitle.setBackgroundColor(Color.parseColor("#ff6e01"));
                tvType2.setSelected(false);
                viewTitle2.setBackgroundColor(Color.parseColor("#EBEAEA"));

                prizeRules.clear();
                adapter = new PrizeRulesAdapter(this, prizeRules);
                rvContent.setAdapter(adapter);
                loadData(false);
                break;
            case R.id.llty_road:
                if (type == 2) {
                    return;
                }
                type = 2;
                tvType1.setSelected(false);
                viewTitle.setBackgroundColor(Color.parseColor("#EBEAEA"));
                tvType2.setSelected(true);
                viewTitle2.setBackgroundColor(Color.parseColor("#ff6e01"));

                prizeRules.clear();
                adapter = new PrizeRulesAdapter(this, prizeRules);
                rvContent.setAdapter(adapter);
                loadData(false);
                break;
        }
    }
}
