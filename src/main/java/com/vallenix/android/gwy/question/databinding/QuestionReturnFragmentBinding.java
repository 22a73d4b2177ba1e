/*
 * Wraps question_return_fragment: a LinearLayout root with two TextViews, found under the ids
 * browse_again and back and kept as tvAgain and tvReturn. inflate inflates without attaching, adds
 * the root only when asked, and delegates to bind.
 */
package com.vallenix.android.gwy.question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.gwy.question.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

/** Binding for question_return_fragment: the panel after the last practice page (browse again, go back). */
public final class QuestionReturnFragmentBinding implements RootViewProvider {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvAgain;
    @NonNull
    public final TextView tvReturn;

    private QuestionReturnFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAgain, @NonNull TextView tvReturn) {
        this.rootView = rootView;
        this.tvAgain = tvAgain;
        this.tvReturn = tvReturn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QuestionReturnFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        View root = inflater.inflate(R.layout.question_return_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QuestionReturnFragmentBinding bind(@NonNull View rootView) {
        // The field names differ from the layout ids: browse_again feeds tvAgain and back feeds
        // tvReturn. Both lookups run before either result is checked.
        TextView tvAgain = ViewFinder2.findChildViewById(rootView, R.id.browse_again);
        TextView tvReturn = ViewFinder2.findChildViewById(rootView, R.id.back);
        // A single check covers both views, so the message does not say which one is absent; a
        // missing browse_again and a missing back give the same text.
        if (tvAgain == null || tvReturn == null) {
            throw new NullPointerException("Missing required view in question_return_fragment");
        }
        // The root must be a LinearLayout; any other class fails this cast with
        // ClassCastException.
        return new QuestionReturnFragmentBinding((LinearLayout) rootView, tvAgain, tvReturn);
    }
}
