/*
 * Wraps the moment_assist_filter_relation layout, whose only looked-up child is a selectable
 * group, together with its ConstraintLayout root. The inflate overloads create the tree and pass
 * it to bind, and bind either returns a binding with both fields set or throws a
 * NullPointerException naming the missing id.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.moment.R;
import com.vallenix.android.ui.selectable.SelectableGroup;

import unnamed.RootViewProvider;
import unnamed.ViewFinder;

public final class MomentAssistFilterRelationBinding implements RootViewProvider {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final SelectableGroup selectableGroup;

    public MomentAssistFilterRelationBinding(@NonNull ConstraintLayout root,
            @NonNull SelectableGroup selectableGroup) {
        this.root = root;
        this.selectableGroup = selectableGroup;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static MomentAssistFilterRelationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no parent layout parameters and is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MomentAssistFilterRelationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done separately so that bind always receives the inflated root itself; a
        // null parent with attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.moment_assist_filter_relation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MomentAssistFilterRelationBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // With one required child, this id is the only one the failure message can name.
            id = R.id.selectable_group;
            SelectableGroup selectableGroup = (SelectableGroup) ViewFinder.findViewById(rootView, id);
            if (selectableGroup == null) {
                break missingId;
            }

            return new MomentAssistFilterRelationBinding((ConstraintLayout) rootView, selectableGroup);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
