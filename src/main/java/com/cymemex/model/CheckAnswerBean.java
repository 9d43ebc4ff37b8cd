/*
 * Models one answer option: Gson fills the annotated fields from JSON, and the other fields are
 * set through constructors or setters. The whole object can be written to a Parcel, with booleans
 * stored as single bytes. writeToParcel and the Parcel constructor must keep the same nine-field
 * order.
 */
package com.cymemex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CheckAnswerBean implements Parcelable {
    @SerializedName("photo_url")
    private String imgUrl;

    private String videoUrl;

    @SerializedName("content")
    private String content;

    @SerializedName("tag")
    private String answerTag;

    private int itemType;

    /**
     * The "is_right" flag is kept as an int, not a boolean, so the getter returns the raw number.
     */
    @SerializedName("is_right")
    private int isRightAnswer;

    private boolean isChecked;

    private String rightAnswer;

    private boolean isMutible;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAnswerTag() {
        return answerTag;
    }

    public void setAnswerTag(String answerTag) {
        this.answerTag = answerTag;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int isRightAnswer() {
        return isRightAnswer;
    }

    /**
     * Overloaded with setRightAnswer(String) below: an int argument sets isRightAnswer, a String
     * sets rightAnswer, so the argument type decides which field changes.
     */
    public void setRightAnswer(int rightAnswer) {
        isRightAnswer = rightAnswer;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getRightAnswer() {
        return rightAnswer;
    }

    public void setRightAnswer(String rightAnswer) {
        this.rightAnswer = rightAnswer;
    }

    public boolean isMutible() {
        return isMutible;
    }

    public void setMutible(boolean mutible) {
        isMutible = mutible;
    }

    /**
     * Sets six fields; answerTag and rightAnswer stay null and isChecked stays false.
     */
    public CheckAnswerBean(String imgUrl, String videoUrl, String content, int itemType, int isRightAnswer, boolean isMutible) {
        this.imgUrl = imgUrl;
        this.videoUrl = videoUrl;
        this.content = content;
        this.itemType = itemType;
        this.isRightAnswer = isRightAnswer;
        this.isMutible = isMutible;
    }

    public CheckAnswerBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.imgUrl);
        dest.writeString(this.videoUrl);
        dest.writeString(this.content);
        dest.writeString(this.answerTag);
        dest.writeInt(this.itemType);
        dest.writeInt(this.isRightAnswer);
        // Each boolean becomes byte 1 for true or 0 for false; the constructor turns any non-zero
        // byte back into true.
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        dest.writeString(this.rightAnswer);
        dest.writeByte(this.isMutible ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the nine values in exactly the order writeToParcel wrote them: four strings, two ints,
     * a byte, a string, a byte.
     */
    protected CheckAnswerBean(Parcel in) {
        this.imgUrl = in.readString();
        this.videoUrl = in.readString();
        this.content = in.readString();
        this.answerTag = in.readString();
        this.itemType = in.readInt();
        this.isRightAnswer = in.readInt();
        this.isChecked = in.readByte() != 0;
        this.rightAnswer = in.readString();
        this.isMutible = in.readByte() != 0;
    }

    public static final Parcelable.Creator<CheckAnswerBean> CREATOR = new Parcelable.Creator<CheckAnswerBean>() {
        @Override
        public CheckAnswerBean createFromParcel(Parcel source) {
            return new CheckAnswerBean(source);
        }

        @Override
        public CheckAnswerBean[] newArray(int size) {
            return new CheckAnswerBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
