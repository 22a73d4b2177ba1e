/*
 * Inflates or binds the video_question_answer_dialog layout, whose root must be a LinearLayout,
 * and keeps typed references to four views found by id plus the root. The inflate overloads end in
 * bind, which looks up the four views in order and throws an exception naming the first one
 * missing. Only then does it cast the root and pass that one object in as both rootView and
 * dialogLayout.
 */
package com.vallenix.android.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.module.video.R;
import com.opensource.svgaplayer.SVGAImageView;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class VideoQuestionAnswerDialogBinding implements RootViewProvider {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView answerResult;

    @NonNull
    public final SVGAImageView answerResultAnim;

    @NonNull
    public final TextView answerTitle;

    /**
     * A plain View looked up without a cast, so any view class with this id is accepted.
     */
    @NonNull
    public final View contentBg;

    /**
     * The same object as rootView when built by bind; it is the root itself, not a view found by
     * id.
     */
    @NonNull
    public final LinearLayout dialogLayout;

    public VideoQuestionAnswerDialogBinding(@NonNull LinearLayout rootView,
            @NonNull TextView answerResult, @NonNull SVGAImageView answerResultAnim,
            @NonNull TextView answerTitle, @NonNull View contentBg,
            @NonNull LinearLayout dialogLayout) {
        this.rootView = rootView;
        this.answerResult = answerResult;
        this.answerResultAnim = answerResultAnim;
        this.answerTitle = answerTitle;
        this.contentBg = contentBg;
        this.dialogLayout = dialogLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoQuestionAnswerDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's XML layout params are not applied until the root is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoQuestionAnswerDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the layout's root is returned; attaching happens below when
        // asked for, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.video_question_answer_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoQuestionAnswerDialogBinding bind(@NonNull View rootView) {
        // Each lookup breaks out to the error below when its view is missing.
        int id;
        missingId: {
            id = R.id.answer_result;
            TextView answerResult = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (answerResult == null) {
                break missingId;
            }

            id = R.id.answer_result_anim;
            SVGAImageView answerResultAnim = (SVGAImageView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (answerResultAnim == null) {
                break missingId;
            }

            id = R.id.answer_title;
            TextView answerTitle = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (answerTitle == null) {
                break missingId;
            }

            id = R.id.content_bg;
            View contentBg = ViewFinder2.findViewByIdRecursive(rootView, id);
            if (contentBg == null) {
                break missingId;
            }

            // The cast runs only after all four lookups pass; a root of another class throws
            // ClassCastException, not the missing-view error.
            LinearLayout dialogLayout = (LinearLayout) rootView;

            return new VideoQuestionAnswerDialogBinding(dialogLayout, answerResult,
                    answerResultAnim, answerTitle, contentBg, dialogLayout);
        }
        // Reached only through a break; id is the one whose lookup just failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
