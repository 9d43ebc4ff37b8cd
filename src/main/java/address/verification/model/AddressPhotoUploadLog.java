/*
 * Persistent record of one pending photo upload. It stores the task as Gson JSON text beside the
 * local image path, and keeps a failure counter that limits retries. AddressPhotoUploadLogDao
 * fills the record through the four-argument constructor and the setters, mapping each field to a
 * table column.
 */
package address.verification.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import timber.log.Timber;

public class AddressPhotoUploadLog {
    /**
     * With a limit of 3, submitFailureLimitReach becomes true after the third
     * incrementFailureCount starting from zero.
     */
    private static final int MAX_FAILURE_RETRY_COUNT = 3;

    /**
     * Stays null until the row is inserted; the DAO then writes the generated row id back into it.
     */
    private Long id;

    private int submitFailureCount;

    /**
     * The task
     */
    private String taskJson;

    private String localImagePath;

    public AddressPhotoUploadLog(Long id, int submitFailureCount, String taskJson, String localImagePath) {
        this.id = id;
        this.submitFailureCount = submitFailureCount;
        this.taskJson = taskJson;
        this.localImagePath = localImagePath;
    }

    public AddressPhotoUploadLog() {
    }

    /**
     * Stores a snapshot of the task. Later changes to the task object are not saved unless this is
     * called again.
     */
    public void setLbsAddressTask(AddressPhotoTask task) {
        if (task == null)
            throw new IllegalArgumentException("Task is null.");

        Gson gson = new Gson();
        this.taskJson = gson.toJson(task);
    }

    // returns null for parsing error
    public AddressPhotoTask getLbsAddressTask() {
        // An unset or empty taskJson also yields null, before any parsing is tried.
        if (TextUtils.isEmpty(taskJson))
            return null;

        Gson gson = new Gson();
        try {
            return gson.fromJson(this.taskJson, AddressPhotoTask.class);
        } catch (JsonSyntaxException e) {
            Timber.e("Malformed task json");
            e.printStackTrace();
            return null;
        }
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTaskJson() {
        return this.taskJson;
    }

    public void setTaskJson(String taskJson) {
        this.taskJson = taskJson;
    }

    public String getLocalImagePath() {
        return this.localImagePath;
    }

    public void setLocalImagePath(String localImagePath) {
        this.localImagePath = localImagePath;
    }

    public int getSubmitFailureCount() {
        return this.submitFailureCount;
    }

    public void setSubmitFailureCount(int submitFailureCount) {
        this.submitFailureCount = submitFailureCount;
    }

    public boolean submitFailureLimitReach() {
        return (submitFailureCount >= MAX_FAILURE_RETRY_COUNT);
    }

    public void incrementFailureCount() {
        submitFailureCount += 1;
    }
}
