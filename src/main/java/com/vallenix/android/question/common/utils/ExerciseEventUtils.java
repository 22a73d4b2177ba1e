package com.vallenix.android.question.common.utils;

import androidx.viewpager.widget.ViewPager;

import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.business.question.data.Question;
import com.vallenix.android.business.question.data.UserAnswer;
import com.vallenix.android.common.activity.FbActivity;

import java.util.List;
import java.util.Map;
import java.util.function.Function;

import unnamed.ExtraLogger;
import unnamed.Tracker;

/**
 * Keeps the statistic extras (ExtraLogger) in step with what an exercise screen shows: the exercise
 * and its sheet type, then the question of the page on screen and its type.
 */
public class ExerciseEventUtils {
    private static Function<Long, ? extends Question> questionGetter;

    public static void observeExerciseEvents(FbActivity activity, Exercise exercise, boolean solution,
                                             Function<Long, ? extends Question> getter) {
        ExtraLogger.put("exercise_id", exercise.getId());
        ExtraLogger.put("sheet_type", exercise.sheet == null ? 0 : exercise.sheet.type);
        ExtraLogger.put("mode", solution ? "solution" : "exercise");
        questionGetter = getter;
    }

    public static void observePageEvents(FbActivity activity, ViewPager viewPager, String tiCourse, int index, List<Long> questionIds) {
        ExtraLogger.put("course", tiCourse);
        onPage(questionIds, index);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onPage(questionIds, position);
            }
        });
    }

    /** On handing in: the exercise and how many of its questions were answered. */
    public static void trackSubmit(Exercise exercise, Map<Long, UserAnswer> answers) {
        int answered = 0;
        for (UserAnswer answer : answers.values()) {
            if (answer.getAnswer() != null && answer.getAnswer().isAnswered()) {
                answered++;
            }
        }
        ExtraLogger.put("exercise_id", exercise.getId());
        ExtraLogger.put("answered_count", answered);
    }

    /** A tap on a solution's member video: whether it played for a member and whether as a trial. */
    public static void trackMemberVideoClick(android.app.Activity activity, long paperId, boolean member, boolean trial) {
        Tracker.create().put("paper_id", paperId).put("is_member", member).put("is_trial", trial)
                .track(activity, "fb_member_video_click");
    }

    private static void onPage(List<Long> questionIds, int position) {
        if (position < 0 || position >= questionIds.size()) {
            return;
        }
        long questionId = questionIds.get(position);
        ExtraLogger.put("question_id", questionId);
        Question question = questionGetter == null ? null : questionGetter.apply(questionId);
        if (question != null) {
            ExtraLogger.put("question_type", question.getType());
        }
    }
}
