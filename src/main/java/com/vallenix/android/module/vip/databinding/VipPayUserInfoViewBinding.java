/*
 * Gives typed access to the six child views of the vip_pay_user_info_view layout under a
 * ConstraintLayout root. inflate builds the view tree and delegates to bind. bind searches
 * rootView for avatar, avatar_bg, header_bg, nick, sub_title and vip_icon in that order. It
 * returns a binding only if every lookup is non-null, and otherwise throws a NullPointerException
 * that names the missing ID.
 */
package com.vallenix.android.module.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.module.vip.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class VipPayUserInfoViewBinding implements RootViewProvider {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView avatar;

    /**
     * Typed as plain View, so the layout may use any view class under avatar_bg and bind still
     * accepts it.
     */
    @NonNull
    public final View avatarBg;

    @NonNull
    public final ImageView headerBg;

    @NonNull
    public final TextView nick;

    @NonNull
    public final TextView subTitle;

    @NonNull
    public final ImageView vipIcon;

    public VipPayUserInfoViewBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView avatar,
            @NonNull View avatarBg,
            @NonNull ImageView headerBg,
            @NonNull TextView nick,
            @NonNull TextView subTitle,
            @NonNull ImageView vipIcon) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.avatarBg = avatarBg;
        this.headerBg = headerBg;
        this.nick = nick;
        this.subTitle = subTitle;
        this.vipIcon = vipIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VipPayUserInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument inflate with a null parent and attachToParent false;
        // the caller is responsible for placing getRoot() in a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VipPayUserInfoViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params at this point; the root is added to it below only
        // when attachToParent is true, and in that case parent must not be null.
        final View root = inflater.inflate(R.layout.vip_pay_user_info_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VipPayUserInfoViewBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block because the code after the block reads it to
        // build the error message.
        int id;
        missingId: {
            id = R.id.avatar;
            ImageView avatar = ViewFinder2.findViewByIdRecursive(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.avatar_bg;
            View avatarBg = ViewFinder2.findViewByIdRecursive(rootView, id);
            if (avatarBg == null) {
                break missingId;
            }

            id = R.id.header_bg;
            ImageView headerBg = ViewFinder2.findViewByIdRecursive(rootView, id);
            if (headerBg == null) {
                break missingId;
            }

            id = R.id.nick;
            TextView nick = ViewFinder2.findViewByIdRecursive(rootView, id);
            if (nick == null) {
                break missingId;
            }

            id = R.id.sub_title;
            TextView subTitle = ViewFinder2.findViewByIdRecursive(rootView, id);
            if (subTitle == null) {
                break missingId;
            }

            id = R.id.vip_icon;
            ImageView vipIcon = ViewFinder2.findViewByIdRecursive(rootView, id);
            if (vipIcon == null) {
                break missingId;
            }

            // rootView itself becomes the root field after a cast. The binding keeps references to
            // the views already in the tree rather than creating new ones.
            return new VipPayUserInfoViewBinding((ConstraintLayout) rootView, avatar, avatarBg,
                    headerBg, nick, subTitle, vipIcon);
        }
        // For example, if the five lookups through sub_title succeed but vip_icon is absent, id
        // still holds R.id.vip_icon and the message ends with that ID's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
