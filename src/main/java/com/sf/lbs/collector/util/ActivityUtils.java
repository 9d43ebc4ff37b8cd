/*
 * Static helpers that start camera, settings and image-viewer activities from an Activity. Each
 * helper first checks that some app can handle the Intent, and returns false when none can, so the
 * caller can react. Remote images are previewed in two stages. First, previewImageUrl checks that
 * a viewer exists and starts PreviewImageTask. The task downloads the URL in the background, or
 * reuses a file remembered in UploadImageCache, and hands the local path to previewImageFile,
 * which exposes it through FileProvider. Other helpers report whether a view's activity is
 * finishing and hide the soft keyboard.
 */
package com.sf.lbs.collector.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import com.sf.lbs.collector.FileProvider;
import com.sf.lbs.company.photographer.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.List;

import timber.log.Timber;

public class ActivityUtils {

    /**
     * Holds the activity only weakly, so a download that outlives the screen does not keep it in
     * memory. Both the background step and the result step re-check that the activity is still
     * reachable and stop quietly if it is not.
     */
    private static class PreviewImageTask extends AsyncTask<String, Void, String> {

        private final WeakReference<Activity> activityRef;

        PreviewImageTask(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        protected String doInBackground(String... params) {
            Activity activity = activityRef.get();
            if (activity == null) {
                Timber.v("Loading image to preview cancel because of activity is gc-ed");
                return null;
            }
            try {
                UploadImageCache imageCache = UploadImageCache.singleInstance();
                String url = params[0];
                // A cached path counts only if its file is still on disk; a path whose file was
                // deleted falls through to a fresh download.
                String localFilePath = imageCache.getLocalFilePath(url);
                if (!TextUtils.isEmpty(localFilePath) && FileUtils.exist(localFilePath)) {
                    return localFilePath;
                }
                // A null prefix makes createTempFile build a JPG-plus-timestamp name, so each
                // download gets a new file in the app's external pictures directory.
                File imageFile = FileUtils.createTempFile(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), null, "jpg");
                // Any failure here, such as a malformed URL or a network error, is caught below
                // and yields null. The result step turns that null into a failure toast.
                com.sf.network.http.utils.FileUtils.copyURLToFile(new URL(url), imageFile, 5000, 5000, 2147483647L);
                String filePath = imageFile.getAbsolutePath();
                // Argument order is path first, URL second; the cache stores the mapping keyed by
                // URL.
                imageCache.putPathOfUrl(filePath, url);
                return filePath;
            } catch (Exception e) {
                Timber.w(e, "download image to preview failed");
            }
            return null;
        }

        /**
         * Runs on the main thread after doInBackground, so showing a toast and starting the viewer
         * activity are allowed here.
         */
        @Override
        protected void onPostExecute(String result) {
            showPreview(result);
        }

        protected void showPreview(String filePath) {
            Activity activity = activityRef.get();
            if (activity == null) {
                Timber.v("Showing up image to preview cancel because of activity is gc-ed");
                return;
            }
            if (TextUtils.isEmpty(filePath)) {
                ToastUtils.showShortToast(activity, activity.getString(R.string.download_image_file_failure));
            } else {
                previewImageFile(activity, filePath);
            }
        }
    }

    /**
     * A view whose context is not directly an Activity, for example one wrapped in a
     * ContextWrapper, is reported as not finishing.
     */
    public static boolean isActivityFinishing(View view) {
        Context context = view.getContext();
        return context instanceof Activity && ((Activity) context).isFinishing();
    }

    /**
     * Returns false without starting anything when no installed app handles video capture;
     * otherwise the result later arrives in the activity's onActivityResult with requestCode.
     */
    public static boolean requestVideoCapture(Activity activity, int requestCode) {
        Intent videoCapture = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        if (videoCapture.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(videoCapture, requestCode);
            return true;
        }
        return false;
    }

    /**
     * imageUri is sent as EXTRA_OUTPUT, so the camera app writes the full image there. For a
     * FileProvider URI, that app needs write access, which FileUtils.sharedFileUri grants.
     */
    public static boolean requestImageCapture(Activity activity, int requestCode, Uri imageUri) {
        Intent imageCapture = getRequestImageIntent(imageUri);
        if (imageCapture.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(imageCapture, requestCode);
            return true;
        }
        return false;
    }


    /**
     * @return package name or null
     */
    public static String getCameraAppPackage(Context context) {
        // FileUtils.sharedFileUri uses this package to decide which app receives access to the
        // camera output URI.
        ComponentName componentName = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).resolveActivity(context.getPackageManager());
        return componentName != null ? componentName.getPackageName() : null;
    }

    public static Intent getRequestImageIntent(Uri imageUri) {
        Intent imageCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        imageCapture.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        return imageCapture;
    }

    public static boolean openLocationSetting(Activity activity) {
        Intent targetSetting = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        if (targetSetting.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(targetSetting);
            return true;
        }
        return false;
    }

    public static boolean previewImageFile(Activity activity, String path) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // The content URI uses the package name plus a fixed suffix as its authority, the same
        // authority FileUtils.sharedFileUri uses.
        Uri uri = FileProvider.getUriForFile(activity.getApplicationContext(), activity.getPackageName() + ".LBS_FILE_PROVIDER", new File(path));
        intent.setDataAndType(uri, "image/*");
        List<ResolveInfo> appInfoList = activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

        // Read access is granted to each app that could handle the view intent, because which
        // viewer the user picks is not known before startActivity.
        for (ResolveInfo resolveInfo : appInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            activity.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        boolean foundApp = appInfoList.size() > 0;
        if (foundApp) {
            activity.startActivity(intent);
        }
        return foundApp;
    }

    public static boolean previewImageUrl(Activity activity, String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // The placeholder file URI only lets resolveActivity check that some image viewer exists;
        // the real intent is built in previewImageFile once the download finishes.
        intent.setDataAndType(Uri.parse("file://*"), "image/*");
        boolean foundApp = intent.resolveActivity(activity.getPackageManager()) != null;
        if (foundApp) {
            // Returns true as soon as the download starts; a later download failure is reported by
            // toast, not through this return value.
            new PreviewImageTask(activity).execute(url);
        }
        return foundApp;
    }

    /**
     * Unlike previewImageFile, no URI permission is granted here, so the uri must already be
     * readable by whichever viewer opens it.
     */
    public static boolean previewImageUri(Activity activity, Uri uri) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "image/*");
        boolean foundApp = intent.resolveActivity(activity.getPackageManager()) != null;
        if (foundApp) {
            activity.startActivity(intent);
        }
        return foundApp;
    }

    public static void dismissKeyBoard(Activity activity) {
        if(activity == null || activity.isFinishing()){
            return;
        }

        Window window = activity.getWindow();
        if(window == null){
            return;
        }

        View v = window.getCurrentFocus();
        // With no focused view, the decor view's window token is used instead; it belongs to the
        // same window.
        if(v == null){
            v = window.getDecorView();
        }
        InputMethodManager inputManager = (InputMethodManager) activity.getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // When isActive is false, no view is currently using the input method, so there is no
        // keyboard to hide.
        if(inputManager == null || !inputManager.isActive()){
            return;
        }

        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

}
