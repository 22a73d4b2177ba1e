/*
 * Builds UserAnswerStateImpl on top of an ExerciseAnswerRepository for the "xingce" bank and
 * counts the answer bodies that ApiStubServer records under one POST route. A Clock subclass
 * controls the elapsed seconds, so each answer's time can be computed. An int array records the
 * code passed to the failure callback. The tests cover immediate sending, answers kept per
 * exercise, no posting after hand-in, and a 409 refusal that leads to a confirm dialog that opens
 * another activity and finishes this one.
 */
package com.vallenix.android.exercise.sujective;

import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static org.robolectric.Shadows.shadowOf;
import static com.dalrovel.android.shouna.TestViews.waitFor;
import static com.dalrovel.android.shouna.TestViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.vallenix.android.app.R;
import com.vallenix.android.app.ui.dialog.ConfirmDialog;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.business.question.data.Sheet;
import com.vallenix.android.exercise.ExerciseSyncErrorHandler;
import com.vallenix.android.business.question.data.UserAnswer;
import com.vallenix.android.business.question.data.answer.ChoiceAnswer;
import com.vallenix.android.retrofit.observer.BaseRspObserver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubs.ApiStubServer;
import unnamed.AnswerRepositoryAdapter;
import unnamed.ExerciseAnswerRepository;
import unnamed.ExerciseCache;
import unnamed.ExerciseSource;
import unnamed.ExerciseFinisher;
import unnamed.ExerciseFinisherFactory;
import unnamed.ExerciseTimer;
import unnamed.SessionState;

/** The answers of an exercise being answered, kept and sent to the bank's server as the exercise graph joins them. */
@RunWith(RobolectricTestRunner.class)
public class UserAnswerStateImplTest {
    /**
     * Key under which ApiStubServer lists the bodies posted to the answers route.
     */
    private static final String POSTED = "POST /android/xingce/exercises/answers";

    /** The exercise's clock, set by the test. */
    private static class Clock extends ExerciseTimer {
        int seconds;

        @Override
        public int getElapsedSeconds() {
            return seconds;
        }
    }

    @Before
    public void setUp() {
        ApiStubServer.start();
    }

    /**
     * The failure callback stores its code in refusedCode[0], so 0 afterwards means no failure was
     * reported.
     */
    private static UserAnswerStateImpl state(BaseActivity activity, Exercise exercise, Clock clock, int[] refusedCode) {
        ExerciseAnswerRepository repository = new ExerciseAnswerRepository(exercise, activity,
                new ExerciseCache("xingce", exercise), new ExerciseSource("xingce", exercise));
        return new UserAnswerStateImpl(new AnswerRepositoryAdapter(repository), clock, (code, error, state) -> refusedCode[0] = code);
    }

    private static UserAnswer answer(long questionId, String choice) {
        UserAnswer answer = new UserAnswer();
        answer.setAnswer(new ChoiceAnswer(choice));
        return answer;
    }

    /**
     * A missing list means nothing has been posted to this route yet, which counts as 0.
     */
    private static int posts() {
        List<String> posted = ApiStubServer.get().posted.get(POSTED);
        return posted == null ? 0 : posted.size();
    }

    @Test
    public void eachAnswerTakesTheTimeSinceThePreviousOneAndIsSentAtOnce() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        Exercise exercise = new Exercise();
        exercise.setId(23);
        Clock clock = new Clock();
        int[] refused = {0};
        UserAnswerStateImpl state = state(activity, exercise, clock, refused);
        // Posts are counted relative to this baseline, so bodies recorded before this test do not
        // affect the checks.
        int before = posts();

        // At 40 seconds, the first answer's time is 40 − 0 = 40.
        clock.seconds = 40;
        UserAnswer first = answer(101, "1");
        state.updateUserAnswer(101, first, false);
        // With batchSave false, the first answer is posted right away, so the test waits for that
        // post.
        idleUntil(() -> posts() > before);
        clock.seconds = 55;
        // At 55 seconds, the second answer takes 55 − 40 = 15. With batchSave true it is not
        // posted, so the count stays at before + 1.
        state.updateUserAnswer(102, answer(102, "0"), true);

        assertEquals(40, first.time);
        assertEquals(15, state.getUserAnswer(102).time);
        assertEquals(before + 1, posts());
        // The post recorded at index before is the first answer's body, carrying exercise 23 and
        // question 101.
        String sent = ApiStubServer.get().posted.get(POSTED).get(before);
        assertTrue(sent, sent.contains("\"exerciseId\":23") && sent.contains("\"questionId\":101"));
        assertEquals(0, refused[0]);
        // A new screen on the same activity takes the answers kept for the exercise.
        assertEquals(first, state(activity, exercise, clock, refused).getUserAnswer(101));
    }

    @Test
    public void anExerciseHandedInSendsNoMoreAnswers() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        Exercise exercise = new Exercise();
        exercise.setId(21);
        // A submitted exercise must neither post the update nor the sync.
        exercise.setStatus(Exercise.STATUS_SUBMITTED);
        int[] refused = {0};
        UserAnswerStateImpl state = state(activity, exercise, new Clock(), refused);
        int before = posts();

        state.updateUserAnswer(101, answer(101, "2"), true);
        boolean[] synced = {false};
        // The sync still reports success, which is what waitFor observes.
        state.syncAnswers(new BaseRspObserver<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                synced[0] = true;
            }
        });
        waitFor(() -> synced[0]);

        assertEquals(before, posts());
        assertEquals(0, refused[0]);
    }

    @Test
    public void answersRefusedAsFinishedElsewhereOfferTheReportThenTheScreenCloses() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        Exercise exercise = new Exercise();
        exercise.setId(23);
        exercise.setSheet(new Sheet());
        exercise.getSheet().type = 1;
        // The repository is shared by the handler and the state, so a refusal is handled against
        // the same stored answers.
        ExerciseAnswerRepository repository = new ExerciseAnswerRepository(exercise, activity,
                new ExerciseCache("xingce", exercise), new ExerciseSource("xingce", exercise));
        ExerciseFinisher finisher = new ExerciseFinisherFactory(() -> exercise, () -> activity).get();
        // The handler gets the conflict handler, the question id list [101], and the same finisher
        // used by the conflict handler.
        ExerciseSyncErrorHandler handler = new ExerciseSyncErrorHandler("xingce", exercise, repository,
                new ExerciseConflictHandler(activity, activity.getDialogManager(), finisher), List.of(101L),
                new SessionState("xingce", exercise), finisher, activity);

        // 409 is the HTTP Conflict status. The handler itself is also the state's failure
        // callback.
        handler.onSaveFailed(409, null, new UserAnswerStateImpl(new AnswerRepositoryAdapter(repository), new Clock(), handler));
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        // Confirming starts another activity and finishes this one, which the two assertions
        // check.
        assertTrue(tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_positive)));

        assertNotNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
