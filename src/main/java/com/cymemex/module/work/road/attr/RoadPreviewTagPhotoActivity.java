/*
 * Shows the photos returned by the camera route in a swipeable pager, lets the user delete the
 * current photo or take more, and hands the collected list back to the caller. initView reads the
 * task id and guide from the intent, binds the adapter to the shared photos list and opens the
 * camera straight away. Each camera result is appended to photos and the pager jumps to the last
 * item. An empty or non-OK result, the back key and the complete button all end the screen with
 * the list as the result. photos and currentPosition are shared by the page listener, the result
 * handler and the delete dialog.
 */
package com.cymemex.module.work.road.attr;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlenix.base.BaseActivity;
import com.cymemex.R;
import com.cymemex.adapter.PhotoPreviewAdapter;
import com.cymemex.database.DaoManager;
import com.cymemex.database.DaoUtils;
import com.cymemex.database.PhotosBeanDao;
import com.cymemex.model.PhotosBean;
import com.cymemex.util.Utils;
import com.cymemex.widget.AlertDialogFragment;
import com.garrotra.nonview.router.Router;
import com.garrotra.nonview.router.anno.RouterRule;
import com.garrotra.nonview.router.extras.RouteBundleExtras;

import java.util.ArrayList;
import java.util.List;

@RouterRule({"RoadPreviewTagPhoto"})
public class RoadPreviewTagPhotoActivity extends BaseActivity {

    @BindView(R.id.tv_photo_num)
    TextView tvPhotoNum;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.rb_take_photo)
    ImageView rbTakePhoto;
    @BindView(R.id.iv_compelete)
    ImageView ivCompelete;

    // Built over the same photos list the activity mutates; setData is called with that list after
    // every add or remove.
    private PhotoPreviewAdapter photoAdapter;

    private String taskId;
    // Set only by onPageSelected; the delete dialog uses it as the index of the photo to remove.
    private int currentPosition;

    // The photos collected so far, in capture order; finishWithResult returns a copy of it.
    private List<PhotosBean> photos = new ArrayList<>();

    // Forwarded to the camera under the AOI task id key, not shown on this screen.
    private String guide;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        taskId = intent.getStringExtra("INTENT_KEY_TASK_ID");
        guide = intent.getStringExtra("INTENT_KEY_GUIDE");

        photoAdapter = new PhotoPreviewAdapter(this, photos);
        viewPager.setAdapter(photoAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The counter is 1-based: page index 0 of 3 photos shows "1/3".
                tvPhotoNum.setText((position + 1) + "/" + photos.size());
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The camera opens as soon as the views are set up, so the pager first fills when a
        // capture result returns.
        setupWatermark();
    }

    // Opens the camera for another shot; the result arrives in onActivityResult
    private void setupWatermark() {
        Bundle bundle = new Bundle();
        RouteBundleExtras rbe = new RouteBundleExtras();
        // onActivityResult only handles results carrying this same request code.
        rbe.setRequestCode(10012);
        bundle.putInt("INTENT_KEY_CAMERA_TYPE", 2);
        bundle.putInt("INTENT_KEY_CAMERA_IMG_MAX", 1000);
        bundle.putString("INTENT_KEY_AOI_TASK_ID", guide);
        bundle.putString("INTENT_KEY_TASK_ID", taskId);
        rbe.addExtras(bundle);
        Router.resume(Uri.parse("host://Camera"), rbe).open(this);
    }

    // Shows a centred toast saying the current photo is saved; it runs just before the camera
    // reopens from the take-photo button.
    private void isWatermarkVisible() {
        Toast toast = Toast.makeText(this, "当前照片已保存", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is routed through finishWithResult, so the caller receives the list even when
            // the user leaves this way.
            finishWithResult();
        }
        return false;
    }

    private void finishWithResult() {
        Intent intent1 = new Intent();
        // The extra needs an ArrayList, so the list is copied into a new one.
        intent1.putParcelableArrayListExtra("INTENT_KEY_IMG_LIST", new ArrayList<>(photos));
        setResult(RESULT_OK, intent1);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-OK result, such as leaving the camera without capturing, ends this screen and
        // returns what has been collected.
        if (resultCode == RESULT_OK) {
            if (requestCode == 10012) {
                ArrayList<PhotosBean> imgList = data.getParcelableArrayListExtra("INTENT_KEY_CAMERA_IMG_LIST");
                // An empty capture list is also treated as done and finishes the screen.
                if (imgList.size() > 0) {
                    photos.addAll(imgList);
                    // The pager moves to the last item, so the counter reads last/total: 2
                    // existing plus 3 new photos shows "5/5".
                    tvPhotoNum.setText(photos.size() + "/" + photos.size());
                    photoAdapter.setData(photos);
                    viewPager.setCurrentItem(photos.size() - 1);
                } else {
                    finishWithResult();
                }
            }
        } else {
            finishWithResult();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_road_preview_tag_photo;
    }

    // One handler for all three buttons; the generated binding class routes their clicks here.
    @OnClick({R.id.iv_delete, R.id.iv_compelete, R.id.rb_take_photo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_delete:
                showDeleteDialog();
                break;
            case R.id.iv_compelete:
                finishWithResult();
                break;
            case R.id.rb_take_photo:
                isWatermarkVisible();
                setupWatermark();
                break;
        }
    }

    // Removes every database row whose path equals path, so duplicate rows for one file all go;
    // null entries in the query result are skipped.
    private void deletePhotosByPath(String path) {
        List<PhotosBean> pList = DaoManager.getInstance().getDaoSession()
                .getPhotosBeanDao()
                .queryBuilder()
                .where(PhotosBeanDao.Properties.PhotoPath.eq(path))
                .build()
                .list();
        if (pList != null && pList.size() > 0) {
            for (PhotosBean p : pList) {
                if (p != null) {
                    DaoUtils.deletePhoto(p);
                }
            }
        }
    }

    private void showDeleteDialog() {
        AlertDialogFragment dialogFragment = new AlertDialogFragment();
        dialogFragment.setActionListener(new AlertDialogFragment.ActionListener() {
            @Override
            public void onConfirm() {
                // Returns early when the stored index no longer points into the list.
                if (currentPosition >= photos.size()) {
                    return;
                }
                PhotosBean photosBean = photos.get(currentPosition);
                // The path is read before the entry is removed: database rows go first, then the
                // file, then the list entry.
                deletePhotosByPath(photosBean.getPhotoPath());
                Utils.fileDelete(photosBean.getPhotoPath());
                photos.remove(currentPosition);
                // The pager and counter are refreshed only while photos remain; the camera reopens
                // below in either case.
                if (photos.size() > 0) {
                    photoAdapter.setData(photos);
                    // Deleting the last item wraps to page 0: with 3 photos, removing index 2
                    // leaves size 2 and 2 > 1 gives 0; removing index 1 keeps 1, which now shows
                    // the photo that moved up.
                    int newPosition = currentPosition > (photos.size() - 1) ? 0 : currentPosition;
                    tvPhotoNum.setText((newPosition + 1) + "/" + photos.size());
                    viewPager.setCurrentItem(newPosition);
                }
                setupWatermark();
                showMsg("已删除");
            }

            @Override
            public void onCancel() {

            }
        });
        Bundle args = new Bundle();
        args.putString("INTENT_KEY_ALERT_CONTENT", "删除当前照片，返回相机重新拍摄？");
        dialogFragment.setArguments(args);
        // The dialog is shown only while the activity is not finishing, and any exception from
        // showing it is printed and ignored.
        try {
            if (!isFinishing()) {
                dialogFragment.show(getSupportFragmentManager());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
