/*
 * Wraps the unit selection dialog's layout: inflate builds it, and bind looks up three required
 * views by ID, two TextViews and a NumberPicker, and stores each in a public final field. Lookups
 * go through ViewFinder2.findChildViewById, and only the three-argument inflate is offered.
 */
package com.vallenix.android.module.snmanage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.module.snmanage.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

/**
 * Binding of sn_manage_unit_select_dialog: b confirms, c closes, d picks the unit.
 */
public final class SnManageUnitSelectDialogBinding implements RootViewProvider {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView b;

    @NonNull
    public final TextView c;

    @NonNull
    public final NumberPicker d;

    public SnManageUnitSelectDialogBinding(@NonNull LinearLayout rootLayout, @NonNull TextView b,
                                           @NonNull TextView c, @NonNull NumberPicker d) {
        this.rootLayout = rootLayout;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SnManageUnitSelectDialogBinding bind(@NonNull View view) {
        // Each lookup reassigns id before it searches, so when a view is missing the throw below
        // names exactly that ID; the nested ifs stop at the first miss.
        int id = R.id.unit_confirm;
        TextView b = (TextView) ViewFinder2.findChildViewById(view, id);
        if (b != null) {
            id = R.id.unit_close;
            TextView c = (TextView) ViewFinder2.findChildViewById(view, id);
            if (c != null) {
                id = R.id.unit_picker;
                NumberPicker d = (NumberPicker) ViewFinder2.findChildViewById(view, id);
                if (d != null) {
                    // The cast requires the root to be a LinearLayout; any other root type throws
                    // ClassCastException.
                    return new SnManageUnitSelectDialogBinding((LinearLayout) view, b, c, d);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static SnManageUnitSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand after inflating with false, so attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.sn_manage_unit_select_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
