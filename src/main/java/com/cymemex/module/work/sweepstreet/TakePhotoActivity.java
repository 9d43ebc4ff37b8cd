/*
 * A camera screen that sends each compressed photo to the TagPhoto screen for a tag, then stores
 * the tagged photo. compressSuccessful launches TagPhoto with request code 10007. onActivityResult
 * builds a PhotosBean from the tag, MainApplication's current location fields and datalistBeanId,
 * rejects files that are too small or cannot be decoded, saves it with DaoUtils and adds it to
 * mList. Accepted tag results and the back key both hand mList back to the caller as
 * INTENT_KEY_CAMERA_IMG_LIST.
 */
package com.cymemex.module.work.sweepstreet;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;

import com.apkfuns.logutils.LogUtils;
import com.cymemex.MainApplication;
import com.cymemex.database.DaoUtils;
import com.cymemex.model.PhotosBean;
import com.cymemex.module.work.camera.CameraActivity;
import com.cymemex.util.Utils;
import com.garrotra.nonview.router.Router;
import com.garrotra.nonview.router.anno.RouterRule;
import com.garrotra.nonview.router.extras.RouteBundleExtras;

import java.io.File;

@RouterRule("TakePhoto")
public class TakePhotoActivity extends CameraActivity {

    /**
     * Name of the last photo handled, so that a repeated result for the same file is not saved
     * twice.
     */
    private String lastImgName;
    /**
     * Id copied into each PhotosBean's relationId; it is -1 when the intent carries none.
     */
    private long datalistBeanId;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        datalistBeanId = getIntent().getLongExtra("INTENT_KEY_DATALISTBEAN_ID", -1);
    }

    @Override
    public void compressSuccessful(int nimgWidthHeight) {
        Bundle bundle = new Bundle();
        RouteBundleExtras extras = new RouteBundleExtras();
        extras.setRequestCode(10007);
        bundle.putString("INTENT_KEY_CAMERA_IMG", imgPath);
        extras.addExtras(bundle);
        // Request code 10007 routes the TagPhoto result to the matching branch in
        // onActivityResult. nimgWidthHeight is not used here.
        Router.resume(Uri.parse("host://TagPhoto"), extras).open(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 10007) {
                // TagPhotoActivity returns RESULT_OK only with an intent that carries both of
                // these extras.
                boolean cameraFinish = data.getBooleanExtra("INTENT_KEY_CAMERA_FINISH", false);
                String tag = data.getStringExtra("INTENT_KEY_PHOTO_TAG");
                PhotosBean photosBean = new PhotosBean();
                photosBean.setRelationId(datalistBeanId);
                photosBean.setPhotoEncryptLat(Utils.encryptLatOrLng(MainApplication
                        .mLocationLat));
                photosBean.setPhotoEncryptLng(Utils.encryptLatOrLng(MainApplication
                        .mLocationLng));
                photosBean.setCollectTimestamp(System.currentTimeMillis());
                photosBean.setPhotoDesc(tag);
                // Accuracy, location type and provider come from the last map fix when one exists.
                // Otherwise only the bearing is set, to -1.
                if (MainApplication.mAMapLocation != null) {
                    photosBean.setAccuracy((float) MainApplication.mAMapLocation.getAccuracy());
                    photosBean.setLocationType(MainApplication.mAMapLocation.getLocationType());
                    photosBean.setLocationMode(MainApplication.mAMapLocation.getProvider());
                } else {
                    photosBean.setBearing(-1);
                }
                // The name is the text after the last slash, so /a/b/123.jpg gives 123.jpg. A name
                // equal to lastImgName skips saving.
                String imgName = imgPath.substring(imgPath.lastIndexOf("/") + 1);
                if (!imgName.equals(lastImgName)) {
                    photosBean.setPhotoName(imgName);
                    photosBean.setPhotoPath(imgPath);
                    File imgFile = new File(imgPath);
                    // A file under 20480 bytes is deleted and the result is ignored. Nothing is
                    // set as the result and lastImgName stays unchanged, so the camera stays open
                    // even when finish was requested.
                    if (imgFile.length() < 20480) {
                        Utils.deleteFile(imgFile);
                        return;
                    }
                    // A file that BitmapFactory cannot decode is handled the same way.
                    if (!isDecodableImage(imgPath)) {
                        Utils.deleteFile(imgFile);
                        return;
                    }
                    LogUtils.e("TAKE_PICTURE_TAG_NORMAL:" + imgPath + "on " + System.currentTimeMillis()
                            + "write file success!");
                    DaoUtils.savePictureData(photosBean);
                    mList.add(photosBean);
                }
                // Updated even when saving was skipped as a duplicate.
                lastImgName = imgName;
                Intent intent = new Intent();
                // The whole list collected so far is returned each time, not just the newest
                // photo.
                intent.putParcelableArrayListExtra("INTENT_KEY_CAMERA_IMG_LIST", mList);
                setResult(RESULT_OK, intent);
                // When this is false, the camera stays open for the next shot with the result
                // already set.
                if (cameraFinish) {
                    finish();
                }
            } else {
                // Any other OK result closes the camera.
                finish();
            }
        } else {
            if (requestCode == 10007) {
                // Tagging was cancelled, so the photo file is deleted and nothing is stored.
                File imgFile = new File(imgPath);
                if (imgFile.exists()) {
                    imgFile.delete();
                }
            } else {
                // A cancelled result for any other request closes the camera.
                finish();
            }
        }
    }

    /**
     * Decodes the full image only as a test. Returns false when decoding yields null or throws an
     * Exception.
     */
    private static boolean isDecodableImage(String imagePath) {
        boolean isDecodable = false;
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            if (bitmap != null) {
                isDecodable = true;
            }
        } catch (Exception e) {
            LogUtils.e(e);
            e.printStackTrace();
        }
        return isDecodable;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns the photos collected so far with RESULT_OK instead of cancelling. Other
        // keys return false, so they are not consumed here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("INTENT_KEY_CAMERA_IMG_LIST", mList);
            setResult(RESULT_OK, intent);
            finish();
            return true;
        }
        return false;
    }
}
