/*
 * Opens the image preview screen through the router with an imagePath, and checks it against a
 * real PNG and against a path that does not exist. open resolves the route, takes the started
 * intent from the launching activity and runs the preview through setup. The first test also ticks
 * the original-image box and sends, then reads path and isOri from the result intent.
 */
package com.vallenix.android.im;

import static com.dalrovel.android.shouna.TestViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallenix.android.im.chat.subpage.image.ImagePreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.RouteRequest;
import unnamed.Router;

/** /im/image/preview shows a picked image and hands its path back; a missing file closes it. */
@RunWith(RobolectricTestRunner.class)
public class ImagePreviewActivityTest {

    static ImagePreviewActivity open(String path) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(Router.getInstance().open(from, new RouteRequest.Builder()
                .url("/im/image/preview").param("imagePath", path).build()));
        // getNextStartedActivity gives back the intent the router asked to start, and null if it
        // started nothing.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(ImagePreviewActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheImageAndSendsItsPath() throws IOException {
        File file = File.createTempFile("preview", ".png");
        // A 40x30 solid red bitmap written as PNG gives the screen a small, valid image to decode.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        ImagePreviewActivity activity = open(file.getPath());
        assertNotNull(((ImageView) activity.findViewById(R.id.touch_image_view)).getDrawable());
        // Only the label's prefix is checked.
        assertTrue(((TextView) activity.findViewById(R.id.ori_image_size_view)).getText().toString().startsWith("原图"));

        // Ticking this checkbox before sending is what the isOri check below expects to be true.
        tap(activity.findViewById(R.id.ori_image_checkbox));
        assertTrue(tap(activity.findViewById(R.id.btn_send)));
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(file.getPath(), result.getStringExtra("path"));
        assertTrue(result.getBooleanExtra("isOri", false));
    }

    @Test
    public void missingFileCloses() {
        ImagePreviewActivity activity = open("/no/such/image.png");
        // With no readable file at the path, the screen is already finishing when setup returns.
        assertTrue(activity.isFinishing());
    }
}
