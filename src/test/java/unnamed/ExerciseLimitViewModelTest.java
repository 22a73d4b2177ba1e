/*
 * Checks ExerciseLimitViewModel's interview remark count. It is 0 before any fetch and 3 after
 * fetchExerciseLimit fills its LiveData from ApiStubServer. It stays at 0 after more decrements
 * than it had.
 */
package unnamed;

import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.ApiStubServer;

/** The interview remark limit comes from the stand-in server and counts down to zero, not below. */
@RunWith(RobolectricTestRunner.class)
public class ExerciseLimitViewModelTest {

    @Test
    public void loadsTheLimitAndCountsRemarksDownToZero() throws Exception {
        ApiStubServer.start();
        ExerciseLimitViewModel viewModel = new ExerciseLimitViewModel();
        assertEquals(0, viewModel.getInterviewRemarkCount());

        viewModel.fetchExerciseLimit();
        // The fetch completes asynchronously, so the test waits for the LiveData to hold a value.
        idleUntil(() -> viewModel.getExerciseLimitLiveData().getValue() != null);
        assertNotNull(viewModel.getExerciseLimitLiveData().getValue());
        assertEquals(3, viewModel.getInterviewRemarkCount());

        // Four decrements from 3: the fourth would reach -1, but the count stays at 0.
        for (int i = 0; i < 4; i++) {
            viewModel.decrementInterviewRemarkCount();
        }
        assertEquals(0, viewModel.getInterviewRemarkCount());
    }
}
