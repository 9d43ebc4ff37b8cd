/*
 * Shows the user agreement screen: initView sets the title, hides the header's operate icon and
 * renders the license text, and the back icon closes the screen.
 */
package com.cymemex.module.user;

import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlenix.base.BaseActivity;
import com.zenlenix.utils.CommonUtil;
import com.cymemex.R;
import com.garrotra.nonview.router.anno.RouterRule;

/**
 * @description: 用户协议
 */
@RouterRule("UserLicense")
public class UserLicenseActivity extends BaseActivity {

    @BindView(R.id.iv_operate)
    ImageView imageViewOperate;
    @BindView(R.id.tv_title)
    TextView textViewTitle;
    @BindView(R.id.textViewUserLicense)
    TextView textViewUserLicense;

    @Override
    protected int getLayout() {
        return R.layout.activity_user_license;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        textViewTitle.setText(R.string.user_license_title);
        // INVISIBLE rather than GONE keeps the icon's space, so the header layout does not shift.
        imageViewOperate.setVisibility(View.INVISIBLE);
        loadLicenseText();
    }

    private void loadLicenseText() {
        // Reads the HTML from the app's assets and converts it with Html.fromHtml.
        // ScrollingMovementMethod lets the TextView scroll its own content.
        String userLicense = CommonUtil.getFromAssets(this, "user_license.htm");
        textViewUserLicense.setText(Html.fromHtml(userLicense));
        textViewUserLicense.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
