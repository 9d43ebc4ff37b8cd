/*
 * Holds one notification message with Gson-mapped snake_case fields, each marked @Expose, and
 * moves it between Android components as a Parcelable. Two messages count as equal when msgId,
 * subject and content match; read state and the other fields are ignored, so equals and hashCode
 * treat a message as the same one before and after it is marked read. The nested MapConverter is a
 * greenDAO PropertyConverter that stores a Map of strings as one JSON text column and reads it
 * back. writeToParcel and the Parcel constructor share a fixed field order that must stay in step.
 */
package com.cymemex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.greendao.converter.PropertyConverter;

public class NotificationBean implements Parcelable {
    @Expose
    @SerializedName(value = "msg_id")
    private long msgId;
    @Expose
    @SerializedName(value = "push_time")
    private String pushTime;
    @Expose
    @SerializedName(value = "subject")
    private String subject;
    @Expose
    @SerializedName(value = "content")
    private String content;
    /**
     * 0 stays when the field is not set by the constructor, a setter or Gson.
     */
    @Expose
    @SerializedName(value = "is_read")
    private int isRead = 0;
    @Expose
    @SerializedName(value = "target_url")
    private String targetUrl;
    @Expose
    @SerializedName(value = "action_type")
    private int actionType;
    @Expose
    @SerializedName(value = "business_type")
    private int businessType;
    /**
     * The JSON "custom_content_json" value is kept as a raw string and not parsed here.
     */
    @Expose
    @SerializedName(value = "custom_content_json")
    private String customContent;
    @Expose
    @SerializedName(value = "notify_activity")
    private String activity;

    /**
     * msgId arrives boxed and is unboxed when assigned, so passing null throws
     * NullPointerException.
     */
    public NotificationBean(int actionType, int businessType, String content, String customContent, int isRead,
            Long msgId, String pushTime, String subject, String targetUrl, String activity) {
        this.actionType = actionType;
        this.businessType = businessType;
        this.content = content;
        this.customContent = customContent;
        this.isRead = isRead;
        this.msgId = msgId;
        this.pushTime = pushTime;
        this.subject = subject;
        this.targetUrl = targetUrl;
        this.activity = activity;
    }

    public NotificationBean() {
    }
    
    /**
     * Turns a Map<String, String> into one JSON string for a greenDAO column and parses it back on
     * load.
     */
    public static class MapConverter implements PropertyConverter<Map<String, String>, String> {

        @Override
        public Map<String, String> convertToEntityProperty(String databaseValue) {
            // A null column value becomes a null map, not an empty one.
            if (databaseValue == null) {
                return null;
            }
            // The anonymous TypeToken subclass keeps the generic HashMap<String, String> type,
            // which a class literal cannot express. For example, {"a":"1"} parses to a map with a
            // mapped to "1".
            Type type = new TypeToken<HashMap<String, String>>() {}.getType();
            return new Gson().fromJson(databaseValue, type);
        }

        @Override
        public String convertToDatabaseValue(Map<String, String> entityProperty) {
            // A null map is stored as a null column, which mirrors the null check when reading.
            if (entityProperty == null) {
                return null;
            }
            // enableComplexMapKeySerialization changes output only for keys that are not
            // primitives; String keys still produce a plain JSON object, so the text round-trips
            // through convertToEntityProperty.
            return new GsonBuilder().enableComplexMapKeySerialization().create().toJson(entityProperty);
        }
    }

    /**
     * Reads the fields in the order writeToParcel writes them, starting with actionType and ending
     * with activity.
     */
    protected NotificationBean(Parcel in) {
        actionType = in.readInt();
        businessType = in.readInt();
        content = in.readString();
        customContent = in.readString();
        isRead = in.readInt();
        msgId = in.readLong();
        pushTime = in.readString();
        subject = in.readString();
        targetUrl = in.readString();
        activity = in.readString();
    }

    public static final Creator<NotificationBean> CREATOR = new Creator<NotificationBean>() {
        @Override
        public NotificationBean createFromParcel(Parcel in) {
            return new NotificationBean(in);
        }

        @Override
        public NotificationBean[] newArray(int size) {
            return new NotificationBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // This sequence fixes the parcel layout: ints first, then strings, with msgId as a long
        // after isRead.
        parcel.writeInt(actionType);
        parcel.writeInt(businessType);
        parcel.writeString(content);
        parcel.writeString(customContent);
        parcel.writeInt(isRead);
        parcel.writeLong(msgId);
        parcel.writeString(pushTime);
        parcel.writeString(subject);
        parcel.writeString(targetUrl);
        parcel.writeString(activity);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof NotificationBean)) {
            return false;
        }
        NotificationBean noticeBean = (NotificationBean) obj;
        return Objects.equals(msgId, noticeBean.msgId)
                && Objects.equals(subject, noticeBean.subject)
                && Objects.equals(content, noticeBean.content);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal messages give equal hashes.
        return Objects.hash(msgId, subject, content);
    }

    public int getActionType() {
        return this.actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCustomContent() {
        return this.customContent;
    }

    public void setCustomContent(String customContent) {
        this.customContent = customContent;
    }

    public int getIsRead() {
        return this.isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public long getMsgId() {
        return this.msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public String getPushTime() {
        return this.pushTime;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    public String getSubject() {
        return this.subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getTargetUrl() {
        return this.targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getActivity() {
        return this.activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    /**
     * Returns the same static CREATOR instance that Android reads directly.
     */
    public static Parcelable.Creator<NotificationBean> getCREATOR() {
        return CREATOR;
    }
}
