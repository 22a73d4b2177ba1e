/*
 * Runs the hot-fix result service under Robolectric with a null result and then a failed one, and
 * records what reaches TinkerManager's static patchResultListener. The listener is installed
 * before the service is built and cleared in tearDown. The main looper is drained before the
 * checks, so anything the service posted there has run by then.
 */
package com.vallenix.android.business.upgrade.hotfix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.tinker.lib.service.PatchResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The hot-fix result service hands every result to the listener, null included, and keeps a failed patch. */
@RunWith(RobolectricTestRunner.class)
public class SampleResultServiceTest {

    @After
    public void tearDown() {
        // The listener is a static field, so it is reset after every test; otherwise the capturing
        // lambda would outlive this test.
        TinkerManager.patchResultListener = null;
    }

    @Test
    public void everyResultReachesTheListenerAndAFailedPatchFileStays() throws Exception {
        List<PatchResult> received = new ArrayList<>();
        TinkerManager.patchResultListener = received::add;
        SampleResultService service = Robolectric.buildService(SampleResultService.class).create().get();
        File patch = File.createTempFile("patch", ".apk");
        PatchResult failed = new PatchResult();
        failed.isSuccess = false;
        failed.rawPatchFilePath = patch.getPath();

        // The null call comes first, so the list order tells the two deliveries apart: index 0
        // must be null and index 1 the failed result.
        service.onPatchResult(null);
        service.onPatchResult(failed);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, received.size());
        assertEquals(null, received.get(0));
        assertEquals(failed, received.get(1));
        // The failed result's raw patch file is still on disk, and the test deletes it afterwards.
        assertTrue(patch.exists());
        patch.delete();
    }
}
