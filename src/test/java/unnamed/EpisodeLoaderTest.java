/*
 * Checks EpisodeLoader.loadEpisodeByStatus for two play statuses. Status 0 fails at once with an
 * error message. Status 3 loads from ApiStubServer asynchronously, and the emitted map holds the
 * episode and its EpisodeMeta, each keyed by its class's simple name.
 */
package unnamed;

import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.truman.common.data.EpisodeMeta;

import java.util.Map;

import io.reactivex.observers.TestObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.ApiStubServer;

/** A lesson loads by its play status: not started fails, a replay brings its replay data from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class EpisodeLoaderTest {

    @Test
    public void loadsByPlayStatus() throws Exception {
        ApiStubServer.start();
        Episode episode = new Episode();
        episode.setPlayStatus(0);
        TestObserver<Map<String, Object>> notStarted = EpisodeLoader.loadEpisodeByStatus("gwy", episode).test();
        // The error is checked without any wait, so for status 0 it is raised on subscription.
        notStarted.assertErrorMessage("课程尚未开始");

        episode.setPlayStatus(3);
        TestObserver<Map<String, Object>> replay = EpisodeLoader.loadEpisodeByStatus("gwy", episode).test();
        // Waits until the observer has either a value or an error, so a failure shows up in
        // assertNoErrors instead of a timeout.
        idleUntil(() -> !(replay.valueCount() == 0 && replay.errorCount() == 0));
        replay.assertNoErrors();
        Map<String, Object> map = replay.values().get(0);
        // The same episode instance passed in comes back in the map.
        assertEquals(episode, map.get(Episode.class.getSimpleName()));
        assertNotNull(map.get(EpisodeMeta.class.getSimpleName()));
    }
}
