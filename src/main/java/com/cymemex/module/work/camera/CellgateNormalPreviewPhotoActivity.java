/*
 * Shows a pager of example images passed in by intent, where each image is identified by a number
 * parsed from its bean's image path. The title of the visible image is shown in a text view and
 * follows the user's swipes. initView reads the list and the start index, builds the id list the
 * adapter draws from, and keeps the title in step through a page change listener. The back image
 * just finishes the screen.
 */
package com.cymemex.module.work.camera;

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
import com.cymemex.model.CellgateBean;
import com.garrotra.nonview.router.anno.RouterRule;

import java.util.ArrayList;
import java.util.List;

/**
 * 一般图片预览
 */
@RouterRule("CellgateNormalPreviewPhoto")
public class CellgateNormalPreviewPhotoActivity extends BaseActivity {
    @BindView(R.id.vp_tag_cellgate_photo)
    ViewPager vpTagCellgatePhoto;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_num_photo)
    TextView tvNumPhoto;

    private List<CellgateBean> photos = new ArrayList<>();
    /**
     * Parallel to photos: entry i is the parsed id of photos[i], so the pager index and the title
     * index always match.
     */
    private List<Integer> imgIds = new ArrayList<>();
    private int position;
    private NormalPhotoPreviewAdapter adapter;

    @Nullable
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        photos = getIntent().getParcelableArrayListExtra("INTENT_KEY_IMG_LIST_URL");
        // An empty list closes the screen before any index is read.
        if (photos.size() == 0) {
            finish();
            return;
        }
        // Defaults to the first page; it must be a valid index into photos, otherwise
        // get(position) below throws.
        position = getIntent().getIntExtra("INTENT_KEY_POSITION", 0);

        for (CellgateBean photo : photos) {
            // Each image path must be a decimal integer string, because Integer.valueOf throws
            // NumberFormatException for anything else.
            imgIds.add(Integer.valueOf(photo.getImgPath()));
        }

        adapter = new NormalPhotoPreviewAdapter(this, null, imgIds, true);
        // The title is set here for the start page, because the listener only reacts to later page
        // changes.
        tvNumPhoto.setText(photos.get(position).getTittle());
        vpTagCellgatePhoto.setAdapter(adapter);

        vpTagCellgatePhoto.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The pager index is used directly on photos, which is valid because imgIds was
                // built in the same order.
                tvNumPhoto.setText(photos.get(position).getTittle());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        vpTagCellgatePhoto.setCurrentItem(position);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_preview_street_photo;
    }
}
