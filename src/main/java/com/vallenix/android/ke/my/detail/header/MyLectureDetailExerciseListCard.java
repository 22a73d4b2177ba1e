/*
 * Builds a white header card in code that lists the user's exercises of a lecture under a title
 * showing the unfinished count. A tap anywhere on it opens the exercise list for that lecture.
 * bind rebuilds the contents and may be called again.
 */
package com.vallenix.android.ke.my.detail.header;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.business.ke.data.Lecture;
import com.vallenix.android.ke.my.detail.exercise.ExerciseSummary;
import com.vallenix.android.ke.my.detail.exercise.ExerciseUtil;
import com.vallenix.android.ke.my.detail.exercise.LectureExercise;

import unnamed.DensityUtils;

/** Header card of the lecture detail page: the user's exercises of the lecture; a tap opens the exercise list. */
public class MyLectureDetailExerciseListCard extends LinearLayout {

    public MyLectureDetailExerciseListCard(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int padding = DensityUtils.dp2px(15);
        // Vertical padding is half of the 15dp by integer division, e.g. when dp2px gives 45 px,
        // the sides get 45 and the top and bottom get 22.
        setPadding(padding, padding / 2, padding, padding / 2);
    }

    public void bind(String kePrefix, Lecture lecture, ExerciseSummary summary) {
        // Clearing first keeps a second bind from stacking rows.
        removeAllViews();
        TextView title = new TextView(getContext());
        title.setText(String.format("我的练习（%s项未完成）", summary.getUnfinishedCount()));
        title.setTextColor(Color.parseColor("#3C464F"));
        addView(title);
        for (LectureExercise exercise : summary.getUserLectureExercises()) {
            TextView row = new TextView(getContext());
            row.setText(exercise.getTitle());
            row.setTextColor(Color.parseColor("#8A9095"));
            addView(row);
        }
        setOnClickListener(v -> ExerciseUtil.openLectureExercise(getContext(), kePrefix, lecture.getId()));
    }
}
