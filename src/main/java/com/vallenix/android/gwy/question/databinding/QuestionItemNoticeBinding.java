/*
 * Wraps a question_item_notice row that has already been inflated. bind resolves the row's index,
 * key and content TextViews through required, which throws a NullPointerException naming a missing
 * id. There is no inflate method, so the caller inflates the row and passes its root in.
 */
package com.vallenix.android.gwy.question.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vallenix.android.gwy.question.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

/**
 * Binding for question_item_notice: one notice, its number, its key and its explanation.
 */
public final class QuestionItemNoticeBinding implements RootViewProvider {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView index;

    @NonNull
    public final TextView key;

    @NonNull
    public final TextView content;

    private QuestionItemNoticeBinding(@NonNull View rootView, @NonNull TextView index, @NonNull TextView key,
                                      @NonNull TextView content) {
        this.rootView = rootView;
        this.index = index;
        this.key = key;
        this.content = content;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static QuestionItemNoticeBinding bind(@NonNull View rootView) {
        // Arguments are evaluated left to right, so index is looked up first, and a row lacking
        // several of the views reports the index id.
        return new QuestionItemNoticeBinding(rootView, required(rootView, R.id.index), required(rootView, R.id.key),
                required(rootView, R.id.content));
    }

    /**
     * Typed to TextView rather than made generic, since every field here is a TextView.
     */
    private static TextView required(View rootView, int id) {
        TextView view = ViewFinder2.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
