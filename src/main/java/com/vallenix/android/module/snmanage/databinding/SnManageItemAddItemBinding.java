/*
 * Binds the five named children of an already inflated item view (divide_line, input, name,
 * name_line and unit) to typed fields. Unlike the screen bindings, it has no inflate methods and
 * keeps the root as a plain View. The caller must inflate the layout itself, and bind accepts a
 * root of any class.
 */
package com.vallenix.android.module.snmanage.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;

import com.vallenix.android.module.snmanage.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class SnManageItemAddItemBinding implements RootViewProvider {

    @NonNull
    public final View rootView;

    @NonNull
    public final View divideLine;

    @NonNull
    public final EditText input;

    @NonNull
    public final TextView name;

    @NonNull
    public final Guideline nameLine;

    @NonNull
    public final TextView unit;

    /**
     * Stores arguments unchecked; only bind verifies that each child exists.
     */
    public SnManageItemAddItemBinding(@NonNull View rootView, @NonNull View divideLine, @NonNull EditText input,
                                      @NonNull TextView name, @NonNull Guideline nameLine, @NonNull TextView unit) {
        this.rootView = rootView;
        this.divideLine = divideLine;
        this.input = input;
        this.name = name;
        this.nameLine = nameLine;
        this.unit = unit;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }


    @NonNull
    public static SnManageItemAddItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.divide_line;
            View divideLine = ViewFinder2.findChildViewById(rootView, id);
            if (divideLine == null) {
                break missingId;
            }

            id = R.id.input;
            // R.id.input is an EditText here, but SnManageItemManageAddDialogBinding binds the
            // same id name as a ShadowButton. The class comes from each layout, not from the id.
            EditText input = (EditText) ViewFinder2.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = (TextView) ViewFinder2.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.name_line;
            // name_line is looked up as a Guideline, a ConstraintLayout helper view. The cast
            // succeeds only if the layout declares this id as a Guideline.
            Guideline nameLine = (Guideline) ViewFinder2.findChildViewById(rootView, id);
            if (nameLine == null) {
                break missingId;
            }

            id = R.id.unit;
            TextView unit = (TextView) ViewFinder2.findChildViewById(rootView, id);
            if (unit == null) {
                break missingId;
            }

            // The root is passed through uncast, so only the child casts above can fail with
            // ClassCastException.
            return new SnManageItemAddItemBinding(rootView, divideLine, input,
                    name, nameLine, unit);
        }
        // The message names the first missing id in the order divide_line, input, name, name_line,
        // unit. For example, with input and unit both absent, it names input.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
