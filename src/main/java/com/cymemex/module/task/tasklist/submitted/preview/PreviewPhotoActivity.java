/*
 * Full-screen pager that previews a list of photos, one per page, with a "current/total" counter.
 * initView reads the "flag" extra to choose between two photo bean types, both delivered under the
 * same list key. It builds one PreviewPhotoFragment per photo, each given the shared classify
 * value and mode, and hands them to the adapter. The counter is written once at start and again
 * from the page listener on each selection; both read the size of whichever list the mode
 * selected.
 */
package com.cymemex.module.task.tasklist.submitted.preview;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenlenix.base.BaseActivity;
import com.cymemex.R;
import com.cymemex.adapter.PreviewStreetFragmentAdapter;
import com.cymemex.model.Task;
import com.garrotra.nonview.router.anno.RouterRule;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 街景 大图预览界面
 */
@RouterRule("PreviewPhoto")
public class PreviewPhotoActivity extends BaseActivity {
    @BindView(R.id.vp_tag_cellgate_photo)
    ViewPager vpTagCellgatePhoto;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_num_photo)
    TextView tvNumPhoto;
    /**
     * Only one of these two lists is replaced from the intent, chosen by buildUnitMode; the other
     * stays an empty list.
     */
    private List<Task.PhotosBean> photoList = new ArrayList<>();
    private List<Task.BuildingUnitBean.BuildUnitPhotosBean> buildUnitPhotoList = new ArrayList<>();
    private int currentPosition;
    private PreviewStreetFragmentAdapter adapter;
    /**
     * Set from the "flag" extra and passed unchanged to every fragment, so each page reads the
     * same bean type the activity loaded.
     */
    private boolean buildUnitMode;
    private int classifyType;

    @Nullable
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreviewPhotoActivity.this.finish();
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        buildUnitMode = getIntent().getBooleanExtra("flag", false);
        if (buildUnitMode) {
            buildUnitPhotoList = getIntent().getParcelableArrayListExtra("INTENT_KEY_IMG_LIST");
            // An empty list returns before any adapter is set, so the pager shows nothing and the
            // counter keeps whatever text the layout gives it.
            if (buildUnitPhotoList.size()==0){
                return;
            }
        } else {
            photoList = getIntent().getParcelableArrayListExtra("INTENT_KEY_IMG_LIST");
            if (photoList.size()==0){
                return;
            }
        }
        currentPosition = getIntent().getIntExtra("INTENT_KEY_POSITION", 0);
        // Defaults to 3 when the caller sends no "classify" extra; each fragment uses it to decide
        // how to label its photo.
        classifyType = getIntent().getIntExtra("classify", 3);
        List<PreviewPhotoFragment> fragments = new ArrayList<>();
        if (buildUnitMode) {
            for (Task.BuildingUnitBean.BuildUnitPhotosBean photo : buildUnitPhotoList) {
                PreviewPhotoFragment fragment = PreviewPhotoFragment.newInstance(null, photo, classifyType,true);
                fragments.add(fragment);
            }
        } else {
            for (Task.PhotosBean photo : photoList) {
                PreviewPhotoFragment fragment = PreviewPhotoFragment.newInstance(photo, null, classifyType,false);
                fragments.add(fragment);
            }
        }

        adapter = new PreviewStreetFragmentAdapter(getSupportFragmentManager(), fragments);
        vpTagCellgatePhoto.setAdapter(adapter);
        if (buildUnitMode) {
            // currentPosition + 1 is added as ints before the string join, so position 2 of 5
            // photos reads "3/5".
            tvNumPhoto.setText( currentPosition + 1 + "/" + buildUnitPhotoList.size());
        } else {
            tvNumPhoto.setText( currentPosition + 1 + "/" + photoList.size());
        }
        vpTagCellgatePhoto.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (buildUnitMode) {
                    tvNumPhoto.setText( position + 1 + "/" + buildUnitPhotoList.size());
                } else {
                    tvNumPhoto.setText( position + 1 + "/" + photoList.size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The counter was set above because ViewPager reports a selection only when the item
        // changes, so opening at position 0 would never call onPageSelected.
        vpTagCellgatePhoto.setCurrentItem(currentPosition);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_preview_street_photo;
    }

}
