package com.vallenix.android.question.common.pdf;

import java.io.File;

/**
 * Tells whether the file of an export is already downloaded or still being downloaded (a download
 * writes to the file's ".part" twin until it ends).
 */
public class PdfDownloadHelper {

    public static boolean isDownloaded(PdfInfo info) {
        return info.getFile().isFile();
    }

    public static boolean isDownloading(PdfInfo info) {
        return new File(info.getFile().getPath() + ".part").isFile();
    }
}
