package com.vallenix.android.module.course.subject.courseset;

import android.view.View;

import com.vallenix.android.module.course.R;
import com.vallenix.android.module.course.subject.Subject;
import com.vallenix.android.module.course.subject.quiz.QuizSelectFragment;

/** The course set page of a subject: adding it goes on to its quizzes, or adds it at once when it has one. */
public class CourseSetSelectFragment extends QuizSelectFragment {

    public static CourseSetSelectFragment newInstance(Subject subject, String transitionName) {
        return withArguments(new CourseSetSelectFragment(), subject, transitionName);
    }

    /** An add button instead of the quiz list. */
    @Override
    protected void showSubject(View view, Subject subject) {
        view.findViewById(R.id.quiz_list).setVisibility(View.GONE);
        View add = view.findViewById(R.id.add);
        add.setVisibility(View.VISIBLE);
        add.setOnClickListener(v -> callback.onSubjectClick(v, subject));
    }
}
