/*
 * Lists help entries for the current user in a RecyclerView with pull-to-refresh. initView sets
 * the title, enables refreshing from the top only, prepares the list and calls loadData. loadData
 * reads the stored UserInfo from Hawk and asks the presenter for page 1. The presenter answers
 * through onLoadExceptionHelpData, which installs a new adapter and stops the refresh indicator;
 * pulling down from the top repeats the request.
 */
package com.cymemex.module.mine.basic;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlenix.base.MvpLceActivity;
import com.zenlenix.widget.HorizontalDividerItemDecoration;
import com.cymemex.R;
import com.cymemex.adapter.BasicOperateAdapter;
import com.cymemex.model.ExceptionHelpBean;
import com.cymemex.model.UserInfo;
import com.cymemex.widget.SwipyRefreshLayout;
import com.cymemex.widget.SwipyRefreshLayoutDirection;
import com.garrotra.nonview.router.anno.RouterRule;
import com.orhanobut.hawk.Hawk;

import java.util.List;

/**
 * Description:基础操作页面
 */
@RouterRule("BasicOperate")
public class BasicOperateActivity extends MvpLceActivity<BasicOperatePresenter>
        implements BasicOperateContract.View, SwipyRefreshLayout.OnRefreshListener {

    @BindView(R.id.tv_common_title)
    TextView tvTitle;
    @BindView(R.id.img_common_operate)
    ImageView imgOperate;

    @BindView(R.id.srl_basic_operate)
    SwipyRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.rv_basic_operate)
    RecyclerView recyclerViewBasic;
    private BasicOperateAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_basic_operate;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The shared title bar's operate icon is hidden on this screen.
        imgOperate.setVisibility(android.view.View.GONE);
        tvTitle.setText(R.string.basic_operate_title);

        mSwipeRefreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        recyclerViewBasic.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewBasic.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.divider_color)
                .sizeResId(R.dimen.recyclerview_divider)
                .build());

        // The first load runs only after the refresh layout and list are configured.
        loadData(false);
    }

    @OnClick(R.id.img_common_back)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void loadData(boolean pullToReFresh) {
        // If no user is stored, username stays the empty string and the empty state is shown. The
        // request below is still sent in that case.
        String username = "";
        UserInfo userInfo = Hawk.get("HAWK_KEY_USER_INFO");
        if (userInfo != null) {
            username = userInfo.getUsername();
        } else {
            showMsg("用户名为空");
            showEmpty();
        }

        // Every call asks for page 1, so a refresh reloads the first page rather than adding more
        // entries.
        mPresenter.loadExceptionHelpData(1, username);
    }

    @Override
    public void onLoadExceptionHelpData(final List<ExceptionHelpBean.ExceptionHelpInfo> exceptionHelpList) {
        // A new adapter is built for every result, so the list shows only the latest response.
        adapter = new BasicOperateAdapter(exceptionHelpList);
        recyclerViewBasic.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // This stops the spinner after both the initial load and pull refreshes.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Only pulls from the top reload. initView sets the direction to TOP, so no other
        // direction is expected here.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            loadData(true);
        }
    }
}
