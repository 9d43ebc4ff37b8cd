package address.verification.model;

/**
 * Where the server stored an uploaded photo; the path is the key the photo is downloaded by.
 */
public class PhotoUploadPath {
    public String photoPath;
}
