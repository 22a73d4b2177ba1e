/*
 * Follows a PDF link from the browser into the PDF viewer. It starts the stub server and installs
 * the test config, then builds the browser activity. It asks the browser to open a material's
 * download URL as application/pdf and builds the viewer from the intent the browser started. It
 * then waits for the downloaded file and checks its bytes. Finally it checks that the pages and
 * the preview share one renderer and that tapping the contents label shows the preview.
 */
package com.vallenix.android.pdf;

import static com.dalrovel.android.shouna.TestViews.tap;
import static com.dalrovel.android.shouna.TestViews.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.vallenix.android.business.common.browser.Browser;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.account.TestAppConfig;
import com.vallenix.android.pdf.viewer.PdfViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Path;

import stubs.ApiStubServer;

/**
 * The PDF viewer (/pdf/view) as the browser opens it for a PDF download. MuPDF's native library is
 * not there: the pdf package is instrumented, so that loading it does nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.vallenix.android.pdf")
public class PdfViewActivityTest {

    @Test
    public void aPdfDownloadIsFetchedAndOpenedInThePagesAndTheirPreview() throws Exception {
        // The returned base URL is the stub server's address, so the material's file URL below is
        // served by the stub.
        String base = ApiStubServer.start();
        TestAppConfig.install();
        FbActivity browser = Robolectric.buildActivity(FbActivity.class).setup().get();
        Browser.openByMimeType(base + "/android/materials/9/file", browser, "application/pdf", null, null);
        // The browser hands the PDF off by starting an activity; that intent is read from the
        // browser's shadow and checked to name the viewer.
        Intent intent = shadowOf(browser).getNextStartedActivity();
        assertEquals(PdfViewActivity.class.getName(), intent.getComponent().getClassName());

        PdfViewActivity page = Robolectric.buildActivity(PdfViewActivity.class, intent).setup().get();
        // data stays null until the fetched file's path is set, so the test waits before reading
        // the file at that path.
        waitFor(() -> page.pdfView.data != null);
        assertEquals("%PDF-1.4 handout 9", new String(Files.readAllBytes(Path.of(page.pdfView.data)), "UTF-8"));
        // assertSame demands the very same renderer object for pages and preview, not two equal
        // ones.
        assertSame(page.pdfView.getPdfRender(), page.previewView.getPdfRender());

        // tap looks for the view showing 目录 (contents) under the window's decor view and reports
        // whether it tapped one.
        assertTrue(tap(page.getWindow().getDecorView(), "目录"));
        assertEquals(View.VISIBLE, page.previewView.getVisibility());
    }
}
