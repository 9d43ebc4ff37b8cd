/*
 * Shows promotion activities in a RecyclerView with pull-down refresh. initView wires the refresh
 * layout and the adapter over the promotions list, then asks the presenter for content with the
 * flag false; a pull from the top asks again with true. The presenter answers through
 * getPromotionContentSuccess, which passes the list to the adapter, or through
 * getPromotionContentFail. Both callbacks stop the refresh spinner. PromotionFragment_ViewBinding
 * fills the view fields.
 */
package com.cymemex.module.promotion;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenlenix.base.MvpLceFragment;
import com.zenlenix.widget.LoadingLayout;
import com.cymemex.R;
import com.cymemex.adapter.PromotionAdapter;
import com.cymemex.model.PromotionContentBean;
import com.cymemex.widget.SwipyRefreshLayout;
import com.cymemex.widget.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

public class PromotionFragment extends MvpLceFragment<PromotionPresenter> implements PromotionContract.View,
        SwipyRefreshLayout.OnRefreshListener{

    @BindView(R.id.iv_back)
    ImageView imageViewBack;
    @BindView(R.id.tv_title)
    TextView textViewTitle;
    @BindView(R.id.iv_operate)
    ImageView imageViewOperate;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.layout_refresh)
    SwipyRefreshLayout layoutRefresh;
    @BindView(R.id.loadingView)
    LoadingLayout loadingView;
    /**
     * The adapter is built over this list, and later results reach it through adapter.setData
     * rather than through this field.
     */
    private List<PromotionContentBean.ActListBean> promotions = new ArrayList<>();
    private PromotionAdapter adapter;

    public static PromotionFragment newInstance() {
        Bundle args = new Bundle();
        PromotionFragment fragment = new PromotionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(Bundle arguments) {
        layoutRefresh.setDirection(SwipyRefreshLayoutDirection.TOP);
        layoutRefresh.setOnRefreshListener(this);

        imageViewBack.setVisibility(View.GONE);
        imageViewOperate.setVisibility(View.GONE);
        textViewTitle.setText(R.string.promotion_title);

        rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new PromotionAdapter(getActivity(), promotions);
        rvContent.setAdapter(adapter);

        // false is passed to the presenter as showLoading, so an empty first result goes straight
        // to showEmpty without reaching the success callback.
        loadData(false);
    }

    @Override
    public void getPromotionContentSuccess(List<PromotionContentBean.ActListBean> beanList) {
        adapter.setData(beanList);

        // An empty list arrives here only from a refresh (flag true), because the presenter sends
        // an empty first load to showEmpty. The check runs 2000 ms after setData has received that
        // list.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (beanList.size() == 0) {
                    showEmpty();
                }
            }
        }, 2000);

        layoutRefresh.setRefreshing(false);
    }

    @Override
    public void getPromotionContentFail() {
        layoutRefresh.setRefreshing(false);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_promotion;
    }

    @Override
    public void loadData(boolean silent) {
        // silent arrives in the presenter as its showLoading flag, which decides how an empty list
        // is routed.
        mPresenter.getPromotionContent(silent);
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Only a pull from the top triggers a load, and every other direction is ignored.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            loadData(true);
        }
    }
}
