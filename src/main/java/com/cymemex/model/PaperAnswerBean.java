/*
 * Holds a questionnaire batch that Gson reads from JSON through the @SerializedName keys, and lets
 * it pass between Android components as a Parcelable. The outer bean carries a batch id, a count
 * and a list of QuestionBean, and each QuestionBean carries its own list of CheckAnswerBean
 * options. Writing walks this tree from the top down: the outer writeToParcel writes its question
 * list, each question writes its option list, and the Parcel constructors read them back in the
 * same nesting. Each writeToParcel and its matching constructor must keep the same field order,
 * because Parcel values are read by position, not by name.
 */
package com.cymemex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 调查问卷传递过去的javaBean
 */
public class PaperAnswerBean implements Parcelable {

    @SerializedName("batch_id")
    private int batchId;
    @SerializedName("question")
    private List<QuestionBean> questionList;
    /**
     * total_num is stored as given, and nothing here checks it against the size of questionList.
     */
    @SerializedName("total_num")
    private int totalNum;

    public int getBatchId() {
        return batchId;
    }

    public void setBatchId(int batchId) {
        this.batchId = batchId;
    }

    public List<QuestionBean> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<QuestionBean> questionList) {
        this.questionList = questionList;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    /**
     * One question of the batch, laid out in the parcel as answerCause, content, multipleTag,
     * photo_url, questionId, the option list, then rightRnswer; a new field must go at the same
     * position in both writeToParcel and the Parcel constructor.
     */
    public static class QuestionBean implements Parcelable {
        /**
         * answer_cause : string
         * content : string
         * multiple_select : 0
         * photo_url : string
         * question_id : 0
         * question_option : [{"check_flag":0,"content":"string","option_id":0,"tag_no":"string"}]
         * right_answer : string
         */
        @SerializedName("answer_cause")
        private String answerCause;
        @SerializedName("content")
        private String content;//标题

        @SerializedName("multiple_select")
        private int multipleTag;//是不是多选
        @SerializedName("photo_url")
        private String photo_url;
        @SerializedName("question_id")
        private int questionId;
        @SerializedName("question_option")
        private List<CheckAnswerBean> answerBeanList;
        @SerializedName("right_answer")
        private String rightRnswer;//正确答案

        public String getAnswerCause() {
            return answerCause;
        }

        public void setAnswerCause(String answerCause) {
            this.answerCause = answerCause;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getMultipleTag() {
            return multipleTag;
        }

        public void setMultipleTag(int multipleTag) {
            this.multipleTag = multipleTag;
        }

        public String getPhoto_url() {
            return photo_url;
        }

        public void setPhoto_url(String photo_url) {
            this.photo_url = photo_url;
        }

        public int getQuestionId() {
            return questionId;
        }

        public void setQuestionId(int questionId) {
            this.questionId = questionId;
        }

        public List<CheckAnswerBean> getAnswerBeanList() {
            return answerBeanList;
        }

        public void setAnswerBeanList(List<CheckAnswerBean> answerBeanList) {
            this.answerBeanList = answerBeanList;
        }

        public String getRightRnswer() {
            return rightRnswer;
        }

        public void setRightRnswer(String rightRnswer) {
            this.rightRnswer = rightRnswer;
        }

        protected QuestionBean(Parcel in) {
            answerCause = in.readString();
            content = in.readString();
            multipleTag = in.readInt();
            photo_url = in.readString();
            questionId = in.readInt();
            // Rebuilds the options with CheckAnswerBean's CREATOR; if the writer had a null list,
            // Parcel stores a length of -1 and this yields null rather than an empty list.
            answerBeanList = in.createTypedArrayList(CheckAnswerBean.CREATOR);
            rightRnswer = in.readString();
        }

        public static final Creator<QuestionBean> CREATOR = new Creator<QuestionBean>() {
            @Override
            public QuestionBean createFromParcel(Parcel in) {
                return new QuestionBean(in);
            }

            @Override
            public QuestionBean[] newArray(int size) {
                return new QuestionBean[size];
            }
        };

        /**
         * Returning 0 declares that the parcel carries no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(answerCause);
            dest.writeString(content);
            dest.writeInt(multipleTag);
            dest.writeString(photo_url);
            dest.writeInt(questionId);
            // writeTypedList calls each CheckAnswerBean's own writeToParcel in list order, so the
            // options come back in the same order.
            dest.writeTypedList(answerBeanList);
            dest.writeString(rightRnswer);
        }
    }

    /**
     * Restores batchId, questionList and totalNum in that order, mirroring writeToParcel below;
     * each question is rebuilt through QuestionBean.CREATOR.
     */
    protected PaperAnswerBean(Parcel in) {
        batchId = in.readInt();
        questionList = in.createTypedArrayList(QuestionBean.CREATOR);
        totalNum = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(batchId);
        dest.writeTypedList(questionList);
        dest.writeInt(totalNum);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild a PaperAnswerBean from a Parcel, for example
     * from an Intent extra; newArray only allocates an array of nulls.
     */
    public static final Creator<PaperAnswerBean> CREATOR = new Creator<PaperAnswerBean>() {
        @Override
        public PaperAnswerBean createFromParcel(Parcel in) {
            return new PaperAnswerBean(in);
        }

        @Override
        public PaperAnswerBean[] newArray(int size) {
            return new PaperAnswerBean[size];
        }
    };
}
