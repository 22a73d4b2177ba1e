/*
 * Checks that AnswerSubmitLogger reports each finished question to the server under the course
 * prefix it was given. The logger compares the user's answer with the correct answer of the
 * solution its lookup returns. It posts to the question's correct_count path on a match and to the
 * errors path on a mismatch, and posts to exercises/count in both cases. Posts do not reach the
 * server on the test thread, so the await helper polls the bodies the server recorded.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import androidx.lifecycle.MutableLiveData;

import com.vallenix.android.business.question.data.Question;
import com.vallenix.android.business.question.data.Solution;
import com.vallenix.android.business.question.data.UserAnswer;
import com.vallenix.android.business.question.data.answer.ChoiceAnswer;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.ApiStubServer;

/** A finished question counts as done; a right answer is counted right, a wrong one goes to the wrong-question book. */
@RunWith(RobolectricTestRunner.class)
public class AnswerSubmitLoggerTest {

    @Test
    public void countsRightAnswersAndFilesWrongOnes() throws Exception {
        ApiStubServer.start();
        ApiStubServer server = ApiStubServer.get();
        Solution solution = new Solution();
        solution.id = 101;
        solution.correctAnswer = new ChoiceAnswer("0");
        // The lookup ignores the id and returns the same solution, whose correct choice is 0,
        // wrapped in a LiveData.
        AnswerSubmitLogger logger = new AnswerSubmitLogger("shenlun", id -> new MutableLiveData<>(solution));
        Question question = new Question();
        question.id = 101;

        UserAnswer right = new UserAnswer();
        right.questionId = 101;
        right.answer = new ChoiceAnswer("0");
        logger.onQuestionDone(question, right);
        assertTrue(await(server, "POST /android/shenlun/questions/101/correct_count", 1));
        // Counts are cumulative across the test: this first count post is why the wrong answer
        // below expects two.
        assertTrue(await(server, "POST /android/shenlun/exercises/count", 1));

        UserAnswer wrong = new UserAnswer();
        wrong.questionId = 101;
        wrong.answer = new ChoiceAnswer("1");
        logger.onQuestionDone(question, wrong);
        assertTrue(await(server, "POST /android/shenlun/errors", 1));
        // The errors body carries the question id, so the wrong question is filed by id.
        assertTrue(server.posted.get("POST /android/shenlun/errors").get(0).contains("\"questionId\":101"));
        assertTrue(await(server, "POST /android/shenlun/exercises/count", 2));
        // correct_count still holds one body: the wrong answer added nothing there.
        assertTrue(server.posted.get("POST /android/shenlun/questions/101/correct_count").size() == 1);
    }

    /**
     * Polls every 20 ms for up to 10000 ms until at least count bodies are recorded under key, and
     * returns false on timeout so the assertion fails instead of hanging; the list is null until
     * the first post for that key.
     */
    private static boolean await(ApiStubServer server, String key, int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            List<String> bodies = server.posted.get(key);
            if (bodies != null && bodies.size() >= count) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }
}
