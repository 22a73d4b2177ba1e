/*
 * Binds the sn_manage_item_manage_add_dialog layout: a FrameLayout root holding a close icon, two
 * ShadowButton views named input and scan, and a title. The inflate overloads create the tree and
 * pass its root to bind. bind looks up the four children in order and throws with the resource
 * name of the first missing id, so only a complete set reaches the constructor.
 */
package com.vallenix.android.module.snmanage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.module.snmanage.R;
import com.vallenix.android.ui.shadow.ShadowButton;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class SnManageItemManageAddDialogBinding implements RootViewProvider {

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final ImageView close;

    @NonNull
    public final ShadowButton input;

    /**
     * input and scan share the ShadowButton type, so swapping them in the constructor call would
     * still compile. Their positions must follow the parameter order.
     */
    @NonNull
    public final ShadowButton scan;

    @NonNull
    public final TextView title;

    public SnManageItemManageAddDialogBinding(@NonNull FrameLayout rootLayout, @NonNull ImageView close,
                                              @NonNull ShadowButton input, @NonNull ShadowButton scan,
                                              @NonNull TextView title) {
        this.rootLayout = rootLayout;
        this.close = close;
        this.input = input;
        this.scan = scan;
        this.title = title;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SnManageItemManageAddDialogBinding bind(@NonNull View view) {
        int id;
        missingId:
        {
            id = R.id.close;
            ImageView close = (ImageView) ViewFinder2.findChildViewById(view, id);
            if (close == null) {
                break missingId;
            }

            // If the view under this id is of another class in this layout, the cast throws
            // ClassCastException instead of producing the missing-view message.
            id = R.id.input;
            ShadowButton input = (ShadowButton) ViewFinder2.findChildViewById(view, id);
            if (input == null) {
                break missingId;
            }

            id = R.id.scan;
            ShadowButton scan = (ShadowButton) ViewFinder2.findChildViewById(view, id);
            if (scan == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) ViewFinder2.findChildViewById(view, id);
            if (title == null) {
                break missingId;
            }

            // The cast of the root to FrameLayout is unchecked, so a root of another class throws
            // ClassCastException after the four lookups pass.
            return new SnManageItemManageAddDialogBinding((FrameLayout) view, close, input, scan,
                    title);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SnManageItemManageAddDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is returned detached and without layout params generated by a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SnManageItemManageAddDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is this layout's root. Attaching happens
        // below only if attachToParent is true, and in that case it needs a non-null parent.
        View root = inflater.inflate(R.layout.sn_manage_item_manage_add_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
