/*
 * Drives the hand-in of an objective exercise and the back button of its screen. The full
 * constructor registers a back callback that asks the quit handler, which may call submit. submit
 * first syncs the user's answers, then calls the submit API. On success it updates the local
 * status, fires the submit event, clears the scratch paper, opens the next screen through the
 * listener and finishes. The one-argument constructor leaves everything but the answer state null,
 * so its submit only syncs answers.
 */
package com.vallenix.android.exercise.objective;

import android.app.Activity;

import androidx.activity.OnBackPressedCallback;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.business.question.data.Question;
import com.vallenix.android.business.question.data.Sheet;
import com.vallenix.android.exercise.ExerciseSyncErrorHandler;
import com.vallenix.android.exercise.objective.exercise.ExerciseEvents;
import com.vallenix.android.exercise.objective.exercise.OptionExcludeStorage;
import com.vallenix.android.exercise.sujective.ConflictHandler;
import com.vallenix.android.retrofit.observer.BaseRspObserver;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import unnamed.ExerciseApi;
import unnamed.ExerciseFinisher;
import unnamed.ExerciseListener;
import unnamed.ExerciseQuitHandler;
import unnamed.ObjectiveSubmitterType;
import unnamed.ScratchEntrance;
import unnamed.UserAnswerState;

/**
 * Hands in an exercise: the user's answers are sent first; once the server has them the exercise
 * is submitted (status 1), the scratch paper is cleared, the listener opens what follows (the
 * report) and the screen closes. An exercise already handed in only closes. Leaving the screen
 * goes through the quit handler.
 */
public class ObjectiveSubmitter implements ObjectiveSubmitterType {
    public final String tiCourse;
    public final Sheet sheet;
    public final Exercise exercise;
    public final List<Question> questions;
    public final UserAnswerState userAnswerState;
    public final BaseActivity baseActivity;
    public final DialogManager dialogManager;
    public final ScratchEntrance scratchEntrance;
    public final OptionExcludeStorage optionExcludeStorage;
    public final ExerciseListener exerciseListener;
    public final ExerciseFinisher exerciseFinisher;
    public final ConflictHandler conflictHandler;
    public final ExerciseSyncErrorHandler syncErrorHandler;
    public final ExerciseQuitHandler quitHandler;
    public final ExerciseEvents exerciseEvents;

    public ObjectiveSubmitter(String tiCourse, Sheet sheet, Exercise exercise, List<Question> questions,
                              UserAnswerState userAnswerState, BaseActivity baseActivity, DialogManager dialogManager,
                              ScratchEntrance scratchEntrance, OptionExcludeStorage optionExcludeStorage,
                              ExerciseListener exerciseListener, ExerciseFinisher exerciseFinisher,
                              ConflictHandler conflictHandler, ExerciseSyncErrorHandler syncErrorHandler,
                              ExerciseQuitHandler quitHandler, ExerciseEvents exerciseEvents) {
        this.tiCourse = tiCourse;
        this.sheet = sheet;
        this.exercise = exercise;
        this.questions = questions;
        this.userAnswerState = userAnswerState;
        this.baseActivity = baseActivity;
        this.dialogManager = dialogManager;
        this.scratchEntrance = scratchEntrance;
        this.optionExcludeStorage = optionExcludeStorage;
        this.exerciseListener = exerciseListener;
        this.exerciseFinisher = exerciseFinisher;
        this.conflictHandler = conflictHandler;
        this.syncErrorHandler = syncErrorHandler;
        this.quitHandler = quitHandler;
        this.exerciseEvents = exerciseEvents;
        // With an activity, the callback is tied to the activity's lifecycle, so it is removed
        // when the activity is destroyed.
        if (baseActivity != null) {
            baseActivity.getOnBackPressedDispatcher().addCallback(baseActivity, new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    quit(this);
                }
            });
        }
    }

    /**
     * Leaving asks first where the quit handler says so (a sheet whose progress is kept, an exercise
     * that can't be left but handed in); otherwise the screen closes.
     */
    private void quit(OnBackPressedCallback callback) {
        // confirmQuit receives submit as the action for a confirmed hand-in. A false result means
        // leaving needs no confirmation, so the back press goes on.
        if (!quitHandler.confirmQuit(() -> {
            submit();
            return Unit.INSTANCE;
        })) {
            // The callback is disabled before dispatching again; otherwise onBackPressed would
            // reach this same enabled callback and loop instead of closing the screen.
            callback.setEnabled(false);
            baseActivity.getOnBackPressedDispatcher().onBackPressed();
        }
    }

    /** Only sends the answers: the exercise is handed in by whoever holds the rest. */
    public ObjectiveSubmitter(UserAnswerState userAnswerState) {
        // With all other fields null, submit takes its first branch and touches nothing else.
        this(null, null, null, null, userAnswerState, null, null, null, null, null, null, null, null, null, null);
    }

    @Override
    public void submit() {
        // The one-argument constructor lands here: answers are synced without an observer, so no
        // progress dialog or result follows.
        if (exercise == null) {
            userAnswerState.syncAnswers(null);
            return;
        }
        // An exercise already handed in is not sent again; the screen just finishes.
        if (exercise.isSubmitted()) {
            exerciseFinisher.finish(Activity.RESULT_OK, -1);
            return;
        }
        dialogManager.showProgress(baseActivity, "正在交卷");
        // The submit call sits in the sync's success callback, so the hand-in never runs ahead of
        // the saved answers.
        userAnswerState.syncAnswers(new BaseRspObserver<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                // The request runs on the IO scheduler and its result is handled on the main
                // thread, where dialogs, toasts and the activity can be touched.
                ExerciseApi.create(tiCourse).submit(exercise.getId(), Exercise.STATUS_SUBMITTED, 0)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            dialogManager.dismissProgress();
                            // An unsuccessful response leaves the exercise open, so the user can
                            // try again.
                            if (!response.isSuccessful()) {
                                ToastUtils.showShort("交卷失败");
                                return;
                            }
                            // Setting the status locally makes isSubmitted true, so a later
                            // submit, for example from the quit handler, only finishes the screen.
                            exercise.setStatus(Exercise.STATUS_SUBMITTED);
                            exerciseEvents.onSubmit();
                            scratchEntrance.reset();
                            exerciseListener.open(baseActivity);
                            exerciseFinisher.finish(Activity.RESULT_OK, -1);
                        }, error -> {
                            dialogManager.dismissProgress();
                            ToastUtils.showShort("交卷失败");
                        });
            }

            @Override
            public void onFailed(int code, Throwable e) {
                // A failed sync only closes the progress dialog; the exercise stays open and
                // nothing is submitted.
                dialogManager.dismissProgress();
            }
        });
    }
}
