/*
 * Binds LiveRemindView in an FbActivity with RxJava's computation scheduler replaced by a
 * TestScheduler. The three-second auto-close countdown therefore moves only when a test calls
 * pass(). Each bind replaces the shown reminder and its close callback. The two slots of closes
 * count calls to the first and the second bind's callback, which shows whose callback fired.
 */
package com.vallenix.android.home.liveremind;

import static com.dalrovel.android.shouna.TestViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.vallenix.android.common.activity.FbActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import unnamed.JsonUtils;

/** The home page's live reminder: its episodes' text, its close tap and its three-second countdown. */
@RunWith(RobolectricTestRunner.class)
public class LiveRemindViewTest {

    private static final String EPISODE = "{\"kePrefix\":\"shjn\",\"episode\":{\"id\":5,\"teacher\":{\"name\":\"李老师\",\"avatar\":\"a.png\"}}}";

    private final TestScheduler clock = new TestScheduler();
    /**
     * Slot 0 counts closes of the first bind, slot 1 those of the second.
     */
    private final int[] closes = new int[2];
    private LiveRemindView view;

    @Before
    public void setUp() {
        // Every computation-scheduler timer now runs on clock, which stays frozen until advanced;
        // io work runs inline through trampoline.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        FbActivity activity = Robolectric.buildActivity(FbActivity.class).setup().get();
        view = new LiveRemindView(activity);
        activity.setContentView(view);
    }

    @After
    public void tearDown() {
        // Resets the scheduler hooks so they do not carry over into other tests in the same JVM.
        RxJavaPlugins.reset();
    }

    private static LiveRemindBean bean(int episodes) {
        // Any count above 1 yields exactly two copies of EPISODE; 1 or less yields one.
        return JsonUtils.fromJson("{\"liveEpisodeList\":[" + EPISODE + (episodes > 1 ? "," + EPISODE : "") + "]}", LiveRemindBean.class);
    }

    private void pass(int seconds) {
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        // Advancing the clock only fires the timer; idling the main looper delivers its result to
        // the view.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aNewReminderReplacesTheShownOneAndClosesOnItsOwnTap() {
        view.bind(null, bean(1), () -> closes[0]++);
        view.bind(null, bean(2), () -> closes[1]++);

        // One child: the second bind replaced the first reminder's views instead of adding beside
        // them.
        assertEquals(1, view.getChildCount());
        assertEquals("您有 2 节课程直播中...", view.messageView.getText().toString());
        assertTrue(tap(view, "×"));
        assertEquals(0, closes[0]);
        assertEquals(1, closes[1]);
    }

    @Test
    public void aNewReminderRunsItsOwnFullCountdown() {
        view.bind(null, bean(1), () -> closes[0]++);
        pass(1);
        view.bind(null, bean(1), () -> closes[1]++);
        // Timeline: first bind at 0 s, second at 1 s, check at 3 s. The first countdown would have
        // ended at 3 s, and nothing closed, so the second bind stopped it.
        pass(2);
        assertEquals(0, closes[0] + closes[1]);
        // At 4 s the second bind's own three seconds are up, and only its callback runs.
        pass(1);
        assertEquals(0, closes[0]);
        assertEquals(1, closes[1]);
    }
}
