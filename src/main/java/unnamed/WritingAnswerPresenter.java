/*
 * Drives how an answer to a writing question is entered and saved, either typed in a writing
 * dialog or captured with a smart pen and then edited. chooseEditMode loads the solution for a
 * position and offers both modes. Each mode first passes through confirmEditMode with the current
 * user answer, then opens its input, and the result is written back through AnswerFactory into
 * answerStore. Each LiveData lookup removes its observer after the first value, so one request
 * opens one dialog. After a save, the stash runnable from exerciseEvents runs: always for
 * smart-pen answers, and for typed ones only when the dialog result's flag is true.
 */
package unnamed;

import io.reactivex.Observable;

import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.business.question.data.Solution;
import com.vallenix.android.business.question.data.UserAnswer;
import com.vallenix.android.business.question.data.accessory.WritingAccessory;
import com.vallenix.android.business.question.data.answer.Answer;
import com.vallenix.android.business.question.data.answer.SmartpenAnswer;
import com.vallenix.android.business.question.data.answer.WritingAnswer;
import com.vallenix.android.exercise.SubjectExerciseEvents;
import com.vallenix.android.question.common.dialog.SmartpenAnswerEditDialog;
import com.vallenix.android.question.common.dialog.WritingInputDialog;
import com.vallenix.android.question.common.fragment.BaseInputFragment;

import java.util.List;

/**
 * 写字题答案的输入和展示逻辑。
 */
public class WritingAnswerPresenter {
    public final BaseActivity activity;
    public final Exercise exercise;
    /**
     * Solution ids in position order; the index taken by the public methods selects one here and
     * also numbers the dialog title.
     */
    public final List<Long> solutionIds;
    public final String bizId;
    public final InputValidator inputValidator;
    public final SolutionRepository solutionLoader;
    public final SubjectExerciseEvents exerciseEvents;
    /**
     * Holds each solution's current UserAnswer; it is read before editing and replaced after every
     * save.
     */
    public final UserAnswerState answerStore;

    public WritingAnswerPresenter(String bizId, Exercise exercise, BaseActivity activity,
                                  SubjectExerciseEvents exerciseEvents, List<Long> solutionIds,
                                  SolutionRepository solutionLoader,
                                  UserAnswerState answerModel, InputValidator inputValidator) {
        this.bizId = bizId;
        this.exercise = exercise;
        this.activity = activity;
        this.exerciseEvents = exerciseEvents;
        this.solutionIds = solutionIds;
        this.solutionLoader = solutionLoader;
        this.answerStore = answerModel;
        this.inputValidator = inputValidator;
    }

    public final void startTextEditMode(int index, Solution solution, long solutionId) {
        UserAnswer userAnswer = answerStore.getUserAnswer(solutionId);
        // Text input opens only when confirmEditMode invokes this callback.
        BaseInputFragment.InputController.confirmEditMode(
                activity, userAnswer, BaseInputFragment.EditMode.TEXT,
                () -> openWritingInput(solution, solutionId, index));
    }

    private void openWritingInput(Solution solution, long solutionId, int index) {
        // Fetched before input starts and passed through to the writing dialog, which runs it
        // after a save whose flag is true.
        Runnable stashAnswer = exerciseEvents.getAnswerRunnable(solution);
        BaseInputFragment.InputController.inputWriting(
                activity, bizId, solution.id,
                answer -> onWritingInputResult(solutionId, index, solution, stashAnswer, answer));
    }

    public final void startSmartpenEditMode(int index, Solution solution, long solutionId) {
        Runnable stashAnswer = exerciseEvents.getAnswerRunnable(solution);
        BaseInputFragment.InputController.confirmEditMode(
                activity, answerStore.getUserAnswer(solutionId), BaseInputFragment.EditMode.SMARTPEN,
                () -> openSmartpenInput(solution, solutionId, index, stashAnswer));
    }

    private void onWritingInputResult(long solutionId, int index, Solution solution, Runnable stashAnswer, String text) {
        // Empty recognized text does nothing. Otherwise the text is appended to the stored writing
        // answer, with a missing or non-writing answer counting as empty; for example, stored abc
        // plus recognized de opens the dialog with abcde.
        if (StringUtils.isNotEmpty(text)) {
            UserAnswer userAnswer = answerStore.getUserAnswer(solutionId);
            String currAnswer = "";
            if (userAnswer != null && userAnswer.getAnswer() != null
                    && userAnswer.getAnswer() instanceof WritingAnswer) {
                WritingAnswer answer = (WritingAnswer) userAnswer.getAnswer();
                currAnswer = answer.answer;
            }
            if (currAnswer == null) {
                currAnswer = "";
            }

            // The dialog opens with input type 0 and isSystem true, so dismissing it leads back to
            // the mode chooser through handleWritingDismiss.
            int inputType = 0;
            showWritingInputDialog(index, inputType, true,
                    solution, currAnswer + text, stashAnswer);
        }
    }

    public void chooseEditMode(int index) {
        long solutionId = solutionIds.get(index);
        LiveData<Solution> liveData = solutionLoader.getSolution(solutionId);
        // The activity is the lifecycle owner, and the observer removes itself after the first
        // solution, so later updates do not reopen the chooser; an index outside solutionIds
        // throws before this.
        liveData.observe(activity, new Observer<Solution>() {
            @Override
            public void onChanged(Solution solution) {
                // The chooser gets one callback per mode, and each restarts through the presenter
                // with the same index, solution and id.
                BaseInputFragment.EditModeChooser.show(
                        getActivity(WritingAnswerPresenter.this),
                        getExercise(WritingAnswerPresenter.this),
                        () -> startTextInput(index, solution, solutionId),
                        () -> startSmartpenInput(index, solution, solutionId));
                liveData.removeObserver(this);
            }

            private void startTextInput(int index, Solution solution, long solutionId) {
                startTextInputAt(WritingAnswerPresenter.this, index, solution, solutionId);
            }

            private void startSmartpenInput(int index, Solution solution, long solutionId) {
                startSmartpenInputAt(
                        WritingAnswerPresenter.this, index, solution, solutionId);
            }
        });

    }

    private void openSmartpenInput(Solution solution, long solutionId, int index, Runnable stashAnswer) {
        BaseInputFragment.InputController.inputSmartpen(
                activity,
                answer -> openSmartpenEditDialog(solution, solutionId, index, stashAnswer, answer));
    }

    private void openSmartpenEditDialog(Solution solution, long solutionId,
                                        int index, Runnable stashAnswer, SmartpenAnswer answer) {
        // The edited answer is saved by saveSmartpenAnswer, whose Observable of true goes back to
        // the dialog.
        new SmartpenAnswerEditDialog(
                activity,
                activity.getDialogManager(),
                exercise.getId(),
                solution.id,
                answer,
                answer1 -> saveSmartpenAnswer(solutionId, index, stashAnswer, answer1))
                .show();
    }

    private void openWritingDialogForSolution(
            UserAnswer userAnswer, long solutionId, int index, int inputType,
            boolean isSystem) {
        // Only a WritingAnswer's text is reused, so any other answer type, or none, starts the
        // dialog empty; the UserAnswer is the one captured when startTextEdit ran.
        String answer = userAnswer != null && userAnswer.getAnswer() instanceof WritingAnswer ?
                ((WritingAnswer) userAnswer.getAnswer()).getAnswer() : "";
        LiveData<Solution> liveData = solutionLoader.getSolution(solutionId);
        liveData.observe(activity, new Observer<Solution>() {
            @Override
            public void onChanged(Solution solution) {
                WritingAnswerPresenter.showWritingDialog(
                        WritingAnswerPresenter.this, index, inputType, isSystem,
                        solution, answer,
                        WritingAnswerPresenter.getEvents(WritingAnswerPresenter.this).getAnswerRunnable(solution));
                liveData.removeObserver(this);
            }
        });
    }

    private void onWritingSubmitted(long solutionId, int index,
                                    Runnable stashAnswer, Pair<String, Boolean> result) {
        UserAnswer userAnswer = answerStore.getUserAnswer(solutionId);
        // An existing WritingAnswer is changed in place; otherwise a new one carries the text.
        WritingAnswer writingAnswer = userAnswer != null && userAnswer.getAnswer() instanceof WritingAnswer ?
                (WritingAnswer) userAnswer.getAnswer() : new WritingAnswer();

        writingAnswer.setAnswer(result.first);

        UserAnswer newUserAnswer = AnswerFactory.updateUserAnswer(solutionId, index, bizId, userAnswer, writingAnswer);
        // result.second is passed to the store and also decides whether the stash runnable runs.
        answerStore.updateUserAnswer(solutionId, newUserAnswer, result.second);
        if (result.second) {
            stashAnswer.run();
        }
    }

    private Boolean handleWritingDismiss(boolean isSystem, int index, WritingInputDialog dialog) {
        // Only dialogs opened with isSystem true are dismissed here and send the user back to the
        // mode chooser, returning true; otherwise this returns false and does nothing.
        if (isSystem) {
            dialog.dismiss();
            chooseEditMode(index);
            return true;
        } else {
            return false;
        }
    }

    private Observable<Boolean> saveSmartpenAnswer(
            long solutionId, int index, Runnable stashAnswer, Answer answer) {
        // Unlike typed answers, a smart-pen answer is always stored with the flag true and always
        // runs the stash runnable.
        UserAnswer userAnswer = answerStore.getUserAnswer(solutionId);
        UserAnswer newUserAnswer = AnswerFactory.updateUserAnswer(solutionId, index, bizId, userAnswer, answer);
        answerStore.updateUserAnswer(solutionId, newUserAnswer, true);
        stashAnswer.run();
        return Observable.just(true);
    }

    // 文字作答的编辑.
    public void startTextEdit(int index, int inputType, boolean isSystem) {
        // Unlike startTextEditMode, the caller chooses inputType and isSystem, and the solution is
        // loaded by id only after confirmation.
        long solutionId = solutionIds.get(index);
        UserAnswer answer = answerStore.getUserAnswer(solutionId);
        BaseInputFragment.InputController.confirmEditMode(
                activity, answer, BaseInputFragment.EditMode.TEXT,
                () -> openWritingDialogForSolution(answer, solutionId, index, inputType, isSystem));
    }

    /**
     * These static forwarders let the anonymous observers reach the presenter's members through an
     * explicit instance.
     */
    public static void startTextInputAt(WritingAnswerPresenter wr, int index, Solution solution, long solutionId) {
        wr.startTextEditMode(index, solution, solutionId);
    }

    public static void startSmartpenInputAt(WritingAnswerPresenter wr, int index, Solution solution, long solutionId) {
        wr.startSmartpenEditMode(index, solution, solutionId);
    }

    public static void showWritingDialog(WritingAnswerPresenter wr, int index, int inputType, boolean isSystem, Solution solution, String answer, Runnable forcedAnswer) {
        wr.showWritingInputDialog(index, inputType, isSystem, solution,
                answer, forcedAnswer);
    }

    public static SubjectExerciseEvents getEvents(WritingAnswerPresenter wr) {
        return wr.exerciseEvents;
    }

    public static Exercise getExercise(WritingAnswerPresenter wr) {
        return wr.exercise;
    }

    public static BaseActivity getActivity(WritingAnswerPresenter wr) {
        return wr.activity;
    }

    public final void showWritingInputDialog(
            int index,
            int inputType,
            boolean isSystem,
            Solution solution,
            String userAnswer,
            Runnable forcedAnswer) {
        long solutionId = solution.getId();
        // When the solution has no accessory of type 182, the word limit is 0.
        WritingAccessory writingAccessory =
                (WritingAccessory) AccessoryUtils.getAccessoryByType(solution.getAccessories(), 182);
        int limit = writingAccessory != null ? writingAccessory.getWordCount() : 0;
        // The title numbers questions from 1, so index 0 shows 问题 followed by the formatted 1.
        WritingInputDialog.InputConfig config =
                new WritingInputDialog.InputConfig(
                        inputType,
                        "问题" + NumberFormatter.format(index + 1),
                        userAnswer, limit, true, true, isSystem);
        new WritingInputDialog(activity, bizId, solutionId, config,
                answer -> onWritingSubmitted(solutionId, index, forcedAnswer, answer),
                dialog -> handleWritingDismiss(isSystem, index, dialog),
                inputValidator::validate).show();
    }

}
