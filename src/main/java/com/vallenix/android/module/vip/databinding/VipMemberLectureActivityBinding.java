/*
 * Binds the member lecture page's root to three required child views. bind looks them up in a
 * fixed order and checks each one for null in turn. inflate inflates the layout, attaches it on
 * request and hands the root to bind. The header child is wrapped by
 * VipMemberLectureHeaderBinding.bind, which runs its own required-view checks.
 */
package com.vallenix.android.module.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.vallenix.android.module.vip.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

/**
 * Binding of vip_member_lecture_activity: b is the member header, c the tabs, f the pager.
 */
public final class VipMemberLectureActivityBinding implements RootViewProvider {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final VipMemberLectureHeaderBinding b;

    @NonNull
    public final TabLayout c;

    @NonNull
    public final ViewPager f;

    public VipMemberLectureActivityBinding(@NonNull LinearLayout rootLayout, @NonNull VipMemberLectureHeaderBinding b,
                                           @NonNull TabLayout c, @NonNull ViewPager f) {
        this.rootLayout = rootLayout;
        this.b = b;
        this.c = c;
        this.f = f;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static VipMemberLectureActivityBinding bind(@NonNull View view) {
        // id always holds the id of the current lookup, so a failure names exactly the missing
        // view. If both the tabs and the pager are missing, only the tabs are reported, because
        // the checks stop at the first gap.
        int id = R.id.member_lecture_header;
        View b = ViewFinder2.findChildViewById(view, id);
        if (b != null) {
            id = R.id.member_lecture_tabs;
            TabLayout c = ViewFinder2.findChildViewById(view, id);
            if (c != null) {
                id = R.id.member_lecture_pager;
                ViewPager f = ViewFinder2.findChildViewById(view, id);
                if (f != null) {
                    return new VipMemberLectureActivityBinding((LinearLayout) view,
                            VipMemberLectureHeaderBinding.bind(b), c, f);
                }
            }
        }
        // This line is reached only when one of the three lookups returned null. getResourceName
        // turns the numeric id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static VipMemberLectureActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.vip_member_lecture_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Going through bind means the required-view checks also run on every inflated root.
        return bind(root);
    }
}
