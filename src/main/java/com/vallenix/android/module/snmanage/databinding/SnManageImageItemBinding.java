/*
 * Wraps an inflated sn_manage_image_item layout so its root ConstraintLayout and its one
 * SelectableRoundedImageView are held as typed fields. Both inflate overloads funnel into bind,
 * which looks the image up by id and either returns a binding or throws with the resource name of
 * the missing id.
 */
package com.vallenix.android.module.snmanage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.module.snmanage.R;
import com.joooonho.SelectableRoundedImageView;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class SnManageImageItemBinding implements RootViewProvider {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final SelectableRoundedImageView image;

    public SnManageImageItemBinding(@NonNull ConstraintLayout rootLayout,
                                    @NonNull SelectableRoundedImageView image) {
        this.rootLayout = rootLayout;
        this.image = image;
    }


    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }


    @NonNull
    public static SnManageImageItemBinding bind(@NonNull View view) {
        int id;
        missingId:
        {
            id = R.id.image;
            SelectableRoundedImageView image = (SelectableRoundedImageView) ViewFinder2.findChildViewById(view, id);
            // A null lookup leaves the block with id still set to R.id.image, which the message
            // below uses.
            if (image == null) {
                break missingId;
            }

            // The root is cast without a check, so binding a view that is not a ConstraintLayout
            // fails with ClassCastException rather than with the missing-view message.
            return new SnManageImageItemBinding((ConstraintLayout) view, image);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SnManageImageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SnManageImageItemBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while not attaching lets the parent supply layout params. The root is
        // added by hand below only when asked, so attachToParent true with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.sn_manage_image_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
