/*
 * Checks how VideoKeynoteView sizes its image and stroke views. The tests read the views' own
 * layout params objects after each fit call.
 */
package com.vallenix.android.module.video.play.common.keynote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The keynote image keeps the page's ratio inside the view. */
@RunWith(RobolectricTestRunner.class)
public class VideoKeynoteViewTest {

    @Test
    public void imageKeepsThePageRatioInsideTheView() {
        VideoKeynoteView keynote = new VideoKeynoteView(RuntimeEnvironment.getApplication());
        ViewGroup.LayoutParams params = keynote.binding.image.getLayoutParams();

        // Bound by height: 400 × 1600 / 900 = 711.1, cut to a width of 711, while the height fills
        // the 400.
        keynote.fitImageView(1080, 400, new Point(1600, 900), keynote.binding.image);
        assertEquals(711, params.width);
        assertEquals(400, params.height);
        // Bound by width: 1080 × 900 / 1600 = 607.5, cut to a height of 607, while the width fills
        // the 1080.
        keynote.fitImageView(1080, 1000, new Point(1600, 900), keynote.binding.image);
        assertEquals(1080, params.width);
        assertEquals(607, params.height);
        // With a zero width, the height still reads 607 after the call.
        keynote.fitImageView(0, 1000, new Point(1600, 900), keynote.binding.image);
        assertEquals(607, params.height);
    }

    @Test
    public void strokesFollowTheImageAfterItShrinksBelowTheCacheLimit() {
        VideoKeynoteView keynote = new VideoKeynoteView(RuntimeEnvironment.getApplication());
        ViewGroup.LayoutParams params = keynote.binding.stroke.getLayoutParams();

        // Too large for the drawing cache: the stroke view is shrunk and scaled up.
        keynote.fitStrokeView(2000, 1000);
        assertTrue(keynote.binding.stroke.getScaleX() > 1);
        // Once under the limit, the scale returns to 1 and the view takes the asked size directly.
        keynote.fitStrokeView(300, 200);
        assertEquals(1, keynote.binding.stroke.getScaleX(), 0);
        assertEquals(300, params.width);
        // Resized again while still under the limit, as on rotation.
        keynote.fitStrokeView(400, 250);
        assertEquals(400, params.width);
        assertEquals(250, params.height);
    }
}
