/*
 * Shows a screen, opened through the "Forbidden" route, that the back key cannot leave; its
 * confirm button opens the main route and finishes this activity.
 */
package com.cymemex.module.user;

import android.os.Bundle;

import butterknife.OnClick;

import com.zenlenix.base.BaseActivity;
import com.cymemex.R;
import com.garrotra.nonview.router.Router;
import com.garrotra.nonview.router.anno.RouterRule;

@RouterRule("Forbidden")
public class ForbiddenActivity extends BaseActivity {
    @Override
    protected int getLayout() {
        return R.layout.activity_forbidden;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @OnClick(R.id.buttonConfirm)
    void onButtonConfirmClick() {
        Router.create("host://Main").open(this);
        finish();
    }

    /**
     * An empty body that skips super, so back presses are ignored and confirm is the only way out.
     */
    @Override
    public void onBackPressed() {

    }
}
