/*
 * Wraps the note page indicator layout: inflate builds ketang_note_pdf_indicator, casts its root
 * to LinearLayout and passes it to the private constructor, which looks up the two ImageViews and
 * two TextViews once by ID. Only the three-argument inflate exists.
 */
package com.vallenix.android.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.module.video.R;

import unnamed.RootViewProvider;

/** The page indicator of a class note: previous and next buttons around "current / total". */
public final class KetangNotePdfIndicatorBinding implements RootViewProvider {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ImageView prev, next;
    @NonNull
    public final TextView current, total;

    /**
     * The results go unchecked, so the layout must hold prev, next, current and total with these
     * types; otherwise a field is null or the assignment throws ClassCastException.
     */
    private KetangNotePdfIndicatorBinding(@NonNull LinearLayout root) {
        this.root = root;
        prev = root.findViewById(R.id.prev);
        next = root.findViewById(R.id.next);
        current = root.findViewById(R.id.current);
        total = root.findViewById(R.id.total);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static KetangNotePdfIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ketang_note_pdf_indicator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new KetangNotePdfIndicatorBinding((LinearLayout) root);
    }
}
