package address.verification.model;

/**
 * Query of the to-do task list: tasks of the employee's region near the given point, one page at
 * a time, optionally filtered by a keyword.
 */
public class TodoTaskLoadParam {
    public String latitude;

    public String longitude;

    public int channel;

    public String userId;

    public String key;

    public String adcode;

    /**
     * Meters around the point; 0 means no distance limit.
     */
    public int radius;

    /**
     * Page number, starting at 1.
     */
    public int pageFlag;
}
