/*
 * Shows a three-step first-run guide on a GuideImageView, then records a flag and opens the main
 * screen. initView loads the first GIF and registers a click callback that walks through the
 * steps. Each branch of the callback swaps the image and calls setType with the next step number,
 * and the third step ends the guide through setupWatermark. The skip text calls the same
 * setupWatermark, so both exits store the same Hawk flag, route to Main and finish this activity.
 */
package com.cymemex.module.guide;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.zenlenix.base.BaseActivity;
import com.cymemex.R;
import com.cymemex.widget.GuideImageView;
import com.garrotra.nonview.router.Router;
import com.garrotra.nonview.router.anno.RouterRule;
import com.orhanobut.hawk.Hawk;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

/**
 * @desc 主指引
 */
@RouterRule("MainGuide")
public class MainGuideActivity extends BaseActivity {

    @BindView(R.id.gifImageView)
    GuideImageView gifImageView;
    @BindView(R.id.tv_jumpToMain)
    TextView tvJumpToMain;

    /**
     * Replaced with the second GIF when step 1 is clicked.
     */
    private GifDrawable gifDrawable;

    @Override
    protected int getLayout() {
        return R.layout.activity_main_guide;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        try {

            gifDrawable = new GifDrawable(getResources(), R.drawable.main_guide_one);

            gifImageView.setImageDrawable(gifDrawable);

            // Step number 1 is the value the callback below treats as the first-GIF state.
            gifImageView.setType(1);

            gifImageView.setOnImageViewClick(new GuideImageView.OnImageViewClick() {
                @Override
                public void onImageViewClick(int type) throws IOException {
                    // Branch by the type received: 1 loads the second GIF and moves to 2, 2 shows
                    // the static third image and moves to 3, 3 leaves the guide.
                    if (type == 1) {
                        gifDrawable = new GifDrawable(getResources(), R.drawable.main_guide_two);
                        gifImageView.setImageDrawable(gifDrawable);
                        gifImageView.setType(2);
                    } else if (type == 2) {
                        gifImageView.setImageResource(R.drawable.main_guide_three);
                        gifImageView.setType(3);
                        // On the final static image the skip text is hidden, so tapping the image
                        // is the only way out of the guide.
                        tvJumpToMain.setVisibility(View.GONE);
                    } else if (type == 3) {
                        setupWatermark();
                    }
                }
            });
        } catch (IOException e) {
            LogUtils.e(e);
            e.printStackTrace();
        }
    }

    @OnClick(R.id.tv_jumpToMain)
    public void onViewClicked() {
        setupWatermark();
    }

    private void setupWatermark() {
        // Stored before routing, so the flag is set whichever exit the user took.
        Hawk.put("HAWK_KEY_FRIST_LODIN_APP", true);
        Router.create("host://Main").open(this);
        this.finish();
    }
}
