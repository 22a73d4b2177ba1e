/*
 * Wraps the class note panel layout: inflate builds ketang_note_view and casts its root to
 * LinearLayout, and the private constructor binds the close button, a slide bar, the PDF view and
 * its page indicator by ID.
 */
package com.vallenix.android.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.module.video.R;
import com.vallenix.android.module.video.play.common.mark.note.KeTangPdfIndicator;
import com.vallenix.android.module.video.play.common.mark.note.KeTangPdfView;

import unnamed.RootViewProvider;

/**
 * Holds one set of view references for each inflated panel; the fields are public final, so
 * callers read them directly.
 */
public final class KetangNoteViewBinding implements RootViewProvider {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ImageView close;
    @NonNull
    public final View slideBar;
    @NonNull
    public final KeTangPdfView pdfView;
    @NonNull
    public final KeTangPdfIndicator pdfIndicator;

    private KetangNoteViewBinding(@NonNull LinearLayout root) {
        this.root = root;
        close = root.findViewById(R.id.close);
        slideBar = root.findViewById(R.id.slide_bar);
        // pdfView and pdfIndicator have the custom KeTangPdfView and KeTangPdfIndicator types, so
        // the layout must declare those classes at these IDs or the assignments throw
        // ClassCastException.
        pdfView = root.findViewById(R.id.pdf_view);
        pdfIndicator = root.findViewById(R.id.pdf_indicator);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static KetangNoteViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ketang_note_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new KetangNoteViewBinding((LinearLayout) root);
    }
}
