/*
 * Holds the graded result of a submitted questionnaire as returned in JSON, and Gson fills the
 * fields by their snake_case keys. The outer bean carries batch-level figures and a list of
 * AnswerResponeDetailBean, one per question, each giving the user's answer, the right answer, a
 * reason and an is_right flag. Both levels are Parcelable. The outer bean writes its detail list
 * first and then its six scalar fields, and each level's constructor reads values back in the
 * order its writeToParcel wrote them.
 */
package com.cymemex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 问卷返回结构体
 */
public class PaperResponseBean implements Parcelable {
    /**
     * answer_detail : [{"answer_cause":"string","is_right":0,"question_id":0,"right_answer":"string","user_answer":"string"}]
     * batch_id : string
     * chance_type : string
     * is_lucky : 0
     * right_num : string
     * total_num : string
     * total_score : 0
     */
    @SerializedName("answer_detail")
    private List<AnswerResponeDetailBean> detailBeanList;
    /**
     * batch_id is a String in this response, so it cannot be assigned directly from the int
     * batchId of PaperAnswerBean or PaperRequestParamBean.
     */
    @SerializedName("batch_id")
    private String batchId;
    @SerializedName("chance_type")
    private String chanceType;
    /**
     * is_lucky is kept as the raw int, and nothing here limits it to 0 or 1.
     */
    @SerializedName("is_lucky")
    private int isLucky;
    /**
     * rightNum and totalNum are Strings, so any arithmetic such as a score ratio must parse them
     * first, and Integer.parseInt throws NumberFormatException on a null or non-numeric value.
     */
    @SerializedName("right_num")
    private String rightNum;
    @SerializedName("total_num")
    private String totalNum;
    @SerializedName("total_score")
    private int totalScore;

    public List<AnswerResponeDetailBean> getDetailBeanList() {
        return detailBeanList;
    }

    public void setDetailBeanList(List<AnswerResponeDetailBean> detailBeanList) {
        this.detailBeanList = detailBeanList;
    }

    public String getChanceType() {
        return chanceType;
    }

    public void setChanceType(String chanceType) {
        this.chanceType = chanceType;
    }

    public String getBatchId() {
        return batchId;
    }

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    public int getIsLucky() {
        return isLucky;
    }

    public void setIsLucky(int isLucky) {
        this.isLucky = isLucky;
    }

    public String getRightNum() {
        return rightNum;
    }

    public void setRightNum(String rightNum) {
        this.rightNum = rightNum;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    /**
     * Per-question result, laid out in the parcel as answerCause, isRight, questionId,
     * rightAnswer, userAnswer; writeString and readString carry null Strings through as null.
     */
    public static class AnswerResponeDetailBean implements Parcelable {
        /**
         * answer_cause : string
         * is_right : 0
         * question_id : 0
         * right_answer : string
         * user_answer : string
         */
        @SerializedName("answer_cause")
        private String answerCause;
        @SerializedName("is_right")
        private int isRight;//是否答对
        @SerializedName("question_id")
        private int questionId;
        @SerializedName("right_answer")
        private String rightAnswer;
        @SerializedName("user_answer")
        private String userAnswer;

        public String getAnswerCause() {
            return answerCause;
        }

        public void setAnswerCause(String answerCause) {
            this.answerCause = answerCause;
        }

        public int getIsRight() {
            return isRight;
        }

        public void setIsRight(int isRight) {
            this.isRight = isRight;
        }

        public int getQuestionId() {
            return questionId;
        }

        public void setQuestionId(int questionId) {
            this.questionId = questionId;
        }

        public String getRightAnswer() {
            return rightAnswer;
        }

        public void setRightAnswer(String rightAnswer) {
            this.rightAnswer = rightAnswer;
        }

        public String getUserAnswer() {
            return userAnswer;
        }

        public void setUserAnswer(String userAnswer) {
            this.userAnswer = userAnswer;
        }

        /**
         * Two ints sit between the Strings, so reading them as Strings or out of order would
         * misalign every later read.
         */
        protected AnswerResponeDetailBean(Parcel in) {
            answerCause = in.readString();
            isRight = in.readInt();
            questionId = in.readInt();
            rightAnswer = in.readString();
            userAnswer = in.readString();
        }

        public static final Creator<AnswerResponeDetailBean> CREATOR = new Creator<AnswerResponeDetailBean>() {
            @Override
            public AnswerResponeDetailBean createFromParcel(Parcel in) {
                return new AnswerResponeDetailBean(in);
            }

            @Override
            public AnswerResponeDetailBean[] newArray(int size) {
                return new AnswerResponeDetailBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(answerCause);
            dest.writeInt(isRight);
            dest.writeInt(questionId);
            dest.writeString(rightAnswer);
            dest.writeString(userAnswer);
        }
    }

    /**
     * Reads the detail list first, then batchId, chanceType, isLucky, rightNum, totalNum and
     * totalScore; a null detail list comes back as null, not as an empty list.
     */
    protected PaperResponseBean(Parcel in) {
        detailBeanList = in.createTypedArrayList(AnswerResponeDetailBean.CREATOR);
        batchId = in.readString();
        chanceType = in.readString();
        isLucky = in.readInt();
        rightNum = in.readString();
        totalNum = in.readString();
        totalScore = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each detail is written by its own writeToParcel, so the list keeps its order.
        dest.writeTypedList(detailBeanList);
        dest.writeString(batchId);
        dest.writeString(chanceType);
        dest.writeInt(isLucky);
        dest.writeString(rightNum);
        dest.writeString(totalNum);
        dest.writeInt(totalScore);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild the whole result, details included, from a Parcel.
     */
    public static final Creator<PaperResponseBean> CREATOR = new Creator<PaperResponseBean>() {
        @Override
        public PaperResponseBean createFromParcel(Parcel in) {
            return new PaperResponseBean(in);
        }

        @Override
        public PaperResponseBean[] newArray(int size) {
            return new PaperResponseBean[size];
        }
    };
}
