/*
 * Binds the sn_manage_brand_select_brand_item layout, a LinearLayout holding a rounded icon image
 * and a name label. inflate creates the tree and passes the root to bind; any parent is used only
 * for LayoutParams unless attaching is requested. bind finds icon and then name under the root and
 * hands both, with the root, to the constructor. If either cannot be found, bind throws
 * NullPointerException naming the first id it misses.
 */
package com.vallenix.android.module.snmanage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.module.snmanage.R;
import com.joooonho.SelectableRoundedImageView;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class SnManageBrandSelectBrandItemBinding implements RootViewProvider {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final SelectableRoundedImageView icon;

    @NonNull
    public final TextView name;

    public SnManageBrandSelectBrandItemBinding(@NonNull LinearLayout rootView,
            @NonNull SelectableRoundedImageView icon, @NonNull TextView name) {
        this.rootView = rootView;
        this.icon = icon;
        this.name = name;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SnManageBrandSelectBrandItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SnManageBrandSelectBrandItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater itself never attaches the root; addView runs only when attachToParent is
        // true, and then parent must be non-null.
        View root = inflater.inflate(R.layout.sn_manage_brand_select_brand_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SnManageBrandSelectBrandItemBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id left in id.
        int id;
        // icon is searched before name, so a layout lacking both reports icon.
        missingId: {
            id = R.id.icon;
            SelectableRoundedImageView icon = (SelectableRoundedImageView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (name == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after both children are found; any other root
            // type throws ClassCastException.
            return new SnManageBrandSelectBrandItemBinding((LinearLayout) rootView, icon, name);
        }
        // Converts the id left by the failed step into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
