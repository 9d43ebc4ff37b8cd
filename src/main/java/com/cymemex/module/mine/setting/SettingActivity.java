/*
 * Shows a settings screen whose back button closes it and whose logout button runs a fixed
 * sequence in setupWatermark. That sequence unregisters the cached user name from XGPushManager if
 * one is stored, clears login state, exits the app's activities and opens the SMS code login
 * route.
 */
package com.cymemex.module.mine.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlenix.base.BaseActivity;
import com.zenlenix.utils.AppManager;
import com.cymemex.R;
import com.cymemex.util.LoginUtil;
import com.garrotra.nonview.router.Router;
import com.garrotra.nonview.router.anno.RouterRule;
import com.orhanobut.hawk.Hawk;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;

@RouterRule("Setting")
public class SettingActivity extends BaseActivity {

    @BindView(R.id.iv_operate)
    ImageView imageViewOperate;
    @BindView(R.id.tv_title)
    TextView textViewTitle;

    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // INVISIBLE rather than GONE keeps the operate icon's space in the title bar, so the title
        // stays where the layout puts it.
        imageViewOperate.setVisibility(View.INVISIBLE);
        textViewTitle.setText(R.string.setting_title);
    }

    /**
     * Both views share one handler, and the switch on the clicked view's id picks the branch.
     */
    @OnClick({R.id.buttonLogout, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.buttonLogout:
                setupWatermark();
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void setupWatermark() {
        // The empty-string default makes a missing user name count as empty, so unregistration is
        // skipped while logout still proceeds below.
        if (!TextUtils.isEmpty(Hawk.get("HAWK_KEY_USER_NAME", ""))) {
            // Unregistration is asynchronous: the logout steps below run at once and do not wait
            // for this callback, and success needs no further action.
            XGPushManager.delAccount(getApplicationContext(), Hawk.get("HAWK_KEY_USER_NAME", ""), new XGIOperateCallback() {
                @Override
                public void onSuccess(Object data, int flag) {
                }

                @Override
                public void onFail(Object data, int errCode, String msg) {
                    // A failed unregistration is retried once, without a callback, so the outcome
                    // of the retry is not observed.
                    XGPushManager.delAccount(getApplicationContext(), Hawk.get("HAWK_KEY_USER_NAME", ""));
                }
            });
        }
        // Login state is cleared before the activities exit and the login route opens, so the
        // login screen does not start with the old session.
        LoginUtil.logout();
        AppManager.getAppManager().AppExit(this, true);
        Router.create("host://SmsCodeLogin").open(this);
    }
}
