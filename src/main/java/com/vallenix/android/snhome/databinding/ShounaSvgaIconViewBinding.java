/*
 * Binds an icon-and-label layout whose views are inflated straight into a given parent rather than
 * under a root of their own. inflate adds the layout's children to the parent and then binds the
 * parent itself, so root is that parent. bind throws a NullPointerException naming icon or label,
 * whichever lookup fails first.
 */
package com.vallenix.android.snhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vallenix.android.snhome.R;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.Objects;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class ShounaSvgaIconViewBinding implements RootViewProvider {
    @NonNull
    public final View root;

    @NonNull
    public final SVGAImageView icon;

    @NonNull
    public final TextView label;

    public ShounaSvgaIconViewBinding(
            @NonNull View root,
            @NonNull SVGAImageView icon,
            @NonNull TextView label
    ) {
        this.root = root;
        this.icon = icon;
        this.label = label;
    }

    @NonNull
    public static ShounaSvgaIconViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A null parent throws here with the message "parent", since the inflated views must be
        // added to a real container.
        Objects.requireNonNull(parent, "parent");
        // Passing the parent as root attaches the inflated views to it, which is why the parent,
        // not the returned view, is bound next.
        inflater.inflate(R.layout.shouna_svga_icon_view, parent);
        return ShounaSvgaIconViewBinding.bind(parent);
    }

    @NonNull
    public static ShounaSvgaIconViewBinding bind(@NonNull View view) {
        int id;

        missingId:
        {
            id = R.id.icon;
            SVGAImageView icon = (SVGAImageView) ViewFinder2.findViewByIdRecursive(view, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.label;
            TextView label = (TextView) ViewFinder2.findViewByIdRecursive(view, id);
            if (label == null) {
                break missingId;
            }

            // The given view is kept as root without a cast, so any view type can serve as the
            // container.
            return new ShounaSvgaIconViewBinding(view, icon, label);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
