/*
 * Shows the signed-in user's electronic official letters in a vertical list with pull-to-refresh
 * from the top, and opens a web detail screen when a row is tapped. initView sets up the header
 * and list, then calls loadData. loadData reads the cached user info from Hawk and asks the
 * presenter for data. The presenter answers through onLoadElectronicOfficialData or showError, and
 * both of those stop the refresh spinner. The adapter is only created once a list arrives, so row
 * taps depend on an earlier successful load.
 */
package com.cymemex.module.mine.official;

import android.net.Uri;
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
import com.zenlenix.widget.HorizontalDividerItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cymemex.R;
import com.cymemex.adapter.ElectronicInfoAdapter;
import com.cymemex.model.ElecOfficBean;
import com.cymemex.model.UserInfo;
import com.cymemex.widget.SwipyRefreshLayout;
import com.cymemex.widget.SwipyRefreshLayoutDirection;
import com.garrotra.nonview.router.Router;
import com.garrotra.nonview.router.anno.RouterRule;
import com.garrotra.nonview.router.extras.RouteBundleExtras;
import com.orhanobut.hawk.Hawk;

import java.util.List;

@RouterRule("ElectronicOfficial")
public class ElectronicOfficialActivity extends MvpLceActivity<ElectronicOfficialPresenter> implements BaseQuickAdapter.OnItemClickListener, ElectronicOfficialContract.View, SwipyRefreshLayout.OnRefreshListener {


    @BindView(R.id.tv_common_title)
    TextView tvTitle;
    @BindView(R.id.img_common_operate)
    ImageView imgOperate;
    @BindView(R.id.srl_electronic_official)
    SwipyRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv_electronic_official)
    RecyclerView recyclerViewElecOfficial;
    /**
     * Stays null until the first non-null list arrives, and is replaced by a new instance on every
     * later successful load.
     */
    private ElectronicInfoAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_electronic_official;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        imgOperate.setVisibility(View.GONE);//隐藏ImageView
        tvTitle.setText(R.string.electronic_official_title);
        // Only a pull from the top starts a refresh, and onRefresh also ignores any other
        // direction.
        mSwipeRefreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        recyclerViewElecOfficial.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewElecOfficial.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.divider_color)
                .sizeResId(R.dimen.recyclerview_divider)
                .build());
        // The first load runs right after the views are set up, with false because no pull gesture
        // started it.
        loadData(false);
    }

    @OnClick(R.id.img_common_back)
    public void onViewClicked() {
        finish();
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // Rows for which the adapter returns no router do nothing when tapped.
        if (this.adapter.getRouter(position) == null) {
        } else {
            String ver=this.adapter.getData().get(position).getVer();
            Bundle bundle = new Bundle();
            RouteBundleExtras bundleExtras = new RouteBundleExtras();
            // The detail URL carries the row's id and ver as query parameters, read from the same
            // list the adapter displays at that position.
            String htmlUrl = "https://www.service.example/MarioAPIServer/v9/h5Detail.do?id=" + this.adapter.getData().get(position).getId() + "&ver=" + this.adapter.getData().get(position).getVer();
            bundle.putString("HTMLURL", htmlUrl);
            bundle.putString("SUBJECT", this.adapter.getData().get(position).getSubject());
            bundleExtras.addExtras(bundle);
            // The URL and subject travel in one Bundle, wrapped in RouteBundleExtras, to the
            // ElectronicPhotoWeb route.
            Router.resume(Uri.parse("host://ElectronicPhotoWeb"), bundleExtras).open(this);
        }

    }

    @Override
    public void onLoadElectronicOfficialData(List<ElecOfficBean.ElecOfficInfo> data) {
        // A null list only shows a message and leaves the current adapter and rows in place; the
        // presenter already turns empty lists into showError.
        if (data != null) {
            adapter = new ElectronicInfoAdapter(this, data);
            adapter.setOnItemClickListener(this);
            recyclerViewElecOfficial.setAdapter(adapter);
        } else {
            showMsg("请求数据为空");
        }
        // Runs on both branches so the spinner stops after any response.
        mSwipeRefreshLayout.setRefreshing(false);

    }

    @Override
    public void showError(ErrorBean errorBean, boolean isOnReload) {
        super.showError(errorBean, isOnReload);
        // Errors also end the refresh, or the pull indicator would keep spinning.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showMsg(String msg) {
        super.showMsg(msg);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        UserInfo userInfo = Hawk.get("HAWK_KEY_USER_INFO");
        // With no cached user, a message is shown and the request still goes out with this empty
        // username.
        String userName = "";
        if (userInfo != null) {
            userName = userInfo.getUsername();
        } else {
            showMsg("用户名为空");
        }
        // The username is passed as the presenter's token argument.
        mPresenter.loadElectronicOfficialData(userName);
    }



    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            loadData(true);
        }
    }


}
