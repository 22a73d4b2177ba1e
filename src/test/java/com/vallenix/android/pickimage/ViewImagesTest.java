/*
 * Drives the image viewer from an intent that carries a list of images, a start index and an
 * action. Each test builds the activity, idles the main looper, and takes the viewer fragment from
 * the content container. With "delete", the title bar's menu view removes the image on screen and
 * updates the "n/total" title. Back then returns the remaining images as an OK result. With "save"
 * and an empty list, the menu tap leaves the empty view showing.
 */
package com.vallenix.android.pickimage;

import static com.dalrovel.android.shouna.TestViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

/** The image viewer that the feedback screen opens: paging, deleting and handing the rest back. */
@RunWith(RobolectricTestRunner.class)
public class ViewImagesTest {

    /**
     * Builds an Image carrying only a path, enough for the viewer to show it and for the result to
     * be compared by path.
     */
    private static Image image(String path) {
        Image image = new Image();
        image.setPath(path);
        return image;
    }

    @Test
    public void deleteRemovesTheShownImageAndBackReturnsTheRest() {
        ArrayList<Image> images = new ArrayList<>();
        images.add(image("/sdcard/a.jpg"));
        images.add(image("/sdcard/b.jpg"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewImagesActivity.class)
                .putExtra("images", images).putExtra("initIndex", 1).putExtra("action", "delete");
        ActivityController<ViewImagesActivity> controller = Robolectric.buildActivity(ViewImagesActivity.class, intent).setup();
        // Idling the main looper runs queued work first, so the fragment is in
        // android.R.id.content before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ViewImagesActivity activity = controller.get();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        ViewImagesFragment fragment = (ViewImagesFragment) shown;
        assertEquals("2/2", fragment.titleBar.titleView.getText().toString());

        // With action "delete" the menu removes the shown image b.jpg: one image is left, titled
        // 1/1.
        assertTrue(tap(fragment.titleBar.menuView));
        assertEquals("1/1", fragment.titleBar.titleView.getText().toString());

        // Back finishes with RESULT_OK and puts the remaining list in the result intent under the
        // Image class name.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ArrayList<?> left = (ArrayList<?>) shadowOf(activity).getResultIntent().getSerializableExtra(Image.class.getName());
        assertEquals(1, left.size());
        // Only a.jpg is left, so the deletion hit the image on screen and not the first in the
        // list.
        assertEquals("/sdcard/a.jpg", ((Image) left.get(0)).getPath());
    }

    @Test
    public void saveOnAnEmptyViewerKeepsTheScreen() {
        // The storage write permission is granted first, so the save action is not held up by a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewImagesActivity.class)
                .putExtra("images", new ArrayList<Image>()).putExtra("action", "save");
        ViewImagesActivity activity = Robolectric.buildActivity(ViewImagesActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewImagesFragment fragment = (ViewImagesFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);

        assertTrue(tap(fragment.titleBar.menuView));
        // Saving with no images keeps the empty view visible instead of changing the screen.
        assertEquals(View.VISIBLE, fragment.emptyView.getVisibility());
    }
}
