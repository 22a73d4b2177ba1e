/*
 * Binds the sn_manage_item_manage_cat_add_dialog layout: a FrameLayout root with a negative and a
 * positive button, a text input, a limit label and a title. Both inflate overloads build the view
 * tree and pass its root to bind. bind resolves the five children in a fixed order, sets id before
 * each lookup, and throws naming the first one that is missing. It constructs the binding only
 * when all five are present.
 */
package com.vallenix.android.module.snmanage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.module.snmanage.R;
import com.vallenix.android.ui.shadow.ShadowButton;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class SnManageItemManageCatAddDialogBinding implements RootViewProvider {

    @NonNull
    public final FrameLayout rootLayout;

    /**
     * Field names differ from the layout ids. negativeButton is bound from dialog_negative_btn and
     * positiveButton from dialog_positive_btn, so searching the layout for the field names finds
     * nothing.
     */
    @NonNull
    public final TextView negativeButton;

    @NonNull
    public final ShadowButton positiveButton;

    @NonNull
    public final EditText input;

    @NonNull
    public final TextView limit;

    @NonNull
    public final TextView title;

    /**
     * negativeButton, limit and title are all TextView, so an out-of-order call still compiles.
     * Keep it aligned with the call at the end of bind.
     */
    public SnManageItemManageCatAddDialogBinding(@NonNull FrameLayout rootLayout,
                                                 @NonNull TextView negativeButton,
                                                 @NonNull ShadowButton positiveButton,
                                                 @NonNull EditText input,
                                                 @NonNull TextView limit,
                                                 @NonNull TextView title) {
        this.rootLayout = rootLayout;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.input = input;
        this.limit = limit;
        this.title = title;
    }


    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SnManageItemManageCatAddDialogBinding bind(@NonNull View view) {
        int id;
        missingId:
        {
            // dialog_negative_btn is looked up first, so if every child is missing, the message
            // names it.
            id = R.id.dialog_negative_btn;
            TextView negativeButton = (TextView) ViewFinder2.findChildViewById(view, id);
            if (negativeButton == null) {
                break missingId;
            }

            id = R.id.dialog_positive_btn;
            ShadowButton positiveButton = (ShadowButton) ViewFinder2.findChildViewById(view, id);
            if (positiveButton == null) {
                break missingId;
            }

            id = R.id.input;
            EditText input = (EditText) ViewFinder2.findChildViewById(view, id);
            if (input == null) {
                break missingId;
            }

            id = R.id.limit;
            TextView limit = (TextView) ViewFinder2.findChildViewById(view, id);
            if (limit == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) ViewFinder2.findChildViewById(view, id);
            if (title == null) {
                break missingId;
            }

            // The cast of the root to FrameLayout is unchecked. A root of another class throws
            // ClassCastException after the five lookups pass.
            return new SnManageItemManageCatAddDialogBinding((FrameLayout) view, negativeButton, positiveButton,
                    input, limit, title);
        }
        // getResourceName yields the package:type/entry form. For example, when the limit label is
        // absent, the name ends in id/limit.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SnManageItemManageCatAddDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SnManageItemManageCatAddDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as this layout's root, and the parent only
        // supplies layout params. addView below attaches on request and then needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.sn_manage_item_manage_cat_add_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
