/*
 * After update(40, 120) and refresh, the observer's stateData holds the pair (40, 120). Setting a
 * new position on the shared ExercisePositionState then resets both the observer's value and its
 * pair to zero, without any further call on the observer. The position state keeps the new
 * position.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.vallenix.android.base.activity.BaseActivity;

import kotlin.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Moving to another question clears the counters that the screen shows and shows them again. */
@RunWith(RobolectricTestRunner.class)
public class PositionStateObserverTest {

    @Test
    public void aNewPositionResetsTheCounters() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ExercisePositionState positionState = new ExercisePositionState();
        PositionStateObserver observer = new PositionStateObserver(positionState, activity);
        observer.update(40L, 120L);
        observer.refresh();
        assertEquals(new Pair<>(40L, 120L), observer.stateData().getValue());

        // Only the position state is touched. The reset below comes from the observer watching it.
        positionState.setPosition(3);

        assertEquals(0L, observer.getValue());
        assertEquals(new Pair<>(0L, 0L), observer.stateData().getValue());
        assertEquals(3, positionState.currentPosition());
    }
}
