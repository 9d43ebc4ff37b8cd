package address.verification.model;

import com.amap.api.maps.model.LatLng;

import java.util.List;
import java.util.Locale;

/**
 * Submission of an address task with the photos already uploaded for it.
 */
public class TaskPhotoUploadRequest {
    public String taskId;

    public String workId;

    public String updateAddress;

    /**
     * "1" when the address no longer exists, "0" when it does.
     */
    public String addressNonexistence;

    public List<PhotoInfo> photos;

    /**
     * Where the collector stood when submitting; unset when no location is known.
     */
    public String latitude;

    public String longitude;

    public void setLocation(LatLng location) {
        latitude = String.format(Locale.US, "%.6f", location.latitude);
        longitude = String.format(Locale.US, "%.6f", location.longitude);
    }
}
