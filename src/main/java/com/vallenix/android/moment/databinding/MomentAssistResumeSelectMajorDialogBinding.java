/*
 * Wraps the moment_assist_resume_select_major_dialog layout: a FrameLayout root, a close image and
 * an AssistMajorView stored as majorView. The inflate overloads build the tree and delegate to
 * bind, which resolves close before major_view and returns a binding only when both exist. A
 * missing child raises a NullPointerException carrying its resource name, so fields of a binding
 * from bind can be used without null checks.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.moment.R;
import com.vallenix.android.moment.home.zhaokao.position.assist.searchcondition.AssistMajorView;

import unnamed.RootViewProvider;
import unnamed.ViewFinder;

public final class MomentAssistResumeSelectMajorDialogBinding implements RootViewProvider {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final AssistMajorView majorView;

    public MomentAssistResumeSelectMajorDialogBinding(@NonNull FrameLayout root,
            @NonNull ImageView closeButton, @NonNull AssistMajorView majorView) {
        this.root = root;
        this.closeButton = closeButton;
        this.majorView = majorView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static MomentAssistResumeSelectMajorDialogBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MomentAssistResumeSelectMajorDialogBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is a separate step so bind gets the layout's root; with attachToParent true a
        // null parent throws at addView.
        View root = inflater.inflate(R.layout.moment_assist_resume_select_major_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MomentAssistResumeSelectMajorDialogBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.close;
            ImageView closeButton = (ImageView) ViewFinder.findViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.major_view;
            // Reached only after close was found, so a failure here names major_view.
            AssistMajorView majorView = (AssistMajorView) ViewFinder.findViewById(rootView, id);
            if (majorView == null) {
                break missingId;
            }

            // The FrameLayout cast requires the layout's top element to be a FrameLayout.
            return new MomentAssistResumeSelectMajorDialogBinding((FrameLayout) rootView, closeButton, majorView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
