package com.vallenix.android.module.course.subject.courseset;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.vallenix.android.base.activity.BaseFragment;
import com.vallenix.android.module.course.R;
import com.vallenix.android.module.course.subject.Subject;

import unnamed.SubjectSelectCallback;

/** The course set page of a subject: adding it goes on to its quizzes, or adds it at once when it has one. */
public class CourseSetSelectFragment extends BaseFragment {

    private SubjectSelectCallback callback;

    public static CourseSetSelectFragment newInstance(Subject subject, String transitionName) {
        CourseSetSelectFragment fragment = new CourseSetSelectFragment();
        Bundle args = new Bundle();
        args.putParcelable("subject", subject);
        args.putString("transitionName", transitionName);
        fragment.setArguments(args);
        return fragment;
    }

    public void setCallback(SubjectSelectCallback callback) {
        this.callback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.course_quiz_select_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Subject subject = requireArguments().getParcelable("subject");
        TextView title = view.findViewById(R.id.title);
        ViewCompat.setTransitionName(title, requireArguments().getString("transitionName"));
        title.setText(subject.getAppItemVO().getCourseSet().getName());
        view.findViewById(R.id.quiz_list).setVisibility(View.GONE);
        View add = view.findViewById(R.id.add);
        add.setVisibility(View.VISIBLE);
        add.setOnClickListener(v -> callback.onSubjectClick(v, subject));
    }
}
