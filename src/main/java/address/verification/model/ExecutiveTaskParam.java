/*
 * Gson body for submitting a task's result, filled by AddressPhotoTask.getExecutiveTaskParam. Each
 * field maps to a snake_case key except id, which keeps its field name. toString lists every field
 * on one line.
 */
package address.verification.model;

import com.google.gson.annotations.SerializedName;

public class ExecutiveTaskParam {
    public String id;

    @SerializedName("work_user")
    public String employeeId;

    @SerializedName("update_lat")
    public String updateLatitude;

    @SerializedName("update_lng")
    public String updateLongitude;

    @SerializedName("update_address")
    public String updateAddress;

    @SerializedName("address_nonexist")
    public String addressNonexist;

    @SerializedName("photo_url")
    public String photoUrl;

    /**
     * true gives "1" and false gives "0", the same values as
     * AddressPhotoTask.ADDRESS_EXISTENCE_FALSE and ADDRESS_EXISTENCE_TRUE.
     */
    public void setAddressNonexis(boolean isNonexist) {
        if (isNonexist) {
            addressNonexist = "1";
        } else {
            addressNonexist = "0";
        }
    }

    @Override
    public String toString() {
        return "ExecutiveTaskParam{" +
                "id='" + id + '\'' +
                ", employeeId='" + employeeId + '\'' +
                ", updateLatitude='" + updateLatitude + '\'' +
                ", updateLongitude='" + updateLongitude + '\'' +
                ", updateAddress='" + updateAddress + '\'' +
                ", addressNonexist='" + addressNonexist + '\'' +
                ", photoUrl='" + photoUrl + '\'' +
                '}';
    }
}
