/*
 * Holds the views of exercise_activity, looked up once by id when the binding is made. It fails
 * fast: a missing id throws at bind time rather than on first use. The layout's root must be a
 * LinearLayout, or the cast in bind throws.
 */
package com.vallenix.android.gwy.question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.vallenix.android.gwy.question.R;
import com.vallenix.android.question.common.view.ExerciseBar;
import com.vallenix.android.question.common.view.QuestionIndexView;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

/**
 * Binding for exercise_activity: the exercise screen's bar (called actionBar and questionBar by its
 * users: one bar), the question index line and the pager of the pages.
 */
public final class ExerciseActivityBinding implements RootViewProvider {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ExerciseBar actionBar;
    @NonNull
    public final ExerciseBar questionBar;
    @NonNull
    public final QuestionIndexView questionIndex;
    @NonNull
    public final ViewPager2 viewPager;

    private ExerciseActivityBinding(@NonNull LinearLayout rootView, @NonNull ExerciseBar questionBar,
                                    @NonNull QuestionIndexView questionIndex, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        // Both bar fields hold the one view found at question_bar, so anything set through either
        // field is seen through the other.
        this.actionBar = questionBar;
        this.questionBar = questionBar;
        this.questionIndex = questionIndex;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExerciseActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Inflating with attach set to false still lets the parent supply layout params. The root
        // is then added by hand only if asked, so bind always receives the inflated root itself.
        View root = inflater.inflate(R.layout.exercise_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExerciseActivityBinding bind(@NonNull View rootView) {
        return new ExerciseActivityBinding((LinearLayout) rootView, required(rootView, R.id.question_bar),
                required(rootView, R.id.question_index), required(rootView, R.id.view_pager));
    }

    private static <T extends View> T required(View rootView, int id) {
        // A null lookup ends in an exception that names the id's resource name. The view's type is
        // taken unchecked from the type the caller expects.
        T view = ViewFinder2.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
