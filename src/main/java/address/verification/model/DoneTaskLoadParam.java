/*
 * Gson request body for loading a user's done tasks by state, channel, key word and page flag.
 * DONE_STATE_FLAG is the "-1" state value.
 */
package address.verification.model;

import com.google.gson.annotations.SerializedName;

public class DoneTaskLoadParam {
    public static final String DONE_STATE_FLAG = "-1";

    @SerializedName("task_state")
    public String taskState;

    public int channel;

    @SerializedName("page_flag")
    public String pageFlag;

    @SerializedName("key")
    public String keyWord;

    @SerializedName("work_user")
    public String workUser;

}
