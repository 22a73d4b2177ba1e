/*
 * Wraps the moment_assist_filter_limit_three layout, exposing its root, confirm text view and
 * selectable group as typed final fields. Both inflate overloads build the view tree and pass it
 * to bind, which resolves each child id in a fixed order; bind can also be used on a tree inflated
 * elsewhere. A missing child ends in a NullPointerException naming its id, so bind never returns a
 * binding with a null field.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.moment.R;
import com.vallenix.android.ui.selectable.SelectableGroup;

import unnamed.RootViewProvider;
import unnamed.ViewFinder;

public final class MomentAssistFilterLimitThreeBinding implements RootViewProvider {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView confirmButton;

    @NonNull
    public final SelectableGroup selectableGroup;

    public MomentAssistFilterLimitThreeBinding(@NonNull ConstraintLayout root,
            @NonNull TextView confirmButton, @NonNull SelectableGroup selectableGroup) {
        this.root = root;
        this.confirmButton = confirmButton;
        this.selectableGroup = selectableGroup;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static MomentAssistFilterLimitThreeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MomentAssistFilterLimitThreeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here; attaching is done by hand below, and
        // with attachToParent true a null parent throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.moment_assist_filter_limit_three, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MomentAssistFilterLimitThreeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Setting id before each lookup keeps it pointing at the view being sought: if confirm
            // is found but selectable_group is not, the message names selectable_group.
            id = R.id.confirm;
            TextView confirmButton = (TextView) ViewFinder.findViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.selectable_group;
            SelectableGroup selectableGroup = (SelectableGroup) ViewFinder.findViewById(rootView, id);
            if (selectableGroup == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails this cast with a ClassCastException
            // instead of the missing-view message.
            return new MomentAssistFilterLimitThreeBinding((ConstraintLayout) rootView, confirmButton, selectableGroup);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
