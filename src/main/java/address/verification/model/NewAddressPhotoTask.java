package address.verification.model;

import java.util.List;

/**
 * A local task sent to the server together with its uploaded photos.
 */
public class NewAddressPhotoTask {
    public int taskType;

    public String taskTypeName;

    public String dotCode;

    public String name;

    public String address;

    public String latitude;

    public String longitude;

    public String workUser;

    public int channel;

    public List<PhotoInfo> photos;
}
