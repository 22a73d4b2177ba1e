/*
 * Sets up the answer card for an exercise screen: it finds a host that supplies the exercise id
 * and question ids, and gets a view model shared across the activity. It loads the answered
 * question ids once and marks them on the card. It then takes the activity's question host and
 * sets up the submit button as soon as the exercise is known. Both host lookups happen in
 * onViewCreated, so the submit button stays unset when either lookup fails.
 */
package com.vallenix.android.gwy.question.exercise.question;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.question.common.answercard.QuestionAnswerCardFragment;
import com.vallenix.android.retrofit.observer.BaseObserver;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;
import java.util.Set;

import unnamed.AnswerCardViewModel;
import unnamed.BaseAnswerCardViewModel;
import unnamed.ExerciseActivityHost;
import unnamed.ExerciseHost;
import unnamed.ExerciseResult;
import unnamed.HostUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.QuestionHost;
import io.reactivex.schedulers.Schedulers;

public class AnswerCardFragment extends QuestionAnswerCardFragment {

    public static AnswerCardFragment newInstance(boolean useSheet) {
        return newInstanceWithFlags(useSheet, false);
    }

    /**
     * readOnly is only passed on to the inherited createArguments, along with useSheet, so the
     * base fragment can read both later.
     */
    public static AnswerCardFragment newInstanceWithFlags(boolean useSheet, boolean readOnly) {
        AnswerCardFragment answerCardFragment = new AnswerCardFragment();
        answerCardFragment.setArguments(createArguments(useSheet, readOnly));
        return answerCardFragment;
    }

    /**
     * Redraws the card before the button so the card's marks match the current answers. An
     * exercise already submitted gets a fixed label, a fixed colour and no clicks. Otherwise only
     * a click listener is set.
     */
    public void refreshSubmitButton() {
        refreshAnswerCard();
        Exercise exercise = host.getExercise();
        if (exercise != null && exercise.isSubmitted()) {
            submitButton.setText("已提交");
            submitButton.setEnabled(false);
            submitButton.setBackgroundColor(Color.parseColor("#B1C4F6"));
        } else {
            submitButton.setOnClickListener(this::onSubmitClick);
        }
    }

    /**
     * An exercise that is already loaded is handled at once. Otherwise the card waits for events
     * from the host's stream, and only a success event updates it. The observer is tied to the
     * view lifecycle, so this may run only after the view exists.
     */
    public final void observeExercise(QuestionHost qHost) {
        Exercise exercise = qHost.getExercise();
        if (exercise != null) {
            refreshSubmitButton();
        } else {
            qHost.getEventStream().observe(getViewLifecycleOwner(), this::onStateChanged);
        }
    }

    private void onStateChanged(ExerciseResult result) {
        if (result.isSuccess()) {
            refreshSubmitButton();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ExerciseHost host;
        // The parent fragment is checked before the activity, so a nested host takes priority over
        // the screen around it.
        if (getParentFragment() instanceof ExerciseHost) {
            host = (ExerciseHost) getParentFragment();
        } else if (getActivity() instanceof ExerciseHost) {
            host = (ExerciseHost) getActivity();
        } else if (getActivity() instanceof ExerciseActivityHost) {
            // A legacy exercise screen (such as the recite one) that names its exercise by number.
            host = ((ExerciseActivityHost) getActivity())::getQuestionIds;
        } else {
            host = null;
        }

        // With no host, neither the view model nor the submit button is set up.
        if (host == null) {
            return;
        }
        String exerciseId = host.getExerciseId();
        List questionIds = host.getQuestionIds();

        // The view model is scoped to the activity, so all fragments of one screen share it; the
        // factory is used only when no instance exists yet.
        exerciseViewModel = new ViewModelProvider(getActivity(),
                new BaseAnswerCardViewModel.Factory(exerciseId, questionIds)).get(AnswerCardViewModel.class);
        // The guard keeps a rebuilt view, for example after rotation, from loading the answered
        // ids again.
        if (!exerciseViewModel.isInitialized()) {
            // The load runs on the io scheduler, and applyAnswers runs on the main thread because
            // it touches views.
            exerciseViewModel.loadAnsweredQuestionIds(questionIds).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<Set<Long>>(getViewLifecycleOwner()) {
                        @Override
                        public void onSuccess(@NonNull Set<Long> answers) {
                            applyAnswers(answers);
                        }

                        // A failed load leaves the card without any answered marks.
                        @Override
                        public void onFailed(int code, Throwable ignore) {
                        }
                    });
        }

        ExerciseActivityHost activityHost = HostUtils.findHost(this, ExerciseActivityHost.class);
        if (activityHost == null) {
            ToastUtils.showShort("Illegal host activity");
            return;
        }
        QuestionHost questionHost = activityHost.getDataProvider();
        // This sets the inherited host field, which refreshSubmitButton and onSubmitClick read, so
        // it must come before observeExercise.
        this.host = questionHost;
        observeExercise(questionHost);
    }

    @SensorsDataInstrumented
    private void onSubmitClick(View view) {
        // Submission is handed to the base fragment, using the host set in onViewCreated.
        performSubmit(getBaseActivity(), host);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
