/*
 * Runs as an IntentService that uploads queued address photos. A caller starts it through
 * startActionUpload, and the worker thread then runs performUpload. That method puts the service
 * in the foreground, walks every pending AddressPhotoUploadLog row, and leaves the foreground when
 * the walk ends. For each row, uploadLog checks the photo, takes a downscaled copy from
 * compressPhoto when the image is large, renames the file to workUser_id.jpg, and posts it to the
 * configured upload URL. A success answer deletes the files and the row. A failure reported in the
 * response body goes to handleUploadFailure, which counts retries or drops the row once the limit
 * is reached. daoSession and configReader are set in onCreate, which runs before any intent is
 * handled.
 */
package address.verification.service;

import address.verification.model.AddressPhotoTask;
import address.verification.model.AddressPhotoUploadLog;
import address.verification.model.AddressPhotoUploadLogDao;
import address.verification.model.DaoSession;
import address.verification.model.UpdateApiResult;
import address.verification.utils.FileUpload;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.sf.lbs.collector.LbsSdk;
import com.sf.lbs.collector.util.ConfigReader;
import com.sf.lbs.collector.util.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;

import okhttp3.Response;
import okhttp3.ResponseBody;

import timber.log.Timber;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class AddressVerificationPhotoUploadService extends IntentService {
    private DaoSession daoSession;
    private ConfigReader configReader;
    /**
     * Used both to create the channel and to build the notification, so the two always name the
     * same channel.
     */
    private String notificationChannelId = "NOTIFICATION_CHANNEL_ID";

    public AddressVerificationPhotoUploadService() {
        super("AddressVerificationPhotoUploadService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        daoSession = LbsSdk.getAddressVerificationDaoSession();
        configReader = ConfigReader.singleInstance(this);
    }

    /**
     * Starts this service to perform action Upload. If
     * the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startActionUpload(Context context) {
        Intent intent = new Intent(context, AddressVerificationPhotoUploadService.class);
        intent.setAction(ACTION_UPLOAD);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            // Intents carrying any other action are ignored.
            if (ACTION_UPLOAD.equals(action)) {
                performUpload();
            }
        }
    }

    private void performUpload() {
        showForegroundNotification();
        uploadPendingLogs();
        // Passing true also removes the notification shown by startForeground.
        stopForeground(true);
    }

    private void showForegroundNotification() {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
            builder = new Notification.Builder(this, notificationChannelId);
        } else {
            builder = new Notification.Builder(this);
        }
        Notification notification = builder.setContentTitle("提示")
                .setContentText("正在上传地址图片")
                .setSmallIcon(android.R.color.transparent)
                .build();
        // The notification id is 1; stopForeground(true) in performUpload removes this same
        // notification.
        startForeground(1, notification);
    }

    private void createNotificationChannel() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // IMPORTANCE_LOW shows the notification without a sound.
            NotificationChannel notificationChannel = new NotificationChannel(notificationChannelId, "通知", NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    private void uploadPendingLogs() {
        try {
            AddressPhotoUploadLogDao logDao = daoSession.getAddressPhotoUploadLogDao();
            // loadAll returns a list, so the delete calls made by uploadLog change only the
            // database and not the list being iterated.
            Iterator<AddressPhotoUploadLog> logs = logDao.loadAll().iterator();
            while (logs.hasNext()) {
                AddressPhotoUploadLog log = logs.next();
                // An exception escaping uploadLog ends the loop; the remaining rows stay stored
                // and are tried again the next time the service starts.
                uploadLog(log);
            }
        } catch (Exception e) {
            Timber.e(e);
            e.printStackTrace();
        }
    }

    private void uploadLog(AddressPhotoUploadLog log) {
        AddressPhotoUploadLogDao logDao = daoSession.getAddressPhotoUploadLogDao();
        AddressPhotoTask collectorTask = log.getLbsAddressTask();
        String taskPhotoLocalPath = log.getLocalImagePath();
        File taskPhotoFile = new File(taskPhotoLocalPath);
        if (!taskPhotoFile.exists()) {
            Timber.w("Upload photo file does not exist.");
            // A row whose photo has gone is dropped, because a retry could never succeed.
            logDao.delete(log);
            return;
        }
        File uploadFile = compressPhoto(taskPhotoFile);
        // When compressPhoto returns null, for example when decoding fails, the original photo is
        // uploaded.
        if (uploadFile == null || !uploadFile.exists()) {
            Timber.i("Compressed address verification photo failed.");
            uploadFile = taskPhotoFile;
        }
        // Renames within the folder of uploadFile. When no compressed copy exists, this renames
        // the original photo, and the log then keeps the new path for a later retry. If the
        // rename fails, the upload uses the old name.
        String newPhotoName = collectorTask.getWorkUser() + "_" + collectorTask.getId() + ".jpg";
        File finalUploadFile = new File(uploadFile.getParent(), newPhotoName);
        boolean rename = uploadFile.renameTo(finalUploadFile);
        if (rename) {
            if (uploadFile.equals(taskPhotoFile)) {
                log.setLocalImagePath(finalUploadFile.getPath());
                logDao.update(log);
            }
            uploadFile = finalUploadFile;
        }
        // The file goes in a form field named "file" to the URL taken from ConfigReader, not to
        // the Retrofit base URL used by ApiClient.
        FileUpload fileUpload = new FileUpload(configReader.getAddressImageUploadUrl(), "file", uploadFile.getPath());
        try {
            Response uploadResponse = fileUpload.uploadSync();
            if (uploadResponse.isSuccessful()) {
                try {
                    ResponseBody responseBody = uploadResponse.body();
                    if (responseBody == null) {
                        Timber.e("Update task photo response body is empty");
                        // Returning here keeps the row with its failure count unchanged, so the
                        // photo is sent again on the next run.
                        return;
                    }
                    String responseContent = responseBody.string();
                    if (TextUtils.isEmpty(responseContent)) {
                        Timber.e("Update task photo response content is empty");
                        return;
                    }
                    UpdateApiResult uploadResult = new Gson().fromJson(responseContent, UpdateApiResult.class);
                    if (uploadResult != null && uploadResult.isSuccess()) {
                        boolean delete = taskPhotoFile.delete();
                        if (!delete) {
                            Timber.i("Delete address verification photo failed");
                        }
                        delete = uploadFile.delete();
                        if (!delete) {
                            Timber.v("Delete compressed address verification photo failed");
                        }
                        // The row is deleted only after the server has reported success in the
                        // body, so a crash before this point causes a re-upload rather than a lost
                        // photo.
                        logDao.delete(log);
                    } else {
                        handleUploadFailure(log);
                    }
                } catch (Exception e) {
                    Timber.e(e);
                    e.printStackTrace();
                }
            } else {
                // An HTTP error status, like an IOException, leaves the row and its failure count
                // untouched; only failures reported in the response body count toward the limit.
                Timber.i("Upload address verification photo failed.");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Once submitFailureLimitReach is true, the photo at the stored path and the row are deleted.
     * Otherwise the count goes up by one and is saved, so each failure reported in the body moves
     * the row one step closer to being dropped.
     */
    private void handleUploadFailure(AddressPhotoUploadLog log) {
        if (log.submitFailureLimitReach()) {
            boolean success = FileUtils.deleteFile(log.getLocalImagePath());
            if (!success) {
                Timber.v("Deleting local image file failed");
            }
            daoSession.getAddressPhotoUploadLogDao().delete(log);
        } else {
            log.incrementFailureCount();
            daoSession.getAddressPhotoUploadLogDao().update(log);
        }
    }

    private File compressPhoto(File uploadFile) {
        if (uploadFile.exists() && uploadFile.length() != 0) {
            File compressedFolderFile = getDir("compressed_photo", MODE_PRIVATE);
            if (!compressedFolderFile.exists()) {
                boolean mkdir = compressedFolderFile.mkdir();
                if (!mkdir) {
                    Timber.e("Creation compressed photo folder failed.");
                    return null;
                }
            }
            // The folder is emptied on every call, so it holds at most the one copy being
            // uploaded.
            File[] compressedOldFiles = compressedFolderFile.listFiles();
            for (File file : compressedOldFiles) {
                boolean delete = file.delete();
                if (!delete) {
                    Timber.e("Delete old compressed photo file failed.");
                }
            }
            Bitmap tempBitmap;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            // With inJustDecodeBounds set, decodeFile reads only the width and height into options
            // and allocates no pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(uploadFile.getPath(), options);
            int maxWidthHeight = Math.max(options.outWidth, options.outHeight);
            if (maxWidthHeight < 2000) {
                // Images under 2000 pixels on their longest side are returned as they are.
                // uploadLog then sees the original file and stores the renamed path in the row.
                return uploadFile;
            } else {
                // For example, a 4000x3000 photo gives a longest side of 4000, so inSampleSize is
                // 4 and the decoded bitmap is about 1000x750; images from 2000 pixels up always
                // give a factor of at least 2.
                int inSampleSize = maxWidthHeight / 1000;
                options.inSampleSize = inSampleSize;
                options.inJustDecodeBounds = false;
                tempBitmap = BitmapFactory.decodeFile(uploadFile.getAbsolutePath(), options);
            }
            File imageFile = new File(compressedFolderFile, uploadFile.getName());
            try {
                FileOutputStream fos = new FileOutputStream(imageFile);
                if (tempBitmap != null) {
                    // Re-encodes as JPEG at quality 80 into the private compressed_photo folder,
                    // under the original file's name, and recycles the bitmap once it has been
                    // written.
                    tempBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                    tempBitmap.recycle();
                    return imageFile;
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            return null;
        } else {
            Timber.w("Upload file does not exist.");
            return null;
        }
    }

    /**
     * onHandleIntent runs performUpload only for intents whose action equals this value, and
     * startActionUpload sets it.
     */
    private static final String ACTION_UPLOAD = "address.verification.service.action.UPLOAD";
}
