/*
 * Wraps the inflated video_cover_view layout: a ConstraintLayout root plus views found under the
 * ids b, c, d, e and f. inflate is the only entry point. It inflates, optionally attaches, and
 * lets the private constructor do the lookups.
 */
package com.vallenix.android.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.module.video.R;

import unnamed.RootViewProvider;

/** The cover shown over a room before its video starts: background b, logo c, teacher d, time e, title f. */
public final class VideoCoverViewBinding implements RootViewProvider {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ImageView b;
    @NonNull
    public final ImageView c;
    @NonNull
    public final TextView d, e, f;

    /**
     * Each field is found by the id of the same name with findViewById, which yields null for an
     * absent id. No presence check is made.
     */
    private VideoCoverViewBinding(@NonNull ConstraintLayout root) {
        this.root = root;
        b = root.findViewById(R.id.b);
        c = root.findViewById(R.id.c);
        d = root.findViewById(R.id.d);
        e = root.findViewById(R.id.e);
        f = root.findViewById(R.id.f);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static VideoCoverViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.video_cover_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
        // ClassCastException.
        return new VideoCoverViewBinding((ConstraintLayout) root);
    }
}
