/*
 * Binds the lecture header's root and its two required text views. bind finds them in order and
 * builds the binding only when both exist; otherwise it throws.
 */
package com.vallenix.android.module.vip.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vallenix.android.module.vip.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

/**
 * Binding of vip_member_lecture_header: e opens the pay page, f tells the member state.
 */
public final class VipMemberLectureHeaderBinding implements RootViewProvider {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView e;

    @NonNull
    public final TextView f;

    public VipMemberLectureHeaderBinding(@NonNull LinearLayout rootLayout, @NonNull TextView e, @NonNull TextView f) {
        this.rootLayout = rootLayout;
        this.e = e;
        this.f = f;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static VipMemberLectureHeaderBinding bind(@NonNull View view) {
        // id tracks the current lookup so that the exception names the missing view. If the first
        // view is absent, the second one is never looked up.
        int id = R.id.member_lecture_pay;
        TextView e = ViewFinder2.findChildViewById(view, id);
        if (e != null) {
            id = R.id.member_lecture_hint;
            TextView f = ViewFinder2.findChildViewById(view, id);
            if (f != null) {
                return new VipMemberLectureHeaderBinding((LinearLayout) view, e, f);
            }
        }
        // getResourceName converts the failing id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
