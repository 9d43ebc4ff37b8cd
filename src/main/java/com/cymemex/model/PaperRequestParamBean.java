/*
 * Holds the answers to submit for one questionnaire batch: the batch id, a count of answered
 * questions, and one AnswerRequestBean per answer pairing a question id with the user's answer
 * text. Gson maps the fields to the answer_num, batch_id and answer keys. Both classes are
 * Parcelable, so a filled-in bean can be handed between components. The outer bean writes its list
 * first, then answerNum, then batchId, and its Parcel constructor reads them in that same order.
 */
package com.cymemex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 需要提交的数据格式
 */
public class PaperRequestParamBean implements Parcelable {

    /**
     * The caller sets answerNum, and it is not derived from requestBeanList, so the two disagree
     * if only one of them is updated.
     */
    @SerializedName("answer_num")
    private int answerNum;//回答的问题数，回答了几道题
    @SerializedName("batch_id")
    private int batchId;//问卷id
    @SerializedName("answer")
    private List<AnswerRequestBean> requestBeanList;

    public List<AnswerRequestBean> getRequestBeanList() {
        return requestBeanList;
    }

    public void setRequestBeanList(List<AnswerRequestBean> requestBeanList) {
        this.requestBeanList = requestBeanList;
    }

    public int getAnswerNum() {
        return answerNum;
    }

    public void setAnswerNum(int answerNum) {
        this.answerNum = answerNum;
    }

    public int getBatchId() {
        return batchId;
    }

    public void setBatchId(int batchId) {
        this.batchId = batchId;
    }

    public static class AnswerRequestBean implements Parcelable {
        /**
         * question_id : 0
         * user_answer : string
         */
        @SerializedName("question_id")
        private int questionId;
        /**
         * There is one String per question, so combining several chosen options into a single
         * value is up to the caller.
         */
        @SerializedName("user_answer")
        private String userAnswer;

        public int getQuestionId() {
            return questionId;
        }

        public void setQuestionId(int questionId) {
            this.questionId = questionId;
        }

        public String getUserAnswer() {
            return userAnswer;
        }

        public void setUserAnswer(String userAnswer) {
            this.userAnswer = userAnswer;
        }

        /**
         * No-arg constructor for building an answer through the setters; the protected Parcel
         * constructor is reached only through CREATOR.
         */
        public AnswerRequestBean() {
        }

        protected AnswerRequestBean(Parcel in) {
            questionId = in.readInt();
            userAnswer = in.readString();
        }

        public static final Creator<AnswerRequestBean> CREATOR = new Creator<AnswerRequestBean>() {
            @Override
            public AnswerRequestBean createFromParcel(Parcel in) {
                return new AnswerRequestBean(in);
            }

            @Override
            public AnswerRequestBean[] newArray(int size) {
                return new AnswerRequestBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(questionId);
            dest.writeString(userAnswer);
        }
    }

    public PaperRequestParamBean() {
    }

    /**
     * Leaves requestBeanList null until setRequestBeanList is called; a null list stays null after
     * a parcel round trip.
     */
    public PaperRequestParamBean(int answerNum, int batchId) {
        this.answerNum = answerNum;
        this.batchId = batchId;
    }

    /**
     * Reads the list before the two ints, matching writeToParcel; swapping any of them would shift
     * every value read after it.
     */
    protected PaperRequestParamBean(Parcel in) {
        requestBeanList = in.createTypedArrayList(AnswerRequestBean.CREATOR);
        answerNum = in.readInt();
        batchId = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(requestBeanList);
        dest.writeInt(answerNum);
        dest.writeInt(batchId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PaperRequestParamBean> CREATOR = new Creator<PaperRequestParamBean>() {
        @Override
        public PaperRequestParamBean createFromParcel(Parcel in) {
            return new PaperRequestParamBean(in);
        }

        @Override
        public PaperRequestParamBean[] newArray(int size) {
            return new PaperRequestParamBean[size];
        }
    };
}
