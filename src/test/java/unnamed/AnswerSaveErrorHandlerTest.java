/*
 * Tests how AnswerSaveErrorHandler handles two refused-save status codes, with every collaborator
 * replaced by a lambda that records its call in a one-element array or a list. A 409 shows a
 * confirm dialog whose positive button calls the report callback and the finish callback once
 * each. A 423 hands the ConflictHandler an Observable and sends a request body through the save
 * lambda. That Observable emits the server's answers when the response body is true and fails with
 * ApiRspContentException when it is false. The three calls share one handler, so order matters:
 * locks.get(0) and locks.get(1) belong to the first and second 423.
 */
package unnamed;

import static com.dalrovel.android.shouna.TestViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LiveData;

import com.vallenix.android.app.R;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.question.data.UserAnswer;
import com.vallenix.android.exercise.sujective.ConflictHandler;
import com.vallenix.android.retrofit.exception.ApiRspContentException;
import com.vallenix.android.retrofit.observer.BaseRspObserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import okio.Buffer;
import retrofit2.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A refused answer save: 409 (done elsewhere) offers the report; 423 (locked) locks with the kept answers and hands the result on. */
@RunWith(RobolectricTestRunner.class)
public class AnswerSaveErrorHandlerTest {

    @Test
    public void doneElsewhereOpensReportAndLockedHandsLockOn() throws Exception {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        UserAnswer kept = new UserAnswer();
        kept.questionId = 7;
        Collection<UserAnswer> onServer = Collections.singletonList(kept);
        List<Observable<Collection<UserAnswer>>> locks = new ArrayList<>();
        // The handler only collects each lock Observable in call order; the state argument is
        // ignored.
        ConflictHandler conflicts = (lock, state) -> locks.add(lock);
        int[] reports = {0};
        int[] finished = {0};
        // One-element arrays let the lambdas change values the test reads later; granted also lets
        // the test change the save response between calls.
        boolean[] granted = {true};
        String[] sent = {null};
        // The lookup returns the kept answer only for id 7, so of the listed ids 7 and 8, id 8
        // resolves to null, which the sent body check relies on.
        AnswerSaveErrorHandler handler = new AnswerSaveErrorHandler((id, status) -> id == 7 ? kept : null, conflicts,
                Arrays.asList(7L, 8L), a -> reports[0]++, (resultCode, requestCode) -> finished[0]++, activity,
                body -> {
                    Buffer buffer = new Buffer();
                    try {
                        // writeTo serialises the request body into an Okio Buffer so its JSON can
                        // be read as text; the checked IOException is rethrown unchecked because
                        // the lambda cannot throw it.
                        body.writeTo(buffer);
                    } catch (java.io.IOException e) {
                        throw new RuntimeException(e);
                    }
                    sent[0] = buffer.readUtf8();
                    // Response.success wraps granted[0] as a successful HTTP response, so when
                    // granted is false the call still succeeds but its body is false.
                    return Observable.just(Response.success(granted[0]));
                }, Observable.just(onServer));
        // A state that holds no answers and does nothing, so the outcome here comes from the
        // status code and the lambdas alone.
        UserAnswerState state = new UserAnswerState() {
            public UserAnswer getUserAnswer(long questionId) { return null; }
            public LiveData<UserAnswer> observeUserAnswer(long questionId) { return null; }
            public void updateUserAnswer(long questionId, UserAnswer userAnswer, boolean batchSave) { }
            public void syncAnswers(BaseRspObserver<Boolean> observer) { }
        };

        handler.onSaveFailed(409, null, state);
        // The positive button is found by id in the latest dialog; tapping it is what triggers
        // both callbacks counted below.
        assertTrue(tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_positive)));
        assertEquals(1, reports[0]);
        assertEquals(1, finished[0]);

        handler.onSaveFailed(423, null, state);
        // Subscribing with test() shows that the lock emits exactly the answers from the server
        // Observable.
        locks.get(0).test().assertValue(onServer);
        // The body names question 7 but not 8, because 8 had no kept answer; the message argument
        // prints the body if the check fails.
        assertTrue(sent[0], sent[0].contains("\"questionId\":7") && !sent[0].contains("\"questionId\":8"));

        // Flipped before the third call so the same save lambda now answers false and the second
        // lock fails.
        granted[0] = false;
        handler.onSaveFailed(423, null, state);
        locks.get(1).test().assertError(ApiRspContentException.class);
    }
}
