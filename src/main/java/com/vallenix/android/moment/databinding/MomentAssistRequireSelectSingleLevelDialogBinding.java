/*
 * Wraps the moment_assist_require_select_single_level_dialog layout: a FrameLayout root, a close
 * image and a RecyclerView. bind looks up close and then recycler_view, keeping the last attempted
 * id so a failure can be reported by resource name; the inflate overloads only produce the tree
 * and delegate to bind. The RecyclerView is returned bare, with no adapter or layout manager set
 * here.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.moment.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder;

public final class MomentAssistRequireSelectSingleLevelDialogBinding implements RootViewProvider {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final RecyclerView recyclerView;

    public MomentAssistRequireSelectSingleLevelDialogBinding(@NonNull FrameLayout root,
            @NonNull ImageView closeButton, @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.closeButton = closeButton;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static MomentAssistRequireSelectSingleLevelDialogBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MomentAssistRequireSelectSingleLevelDialogBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false means the returned view is the layout root, which bind
        // casts to FrameLayout; with true the inflater would return the parent instead.
        View root = inflater.inflate(R.layout.moment_assist_require_select_single_level_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MomentAssistRequireSelectSingleLevelDialogBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.close;
            ImageView closeButton = (ImageView) ViewFinder.findViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            // Reached only once close was found, so a failure from here names recycler_view.
            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            return new MomentAssistRequireSelectSingleLevelDialogBinding((FrameLayout) rootView, closeButton, recyclerView);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
