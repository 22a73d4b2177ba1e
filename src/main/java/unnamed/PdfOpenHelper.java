package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * Opens a PDF file (a local path) in the app's PDF viewer.
 */
public final class PdfOpenHelper {

    private PdfOpenHelper() {
    }

    public static void open(Context context, String path) {
        Uri uri = path.startsWith("content:") || path.startsWith("file:") ? Uri.parse(path) : Uri.fromFile(new File(path));
        Router.getInstance().open(context, new RouteRequest.Builder()
                .path("/pdf/view")
                .param("pdfUri", uri.toString())
                .build());
    }
}
