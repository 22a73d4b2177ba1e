/*
 * Binds the views of the moment_create_rich_post_activity layout to typed final fields, so callers
 * reach them without repeated lookups. Callers either use an inflate method, which inflates the
 * layout and passes the root to bind, or call bind directly on a tree that is already inflated.
 * bind looks up twelve child ids in a fixed order and casts each to its expected type. It builds
 * the binding only when every lookup returns non-null; the first null stops the walk and is
 * reported by resource name. The root itself is cast to ConstraintLayout and returned by getRoot.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.post.richpost.RichEditor;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class MomentCreateRichPostActivityBinding implements RootViewProvider {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final HorizontalScrollView actionContainer;

    @NonNull
    public final ImageView alignCenter;

    @NonNull
    public final ImageView alignFull;

    @NonNull
    public final ImageView alignLeft;

    @NonNull
    public final View divider;

    @NonNull
    public final RichEditor editor;

    @NonNull
    public final ImageView pic;

    @NonNull
    public final ImageView size;

    @NonNull
    public final ImageView style;

    @NonNull
    public final EditText title;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final View titleDivider;

    /**
     * Stores the views exactly as given and does no lookups or checks of its own, so bind is the
     * route that ensures every field is non-null.
     */
    public MomentCreateRichPostActivityBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull HorizontalScrollView actionContainer, @NonNull ImageView alignCenter,
            @NonNull ImageView alignFull, @NonNull ImageView alignLeft, @NonNull View divider,
            @NonNull RichEditor editor, @NonNull ImageView pic, @NonNull ImageView size,
            @NonNull ImageView style, @NonNull EditText title, @NonNull TitleBar titleBar,
            @NonNull View titleDivider) {
        this.rootLayout = rootLayout;
        this.actionContainer = actionContainer;
        this.alignCenter = alignCenter;
        this.alignFull = alignFull;
        this.alignLeft = alignLeft;
        this.divider = divider;
        this.editor = editor;
        this.pic = pic;
        this.size = size;
        this.style = style;
        this.title = title;
        this.titleBar = titleBar;
        this.titleDivider = titleDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static MomentCreateRichPostActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root's layout_ attributes get no
        // parent to build layout params from, and the caller must add the root to a hierarchy
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MomentCreateRichPostActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False is always passed to the inflater, and attaching is done below by addView; passing
        // parent still lets the inflater build layout params for the root. When attachToParent is
        // true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.moment_create_rich_post_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attaching, so a missing view throws only after the root has already
        // been added to parent.
        return bind(root);
    }

    @NonNull
    public static MomentCreateRichPostActivityBinding bind(@NonNull View rootView) {
        // Always holds the id of the most recent lookup, so after a break it names the view that
        // was missing.
        int id;
        // Each lookup breaks out of this labeled block on null, and only the return at its end
        // leaves the method normally; a view that is found but has the wrong class fails at its
        // cast with ClassCastException instead.
        missingId: {
            id = R.id.action_container;
            HorizontalScrollView actionContainer = (HorizontalScrollView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (actionContainer == null) {
                break missingId;
            }

            id = R.id.align_center;
            ImageView alignCenter = (ImageView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (alignCenter == null) {
                break missingId;
            }

            id = R.id.align_full;
            ImageView alignFull = (ImageView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (alignFull == null) {
                break missingId;
            }

            id = R.id.align_left;
            ImageView alignLeft = (ImageView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (alignLeft == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewFinder2.findViewByIdRecursive(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.editor;
            RichEditor editor = (RichEditor) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (editor == null) {
                break missingId;
            }

            id = R.id.pic;
            ImageView pic = (ImageView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (pic == null) {
                break missingId;
            }

            id = R.id.size;
            ImageView size = (ImageView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (size == null) {
                break missingId;
            }

            id = R.id.style;
            ImageView style = (ImageView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (style == null) {
                break missingId;
            }

            id = R.id.title;
            EditText title = (EditText) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = (TitleBar) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.title_divider;
            View titleDivider = ViewFinder2.findViewByIdRecursive(rootView, id);
            if (titleDivider == null) {
                break missingId;
            }

            // rootView is cast to ConstraintLayout only here, after all twelve lookups pass, so a
            // root of another type throws ClassCastException at this point.
            return new MomentCreateRichPostActivityBinding((ConstraintLayout) rootView, actionContainer,
                    alignCenter, alignFull, alignLeft, divider, editor, pic, size, style, title,
                    titleBar, titleDivider);
        }
        // getResourceName yields the full name in package:type/entry form, so a missing editor
        // produces a message ending in ":id/editor".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
