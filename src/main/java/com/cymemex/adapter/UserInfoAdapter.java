/*
 * Turns one UserInfo into a fixed list of label, value and route rows when the adapter is built;
 * the list is not rebuilt later, so changed user data needs a new adapter. convert draws each row,
 * and getRouter maps a tapped position to the IRoute to open.
 */
package com.cymemex.adapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cymemex.R;
import com.cymemex.model.UserInfo;
import com.garrotra.nonview.router.Router;
import com.garrotra.nonview.router.route.IRoute;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the profile screen, built from one UserInfo. Name, ID card and the SF pay account
 * open ChangeInfo with the user (request 10018, after which the profile reloads); the phone opens
 * ChangePhone, the last row Password. The job number, shown for staff accounts only, opens
 * nothing.
 */
public class UserInfoAdapter extends BaseQuickAdapter<UserInfoAdapter.UserInfoItem, BaseViewHolder> {

    private static final int REQUEST_CODE_CHANGE_INFO = 10018;

    private final UserInfo userInfo;

    public UserInfoAdapter(UserInfo userInfo) {
        // buildItems is static because instance fields can't be used before super() returns.
        super(R.layout.item_user_info, buildItems(userInfo));
        this.userInfo = userInfo;
    }

    private static List<UserInfoItem> buildItems(UserInfo userInfo) {
        List<UserInfoItem> items = new ArrayList<>();
        items.add(new UserInfoItem(R.string.user_info_realname, userInfo.getRealname(), "host://ChangeInfo"));
        items.add(new UserInfoItem(R.string.user_info_phone, userInfo.getPhone(), "host://ChangePhone"));
        items.add(new UserInfoItem(R.string.user_info_id_card, userInfo.getIdCard(), "host://ChangeInfo"));
        // This row shifts every later row down by one. For example, the SF pay row is at position
        // 4 with it and at 3 without it, so callers should go through getRouter rather than fixed
        // positions.
        if (userInfo.getAccountSource() == 1) {
            items.add(new UserInfoItem(R.string.user_info_account, userInfo.getAccount(), null));
        }
        items.add(new UserInfoItem(R.string.user_info_sfpay_account, userInfo.getSfpayAccount(), "host://ChangeInfo"));
        items.add(new UserInfoItem(R.string.user_info_password, null, "host://Password"));
        return items;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfoItem item) {
        helper.setText(R.id.tv_item_user_info_name, item.nameRes);
        // Checked first so the password row shows a blank value instead of the user_info_empty
        // text its null value would otherwise get.
        if (item.nameRes == R.string.user_info_password) {
            helper.setText(R.id.tv_item_user_info_value, "");
        } else if (TextUtils.isEmpty(item.value)) {
            helper.setText(R.id.tv_item_user_info_value, R.string.user_info_empty);
        } else {
            helper.setText(R.id.tv_item_user_info_value, item.value);
        }
        // INVISIBLE rather than GONE keeps the arrow's space, so values line up whether or not a
        // row opens anything.
        helper.getView(R.id.iv_item_user_info_arrow).setVisibility(item.route == null ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * The route of the row at position, or null for a row that opens nothing.
     */
    @Nullable
    public IRoute getRouter(int position) {
        UserInfoItem item = getItem(position);
        // A null item or a row with no route, such as the job number, yields null.
        if (item == null || item.route == null) {
            return null;
        }
        // Only ChangeInfo rows carry the user under "data" and the request code. Phone and
        // password routes open with no extras.
        if ("host://ChangeInfo".equals(item.route)) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("data", userInfo);
            return Router.create(item.route).addExtras(bundle).requestCode(REQUEST_CODE_CHANGE_INFO);
        }
        return Router.create(item.route);
    }

    /**
     * route null marks a row that opens nothing and hides its arrow.
     */
    public static class UserInfoItem {
        final int nameRes;
        final String value;
        final String route;

        UserInfoItem(int nameRes, String value, String route) {
            this.nameRes = nameRes;
            this.value = value;
            this.route = route;
        }
    }
}
