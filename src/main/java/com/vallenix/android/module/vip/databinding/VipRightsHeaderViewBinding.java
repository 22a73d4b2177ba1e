/*
 * Holds typed references to the views of the member center's head layout, so callers set the user,
 * member status, pay button, quota and benefits through fields instead of id lookups. The static
 * inflate builds the layout and adds it to a parent only when asked. It then finds each child by
 * id under the new root and hands them all to the constructor. getRoot gives back the FrameLayout
 * that the layout starts with.
 */
package com.vallenix.android.module.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.module.vip.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

/**
 * Binding of vip_rights_header_view: the member center's head (the user, the member status, the
 * pay button, the quota and the benefits).
 */
public final class VipRightsHeaderViewBinding implements RootViewProvider {

    /**
     * The layout's own root. inflate casts the inflated view to FrameLayout, so the layout must
     * start with one or the cast throws ClassCastException.
     */
    @NonNull
    public final FrameLayout rootLayout;

    /**
     * Typed only as View, so callers can show, hide or size it but reach nothing more specific
     * through this field.
     */
    @NonNull
    public final View overlayView;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final TextView userName;

    @NonNull
    public final ImageView memberIcon;

    @NonNull
    public final TextView memberStatus;

    @NonNull
    public final TextView payButton;

    @NonNull
    public final LinearLayout quotaContainer;

    @NonNull
    public final TextView quotaText;

    @NonNull
    public final TextView quotaExpireTime;

    @NonNull
    public final LinearLayout benefitsContainer;

    @NonNull
    public final TextView benefitsTitle;

    @NonNull
    public final TextView benefitsToggle;

    @NonNull
    public final RecyclerView benefitsList;

    /**
     * Takes every view ready-made; inflate is where they are found. A caller building one by hand
     * must pass views from the same tree.
     */
    public VipRightsHeaderViewBinding(@NonNull FrameLayout rootLayout, @NonNull View overlayView, @NonNull ImageView avatar, @NonNull TextView userName, @NonNull ImageView memberIcon, @NonNull TextView memberStatus, @NonNull TextView payButton, @NonNull LinearLayout quotaContainer, @NonNull TextView quotaText, @NonNull TextView quotaExpireTime, @NonNull LinearLayout benefitsContainer, @NonNull TextView benefitsTitle, @NonNull TextView benefitsToggle, @NonNull RecyclerView benefitsList) {
        this.rootLayout = rootLayout;
        this.overlayView = overlayView;
        this.avatar = avatar;
        this.userName = userName;
        this.memberIcon = memberIcon;
        this.memberStatus = memberStatus;
        this.payButton = payButton;
        this.quotaContainer = quotaContainer;
        this.quotaText = quotaText;
        this.quotaExpireTime = quotaExpireTime;
        this.benefitsContainer = benefitsContainer;
        this.benefitsTitle = benefitsTitle;
        this.benefitsToggle = benefitsToggle;
        this.benefitsList = benefitsList;
    }

    /**
     * The inflated root, which a caller adds to its parent itself when inflate was told not to
     * attach.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static VipRightsHeaderViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false. The inflater then gives the root layout
        // params that fit that parent without adding it, and adding is left to the next step. A
        // null parent leaves the root with no such params.
        View root = inflater.inflate(R.layout.vip_rights_header_view, parent, false);
        // Only when attachToParent is true, and then parent must not be null, or addView has
        // nothing to run on.
        if (attachToParent) {
            parent.addView(root);
        }
        View overlayView = ViewFinder2.findChildViewById(root, R.id.vip_header_overlay);
        ImageView avatar = ViewFinder2.findChildViewById(root, R.id.vip_header_avatar);
        TextView userName = ViewFinder2.findChildViewById(root, R.id.vip_header_user_name);
        ImageView memberIcon = ViewFinder2.findChildViewById(root, R.id.vip_header_member_icon);
        TextView memberStatus = ViewFinder2.findChildViewById(root, R.id.vip_header_member_status);
        TextView payButton = ViewFinder2.findChildViewById(root, R.id.vip_header_pay);
        LinearLayout quotaContainer = ViewFinder2.findChildViewById(root, R.id.vip_header_quota);
        TextView quotaText = ViewFinder2.findChildViewById(root, R.id.vip_header_quota_text);
        TextView quotaExpireTime = ViewFinder2.findChildViewById(root, R.id.vip_header_quota_expire);
        LinearLayout benefitsContainer = ViewFinder2.findChildViewById(root, R.id.vip_header_benefits);
        TextView benefitsTitle = ViewFinder2.findChildViewById(root, R.id.vip_header_benefits_title);
        TextView benefitsToggle = ViewFinder2.findChildViewById(root, R.id.vip_header_benefits_toggle);
        RecyclerView benefitsList = ViewFinder2.findChildViewById(root, R.id.vip_header_benefits_list);
        // The argument order must match the constructor's parameters. Several views share a type
        // (the text views, the linear layouts), so swapping two of them would still compile and
        // fill the wrong fields.
        return new VipRightsHeaderViewBinding((FrameLayout) root, overlayView, avatar, userName, memberIcon, memberStatus, payButton, quotaContainer, quotaText, quotaExpireTime, benefitsContainer, benefitsTitle, benefitsToggle, benefitsList);
    }
}
