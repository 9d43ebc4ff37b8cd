/*
 * Gson-mapped model of one address photograph task, with the server's snake_case keys bound to
 * fields through SerializedName. Coordinates, state codes and flags are all kept as strings.
 * String constants define the task states and the address-existence flag, and a static table turns
 * a state code into display text. The task also builds the objects sent back when work is
 * submitted, TaskPhotoUploadRequest and ExecutiveTaskParam, by copying its ids and correction
 * fields into them. It also parses its stored coordinates into a LatLng for the map.
 */
package address.verification.model;

import com.amap.api.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

/**
 * 现场图拍摄任务
 */
public class AddressPhotoTask {

    /**
     * Task identifier. It is copied as taskId into upload requests and as id into
     * ExecutiveTaskParam.
     */
    @SerializedName(value = "id")
    private String id;

    /**
     * 区域代码
     */
    @SerializedName(value = "adcode")
    private String adcode;

    /**
     * 要前往的地址
     */
    @SerializedName(value = "address")
    private String address;

    /**
     * 地址点经度
     */
    @SerializedName(value = "longitude")
    private String longitude;

    /**
     * 地址点纬度
     */
    @SerializedName(value = "latitude")
    private String latitude;

    /**
     * 匹配度
     */
    @SerializedName(value = "match_precision")
    private String matchPrecision;

    /**
     * 出现次数
     */
    @SerializedName(value = "occur_times")
    private String occurTimes;

    /**
     * 任务奖励数
     */
    @SerializedName(value = "reward_points")
    private int rewardPoints;

    /**
     * 发布时间
     */
    @SerializedName(value = "release_time")
    private String releaseTime;

    /**
     * 任务状态，具体看{@code TASK_STATE_*}的声明
     */
    @SerializedName(value = "task_state")
    private String taskState;

    /**
     * 地址修正点经度
     */
    @SerializedName(value = "update_lng")
    private String updateLongitude;

    /**
     * 地址修正点纬度
     */
    @SerializedName(value = "update_lat")
    private String updateLatitude;

    /**
     * Corrected address text. getTaskPhotoUploadRequest sends this field, while
     * getExecutiveTaskParam takes the address from its argument instead.
     */
    @SerializedName(value = "update_address")
    private String updateAddress;

    /**
     * 照片地址
     */
    @SerializedName(value = "photo_url")
    private String photoUrl;

    /**
     * Defaults to ADDRESS_EXISTENCE_TRUE ("0"), so a task built in code, or parsed from JSON that
     * lacks address_nonexist, reads as an existing address.
     */
    @SerializedName(value = "address_nonexist")
    private String addressNonexist = ADDRESS_EXISTENCE_TRUE;

    @SerializedName(value = "work_complete_time")
    private String workCompleteTime;

    @SerializedName(value = "work_user")
    private String workUser;

    @SerializedName(value = "check_type")
    private String checkType;

    @SerializedName(value = "check_user")
    private String checkUser;

    @SerializedName(value = "check_complete_time")
    private String checkCompleteTime;

    /**
     * A value of 1 means the task requires a location check, as read by isLocationRequired. Any
     * other value means it does not, including the int default 0 that the field keeps when the key
     * is absent.
     */
    @SerializedName("need_location")
    public int needLocation;

    /**
     * 任务定位的有效距离
     */
    @SerializedName("location_distance_limit")
    public float locationDistanceLimit;

    @SerializedName("get_rewards")
    public int getRewards;

    /**
     * Stays null when photo_info is absent from the JSON, so code iterating it has to check for
     * null first.
     */
    @SerializedName("photo_info")
    public List<PhotoInfo> photos;

    public boolean isLocationRequired() {
        return needLocation == 1;
    }

    /**
     * {@link #addressNonexist}的取值
     */
    public static final String ADDRESS_EXISTENCE_TRUE = "0";
    /**
     * "1" marks an address reported as nonexistent. ExecutiveTaskParam.setAddressNonexis writes
     * the same "1"/"0" pair.
     */
    public static final String ADDRESS_EXISTENCE_FALSE = "1";

    /**
     * Task state codes as stored in taskState. Each of these five codes has a label in
     * STATE_FLAG_TEXT_MAP.
     */
    public static final String TASK_STATE_PUBLISHED = "0";
    public static final String TASK_STATE_SUBMITTING = "1";
    public static final String TASK_STATE_SUBMITTED = "2";
    public static final String TASK_STATE_ADOPTED = "3";
    public static final String TASK_STATE_NONADOPTED = "4";

    /**
     * Has no entry in STATE_FLAG_TEXT_MAP, so getTaskStateText returns null for it. It has the
     * same "-1" value as DoneTaskLoadParam.DONE_STATE_FLAG.
     */
    public static final String TASK_STATE_ALL_DONE = "-1";

    /**
     * Filled once in the static block below, and afterwards only read through getTaskStateText.
     */
    private static final HashMap<String, String> STATE_FLAG_TEXT_MAP = new HashMap<>();
    static {
        STATE_FLAG_TEXT_MAP.put(TASK_STATE_PUBLISHED, "已发布");
        STATE_FLAG_TEXT_MAP.put(TASK_STATE_SUBMITTING, "提交中");
        STATE_FLAG_TEXT_MAP.put(TASK_STATE_SUBMITTED, "待审核");
        STATE_FLAG_TEXT_MAP.put(TASK_STATE_ADOPTED, "审核通过");
        STATE_FLAG_TEXT_MAP.put(TASK_STATE_NONADOPTED, "审核未通过");
    }

    public static final int MAX_ADDRESS_CHARS_LIMIT = 100;

    /**
     * Copies the id, the address-existence flag, the stored correction address and the work user
     * into a new TaskPhotoUploadRequest. The work user goes into the request's workId.
     */
    public TaskPhotoUploadRequest getTaskPhotoUploadRequest() {
        TaskPhotoUploadRequest request = new TaskPhotoUploadRequest();
        request.addressNonexistence = this.addressNonexist;
        request.taskId = this.id;
        request.updateAddress = this.updateAddress;
        request.workId = this.workUser;
        return request;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getMatchPrecision() {
        return matchPrecision;
    }

    public void setMatchPrecision(String matchPrecision) {
        this.matchPrecision = matchPrecision;
    }

    public String getOccurTimes() {
        return occurTimes;
    }

    public void setOccurTimes(String occurTimes) {
        this.occurTimes = occurTimes;
    }

    public int getRewardPoints() {
        return rewardPoints;
    }

    public void setRewardPoints(int rewardPoints) {
        this.rewardPoints = rewardPoints;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public String getTaskState() {
        return taskState;
    }

    /**
     * Looks the state code up in STATE_FLAG_TEXT_MAP. It returns null when taskState is null, "-1"
     * or any other unmapped code, so code that displays the result must allow null.
     */
    public String getTaskStateText() {
        return STATE_FLAG_TEXT_MAP.get(taskState);
    }

    public void setTaskState(String taskState) {
        this.taskState = taskState;
    }

    public String getUpdateLongitude() {
        return updateLongitude;
    }

    public void setUpdateLongitude(String updateLongitude) {
        this.updateLongitude = updateLongitude;
    }

    public String getUpdateLatitude() {
        return updateLatitude;
    }

    public void setUpdateLatitude(String updateLatitude) {
        this.updateLatitude = updateLatitude;
    }

    public String getUpdateAddress() {
        return updateAddress;
    }

    public void setUpdateAddress(String updateAddress) {
        this.updateAddress = updateAddress;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getAddressNonexist() {
        return addressNonexist;
    }

    public void setAddressNonexist(String addressNonexist) {
        this.addressNonexist = addressNonexist;
    }

    public String getWorkCompleteTime() {
        return workCompleteTime;
    }

    public void setWorkCompleteTime(String workCompleteTime) {
        this.workCompleteTime = workCompleteTime;
    }

    public String getWorkUser() {
        return workUser;
    }

    public void setWorkUser(String workUser) {
        this.workUser = workUser;
    }

    public String getCheckType() {
        return checkType;
    }

    public void setCheckType(String checkType) {
        this.checkType = checkType;
    }

    public String getCheckUser() {
        return checkUser;
    }

    public void setCheckUser(String checkUser) {
        this.checkUser = checkUser;
    }

    public String getCheckCompleteTime() {
        return checkCompleteTime;
    }

    public void setCheckCompleteTime(String checkCompleteTime) {
        this.checkCompleteTime = checkCompleteTime;
    }

    /**
     * Builds the submission parameters from this task plus the user's input. The address-existence
     * flag comes from isAddressNotExists (true gives "1"), and the corrected address comes from
     * addressInput rather than from the stored updateAddress field.
     */
    public ExecutiveTaskParam getExecutiveTaskParam(boolean isAddressNotExists, String addressInput) {
        ExecutiveTaskParam param = new ExecutiveTaskParam();
        param.id = getId();

        param.employeeId = getWorkUser();
        param.photoUrl = getPhotoUrl();
        param.setAddressNonexis(isAddressNotExists);
        // Null correction coordinates become empty strings, so the serialized request always
        // carries the update_lng and update_lat keys; Gson leaves out null fields by default.
        if (getUpdateLongitude() == null)
            param.updateLongitude = "";
        else
            param.updateLongitude = getUpdateLongitude();

        if (getUpdateLatitude() == null)
            param.updateLatitude = "";
        else
            param.updateLatitude = getUpdateLatitude();

        param.updateAddress = addressInput;

        return param;
    }

    /**
     * Obtain the LatLng of task point.
     * @return the LatLng. Null if there is any error.
     */
    public LatLng getTaskPoint() {
        // Latitude goes first: latitude "22.5" with longitude "113.9" gives LatLng(22.5, 113.9). A
        // null coordinate makes Double.valueOf throw NullPointerException, and a non-numeric one
        // throws NumberFormatException. Both are caught, logged and turned into a null result.
        try {
            return new LatLng(Double.valueOf(latitude), Double.valueOf(longitude));
        } catch (Exception e) {
            Timber.e(e, "get task point error");
            return null;
        }
    }
}
