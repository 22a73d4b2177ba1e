/*
 * Carries a student's interview exercise between Android components as a Parcelable: the exercise
 * id, course id, kePrefix, the student's answer status, and the nested quiz definition with its
 * timing and question count. Serialisation goes through writeToParcel and the Parcel constructor,
 * which must list the same fields in the same order. The nested InterviewQAQuiz is written as a
 * Parcelable inside its parent. The status codes run from 0 (not started) to 4 (corrected), and
 * -10 stands apart for an expired exercise that can no longer be answered.
 */
package com.vallenix.android.im.data.custom;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 访谈习题信息.
 */
public class InterviewQAInfo implements Parcelable {
    /**
     * The only negative code, kept outside the 0 to 4 answering sequence.
     */
    public static final int STATUS_STUDENT_EXERCISE_EXPIRED = -10;//习题过期，无法回答
    public static final int STATUS_STUDENT_EXERCISE_NOT_ANSWER = 0;//学生习题未开始
    public static final int STATUS_STUDENT_EXERCISE_ANSWERING = 1;//学生习题作答中
    public static final int STATUS_STUDENT_EXERCISE_ANSWERED_UPLOADING = 2;//学生上传答案中
    public static final int STATUS_STUDENT_EXERCISE_ANSWERED_NOT_CORRECT = 3;//学生上传答案完成，未批改
    public static final int STATUS_STUDENT_EXERCISE_CORRECTED = 4;//已批改

    private long exerciseId;
    private int status;  // 当前学生对该习题的作答状态，参考常量
    private int courseId;
    private String kePrefix; // 习题ke前缀
    private InterviewQAQuiz interviewQuiz;

    /**
     * Leaves every number at zero and the strings and quiz null; a zero status reads as
     * STATUS_STUDENT_EXERCISE_NOT_ANSWER.
     */
    public InterviewQAInfo() {
    }

    public int getCourseId() {
        return courseId;
    }

    public long getExerciseId() {
        return exerciseId;
    }

    public InterviewQAQuiz getInterviewQuiz() {
        return interviewQuiz;
    }

    public String getKePrefix() {
        return kePrefix;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // The order is long, int, int, String, Parcelable; inserting or swapping a write without
        // the same change in the Parcel constructor shifts every later read.
        dest.writeLong(exerciseId);
        dest.writeInt(status);
        dest.writeInt(courseId);
        dest.writeString(kePrefix);
        // A null quiz is written as a null marker, and readParcelable returns null for it when
        // reading.
        dest.writeParcelable(interviewQuiz, flags);
    }

    public InterviewQAInfo(Parcel in) {
        exerciseId = in.readLong();
        status = in.readInt();
        courseId = in.readInt();
        kePrefix = in.readString();
        // Passing the nested class's loader lets the Parcel find InterviewQAQuiz.CREATOR.
        interviewQuiz = in.readParcelable(InterviewQAInfo.InterviewQAQuiz.class.getClassLoader());
    }

    /**
     * Required by Parcelable: Android calls createFromParcel to rebuild an instance and newArray
     * to size arrays of them.
     */
    public static final Creator<InterviewQAInfo> CREATOR = new Creator<InterviewQAInfo>() {
        @Override
        public InterviewQAInfo createFromParcel(Parcel in) {
            return new InterviewQAInfo(in);
        }

        @Override
        public InterviewQAInfo[] newArray(int size) {
            return new InterviewQAInfo[size];
        }
    };

    /**
     * The quiz definition attached to the exercise: background video, description and title, start
     * and end times for answering, the exam duration and the total question count.
     */
    public static class InterviewQAQuiz implements Parcelable {
        private String backgroundVod;
        private String desc;
        private long endTime; //学生习题截止回答时间
        private int examTimeMils; //考试时长
        private int id;
        private long startTime;  //学生习题开始回答时间
        private String title;
        private int totalQuestionNum; //总题数

        public InterviewQAQuiz() {
        }

        public String getBackgroundVod() {
            return backgroundVod;
        }

        public String getDesc() {
            return desc;
        }

        public long getEndTime() {
            return endTime;
        }

        public int getExamTimeMils() {
            return examTimeMils;
        }

        public int getId() {
            return id;
        }

        public long getStartTime() {
            return startTime;
        }

        public String getTitle() {
            return title;
        }

        public int getTotalQuestionNum() {
            return totalQuestionNum;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Eight fields in the order String, String, long, int, int, long, String, int; the
            // Parcel constructor below mirrors this order field for field.
            dest.writeString(backgroundVod);
            dest.writeString(desc);
            dest.writeLong(endTime);
            dest.writeInt(examTimeMils);
            dest.writeInt(id);
            dest.writeLong(startTime);
            dest.writeString(title);
            dest.writeInt(totalQuestionNum);
        }

        public InterviewQAQuiz(Parcel in) {
            backgroundVod = in.readString();
            desc = in.readString();
            // endTime is read before startTime because writeToParcel writes it first, even though
            // startTime comes later in the field declarations.
            endTime = in.readLong();
            examTimeMils = in.readInt();
            id = in.readInt();
            startTime = in.readLong();
            title = in.readString();
            totalQuestionNum = in.readInt();
        }

        public static final Creator<InterviewQAQuiz> CREATOR = new Creator<InterviewQAQuiz>() {
            @Override
            public InterviewQAQuiz createFromParcel(Parcel in) {
                return new InterviewQAQuiz(in);
            }

            @Override
            public InterviewQAQuiz[] newArray(int size) {
                return new InterviewQAQuiz[size];
            }
        };
    }
}
