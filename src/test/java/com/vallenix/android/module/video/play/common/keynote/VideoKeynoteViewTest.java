package com.vallenix.android.module.video.play.common.keynote;

import static org.junit.Assert.assertEquals;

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

        keynote.fitImageView(1080, 400, new Point(1600, 900), keynote.binding.image);
        assertEquals(711, params.width);
        assertEquals(400, params.height);
        keynote.fitImageView(1080, 1000, new Point(1600, 900), keynote.binding.image);
        assertEquals(1080, params.width);
        assertEquals(607, params.height);
        keynote.fitImageView(0, 1000, new Point(1600, 900), keynote.binding.image);
        assertEquals(607, params.height);
    }
}
