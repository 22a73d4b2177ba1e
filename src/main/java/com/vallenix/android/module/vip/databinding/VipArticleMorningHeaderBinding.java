/*
 * Wraps the header's root view and, when one exists, its content section, whose tabs, member
 * banner, tip and action bar are found by id once at construction. The banner is a nested binding
 * that holds its own text view. The class offers bind and a public constructor but no inflate, so
 * the caller must supply a view that is already inflated.
 */
package com.vallenix.android.module.vip.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vallenix.android.module.vip.R;

import unnamed.RootViewProvider;

/**
 * Binding of vip_article_morning_header: the head of the daily-reading audio list (its tabs, the
 * member banner, the non-member tip and the bar with play, update count and timeline).
 */
public final class VipArticleMorningHeaderBinding implements RootViewProvider {

    @NonNull
    public final View rootView;
    public final Content content;

    public VipArticleMorningHeaderBinding(@NonNull View rootView) {
        this.rootView = rootView;
        View contentView = rootView.findViewById(R.id.content);
        // content is null when the root has no view with the content id, so a caller must check it
        // before reaching the tabs, the banner or the action bar.
        this.content = contentView == null ? null : new Content(contentView);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static VipArticleMorningHeaderBinding bind(@NonNull View rootView) {
        return new VipArticleMorningHeaderBinding(rootView);
    }

    public static final class Content implements RootViewProvider {
        private final View root;
        public final View firstTab;
        public final View secondTab;
        public final MemberBanner memberBanner;
        public final View nonMemberTip;
        public final View actionBar;
        public final TextView playButton;
        public final TextView updateCountText;
        public final View timeLineButton;

        Content(View root) {
            this.root = root;
            this.firstTab = root.findViewById(R.id.first_tab);
            this.secondTab = root.findViewById(R.id.second_tab);
            // The member banner view is wrapped at once, so its text view is resolved together
            // with the rest of the content.
            this.memberBanner = new MemberBanner(root.findViewById(R.id.member_banner));
            this.nonMemberTip = root.findViewById(R.id.non_member_tip);
            this.actionBar = root.findViewById(R.id.action_bar);
            this.playButton = root.findViewById(R.id.play_button);
            this.updateCountText = root.findViewById(R.id.update_count_text);
            this.timeLineButton = root.findViewById(R.id.time_line_button);
        }

        @Override
        @NonNull
        public View getRoot() {
            return root;
        }
    }

    public static final class MemberBanner implements RootViewProvider {
        private final View root;
        public final TextView bannerText;

        MemberBanner(View root) {
            this.root = root;
            this.bannerText = root.findViewById(R.id.banner_text);
        }

        @Override
        @NonNull
        public View getRoot() {
            return root;
        }
    }
}
