/*
 * Holds the rights page's root, its title text, the RightsViewPager and the audio container.
 * inflate builds everything in one pass, with no separate bind step: it inflates the layout,
 * attaches the root if asked, looks up the three children by id and wraps them.
 */
package com.vallenix.android.module.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vallenix.android.module.vip.R;
import com.vallenix.android.module.vip.rights.widget.RightsViewPager;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

/**
 * Binding of vip_member_rights_activity: the course title (the group picker), the pages of the
 * groups and the floating audio bar.
 */
public final class VipMemberRightsActivityBinding implements RootViewProvider {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final RightsViewPager viewPager;

    @NonNull
    public final FrameLayout audioContainer;

    public VipMemberRightsActivityBinding(@NonNull LinearLayout rootLayout, @NonNull TextView titleView,
                                          @NonNull RightsViewPager viewPager, @NonNull FrameLayout audioContainer) {
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.viewPager = viewPager;
        this.audioContainer = audioContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static VipMemberRightsActivityBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params at this point. Attaching is a separate step,
        // taken only when attachToParent is true.
        View root = inflater.inflate(R.layout.vip_member_rights_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The lookups search the inflated root's own tree, so attaching it beforehand does not
        // change what they find.
        TextView titleView = ViewFinder2.findChildViewById(root, R.id.vip_rights_title);
        RightsViewPager viewPager = ViewFinder2.findChildViewById(root, R.id.vip_rights_pager);
        FrameLayout audioContainer = ViewFinder2.findChildViewById(root, R.id.vip_rights_audio_container);
        // A root that is not a LinearLayout makes this cast throw.
        return new VipMemberRightsActivityBinding((LinearLayout) root, titleView, viewPager, audioContainer);
    }
}
