/*
 * Checks that WindowBoundsHelper reports bounds that start at the left edge and are as wide as the
 * display metrics of the activity's screen.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Rect;
import android.util.DisplayMetrics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The window's bounds are the whole screen that the activity is shown on. */
@RunWith(RobolectricTestRunner.class)
public class WindowBoundsHelperTest {

    @Test
    @Config(qualifiers = "w400dp-h700dp-mdpi")
    public void boundsCoverTheScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Rect bounds = WindowBoundsHelper.INSTANCE.getWindowBounds(activity);
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        assertEquals(0, bounds.left);
        assertEquals(400, bounds.width());
        assertEquals(metrics.widthPixels, bounds.width());
    }
}
