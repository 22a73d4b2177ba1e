/*
 * Gives typed access to the views of the video_mark_list_pager_note_view layout. Its
 * ConstraintLayout root holds an empty-state area, a note row (cover, download icon, finished
 * label, title) and a tips box. Both inflate overloads build the view tree and finish in bind,
 * which finds each child by resource id and hands them all to the constructor. Callers read the
 * public final fields once bind has returned; no method here changes them.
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
import unnamed.ViewFinder2;

public final class VideoMarkListPagerNoteViewBinding implements RootViewProvider {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView empty;
    @NonNull
    public final ConstraintLayout emptyContainer;
    @NonNull
    public final ConstraintLayout noteContainer;
    @NonNull
    public final ImageView noteCover;
    @NonNull
    public final ImageView noteDownload;
    @NonNull
    public final TextView noteDownloadFinished;
    @NonNull
    public final TextView noteTitle;
    @NonNull
    public final ConstraintLayout tips;
    @NonNull
    public final TextView tipsContent;
    @NonNull
    public final TextView tipsTitle;

    /**
     * Assigns the arguments without checking them. Only the bind path makes sure each one is
     * non-null, so a direct caller must pass views that really come from this layout.
     */
    public VideoMarkListPagerNoteViewBinding(@NonNull ConstraintLayout root,
            @NonNull TextView empty,
            @NonNull ConstraintLayout emptyContainer,
            @NonNull ConstraintLayout noteContainer,
            @NonNull ImageView noteCover,
            @NonNull ImageView noteDownload,
            @NonNull TextView noteDownloadFinished,
            @NonNull TextView noteTitle,
            @NonNull ConstraintLayout tips,
            @NonNull TextView tipsContent,
            @NonNull TextView tipsTitle) {
        this.root = root;
        this.empty = empty;
        this.emptyContainer = emptyContainer;
        this.noteContainer = noteContainer;
        this.noteCover = noteCover;
        this.noteDownload = noteDownload;
        this.noteDownloadFinished = noteDownloadFinished;
        this.noteTitle = noteTitle;
        this.tips = tips;
        this.tipsContent = tipsContent;
        this.tipsTitle = tipsTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static VideoMarkListPagerNoteViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater always gets false for attaching, so parent only supplies layout params for the
     * root. Attaching, when asked for, is done by the addView below, so attachToParent true with a
     * null parent throws NullPointerException there.
     */
    @NonNull
    public static VideoMarkListPagerNoteViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.video_mark_list_pager_note_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoMarkListPagerNoteViewBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the view that was not
        // found.
        int id;
        // Each lookup leaves this labeled block at its first null result and skips the
        // constructor. Checks run in field order, so if note_cover and tips are both absent, the
        // error reports note_cover.
        missingId: {
            id = R.id.empty;
            // If a view with this id exists but is not a TextView, the cast throws
            // ClassCastException rather than letting a null through.
            TextView empty = (TextView) ViewFinder2.findChildViewById(rootView, id);
            if (empty == null) {
                break missingId;
            }

            id = R.id.empty_container;
            ConstraintLayout emptyContainer = (ConstraintLayout) ViewFinder2.findChildViewById(rootView, id);
            if (emptyContainer == null) {
                break missingId;
            }

            id = R.id.note_container;
            ConstraintLayout noteContainer = (ConstraintLayout) ViewFinder2.findChildViewById(rootView, id);
            if (noteContainer == null) {
                break missingId;
            }

            id = R.id.note_cover;
            ImageView noteCover = (ImageView) ViewFinder2.findChildViewById(rootView, id);
            if (noteCover == null) {
                break missingId;
            }

            id = R.id.note_download;
            ImageView noteDownload = (ImageView) ViewFinder2.findChildViewById(rootView, id);
            if (noteDownload == null) {
                break missingId;
            }

            id = R.id.note_download_finished;
            TextView noteDownloadFinished = (TextView) ViewFinder2.findChildViewById(rootView, id);
            if (noteDownloadFinished == null) {
                break missingId;
            }

            id = R.id.note_title;
            TextView noteTitle = (TextView) ViewFinder2.findChildViewById(rootView, id);
            if (noteTitle == null) {
                break missingId;
            }

            id = R.id.tips;
            ConstraintLayout tips = (ConstraintLayout) ViewFinder2.findChildViewById(rootView, id);
            if (tips == null) {
                break missingId;
            }

            id = R.id.tips_content;
            TextView tipsContent = (TextView) ViewFinder2.findChildViewById(rootView, id);
            if (tipsContent == null) {
                break missingId;
            }

            id = R.id.tips_title;
            TextView tipsTitle = (TextView) ViewFinder2.findChildViewById(rootView, id);
            if (tipsTitle == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeeded. The top element itself becomes root, so
            // it has to be a ConstraintLayout or this cast fails.
            return new VideoMarkListPagerNoteViewBinding((ConstraintLayout) rootView, empty,
                    emptyContainer, noteContainer, noteCover, noteDownload, noteDownloadFinished,
                    noteTitle, tips, tipsContent, tipsTitle);
        }
        // Converts the numeric id into its package:type/entry name for the message; a missing
        // tips_title gives a message ending in id/tips_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
