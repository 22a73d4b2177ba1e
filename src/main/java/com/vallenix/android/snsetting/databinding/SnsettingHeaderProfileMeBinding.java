/*
 * Binds the profile header layout to typed fields: the account and avatar containers, the avatar
 * with its background and decoration, the nickname, a horizontal scroller, the member and
 * user-info icons, a VIP icon group and the visitor tip. bind looks up eleven child ids in a fixed
 * nested order and builds the binding only when every lookup returns a view, otherwise throwing
 * with the name of the first id that failed. The inflate overloads inflate
 * snsetting_header_profile_me without attaching, optionally add it to the parent, then call bind.
 * The root ConstraintLayout fills both rootView and rootView1, and getRoot returns it.
 */
package com.vallenix.android.snsetting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.vallenix.android.snsetting.R;
import com.vallenix.android.ui.shadow.ShadowImageView;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class SnsettingHeaderProfileMeBinding implements RootViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout accountContainer;

    @NonNull
    public final ShadowImageView avatar;

    @NonNull
    public final ImageView avatarBg;

    @NonNull
    public final ConstraintLayout avatarContainer;

    @NonNull
    public final ImageView avatarDecorate;

    @NonNull
    public final TextView nickView;

    /**
     * Holds the same object as rootView; bind passes the cast root for both.
     */
    @NonNull
    public final ConstraintLayout rootView1;

    @NonNull
    public final HorizontalScrollView scrollView;

    @NonNull
    public final ImageView systemClassMember;

    @NonNull
    public final ImageView userInfoButton;

    @NonNull
    public final Group vipIconGroup;

    @NonNull
    public final TextView visitorTips;

    /**
     * Argument order follows the field order, with the root given first and again as the eighth
     * argument.
     */
    public SnsettingHeaderProfileMeBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull ShadowImageView shadowImageView, @NonNull ImageView imageView, @NonNull ConstraintLayout constraintLayout3, @NonNull ImageView imageView2, @NonNull TextView textView, @NonNull ConstraintLayout constraintLayout4, @NonNull HorizontalScrollView horizontalScrollView, @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull Group group, @NonNull TextView textView2) {
        this.rootView = constraintLayout;
        this.accountContainer = constraintLayout2;
        this.avatar = shadowImageView;
        this.avatarBg = imageView;
        this.avatarContainer = constraintLayout3;
        this.avatarDecorate = imageView2;
        this.nickView = textView;
        this.rootView1 = constraintLayout4;
        this.scrollView = horizontalScrollView;
        this.systemClassMember = imageView3;
        this.userInfoButton = imageView4;
        this.vipIconGroup = group;
        this.visitorTips = textView2;
    }

    @NonNull
    public static SnsettingHeaderProfileMeBinding bind(@NonNull View view) {
        // i records the id being looked up; when a check fails the nesting falls through to the
        // throw, which reports that id, e.g. R.id.avatar_bg if the avatar background is absent
        // while the account container and avatar were found.
        int i = R.id.account_container;
        // Each lookup is cast to the type the field needs; a view with the right id but a
        // different class fails with ClassCastException instead of the missing-view error.
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder2.findViewByIdRecursive(view, i);
        if (constraintLayout != null) {
            i = R.id.avatar;
            ShadowImageView shadowImageView = (ShadowImageView) ViewFinder2.findViewByIdRecursive(view, i);
            if (shadowImageView != null) {
                i = R.id.avatar_bg;
                ImageView imageView = (ImageView) ViewFinder2.findViewByIdRecursive(view, i);
                if (imageView != null) {
                    i = R.id.avatar_container;
                    ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewFinder2.findViewByIdRecursive(view, i);
                    if (constraintLayout2 != null) {
                        i = R.id.avatar_decorate;
                        ImageView imageView2 = (ImageView) ViewFinder2.findViewByIdRecursive(view, i);
                        if (imageView2 != null) {
                            i = R.id.nick_view;
                            TextView textView = (TextView) ViewFinder2.findViewByIdRecursive(view, i);
                            if (textView != null) {
                                // The root is cast only after the first six lookups succeed, so a
                                // root that is not a ConstraintLayout is reported by a
                                // missing-view error if one of those ids is absent, and by
                                // ClassCastException otherwise.
                                ConstraintLayout constraintLayout3 = (ConstraintLayout) view;
                                i = R.id.scroll_view;
                                HorizontalScrollView horizontalScrollView = (HorizontalScrollView) ViewFinder2.findViewByIdRecursive(view, i);
                                if (horizontalScrollView != null) {
                                    i = R.id.system_class_member;
                                    ImageView imageView3 = (ImageView) ViewFinder2.findViewByIdRecursive(view, i);
                                    if (imageView3 != null) {
                                        // The id here is userInfoBtn, while the field it fills is
                                        // userInfoButton.
                                        i = R.id.userInfoBtn;
                                        ImageView imageView4 = (ImageView) ViewFinder2.findViewByIdRecursive(view, i);
                                        if (imageView4 != null) {
                                            i = R.id.vip_icon_group;
                                            Group group = (Group) ViewFinder2.findViewByIdRecursive(view, i);
                                            if (group != null) {
                                                i = R.id.visitorTips;
                                                TextView textView2 = (TextView) ViewFinder2.findViewByIdRecursive(view, i);
                                                if (textView2 != null) {
                                                    // Success path: all eleven children were found, and
                                                    // the cast root is passed both as rootView and as
                                                    // rootView1.
                                                    return new SnsettingHeaderProfileMeBinding(constraintLayout3, constraintLayout, shadowImageView, imageView, constraintLayout2, imageView2, textView, constraintLayout3, horizontalScrollView, imageView3, imageView4, group, textView2);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed check; getResourceName turns the numeric id into its
        // package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static SnsettingHeaderProfileMeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes no parent and false, so the view is neither given parent layout params nor
        // attached.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SnsettingHeaderProfileMeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is always false here so the inflater returns the header's root rather than
        // the parent, which bind needs as its root; attaching happens separately below when z is
        // true.
        View inflate = layoutInflater.inflate(R.layout.snsetting_header_profile_me, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
