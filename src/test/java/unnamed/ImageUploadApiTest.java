/*
 * Uploads a temporary file to ApiStubServer's images path and gathers Rx emissions and errors into
 * two lists. It waits until either list gets an entry, then expects no errors. The first emission
 * must be a one-element list whose path ends with the file's name.
 */
package unnamed;

import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.ApiStubServer;

/** The feedback screen's image upload: the file goes up as images[] and the stored paths come back. */
@RunWith(RobolectricTestRunner.class)
public class ImageUploadApiTest {

    @Test
    public void uploadsTheFileAndEmitsItsStoredPath() throws Exception {
        ApiStubServer.start();
        File image = File.createTempFile("shot", ".png");
        // Three bytes, so the upload sends a non-empty body.
        Files.write(image.toPath(), new byte[] {1, 2, 3});
        List<Object> answers = new ArrayList<>();
        List<Throwable> errors = new ArrayList<>();

        ImageUploadApi.upload(image.getPath(), ApiHosts.host + "/android/images").subscribe(answers::add, errors::add);
        // The wait ends as soon as either an emission or an error arrives.
        idleUntil(() -> !(answers.isEmpty() && errors.isEmpty()));

        assertEquals(new ArrayList<>(), errors);
        // Only the first emission is checked. It is cast to a list of paths.
        List<?> paths = (List<?>) answers.get(0);
        assertEquals(1, paths.size());
        assertTrue(paths.get(0).toString().endsWith("/" + image.getName()));
    }
}
