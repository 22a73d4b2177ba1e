/*
 * Feeds ImageProcessor.handleDeleteResult a list of (local path, uploaded value) pairs and an
 * ActivityResult that lists deleted images under the Image class name. A consumer records what the
 * method reports. The tests cover three cases: the surviving pairs in order, no call when nothing
 * is deleted or the viewer is cancelled, and an empty list when every image is deleted.
 */
package com.vallenix.android.exercise.sujective.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.core.util.Pair;

import com.vallenix.android.pickimage.Image;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Deleting answer images in the viewer keeps the others; deleting none reports nothing, deleting all an empty list. */
@RunWith(RobolectricTestRunner.class)
public class ImageProcessorTest {

    /**
     * Wraps the deleted paths as Image objects in a RESULT_OK result, in the extra keyed by
     * Image's class name.
     */
    private static ActivityResult deleted(String... paths) {
        ArrayList<Image> images = new ArrayList<>();
        for (String path : paths) {
            Image image = new Image();
            image.setPath(path);
            images.add(image);
        }
        return new ActivityResult(Activity.RESULT_OK, new Intent().putExtra(Image.class.getName(), images));
    }

    @Test
    public void keepsTheImagesThatWereNotDeleted() {
        List<Pair<String, String>> uploaded = Arrays.asList(Pair.create("/a.jpg", "u1"), Pair.create("/b.jpg", "u2"), Pair.create("/c.jpg", "u3"));
        AtomicReference<List<Pair<String, String>>> left = new AtomicReference<>();

        // Deleting "/b.jpg" leaves the first and third pairs, in their original order.
        ImageProcessor.handleDeleteResult(uploaded, left::set, deleted("/b.jpg"));
        assertEquals(Arrays.asList(Pair.create("/a.jpg", "u1"), Pair.create("/c.jpg", "u3")), left.get());

        // Reset so that any call in the next two cases would show up as a non-null value.
        left.set(null);
        ImageProcessor.handleDeleteResult(uploaded, left::set, deleted());
        ImageProcessor.handleDeleteResult(uploaded, left::set, new ActivityResult(Activity.RESULT_CANCELED, null));
        // Neither an empty deletion nor a cancelled result with no intent calls the consumer.
        assertNull(left.get());
    }

    @Test
    public void reportsNoImagesLeftWhenAllAreDeleted() {
        List<Pair<String, String>> uploaded = Arrays.asList(Pair.create("/a.jpg", "u1"), Pair.create("/b.jpg", "u2"));
        AtomicReference<List<Pair<String, String>>> left = new AtomicReference<>();

        ImageProcessor.handleDeleteResult(uploaded, left::set, deleted("/a.jpg", "/b.jpg"));
        // When every image is deleted, the consumer receives an empty list, not null.
        assertEquals(Collections.emptyList(), left.get());
    }
}
