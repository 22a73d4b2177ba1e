/*
 * Checks AnswerCardUI, the grid of an exercise's questions, on a three-question exercise in a
 * Robolectric activity. An in-memory answer store, a collection model and a mark store supply each
 * cell's state. setUp rebuilds the activity, exercise and model before each test, and card() reads
 * the exercise when it is called, so a test changes the exercise first. The first test covers the
 * filters, the jump and the hand-in. The second shows the card in an AnswerCardDialog for an
 * exercise already handed in.
 */
package com.vallenix.android.exercise.objective.exercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrovel.android.shouna.TestViews;
import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.business.question.data.Question;
import com.vallenix.android.business.question.data.Sheet;
import com.vallenix.android.business.question.data.UserAnswer;
import com.vallenix.android.business.question.data.answer.ChoiceAnswer;
import com.vallenix.android.exercise.objective.exercise.answercard.AnswerCardDialog;
import com.vallenix.android.question.common.answercard.AnswerCardAdapter;
import com.vallenix.android.question.common.databinding.QuestionAnswerCardFragmentBinding;
import com.vallenix.android.retrofit.observer.BaseRspObserver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.ApiStubServer;
import unnamed.ActivityLauncher;
import unnamed.AnswerUtils;
import unnamed.ClickWrapper;
import unnamed.ExerciseOptions;
import unnamed.ExercisePositionState;
import unnamed.MarkState;
import unnamed.SolutionPageViewModel;
import unnamed.UserAnswerState;

/** The answer card of an exercise as the exercise graph builds it: each question's state, the jump to it, the hand-in. */
@RunWith(RobolectricTestRunner.class)
public class AnswerCardUITest {

    private final Map<Long, UserAnswer> answers = new HashMap<>();
    /**
     * Fake answer store backed by the map: observeUserAnswer returns null and syncAnswers does
     * nothing, so only get and update have any effect here, and an unanswered id reads as null.
     */
    private final UserAnswerState state = new UserAnswerState() {
        public UserAnswer getUserAnswer(long questionId) { return answers.get(questionId); }
        public LiveData<UserAnswer> observeUserAnswer(long questionId) { return null; }
        public void updateUserAnswer(long questionId, UserAnswer userAnswer, boolean batchSave) { answers.put(questionId, userAnswer); }
        public void syncAnswers(BaseRspObserver<Boolean> observer) { }
    };
    /**
     * One-element array, so card()'s submit lambda can count its calls; each test gets a new
     * instance, which starts the count at 0.
     */
    private final int[] submitted = {0};
    private BaseActivity activity;
    private Exercise exercise;
    private SolutionPageViewModel collections;

    @Before
    public void setUp() {
        ApiStubServer.start();
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        exercise = new Exercise();
        exercise.id = 901;
        exercise.sheet = new Sheet();
        // Three ids give three cells, at adapter positions 0, 1 and 2 for questions 11, 12 and 13.
        exercise.sheet.questionIds = new long[]{11, 12, 13};
        collections = new SolutionPageViewModel();
        collections.setTag("xingce");
    }

    /**
     * Builds a fresh card on each call, with one bare Question per sheet id in sheet order; the
     * submit callback increments submitted[0].
     */
    private AnswerCardUI card() {
        List<Question> questions = new ArrayList<>();
        for (long id : exercise.sheet.questionIds) {
            Question question = new Question();
            question.id = id;
            questions.add(question);
        }
        return new AnswerCardUI(exercise, exercise.sheet, new ExerciseOptions("xingce", exercise), state, collections,
                new MarkState(exercise), questions, () -> submitted[0]++, activity, new DialogManager(),
                new ActivityLauncher(activity), new ClickWrapper());
    }

    /**
     * Waits until the adapter is set, then lays the root out so the recycler creates view holders;
     * without a layout, findViewHolderForAdapterPosition returns null.
     */
    private static AnswerCardAdapter adapter(QuestionAnswerCardFragmentBinding binding) {
        TestViews.waitFor(() -> binding.answerCardRecycler.getAdapter() != null);
        TestViews.layout(binding.getRoot(), 1920);
        return (AnswerCardAdapter) binding.answerCardRecycler.getAdapter();
    }

    @Test
    public void cardShowsEachQuestionsStateJumpsToItAndHandsIn() {
        // Question 12 is collected, and the test waits until the model reports it, so the state is
        // in place before the card is built.
        collections.setCollected(12, true);
        TestViews.waitFor(() -> collections.isCollected(12));
        UserAnswer answer = new UserAnswer();
        answer.questionId = 11;
        answer.answer = new ChoiceAnswer("0");
        answers.put(11L, answer);
        AnswerUtils.setMarked(exercise.id, 13, true);
        int[] jumped = {-1};
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);

        QuestionAnswerCardFragmentBinding binding = card().createView(container, activity, index -> {
            jumped[0] = index;
            return kotlin.Unit.INSTANCE;
        }, true);

        AnswerCardAdapter cells = adapter(binding);
        assertEquals(3, cells.getItemCount());
        // Each filter follows one source: done follows a stored answer (11 yes, 12 no), border
        // follows collection (12), and unsure follows the mark set on 13 (13 yes, 12 no).
        assertTrue(cells.doneFilter.apply(11L));
        assertFalse(cells.doneFilter.apply(12L));
        assertTrue(cells.borderFilter.apply(12L));
        assertTrue(cells.unsureFilter.apply(13L));
        assertFalse(cells.unsureFilter.apply(12L));
        assertTrue(TestViews.hasText(binding.answerCardRecycler, "3"));
        RecyclerView.ViewHolder third = binding.answerCardRecycler.findViewHolderForAdapterPosition(2);
        // Tapping the third cell reports its 0-based adapter position, 2, to the jump callback.
        assertTrue(TestViews.tap(third.itemView));
        assertEquals(2, jumped[0]);
        // Submitting calls the hand-in callback once, and the action container stays visible while
        // the exercise's status is left unset.
        assertTrue(TestViews.tap(binding.submitBtn));
        assertEquals(1, submitted[0]);
        assertEquals(View.VISIBLE, binding.actionContainer.getVisibility());
    }

    @Test
    public void submittedExerciseCannotBeHandedInAgainAndTheDialogMovesThePages() {
        // Set before card() runs, so the card built for the dialog sees an exercise already handed
        // in.
        exercise.status = 1;
        ExercisePositionState positions = new ExercisePositionState();
        AnswerCardDialog dialog = new AnswerCardDialog(activity, new DialogManager(), card());
        dialog.showAt(positions);
        View root = dialog.getWindow().getDecorView();
        // The dialog inflates the card itself, so the binding is recovered from its window through
        // the scene_root id.
        QuestionAnswerCardFragmentBinding binding = QuestionAnswerCardFragmentBinding.bind(root.findViewById(
                com.vallenix.android.question.common.R.id.scene_root));

        // For a handed-in exercise, the button shows this fixed label and is disabled, and the
        // action container is gone.
        assertEquals("已提交", binding.submitBtn.getText().toString());
        assertFalse(binding.submitBtn.isEnabled());
        assertEquals(View.GONE, binding.actionContainer.getVisibility());
        adapter(binding);
        assertTrue(TestViews.tap(binding.answerCardRecycler.findViewHolderForAdapterPosition(1).itemView));
        // Inside the dialog, a tap moves the position state to that cell's index, and the hand-in
        // callback is never reached.
        assertEquals(1, positions.currentPosition());
        assertEquals(0, submitted[0]);
    }
}
