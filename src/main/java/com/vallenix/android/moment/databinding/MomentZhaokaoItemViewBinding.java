/*
 * Holds typed references to the thirteen child views of the moment_zhaokao_item_view layout, plus
 * its LinearLayout root, so a caller can fill in one item without looking views up again. Both
 * inflate overloads build the view tree and pass its root to bind. bind looks up each required id
 * under that root in a fixed order and throws on the first one it cannot find. The constructor
 * only stores what bind found, and every field is final, so a binding stays tied to one view tree.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.moment.R;
import com.vallenix.android.moment.home.feed.viewholder.ZhaokaoRegionExtraView;
import com.vallenix.android.ui.RoundCornerButton;
import com.vallenix.android.ui.shadow.ShadowFrameLayout;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class MomentZhaokaoItemViewBinding implements RootViewProvider {
    /**
     * The layout's outer view. bind casts the view it is given to LinearLayout only after all
     * thirteen lookups succeed, so a root of another type fails there with ClassCastException.
     */
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView avatar;
    /**
     * Held as a plain View, like dividerLight, so only View methods are available without a cast.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final View dividerLight;
    @NonNull
    public final RoundCornerButton enrollStatus;
    @NonNull
    public final ImageView feedback;
    @NonNull
    public final ConstraintLayout jobContainer;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView properJob;
    @NonNull
    public final TextView recruitNum;
    /**
     * A project-specific view type; bind casts the found view to it, so a different class at
     * region_extra_view throws ClassCastException rather than taking the missing-view path.
     */
    @NonNull
    public final ZhaokaoRegionExtraView regionExtraView;
    @NonNull
    public final TextView remarkUpdateTime;
    @NonNull
    public final ShadowFrameLayout remarkUpdateTimeContainer;
    @NonNull
    public final TextView title;
    /**
     * Performs no lookups or null checks. bind is the path that ensures every argument came from
     * under the given root.
     */
    public MomentZhaokaoItemViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar,
            @NonNull View divider, @NonNull View dividerLight,
            @NonNull RoundCornerButton enrollStatus, @NonNull ImageView feedback,
            @NonNull ConstraintLayout jobContainer, @NonNull TextView name,
            @NonNull TextView properJob, @NonNull TextView recruitNum,
            @NonNull ZhaokaoRegionExtraView regionExtraView, @NonNull TextView remarkUpdateTime,
            @NonNull ShadowFrameLayout remarkUpdateTimeContainer, @NonNull TextView title) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.divider = divider;
        this.dividerLight = dividerLight;
        this.enrollStatus = enrollStatus;
        this.feedback = feedback;
        this.jobContainer = jobContainer;
        this.name = name;
        this.properJob = properJob;
        this.recruitNum = recruitNum;
        this.regionExtraView = regionExtraView;
        this.remarkUpdateTime = remarkUpdateTime;
        this.remarkUpdateTimeContainer = remarkUpdateTimeContainer;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MomentZhaokaoItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no parent to build LayoutParams from, so the layout_*
        // attributes on the XML root are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MomentZhaokaoItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies LayoutParams. attachToRoot is always false, so the inflater
        // returns the layout's own root rather than the parent, and bind needs that root. When
        // attachToParent is true, parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.moment_zhaokao_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MomentZhaokaoItemViewBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error message.
        int id;
        // id is reassigned before each lookup, so at a break it still holds the id that failed.
        // For example, if avatar and divider are found but divider_light is not, id is
        // R.id.divider_light when control leaves the block, and the later ids are never looked up.
        // Only the return inside the block skips the throw below.
        missingId: {
            id = R.id.avatar;
            ImageView avatar = (ImageView) ViewFinder2.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewFinder2.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.divider_light;
            View dividerLight = ViewFinder2.findChildViewById(rootView, id);
            if (dividerLight == null) {
                break missingId;
            }

            id = R.id.enroll_status;
            RoundCornerButton enrollStatus = (RoundCornerButton) ViewFinder2.findChildViewById(rootView, id);
            if (enrollStatus == null) {
                break missingId;
            }

            id = R.id.feedback;
            ImageView feedback = (ImageView) ViewFinder2.findChildViewById(rootView, id);
            if (feedback == null) {
                break missingId;
            }

            id = R.id.job_container;
            ConstraintLayout jobContainer = (ConstraintLayout) ViewFinder2.findChildViewById(rootView, id);
            if (jobContainer == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = (TextView) ViewFinder2.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.proper_job;
            TextView properJob = (TextView) ViewFinder2.findChildViewById(rootView, id);
            if (properJob == null) {
                break missingId;
            }

            id = R.id.recruit_num;
            TextView recruitNum = (TextView) ViewFinder2.findChildViewById(rootView, id);
            if (recruitNum == null) {
                break missingId;
            }

            id = R.id.region_extra_view;
            ZhaokaoRegionExtraView regionExtraView = (ZhaokaoRegionExtraView) ViewFinder2.findChildViewById(rootView, id);
            if (regionExtraView == null) {
                break missingId;
            }

            id = R.id.remark_update_time;
            TextView remarkUpdateTime = (TextView) ViewFinder2.findChildViewById(rootView, id);
            if (remarkUpdateTime == null) {
                break missingId;
            }

            id = R.id.remark_update_time_container;
            ShadowFrameLayout remarkUpdateTimeContainer = (ShadowFrameLayout) ViewFinder2.findChildViewById(rootView, id);
            if (remarkUpdateTimeContainer == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) ViewFinder2.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new MomentZhaokaoItemViewBinding((LinearLayout) rootView, avatar, divider,
                    dividerLight, enrollStatus, feedback, jobContainer, name, properJob, recruitNum,
                    regionExtraView, remarkUpdateTime, remarkUpdateTimeContainer, title);
        }
        // getResourceName turns the numeric id into Android's package:type/entry name, so the
        // message ends in id/divider_light in the example above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
