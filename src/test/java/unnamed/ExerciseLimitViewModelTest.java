package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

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
        long end = System.currentTimeMillis() + 10000;
        while (viewModel.getExerciseLimitLiveData().getValue() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull(viewModel.getExerciseLimitLiveData().getValue());
        assertEquals(3, viewModel.getInterviewRemarkCount());

        for (int i = 0; i < 4; i++) {
            viewModel.decrementInterviewRemarkCount();
        }
        assertEquals(0, viewModel.getInterviewRemarkCount());
    }
}
