/*
 * Binds the views of the upgrade_default_dialog layout to typed fields, so dialog code can reach
 * the close button, version text, description, top image, bottom view and upgrade button without
 * its own lookups. inflate creates the layout and hands it to bind, which finds each required view
 * under the root and throws as soon as one is missing; the root itself also serves as the
 * dialogLayout field.
 */
package com.vallenix.android.business.upgrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.business.upgrade.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class UpgradeDefaultDialogBinding implements RootViewProvider {

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final RelativeLayout dialogLayout;

    @NonNull
    public final TextView appVersionText;

    @NonNull
    public final View bottomView;

    @NonNull
    public final TextView upgradeButton;

    @NonNull
    public final TextView descText;

    @NonNull
    public final ImageView topImage;

    public UpgradeDefaultDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeButton,
                                        @NonNull RelativeLayout dialogLayout, @NonNull TextView appVersionText,
                                        @NonNull View bottomView, @NonNull TextView upgradeButton,
                                        @NonNull TextView descText, @NonNull ImageView topImage) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.dialogLayout = dialogLayout;
        this.appVersionText = appVersionText;
        this.bottomView = bottomView;
        this.upgradeButton = upgradeButton;
        this.descText = descText;
        this.topImage = topImage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UpgradeDefaultDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root gets no layout params from a container and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UpgradeDefaultDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // Inflates with attach set to false and adds the view afterwards, so the layout params
        // still come from parent; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.upgrade_default_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UpgradeDefaultDialogBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each step stores its id in id before searching, so after a break the id names the view
        // that was not found.
        missingId: {
            id = R.id.close;
            // Lookups run in the order close, version, bottom, button, desc, top, and the first
            // missing one stops the search.
            ImageView closeButton = ViewFinder2.findViewByIdRecursive(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            // The root must be a RelativeLayout; any other root type throws ClassCastException
            // here.
            RelativeLayout dialogLayout = (RelativeLayout) rootView;

            id = R.id.upgrade_app_version;
            TextView appVersionText = ViewFinder2.findViewByIdRecursive(rootView, id);
            if (appVersionText == null) {
                break missingId;
            }

            id = R.id.upgrade_bottom;
            View bottomView = ViewFinder2.findViewByIdRecursive(rootView, id);
            if (bottomView == null) {
                break missingId;
            }

            id = R.id.upgrade_btn;
            TextView upgradeButton = ViewFinder2.findViewByIdRecursive(rootView, id);
            if (upgradeButton == null) {
                break missingId;
            }

            id = R.id.upgrade_desc;
            TextView descText = ViewFinder2.findViewByIdRecursive(rootView, id);
            if (descText == null) {
                break missingId;
            }

            id = R.id.upgrade_top;
            ImageView topImage = ViewFinder2.findViewByIdRecursive(rootView, id);
            if (topImage == null) {
                break missingId;
            }

            return new UpgradeDefaultDialogBinding((RelativeLayout) rootView, closeButton, dialogLayout,
                    appVersionText, bottomView, upgradeButton, descText, topImage);
        }
        // Example: if upgrade_desc is absent, id still holds R.id.upgrade_desc, and the message
        // ends with that view's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
