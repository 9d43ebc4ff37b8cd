package address.verification.model;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.sf.lbs.collector.util.ConfigReader;

import java.io.File;

/**
 * One photo of a task. Before its upload has succeeded, photoPath is the local file; afterwards it
 * is the path the server stored it under. The upload state is kept only in memory.
 */
public class PhotoInfo {
    public String photoPath;

    public String remark;

    public String latitude;

    public String longitude;

    public String locationType;

    public int locationAccuracy;

    private transient boolean uploading;

    private transient boolean uploadFailed;

    public void setUploading() {
        uploading = true;
        uploadFailed = false;
    }

    public boolean isUploading() {
        return uploading;
    }

    /**
     * Ends the upload with its outcome.
     */
    public void setSuccessUpload(boolean success) {
        uploading = false;
        uploadFailed = !success;
    }

    public boolean isSuccessUpload() {
        return !uploading && !uploadFailed;
    }

    /**
     * A photo can be uploaded again only while its local file is there.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(photoPath) && new File(photoPath).isFile();
    }

    /**
     * The local file while the photo is not uploaded, else its download address on the server.
     */
    public String getPhotoUrl(Context context) {
        if (!isSuccessUpload()) {
            return Uri.fromFile(new File(photoPath)).toString();
        }
        String downloadUrl = ConfigReader.singleInstance(context).getAddressImageDownloadUrl();
        return Uri.parse(downloadUrl).buildUpon().appendQueryParameter("key", photoPath).build().toString();
    }
}
