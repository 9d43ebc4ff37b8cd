/*
 * One ranking page inside the rank list pager. newInstance stores the rank type in the arguments,
 * onCreate reads it back with -1 as the default, and initView asks the presenter to load that type
 * unless it is -1. The presenter answers through onLoadRankData or onLoadRankDataFailed.
 * onLoadRankData fills the summary text views, builds the list items with a view type for each
 * rank, and installs a new adapter on the RecyclerView. onLoadRankDataFailed shows the empty
 * state.
 */
package com.cymemex.module.mine.rank;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlenix.base.MvpLceFragment;
import com.zenlenix.http.error.ErrorBean;
import com.cymemex.R;
import com.cymemex.adapter.RankPageListAdapter;
import com.cymemex.model.MutipleRankListItem;
import com.cymemex.model.RankPageBean;
import com.cymemex.util.NoFastClickUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜具体Fragment
 */
public class RankPageFragment extends MvpLceFragment<RankPagePresenter> implements RankPageContract.View {

    private static final String ARG_PARAM_TYPE = "ARG_PARAM_TYPE";

    @BindView(R.id.tv_fragment_rank_this_ranking)
    TextView tvCurrRanking;

    @BindView(R.id.tv_fragment_rank_page_accumulative_money)
    TextView tvTotalEarning;

    @BindView(R.id.tv_fragment_rank_differ_money)
    TextView tvDiffEarning;

    @BindView(R.id.rv_fragment_rank_page)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_fragment_rank_page_time)
    TextView tvTime;

    /**
     * Stays -1 when the fragment was created without the type argument, and no load is requested
     * in that case.
     */
    private int rankType;
    /**
     * Created in initView before the first load; onLoadRankData appends to it and hands it to the
     * adapter.
     */
    private List<MutipleRankListItem> items;
    private RankPageListAdapter adapter;

    public RankPageFragment() {
        // Required empty public constructor
    }


    /**
     * Use this instead of the constructor so the type survives recreation: the system restores a
     * fragment's arguments but not its fields.
     */
    public static RankPageFragment newInstance(int rankType) {
        RankPageFragment fragment = new RankPageFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM_TYPE, rankType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onLoadRankData(RankPageBean rankPageBean) {
        if (!TextUtils.isEmpty(String.valueOf(rankPageBean.getCurRank()))){
            tvCurrRanking.setText(String.valueOf(rankPageBean.getCurRank()));
        }else{
            tvCurrRanking.setText("--");
        }
        if (!TextUtils.isEmpty(String.valueOf(rankPageBean.getTotalEarning()))){
            tvTotalEarning.setText(String.valueOf(rankPageBean.getTotalEarning()));
            // A total earning of exactly 0 replaces the rank written above with "--", so a page
            // with no earnings shows no ranking.
            if (Double.compare(rankPageBean.getTotalEarning(),0) == 0){
                tvCurrRanking.setText("--");
            }
        }else{
            tvTotalEarning.setText("");
        }
        if (!TextUtils.isEmpty(String.valueOf(rankPageBean.getDiffEarning()))){
            tvDiffEarning.setText(String.valueOf(rankPageBean.getDiffEarning()));
        }else{
            tvDiffEarning.setText("");
        }
        if (!TextUtils.isEmpty(String.valueOf(rankPageBean.getUpdateTime()))){
            // The update time is shown after a fixed label prefix.
            tvTime.setText("上次更新时间："+rankPageBean.getUpdateTime());
        }else{
            tvTime.setText("");
        }
        showContent();
        if (rankPageBean.getRankListBeans() != null && rankPageBean.getRankListBeans().size() > 0 ){
            for (int i = 0 ; i < rankPageBean.getRankListBeans().size() ; i++){
                // Ranks 1, 2 and 3 become item type 1 and every other rank becomes type 2. For
                // example, ranks [1, 4, 2] give types [1, 2, 1].
                if (rankPageBean.getRankListBeans().get(i).getRank() == 1){
                        //排名第一
                    MutipleRankListItem item = new MutipleRankListItem(1,rankPageBean.getRankListBeans().get(i));
                    items.add(item);
                } else if (rankPageBean.getRankListBeans().get(i).getRank() == 2){
                    //排名第二
                    MutipleRankListItem item = new MutipleRankListItem(1,rankPageBean.getRankListBeans().get(i));
                    items.add(item);
                } else if (rankPageBean.getRankListBeans().get(i).getRank() == 3){
                    //排名第三
                    MutipleRankListItem item = new MutipleRankListItem(1,rankPageBean.getRankListBeans().get(i));
                    items.add(item);
                }else{
                     //普通排名
                    MutipleRankListItem item = new MutipleRankListItem(2,rankPageBean.getRankListBeans().get(i));
                    items.add(item);
                }
            }
        }
        // Each successful load sets a new layout manager and a new adapter, both wrapping the same
        // items list.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RankPageListAdapter(items);
        mRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadRankDataFailed(ErrorBean error) {

        // A failed load shows the empty state, not the error view.
        showEmpty();
    }

    @Override
    public void showError(ErrorBean errorType, boolean pullToRefresh) {
        // Always passes false for pullToRefresh, whatever value the caller gave.
        super.showError(errorType, false);
    }


    @Override
    public void loadData(boolean pullToRefresh) {
        // -1 means no rank type came in the arguments, so no request is made.
        if (rankType != -1){
            mPresenter.loadRankData(rankType);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            rankType = getArguments().getInt(ARG_PARAM_TYPE,-1);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_rank_page;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
         // items has to exist before the response arrives, because onLoadRankData appends to it.
         items = new ArrayList<>();
         loadData(false);
    }

    @OnClick({ R.id.tv_fragment_rank_page_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_fragment_rank_page_time:
                // A tap that comes within NoFastClickUtils' fast-click window returns early.
                if (NoFastClickUtils.isFastClick()){
                    return;
                }

                break;
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
