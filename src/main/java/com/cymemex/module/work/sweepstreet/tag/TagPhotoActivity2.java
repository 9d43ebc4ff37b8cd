/*
 * Pages through photos received in the launching Intent, one TagPhotoFragment2 per photo, and lets
 * the user delete the current photo after confirming. initView builds the fragment list and opens
 * on the last photo; the page listener keeps currentPosition and the "n/total" title in step with
 * the pager. A confirmed delete removes the photo's database rows and file, drops it from
 * photoList, rebuilds all fragments and repositions the pager, closing the screen when none
 * remain. Leaving by back key or left button returns the current photoList with RESULT_OK.
 */
package com.cymemex.module.work.sweepstreet.tag;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlenix.base.BaseActivity;
import com.cymemex.R;
import com.cymemex.adapter.SweepStreetTagFragmentAdapter;
import com.cymemex.database.DaoManager;
import com.cymemex.database.DaoUtils;
import com.cymemex.database.PhotosBeanDao;
import com.cymemex.model.PhotosBean;
import com.cymemex.util.Utils;
import com.cymemex.widget.AlertDialogFragment;
import com.cymemex.widget.PhotoViewViewPager;
import com.garrotra.nonview.router.anno.RouterRule;

import java.util.ArrayList;
import java.util.List;

@RouterRule("TagPhoto2")
public class TagPhotoActivity2 extends BaseActivity {

    @BindView(R.id.vp_tag_photo)
    PhotoViewViewPager vpTagPhoto;
    @BindView(R.id.tv_title)
    TextView tvNumPhoto;
    @BindView(R.id.btn_right)
    Button btnRight;
    @BindView(R.id.ib_right)
    ImageButton ibRight;
    private SweepStreetTagFragmentAdapter pagerAdapter;
    /**
     * photoList and fragments stay index-aligned: fragment i shows photo i, and both are rebuilt
     * together after a delete.
     */
    private ArrayList<PhotosBean> photoList = new ArrayList<>();
    private List<TagPhotoFragment2> fragments = new ArrayList<>();
    /**
     * Index of the page on screen, written by onPageSelected and by the delete handler.
     */
    private int currentPosition;

    @Override
    @Nullable
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        btnRight.setVisibility(View.GONE);
        ibRight.setVisibility(View.VISIBLE);
        ibRight.setImageResource(R.drawable.topbar_btn_delete);
        // With no extra under this key, photoList becomes null and the loop below throws
        // NullPointerException.
        photoList = getIntent().getParcelableArrayListExtra("INTENT_KEY_IMG_LIST");
        for (PhotosBean bean : photoList) {
            TagPhotoFragment2 fragment = TagPhotoFragment2.newInstance(bean);
            fragments.add(fragment);
        }
        // Opens on the last photo: 5 photos give index 4, matching the "5/5" title set below.
        currentPosition = photoList.size() - 1;
        pagerAdapter = new SweepStreetTagFragmentAdapter(getSupportFragmentManager(), fragments);
        vpTagPhoto.setAdapter(pagerAdapter);
        vpTagPhoto.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The title is 1-based, so position 2 of 5 photos shows "3/5".
                tvNumPhoto.setText((position + 1) + "/" + photoList.size());
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        vpTagPhoto.setCurrentItem(currentPosition);
        // The title is set directly here rather than through onPageSelected; it reads size/size
        // because the start index is size - 1.
        tvNumPhoto.setText(photoList.size() + "/" + photoList.size());
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_tag_photo_2;
    }

    /**
     * Hands the possibly shortened photoList back to the caller and closes. The back key, the left
     * button and deleting the last photo all end here.
     */
    private void setupWatermark() {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("INTENT_KEY_IMG_LIST", photoList);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so the result is set before finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setupWatermark();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @OnClick({R.id.ib_left, R.id.ib_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_left:
                setupWatermark();
                break;
            case R.id.ib_right:
                isWatermarkVisible();
                break;
            default:
                break;
        }
    }

    /**
     * Shows a delete confirmation. Only onConfirm does any work; cancel leaves the list and pager
     * unchanged.
     */
    private void isWatermarkVisible() {
        AlertDialogFragment dialogFragment = new AlertDialogFragment();
        dialogFragment.setActionListener(new AlertDialogFragment.ActionListener() {
            @Override
            public void onConfirm() {
                // Guards against an index past the end, which skips the delete entirely.
                if (currentPosition >= photoList.size()) {
                    return;
                }
                PhotosBean photosBean = photoList.get(currentPosition);
                // Database rows go first, then the file; both are found by the same path.
                deletePhotosByPath(photosBean.getPhotoPath());
                Utils.fileDelete(photosBean.getPhotoPath());
                // Removes the photo by equality. The fragments are then recreated from the
                // remaining photos and handed to the adapter as a whole list.
                photoList.remove(photosBean);
                showMsg("已删除");
                fragments.clear();
                for (PhotosBean bean : photoList) {
                    TagPhotoFragment2 fragment = TagPhotoFragment2.newInstance(bean);
                    fragments.add(fragment);
                }
                if (photoList.size() > 0) {
                    pagerAdapter.updateData(fragments);
                    int position;
                    // Deleting the last page wraps to the first. With 3 photos at index 2, 2
                    // photos remain, 2 > 1, and position becomes 0. Deleting index 1 of 3 keeps
                    // index 1, which now shows the following photo.
                    if (currentPosition > photoList.size() - 1) {
                        position = 0;
                    } else {
                        position = currentPosition;
                    }
                    tvNumPhoto.setText((position + 1) + "/" + photoList.size());
                    vpTagPhoto.setCurrentItem(position);
                    currentPosition = position;
                } else {
                    // The adapter is emptied before finishing with an empty result list.
                    pagerAdapter.updateData(fragments);
                    setupWatermark();
                }
            }

            @Override
            public void onCancel() {

            }
        });
        Bundle bundle = new Bundle();
        bundle.putString("INTENT_KEY_ALERT_CONTENT", "确定删除吗？");
        dialogFragment.setArguments(bundle);
        try {
            // Showing is skipped once the activity is finishing; any exception from show is caught
            // and printed.
            if (!isFinishing()) {
                dialogFragment.show(getSupportFragmentManager());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes, one at a time through DaoUtils, every stored row whose photo path equals the given
     * path; no match does nothing.
     */
    private void deletePhotosByPath(String photoPath) {
        List<PhotosBean> list = DaoManager.getInstance().getDaoSession()
                .getPhotosBeanDao()
                .queryBuilder()
                .where(PhotosBeanDao.Properties.PhotoPath.eq(photoPath))
                .build()
                .list();
        if (list != null && list.size() > 0) {
            for (PhotosBean photosBean : list) {
                if (photosBean != null) {
                    DaoUtils.deletePhoto(photosBean);
                }
            }
        }
    }
}
