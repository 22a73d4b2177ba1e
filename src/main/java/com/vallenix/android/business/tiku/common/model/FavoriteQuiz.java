package com.vallenix.android.business.tiku.common.model;

import com.google.gson.annotations.SerializedName;
import com.vallenix.android.business.common.model.CourseSet;
import com.vallenix.android.business.common.model.KeCourseSet;
import com.vallenix.android.business.common.model.Quiz;

/**
 * A target exam of the user: a course set, optionally one quiz in it, the matching live course
 * set and an icon. Two favorites are equal when course set id and quiz id match.
 */
public class FavoriteQuiz {
    private CourseSet courseSet;
    private Quiz quiz;
    @SerializedName("liveConfigItem")
    private KeCourseSet keCourseSet;
    private String icon;

    public FavoriteQuiz(CourseSet courseSet, Quiz quiz, KeCourseSet keCourseSet, String icon) {
        this.courseSet = courseSet;
        this.quiz = quiz;
        this.keCourseSet = keCourseSet;
        this.icon = icon;
    }

    public CourseSet getCourseSet() {
        return courseSet;
    }

    public Quiz getQuiz() {
        return quiz;
    }

    public KeCourseSet getKeCourseSet() {
        return keCourseSet;
    }

    public String getIcon() {
        return icon;
    }

    /** 0 when no quiz is chosen. */
    public int getQuizId() {
        return quiz == null ? 0 : quiz.getId();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof FavoriteQuiz)) {
            return false;
        }
        FavoriteQuiz other = (FavoriteQuiz) o;
        int id = courseSet == null ? 0 : courseSet.getId();
        int otherId = other.courseSet == null ? 0 : other.courseSet.getId();
        return id == otherId && getQuizId() == other.getQuizId();
    }

    @Override
    public int hashCode() {
        return (courseSet == null ? 0 : courseSet.getId()) * 31 + getQuizId();
    }
}
