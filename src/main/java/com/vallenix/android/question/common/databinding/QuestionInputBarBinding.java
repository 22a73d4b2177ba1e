/*
 * Binds the input bar layout's root and its four text views: edit, status, camera and speech. It
 * is used on its own through inflate, or nested in QuestionCommonWritingFragmentBinding, which
 * passes the included bar's view to bind.
 */
package com.vallenix.android.question.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.question.common.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

/** Binding for question_input_bar: the answer input bar of a written-answer question (edit, status, camera, speech). */
public final class QuestionInputBarBinding implements RootViewProvider {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView inputEdit;
    @NonNull
    public final TextView inputStatus;
    @NonNull
    public final TextView inputCamera;
    @NonNull
    public final TextView inputSpeech;

    private QuestionInputBarBinding(@NonNull LinearLayout rootView, @NonNull TextView inputEdit,
                                    @NonNull TextView inputStatus, @NonNull TextView inputCamera,
                                    @NonNull TextView inputSpeech) {
        this.rootView = rootView;
        this.inputEdit = inputEdit;
        this.inputStatus = inputStatus;
        this.inputCamera = inputCamera;
        this.inputSpeech = inputSpeech;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QuestionInputBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Inflated unattached so that bind receives the bar's own root; attachToParent true needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.question_input_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QuestionInputBarBinding bind(@NonNull View rootView) {
        // The root must be a LinearLayout. Views are looked up in the order edit, status, camera,
        // speech, so the first missing one in that order is the one reported.
        return new QuestionInputBarBinding((LinearLayout) rootView,
                find(rootView, R.id.input_edit), find(rootView, R.id.input_status),
                find(rootView, R.id.input_camera), find(rootView, R.id.input_speech));
    }

    /**
     * Each id must name a TextView or a subclass of it; another view class fails the assignment
     * with a ClassCastException. A missing view throws a NullPointerException naming its resource.
     */
    private static TextView find(View rootView, int id) {
        TextView view = ViewFinder2.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                    .getResourceName(id)));
        }
        return view;
    }
}
