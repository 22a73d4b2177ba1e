/*
 * Shows one subject's title and its quiz list. newInstance packs the subject and a transition name
 * into the arguments through withArguments. onViewCreated reads them back, names and titles the
 * header, then calls showSubject. showSubject builds the list, observes the quizzes for this
 * subject in the activity-scoped SubjectViewModel and asks the model to load them. A picked quiz
 * goes to the callback. Subclasses override showSubject to replace the list.
 */
package com.vallenix.android.module.course.subject.quiz;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.base.activity.BaseFragment;
import com.vallenix.android.module.course.R;
import com.vallenix.android.module.course.subject.Subject;
import com.vallenix.android.module.course.subject.SubjectViewModel;

import unnamed.QuizListAdapter;
import unnamed.SubjectSelectCallback;

/** The quizzes of a multi-quiz subject: picking one adds it as a target exam. */
public class QuizSelectFragment extends BaseFragment {

    /**
     * Must be set through setCallback before the user can tap, because the click handlers call it
     * without a null check.
     */
    protected SubjectSelectCallback callback;

    public static QuizSelectFragment newInstance(Subject subject, String transitionName) {
        return withArguments(new QuizSelectFragment(), subject, transitionName);
    }

    /**
     * Generic so that subclasses reuse it with their own type. The keys "subject" and
     * "transitionName" written here must match the keys onViewCreated reads.
     */
    protected static <T extends QuizSelectFragment> T withArguments(T fragment, Subject subject, String transitionName) {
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
        // Gives the title the transition name the caller passed, so it can pair with the view
        // carrying the same name in a shared-element transition.
        ViewCompat.setTransitionName(title, requireArguments().getString("transitionName"));
        title.setText(subject.getAppItemVO().getCourseSet().getName());
        showSubject(view, subject);
    }

    /** The quiz list under the title. */
    protected void showSubject(View view, Subject subject) {
        QuizListAdapter adapter = new QuizListAdapter(subject, (s, quiz) -> callback.onQuizSelected(s, quiz));
        RecyclerView list = view.findViewById(R.id.quiz_list);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter);

        // Scoped to the activity, so this fragment shares the model and its loaded data with the
        // other selection fragments.
        SubjectViewModel viewModel = new ViewModelProvider(requireActivity()).get(SubjectViewModel.class);
        // The observer is registered before the load starts and is tied to the view lifecycle, so
        // results arriving after the view is destroyed are not delivered to this adapter.
        viewModel.getQuizzesLiveData(subject).observe(getViewLifecycleOwner(), adapter::updateQuizzes);
        viewModel.loadQuizzes(subject);
    }
}
