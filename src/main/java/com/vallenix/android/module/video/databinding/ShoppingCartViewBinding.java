/*
 * Binds the shopping cart panel layout: a ConstraintLayout root holding a header view, a content
 * area with its title bar and close button, and the RecyclerView of goods. Both inflate overloads
 * end in bind, which resolves each id through find. A missing view fails with a
 * NullPointerException naming its resource, not with a null field.
 */
package com.vallenix.android.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.module.video.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

/** Binding for shopping_cart_view: the shopping cart panel: a header that closes it, the title bar and the goods list. */
public final class ShoppingCartViewBinding implements RootViewProvider {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View header;

    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final ConstraintLayout titleBar;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final RecyclerView recyclerView;

    public ShoppingCartViewBinding(@NonNull ConstraintLayout rootView, @NonNull View header, @NonNull ConstraintLayout content, @NonNull ConstraintLayout titleBar, @NonNull ImageView closeButton, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.header = header;
        this.content = content;
        this.titleBar = titleBar;
        this.closeButton = closeButton;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShoppingCartViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the panel carries no layout params until some container adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShoppingCartViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params. Attaching happens through addView, which
        // throws if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.shopping_cart_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches the root and its descendants with ViewFinder2.findViewByIdRecursive. A null result
     * becomes a NullPointerException whose message carries the id's resource name.
     */
    private static View find(View rootView, int id) {
        View view = ViewFinder2.findViewByIdRecursive(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }

    @NonNull
    public static ShoppingCartViewBinding bind(@NonNull View rootView) {
        // The five lookups run in order and stop at the first missing id. Each cast fails with
        // ClassCastException if the layout uses another widget type. The root cast below requires
        // a ConstraintLayout root.
        View header = (View) find(rootView, R.id.header);
        ConstraintLayout content = (ConstraintLayout) find(rootView, R.id.content);
        ConstraintLayout titleBar = (ConstraintLayout) find(rootView, R.id.title_bar);
        ImageView closeButton = (ImageView) find(rootView, R.id.close_button);
        RecyclerView recyclerView = (RecyclerView) find(rootView, R.id.recycler_view);
        return new ShoppingCartViewBinding((ConstraintLayout) rootView, header, content, titleBar, closeButton, recyclerView);
    }
}
