/*
 * Displays photo records passed by intent in a pager with a "current/total" counter. When the
 * caller allows it, the photo on screen can be deleted from the database and its file after
 * confirmation. The position field links the page listener, which updates it, with the delete
 * action, which removes the record at that index. Leaving by the back image, the back key or
 * deleting the final photo goes through setupWatermark, which returns the current list as the
 * result and finishes.
 */
package com.cymemex.module.work.camera;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlenix.base.BaseActivity;
import com.cymemex.R;
import com.cymemex.adapter.PhotoPreviewAdapter;
import com.cymemex.database.DaoUtils;
import com.cymemex.model.PhotosBean;
import com.cymemex.widget.AlertDialogFragment;
import com.cymemex.widget.PhotoViewPager;
import com.garrotra.nonview.router.anno.RouterRule;

import java.io.File;
import java.util.ArrayList;

/**
 * 照片预览
 */
@RouterRule("PhotoPreview")
public class PhotoPreviewActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_operate)
    ImageView ivOperate;
    @BindView(R.id.viewPager)
    PhotoViewPager viewPager;

    private ArrayList<PhotosBean> photos;
    private PhotoPreviewAdapter adapter;
    private int position;
    /**
     * Comes from the intent; when false the delete image is hidden, so the confirm dialog has no
     * visible trigger.
     */
    private boolean cameraDelete;

    /**
     * 初始化
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back hands the current list back through setupWatermark rather than simply finishing.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 返回
                setupWatermark();
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        photos = getIntent().getParcelableArrayListExtra("INTENT_KEY_IMG_LIST");
        position = getIntent().getIntExtra("INTENT_KEY_POSITION", 0);
        cameraDelete = getIntent().getBooleanExtra("INTENT_KEY_CAMERA_DELETE", false);

        if (cameraDelete) {
            ivOperate.setVisibility(View.VISIBLE);
            ivOperate.setImageResource(R.drawable.topbar_btn_delete);
        } else {
            // INVISIBLE keeps the image's space in the title bar, unlike GONE.
            ivOperate.setVisibility(View.INVISIBLE);
        }

        viewPager.addOnPageChangeListener(this);
        adapter = new PhotoPreviewAdapter(this, photos);
        viewPager.setAdapter(adapter);
        // Shown one-based: index 0 of 4 photos reads "1/4".
        tvTitle.setText((position + 1) + "/" + photos.size());
        viewPager.setCurrentItem(position);
    }

    @OnClick({R.id.iv_operate})
    void onViewClick() {
        AlertDialogFragment alertDialogFragment = new AlertDialogFragment();
        alertDialogFragment.setActionListener(new AlertDialogFragment.ActionListener() {
            @Override
            public void onConfirm() {
                // The record is deleted from the database first, and its path is read while it is
                // still in the list.
                DaoUtils.deletePhoto(photos.get(position));
                String path = photos.get(position).getPhotoPath();
                // The int overload of remove drops the element at this index.
                photos.remove(position);
                // The pager updates before the file is removed, so a failed file delete still
                // leaves the record off screen.
                adapter.notifyDataSetChanged();
                File file = new File(path);
                if (file.exists()){
                    file.delete();
                }
                // An empty list means nothing remains to show, so the empty list is returned and
                // the screen closes.
                if (photos.isEmpty()) {
                    // 删除以后数据为空，返回
                    setupWatermark();
                } else {

                    // position now points at the photo that slid into the deleted slot, so
                    // deleting index 0 of 3 shows "1/2". If the last photo was deleted, position
                    // equals the size and the counter is not changed.
                    if (position < photos.size()) {
                        tvTitle.setText((position + 1) + "/" + photos.size());
                    }

                }

            }

            @Override
            public void onCancel() {

            }
        });
        Bundle bundle = new Bundle();
        // The dialog's message is passed as an argument under this key.
        bundle.putString("INTENT_KEY_ALERT_CONTENT", "确定删除吗？");
        alertDialogFragment.setArguments(bundle);
        alertDialogFragment.show(getSupportFragmentManager());
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_photo_preview;
    }

    /**
     * 页码切换监听
     *
     * @param position
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Remembered so the delete action acts on the page currently visible.
        this.position = position;
        tvTitle.setText((position + 1) + "/" + photos.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * 返回按钮监听
     *
     * @param keyCode
     * @param event
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 返回
            setupWatermark();
        }
        // False is returned for every key, so no key event is reported as consumed here.
        return false;
    }

    private void setupWatermark() {
        Intent intent = new Intent();
        // The list, including any deletions, goes back under the key it arrived with.
        intent.putExtra("INTENT_KEY_IMG_LIST", photos);
        setResult(RESULT_OK, intent);
        finish();
    }
}
