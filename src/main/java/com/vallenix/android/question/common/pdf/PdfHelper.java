package com.vallenix.android.question.common.pdf;

import com.vallenix.android.common.activity.FbActivity;

/** Starts the PDF export of a paper or an exercise. */
public class PdfHelper {

    public static void download(FbActivity activity, PdfInfo.Builder builder) {
        PdfUtils.open(activity, builder.build());
    }
}
