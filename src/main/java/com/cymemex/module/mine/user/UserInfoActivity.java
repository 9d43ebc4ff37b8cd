/*
 * Shows the user's profile as a list built from UserInfo cached in Hawk, and closes at once if
 * nothing is cached. Tapping a row opens the route the adapter gives for that position. When the
 * activity started with request code 10018 returns RESULT_OK, the presenter refetches and caches
 * the info. It then calls getUserInfoSuccess, which rebuilds the list from the cache.
 */
package com.cymemex.module.mine.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlenix.base.MvpActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cymemex.R;
import com.cymemex.adapter.UserInfoAdapter;
import com.cymemex.model.UserInfo;
import com.fondesa.recyclerviewdivider.RecyclerViewDivider;
import com.garrotra.nonview.router.anno.RouterRule;
import com.garrotra.nonview.router.route.IRoute;
import com.orhanobut.hawk.Hawk;

@RouterRule("UserInfo")
public class UserInfoActivity extends MvpActivity<UserInfoPresenter> implements BaseQuickAdapter.OnItemClickListener, UserInfoContract.View {

    @BindView(R.id.iv_operate)
    ImageView imageViewOperate;
    @BindView(R.id.tv_title)
    TextView textViewTitle;
    @BindView(R.id.recyclerViewUserInfo)
    RecyclerView recyclerViewUserInfo;

    /**
     * A null adapter also marks that the list has not been built yet.
     */
    private UserInfoAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        imageViewOperate.setVisibility(View.INVISIBLE);
        textViewTitle.setText(R.string.user_info_title);
        recyclerViewUserInfo.setLayoutManager(new LinearLayoutManager(this));
        setupWatermark();
    }

    private void setupWatermark() {
        // With no default, Hawk.get yields null when nothing is cached under this key, which leads
        // to the finish branch.
        UserInfo userInfo = Hawk.get("HAWK_KEY_USER_INFO");
        if (userInfo != null) {
            // This is read before the adapter is replaced, so the divider is added only on the
            // first build. Repeated rebuilds would otherwise stack dividers.
            boolean firstBuild = adapter == null;
            // Each rebuild makes a new adapter from the latest cached info instead of updating the
            // old one.
            adapter = new UserInfoAdapter(userInfo);
            adapter.setOnItemClickListener(this);
            recyclerViewUserInfo.setAdapter(adapter);
            if (firstBuild) {
                // Dividers use the tertiary text color, are inset only at the start, and none is
                // drawn after the last row.
                RecyclerViewDivider
                        .with(this)
                        .color(getResources().getColor(R.color.tertiary_text))
                        .inset(getResources().getDimensionPixelSize(R.dimen.user_info_recyclerview_divider_insect_start), 0)
                        .hideLastDivider()
                        .build()
                        .addTo(recyclerViewUserInfo);
            }
        } else {
            // This also runs on a rebuild after a refresh if the cache is then empty.
            finish();
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The parameter named adapter hides the field, so this.adapter is needed to reach the
        // UserInfoAdapter that maps positions to routes.
        IRoute router = this.adapter.getRouter(position);
        // Rows without a route return null, and tapping them does nothing.
        if (router != null) {
            router.open(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 10018 triggers a refresh, and any other result is
        // ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == 10018) {
                mPresenter.updateUserInfo();
            }
        }
    }

    @Override
    public void getUserInfoSuccess() {
        // The presenter has already written the new UserInfo to Hawk, so rebuilding reads the
        // fresh value.
        setupWatermark();
    }

    @Override
    public void getUserInfoFail() {

    }
}
