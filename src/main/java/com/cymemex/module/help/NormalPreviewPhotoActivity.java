/*
 * Full-screen photo preview that pages through either image paths or drawable resource ids passed
 * in the intent, with a counter showing the current page out of the total. The boolean flag extra
 * picks the source list. An empty list closes the screen before any adapter is set, and the
 * starting page comes from INTENT_KEY_POSITION. A page listener keeps the counter in step with
 * swipes, and the back icon finishes the activity.
 */
package com.cymemex.module.help;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenlenix.base.BaseActivity;
import com.cymemex.R;
import com.cymemex.adapter.NormalPhotoPreviewAdapter;
import com.garrotra.nonview.router.anno.RouterRule;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：统一的图片预览
 * 使用场景 就传图片路径列表或者图片资源列表就行了
 */
@RouterRule("NormalPreviewPhoto")
public class NormalPreviewPhotoActivity extends BaseActivity {
    @BindView(R.id.vp_tag_cellgate_photo)
    ViewPager vpTagCellgatePhoto;   // 图片预览
    @BindView(R.id.iv_back)
    ImageView ivBack;               // 返回
    @BindView(R.id.tv_num_photo)
    TextView tvNumPhoto;            // 图片数量

    private NormalPhotoPreviewAdapter adapter;
    private List<String> imgUrls = new ArrayList<>();
    private List<Integer> imgResIds = new ArrayList<>();
    /**
     * Set in initView from the flag extra. It decides which list the adapter and the counter read,
     * while the other list stays empty.
     */
    private boolean userResIds = false;// 使用资源id或者 路径（true使用资源id）
    /**
     * Zero-based index of the page shown first; defaults to 0.
     */
    private int position;

    @Override
    @Nullable
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Tapping the back icon simply finishes the preview.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Both branches read the same INTENT_KEY_IMG_LIST_URL extra, as integers or as strings
        // depending on flag.
        userResIds = getIntent().getBooleanExtra("flag", false);
        if (userResIds) {
            imgResIds = getIntent().getIntegerArrayListExtra("INTENT_KEY_IMG_LIST_URL");
            // An empty list finishes the activity and returns early, so no adapter, counter or
            // listener is set up.
            if (imgResIds.size() == 0) {
                finish();
                return;
            }
        } else {
            imgUrls = getIntent().getStringArrayListExtra("INTENT_KEY_IMG_LIST_URL");
            if (imgUrls.size() == 0) {
                finish();
                return;
            }
        }

        position = getIntent().getIntExtra("INTENT_KEY_POSITION", 0);

        if (userResIds) {
            // The adapter receives null for the list not in use, plus the flag telling it which
            // list to show.
            adapter = new NormalPhotoPreviewAdapter(this, null, imgResIds, userResIds);
            // The counter is one-based: start position 2 in a list of five shows 3/5.
            tvNumPhoto.setText((position + 1) + "/" + imgResIds.size());
        } else {
            adapter = new NormalPhotoPreviewAdapter(this, imgUrls, null, userResIds);
            tvNumPhoto.setText((position + 1) + "/" + imgUrls.size());
        }

        vpTagCellgatePhoto.setAdapter(adapter);

        vpTagCellgatePhoto.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (userResIds) {
                    tvNumPhoto.setText((position + 1) + "/" + imgResIds.size());
                } else {
                    tvNumPhoto.setText((position + 1) + "/" + imgUrls.size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Moves to the start page only after the listener is registered. The counter already shows
        // this page from the text set above.
        vpTagCellgatePhoto.setCurrentItem(position);

    }


    @Override
    protected int getLayout() {
        return R.layout.activity_preview_street_photo;
    }
}
