/*
 * Gives typed access to the video_middle_bar layout. Its ConstraintLayout root holds an add-mark
 * LinearLayout, a ConstraintLayout Group, three TextViews, three ImageViews and a plain View. The
 * inflate overloads build the tree and always finish in bind, which finds all nine children by id
 * in field order and passes them, with the root, to the constructor. The first absent child stops
 * the search and raises a NullPointerException naming its id.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.module.video.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class VideoMiddleBarBinding implements RootViewProvider {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final LinearLayout addMarkContainer;
    /**
     * A ConstraintLayout Group is itself a child view with an id, so it is looked up and required
     * like the other children.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group addMarkGroup;
    @NonNull
    public final TextView custom;
    @NonNull
    public final TextView key;
    @NonNull
    public final ImageView lockScreen;
    @NonNull
    public final ImageView mark;
    @NonNull
    public final TextView question;
    /**
     * Typed as a plain View, so bind applies no cast and accepts a view of any class under this
     * id.
     */
    @NonNull
    public final View rightArrow;
    @NonNull
    public final ImageView screenshot;

    /**
     * Stores the references without checks; only bind makes sure none of them is null.
     */
    public VideoMiddleBarBinding(@NonNull ConstraintLayout root,
            @NonNull LinearLayout addMarkContainer,
            @NonNull androidx.constraintlayout.widget.Group addMarkGroup,
            @NonNull TextView custom,
            @NonNull TextView key,
            @NonNull ImageView lockScreen,
            @NonNull ImageView mark,
            @NonNull TextView question,
            @NonNull View rightArrow,
            @NonNull ImageView screenshot) {
        this.root = root;
        this.addMarkContainer = addMarkContainer;
        this.addMarkGroup = addMarkGroup;
        this.custom = custom;
        this.key = key;
        this.lockScreen = lockScreen;
        this.mark = mark;
        this.question = question;
        this.rightArrow = rightArrow;
        this.screenshot = screenshot;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static VideoMiddleBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoMiddleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; parent only shapes the root's layout params, and the
        // addView below attaches it when asked. That call needs a non-null parent.
        View root = inflater.inflate(R.layout.video_middle_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoMiddleBarBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run add_mark_container, add_mark_group, custom, key, lock_screen, mark,
        // question, right_arrow, screenshot. If both key and mark are missing, the break at key
        // comes first, so the message names key.
        missingId: {
            id = R.id.add_mark_container;
            LinearLayout addMarkContainer = (LinearLayout) ViewFinder2.findChildViewById(rootView, id);
            if (addMarkContainer == null) {
                break missingId;
            }

            id = R.id.add_mark_group;
            androidx.constraintlayout.widget.Group addMarkGroup = (androidx.constraintlayout.widget.Group) ViewFinder2.findChildViewById(rootView, id);
            if (addMarkGroup == null) {
                break missingId;
            }

            id = R.id.custom;
            TextView custom = (TextView) ViewFinder2.findChildViewById(rootView, id);
            if (custom == null) {
                break missingId;
            }

            id = R.id.key;
            TextView key = (TextView) ViewFinder2.findChildViewById(rootView, id);
            if (key == null) {
                break missingId;
            }

            id = R.id.lock_screen;
            ImageView lockScreen = (ImageView) ViewFinder2.findChildViewById(rootView, id);
            if (lockScreen == null) {
                break missingId;
            }

            id = R.id.mark;
            ImageView mark = (ImageView) ViewFinder2.findChildViewById(rootView, id);
            if (mark == null) {
                break missingId;
            }

            id = R.id.question;
            TextView question = (TextView) ViewFinder2.findChildViewById(rootView, id);
            if (question == null) {
                break missingId;
            }

            id = R.id.right_arrow;
            // There is no cast here, matching the View field.
            View rightArrow = ViewFinder2.findChildViewById(rootView, id);
            if (rightArrow == null) {
                break missingId;
            }

            id = R.id.screenshot;
            ImageView screenshot = (ImageView) ViewFinder2.findChildViewById(rootView, id);
            if (screenshot == null) {
                break missingId;
            }

            // Reached only after all nine lookups returned views; the root still has to be a
            // ConstraintLayout for this cast.
            return new VideoMiddleBarBinding((ConstraintLayout) rootView, addMarkContainer,
                    addMarkGroup, custom, key, lockScreen, mark, question, rightArrow, screenshot);
        }
        // id is left at the failed lookup, and getResourceName turns it into its
        // package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
