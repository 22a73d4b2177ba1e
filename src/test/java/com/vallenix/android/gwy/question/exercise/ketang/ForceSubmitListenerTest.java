/*
 * Drives ForceSubmitListener through a Robolectric activity and local broadcasts, counting how
 * often its submit and finish callbacks run. collect() builds a fresh activity, binds a listener
 * to it, sets it up, sends one broadcast, drains the main looper and then destroys the activity.
 * Within one test the counters carry over from call to call, so later assertions include earlier
 * counts.
 */
package com.vallenix.android.gwy.question.exercise.ketang;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.question.data.Exercise;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** When the teacher collects the papers of a live class, open work is submitted and submitted work closes. */
@RunWith(RobolectricTestRunner.class)
public class ForceSubmitListenerTest {

    /**
     * One-element arrays let the lambdas increment them. JUnit makes a new instance for each test
     * method, so both counts start at zero in each test.
     */
    private final int[] submits = new int[1];
    private final int[] finishes = new int[1];

    private void collect(Exercise exercise, String action) {
        ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class);
        // The listener is bound on controller.get() before setup() runs the activity through its
        // lifecycle.
        new ForceSubmitListener(exercise, (resultCode, requestCode) -> finishes[0]++, () -> submits[0]++, controller.get())
                .bindToLifecycle();
        BaseActivity activity = controller.setup().get();
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent(action));
        // LocalBroadcastManager delivers on the main looper, so the looper is idled before any
        // count is read.
        shadowOf(Looper.getMainLooper()).idle();
        // A destroyed screen ignores the broadcast, as the second test shows, so destroying here
        // keeps this listener out of later calls' counts.
        controller.destroy();
    }

    @Test
    public void collectingSubmitsOpenWorkAndClosesSubmittedWork() {
        Exercise exercise = new Exercise();
        collect(exercise, "video.force.submit");
        assertEquals(1, submits[0]);
        assertEquals(0, finishes[0]);

        // With STATUS_SUBMITTED the same broadcast takes the finish callback instead of submit:
        // submits stays at 1 and finishes goes from 0 to 1.
        exercise.setStatus(Exercise.STATUS_SUBMITTED);
        collect(exercise, "video.force.submit");
        assertEquals(1, submits[0]);
        assertEquals(1, finishes[0]);
    }

    @Test
    public void otherBroadcastsAndADestroyedScreenAreIgnored() {
        // Any action other than video.force.submit triggers neither callback.
        collect(new Exercise(), "video.other");
        assertEquals(0, submits[0]);

        ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class);
        new ForceSubmitListener(new Exercise(), (resultCode, requestCode) -> finishes[0]++, () -> submits[0]++, controller.get())
                .bindToLifecycle();
        // setup().destroy() ends the activity before the broadcast is sent, so no submit may
        // follow.
        BaseActivity activity = controller.setup().destroy().get();
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("video.force.submit"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, submits[0]);
    }
}
