/*
 * Exercises SingleFileRouter, an activity that takes a material id or a file path from its extras,
 * starts PdfViewActivity with a pdfUri extra and finishes. For a material id it asks the server
 * for a download URL, fetches the file and caches it under a name starting with view_pdf_. A local
 * path is passed on at once, and with neither extra it finishes without starting anything. Server
 * responses are held on ApiStubServer per method and path before the router is built.
 */
package com.vallenix.downloader.singlefile;

import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.vallenix.android.module.account.TestAppConfig;
import com.vallenix.android.pdf.viewer.PdfViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import stubs.ApiStubServer;

/** /viewpdf and /jingpinban/material: a study material's PDF is fetched, cached and opened in the app's PDF viewer. */
@RunWith(RobolectricTestRunner.class)
public class SingleFileRouterTest {

    @Before
    public void setUp() {
        TestAppConfig.install();
    }

    private static SingleFileRouter open(Intent extras) {
        // putExtras copies the given Intent's extras, so callers pass a bare new Intent() only as
        // a holder of extras and the target class is always set here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleFileRouter.class).putExtras(extras);
        return Robolectric.buildActivity(SingleFileRouter.class, intent).setup().get();
    }

    @Test
    public void materialIsDownloadedThenOpened() throws Exception {
        String base = ApiStubServer.start();
        // The held download URL points back at the same server's base, so the file fetch that
        // follows is answered by the next held response.
        ApiStubServer.get().hold("GET /android/user_study_materials/{id}/download_url",
                "{\"code\":1,\"msg\":\"\",\"data\":\"" + base + "/files/material-77.pdf\"}");
        // The held body is a quoted string; the check below reads the cached file back and expects
        // this exact text, quotes included, so the bytes are stored as received.
        ApiStubServer.get().hold("GET /files/material-77.pdf", "\"%PDF-1.4 stand-in\"");

        SingleFileRouter router = open(new Intent().putExtra("userStudyMaterialId", "77"));
        // The download finishes asynchronously; the test waits until the router starts finishing,
        // which happens after the viewer is started.
        idleUntil(router::isFinishing);

        assertTrue(router.isFinishing());
        // The viewer Intent is read from the application's shadow, where this test finds it.
        Intent viewer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PdfViewActivity.class.getName(), viewer.getComponent().getClassName());
        // pdfUri is a URI string; its path names the cached file on disk.
        File cached = new File(Uri.parse(viewer.getStringExtra("pdfUri")).getPath());
        assertTrue(cached.getName().startsWith("view_pdf_"));
        assertEquals("\"%PDF-1.4 stand-in\"", new String(Files.readAllBytes(cached.toPath()), "UTF-8"));
    }

    @Test
    public void localPathOpensAtOnceAndEmptyUrlCloses() {
        SingleFileRouter local = open(new Intent().putExtra("url", "/sdcard/notes.pdf"));
        assertTrue(local.isFinishing());
        // A local path goes through unchanged: the path of the pdfUri equals the given path.
        assertEquals("/sdcard/notes.pdf", Uri.parse(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("pdfUri")).getPath());

        SingleFileRouter empty = open(new Intent());
        assertTrue(empty.isFinishing());
        // null here shows that an Intent with no extras starts nothing, since the local case's
        // Intent was already taken by the previous read.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
