/*
 * Gives ExerciseSubmitter two functions: one sends a map of answers, the other submits the
 * exercise. Each result comes from the submitter's submitted LiveData. An answer is first saved to
 * ExerciseStores for exercise 41. When the send reply has code 1, that stored answer reaches the
 * send map, submit runs once and the result is true. With code 0 the result is false and submit
 * never runs.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.business.question.data.UserAnswer;
import com.vallenix.android.business.question.data.answer.ChoiceAnswer;
import com.vallenix.android.retrofit.data.BaseRsp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

/** Handing in an exercise: its stored answers are sent first, and only answers the server took let it submit. */
@RunWith(RobolectricTestRunner.class)
public class ExerciseSubmitterTest {

    /**
     * Code 1 gives data true; any other code gives data false.
     */
    private static BaseRsp<Boolean> rsp(int code) {
        BaseRsp<Boolean> rsp = new BaseRsp<>();
        rsp.setCode(code);
        rsp.setData(code == 1);
        return rsp;
    }

    /**
     * Polls up to 200 times with a 10 ms sleep each, about 2 seconds in all. It idles the main
     * looper each round so posted results land, and returns null if none arrives.
     */
    private static Boolean awaitResult(BaseExerciseSubmitter submitter) throws InterruptedException {
        for (int i = 0; i < 200 && submitter.getSubmitted().getValue() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return submitter.getSubmitted().getValue();
    }

    @Test
    public void storedAnswersAreSentThenTheExerciseIsSubmittedOnlyWhenTheyAreTaken() throws InterruptedException {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        Exercise exercise = new Exercise();
        exercise.setId(41);
        UserAnswer answer = new UserAnswer();
        answer.questionId = 7;
        answer.answer = new ChoiceAnswer("2");
        // Saved under the activity and exercise 41. Both submitters below use the same exercise,
        // so both can read this answer back.
        ExerciseStores.of(activity, exercise).saveAnswer(answer);
        Map<Long, UserAnswer> sent = new HashMap<>();
        int[] submits = {0};
        // Held in an array so the send lambdas read its current value. Setting it to 0 later
        // changes what the second submitter gets.
        int[] flushCode = {1};

        ExerciseSubmitter submitter = new ExerciseSubmitter(exercise, activity, answers -> {
            sent.putAll(answers);
            return Observable.just(rsp(flushCode[0]));
        }, () -> {
            submits[0]++;
            return Observable.just(rsp(1));
        });
        submitter.submit();

        assertTrue(awaitResult(submitter));
        // The stored answer arrives keyed by its questionId, 7 becoming 7L, with its choice "2"
        // intact.
        assertEquals("2", ((ChoiceAnswer) sent.get(7L).getAnswer()).getChoice());
        assertEquals(1, submits[0]);

        flushCode[0] = 0;
        // A second submitter for the same exercise. Its send function returns code 0 and records
        // nothing.
        ExerciseSubmitter refused = new ExerciseSubmitter(exercise, activity, answers -> Observable.just(rsp(flushCode[0])), () -> {
            submits[0]++;
            return Observable.just(rsp(1));
        });
        refused.submit();
        assertFalse(awaitResult(refused));
        // Still 1: after a refused send, the submit function was not called.
        assertEquals(1, submits[0]);
    }
}
