/*
 * Wraps the inflated moment_article_top_view so callers get its root LinearLayout, the title text
 * and the article card as typed fields. inflate creates the view tree and passes its root to bind,
 * which casts the root and two looked-up children into the constructor.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.moment.R;
import com.vallenix.android.moment.home.feed.viewholder.ZhaokaoView;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

/**
 * Binding for moment_article_top_view: a title over an article card.
 */
public final class MomentArticleTopViewBinding implements RootViewProvider {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView title;
    @NonNull
    public final ZhaokaoView articleCard;

    public MomentArticleTopViewBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
            @NonNull ZhaokaoView articleCard) {
        this.rootView = rootView;
        this.title = title;
        this.articleCard = articleCard;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MomentArticleTopViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the root take layout params from parent
        // without being added yet, and makes inflate return the layout's root instead of parent.
        View root = inflater.inflate(R.layout.moment_article_top_view, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MomentArticleTopViewBinding bind(@NonNull View rootView) {
        // The root must be a LinearLayout and each found view must match its cast, otherwise a
        // ClassCastException is thrown.
        return new MomentArticleTopViewBinding((LinearLayout) rootView,
                (TextView) ViewFinder2.findChildViewById(rootView, R.id.title),
                (ZhaokaoView) ViewFinder2.findChildViewById(rootView, R.id.article_card));
    }
}
