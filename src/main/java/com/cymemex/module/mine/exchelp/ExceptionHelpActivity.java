/*
 * Shows the exception help list. On creation and on each downward pull, it reads the stored user
 * info, asks the presenter for the list and binds the result to a RecyclerView. The presenter
 * answers through onLoadExceptionHelpData, showEmpty or showError. The data and error callbacks
 * here both turn the pull-to-refresh spinner off.
 */
package com.cymemex.module.mine.exchelp;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlenix.base.MvpLceActivity;
import com.zenlenix.http.error.ErrorBean;
import com.zenlenix.utils.ResourceUtils;
import com.zenlenix.widget.HorizontalDividerItemDecoration;
import com.cymemex.R;
import com.cymemex.adapter.ExceptionHelpAdapter;
import com.cymemex.model.ExceptionHelpBean;
import com.cymemex.model.UserInfo;
import com.cymemex.widget.SwipyRefreshLayout;
import com.cymemex.widget.SwipyRefreshLayoutDirection;
import com.garrotra.nonview.router.anno.RouterRule;
import com.orhanobut.hawk.Hawk;

import java.util.List;

/**
 * 异常疑难帮助列表界面
 */
@RouterRule("ExceptionHelp")
public class ExceptionHelpActivity extends MvpLceActivity<ExceptionHelpPresenter> implements
        ExceptionHelpContract.View, SwipyRefreshLayout.OnRefreshListener {

    @BindView(R.id.tv_common_title)
    TextView tvTitle;
    @BindView(R.id.img_common_operate)
    ImageView imgOperate;

    @BindView(R.id.srl_exception_help)
    SwipyRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv_exception_help)
    RecyclerView recyclerViewExcHelp;

    private ExceptionHelpAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_exception_help;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        imgOperate.setVisibility(View.GONE);
        tvTitle.setText(R.string.exception_help_title);

        //设置下拉刷新
        mSwipeRefreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        recyclerViewExcHelp.setLayoutManager(new LinearLayoutManager(this));
        // Dividers between rows are inset 14dp on each side, converted to pixels for the current
        // screen density.
        recyclerViewExcHelp.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.divider_color)
                .sizeResId(R.dimen.recyclerview_divider)
                .margin(ResourceUtils.dp2px(this, 14), ResourceUtils.dp2px(this, 14))
                .build());

        // The first load runs here with pullToRefresh false, so the list appears without the user
        // having to pull.
        loadData(false);
    }

    @OnClick(R.id.img_common_back)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        String userName = "";
        // Without a stored UserInfo there is no user name to send. The method shows a message and
        // the empty state, stops the spinner and returns without making any request.
        UserInfo userInfo = Hawk.get("HAWK_KEY_USER_INFO");
        if (userInfo != null) {
            userName = userInfo.getUsername();
        } else {
            showMsg("用户名为空");
            showEmpty();
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }
        // The fixed value 2 goes in as the presenter's first argument. The result arrives later
        // through onLoadExceptionHelpData or the error callbacks.
        mPresenter.loadExceptionHelpData(2, userName);
    }

    @Override
    public void onLoadExceptionHelpData(List<ExceptionHelpBean.ExceptionHelpInfo> exceptionHelpInfos) {
        // A new adapter is built for each result and replaces the previous one, so a refresh shows
        // only the new list instead of adding to the old rows.
        adapter = new ExceptionHelpAdapter(exceptionHelpInfos);
        recyclerViewExcHelp.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showError(ErrorBean error, boolean pullToRefresh) {
        super.showError(error, pullToRefresh);

        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // A top pull reloads with pullToRefresh true.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            loadData(true);
        }
    }
}
