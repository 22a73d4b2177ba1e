/*
 * Drives the video screen through the router with a video element whose video and cover are local
 * file URIs in a temporary folder, then checks the result on the screen's views and at the path
 * FileUtils gives for the element's id. route builds the intent the router starts, open brings the
 * screen up from it, and elem builds the element with a three-byte cover file. The third test
 * creates and destroys the screen at once, joins the threads named im-download and idles the main
 * looper, so any late result has been delivered before the checks.
 */
package com.vallenix.android.im;

import static com.dalrovel.android.shouna.TestViews.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.tencent.imsdk.TIMSnapshot;
import com.tencent.imsdk.TIMVideo;
import com.tencent.imsdk.TIMVideoElem;
import com.vallenix.android.im.chat.subpage.video.IMVideoActivity;
import com.vallenix.android.im.utils.FileUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

import unnamed.RouteRequest;
import unnamed.Router;

/** /im/video fetches the message's video into the chat's video folder, then plays it, unless the screen is closed by then. */
@RunWith(RobolectricTestRunner.class)
public class IMVideoActivityTest {

    /**
     * A fresh temporary folder for each test holds the source video and cover files, and it is
     * deleted after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    static Intent route(TIMVideoElem elem) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The router has to accept /im/video; the intent it starts is read back from the launching
        // activity's shadow instead of being launched.
        assertTrue(Router.getInstance().open(from, new RouteRequest.Builder()
                .url("/im/video").param("timVideoElem", elem).build()));
        return shadowOf(from).getNextStartedActivity();
    }

    static IMVideoActivity open(TIMVideoElem elem) {
        return Robolectric.buildActivity(IMVideoActivity.class, route(elem)).setup().get();
    }

    private TIMVideoElem elem(String uuid, File video) throws Exception {
        // The cover is named after the uuid so each element gets its own file, because newFile
        // fails on a name that already exists in the folder.
        File cover = folder.newFile(uuid + ".jpg");
        Files.write(cover.toPath(), new byte[]{1, 2, 3});
        TIMVideoElem elem = new TIMVideoElem();
        // Both sources are file: URIs of local files, so the video's source is the temporary file
        // written by the test.
        elem.setVideo(new TIMVideo(uuid, video.toURI().toString()));
        elem.setSnapshot(new TIMSnapshot(uuid + "-cover", cover.toURI().toString()));
        return elem;
    }

    @Test
    public void downloadsThenPlaysTheVideo() throws Exception {
        File video = folder.newFile("clip.mp4");
        // 4096 zero bytes give a size that the fetched copy must match exactly.
        Files.write(video.toPath(), new byte[4096]);
        IMVideoActivity activity = open(elem("video-1", video));

        // The progress view going to GONE is taken as the sign that the fetch has finished.
        waitFor(() -> activity.progressView.getVisibility() == View.GONE);
        assertEquals(View.GONE, activity.coverView.getVisibility());
        assertEquals(4096, new File(FileUtils.getVideoPath("video-1")).length());
    }

    @Test
    public void aVideoThatCantBeFetchedSaysSo() throws Exception {
        // The source file is never created, so the fetch has nothing to read.
        IMVideoActivity activity = open(elem("video-2", new File(folder.getRoot(), "missing.mp4")));

        // A failure shows as text in the progress view while it stays visible, with no file at the
        // target path.
        waitFor(() -> !activity.progressView.getText().toString().isEmpty());
        assertEquals(View.VISIBLE, activity.progressView.getVisibility());
        assertTrue(!new File(FileUtils.getVideoPath("video-2")).exists());
    }

    @Test
    public void aVideoFetchedAfterTheScreenClosedIsNotPlayed() throws Exception {
        File video = folder.newFile("late.mp4");
        Files.write(video.toPath(), new byte[4096]);
        ActivityController<IMVideoActivity> screen =
                Robolectric.buildActivity(IMVideoActivity.class, route(elem("video-3", video))).create().destroy();
        // Each live thread named im-download is joined, so the copy is complete before the checks;
        // a thread that has already ended is not in the set.
        for (Thread download : Thread.getAllStackTraces().keySet()) {
            if (download.getName().equals("im-download")) {
                download.join();
            }
        }
        // Runs whatever the download posted back to the main thread, so a late play request would
        // already have run.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(new File(FileUtils.getVideoPath("video-3")).exists());
        // The file is there, yet the destroyed screen's video view is not playing.
        assertFalse(screen.get().videoView.isPlaying());
    }
}
