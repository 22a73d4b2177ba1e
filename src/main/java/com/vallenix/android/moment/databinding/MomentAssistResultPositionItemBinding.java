/*
 * Wraps the moment_assist_result_position_item layout, giving typed access to a
 * ShadowConstraintLayout root, an add-compare ShadowButton, paired title and value text views for
 * code, company and num, a title, a top tag and its container, and a nested
 * MomentPositionMatchViewBinding. bind walks eleven ids in a fixed order and stops at the first
 * missing one with a NullPointerException naming it. The root is stored twice, as root and as
 * itemLayout, which are the same object; the match container is exposed only through its nested
 * binding.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.moment.R;
import com.vallenix.android.ui.shadow.ShadowButton;
import com.vallenix.android.ui.shadow.ShadowConstraintLayout;

import unnamed.RootViewProvider;
import unnamed.ViewFinder;

public final class MomentAssistResultPositionItemBinding implements RootViewProvider {
    @NonNull
    public final ShadowConstraintLayout root;

    @NonNull
    public final ShadowButton addCompare;

    @NonNull
    public final TextView code;

    @NonNull
    public final TextView codeTitle;

    @NonNull
    public final TextView company;

    @NonNull
    public final TextView companyTitle;

    /**
     * Binding over the view found under match_container, not the view itself.
     */
    @NonNull
    public final MomentPositionMatchViewBinding matchContainer;

    @NonNull
    public final TextView num;

    @NonNull
    public final TextView numTitle;

    /**
     * Same object as root; it is taken from rootView by cast, not by id lookup.
     */
    @NonNull
    public final ShadowConstraintLayout itemLayout;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView topTag;

    @NonNull
    public final FrameLayout topTagContainer;

    public MomentAssistResultPositionItemBinding(@NonNull ShadowConstraintLayout root,
            @NonNull ShadowButton addCompare, @NonNull TextView code, @NonNull TextView codeTitle,
            @NonNull TextView company, @NonNull TextView companyTitle,
            @NonNull MomentPositionMatchViewBinding matchContainer, @NonNull TextView num,
            @NonNull TextView numTitle, @NonNull ShadowConstraintLayout itemLayout,
            @NonNull TextView title, @NonNull TextView topTag,
            @NonNull FrameLayout topTagContainer) {
        this.root = root;
        this.addCompare = addCompare;
        this.code = code;
        this.codeTitle = codeTitle;
        this.company = company;
        this.companyTitle = companyTitle;
        this.matchContainer = matchContainer;
        this.num = num;
        this.numTitle = numTitle;
        this.itemLayout = itemLayout;
        this.title = title;
        this.topTag = topTag;
        this.topTagContainer = topTagContainer;
    }

    @Override
    @NonNull
    public ShadowConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static MomentAssistResultPositionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MomentAssistResultPositionItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent gives layout parameters while the root stays detached until addView below, so
        // bind always sees the item's own root; with attachToParent true the parent must not be
        // null.
        View root = inflater.inflate(R.layout.moment_assist_result_position_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MomentAssistResultPositionItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // id tracks the lookup in progress; for example, if add_compare and code resolve but
            // code_title does not, the exception names code_title.
            id = R.id.add_compare;
            ShadowButton addCompare = (ShadowButton) ViewFinder.findViewById(rootView, id);
            if (addCompare == null) {
                break missingId;
            }

            id = R.id.code;
            TextView code = (TextView) ViewFinder.findViewById(rootView, id);
            if (code == null) {
                break missingId;
            }

            id = R.id.code_title;
            TextView codeTitle = (TextView) ViewFinder.findViewById(rootView, id);
            if (codeTitle == null) {
                break missingId;
            }

            id = R.id.company;
            TextView company = (TextView) ViewFinder.findViewById(rootView, id);
            if (company == null) {
                break missingId;
            }

            id = R.id.company_title;
            TextView companyTitle = (TextView) ViewFinder.findViewById(rootView, id);
            if (companyTitle == null) {
                break missingId;
            }

            id = R.id.match_container;
            // Taken as a plain View since it is only passed to
            // MomentPositionMatchViewBinding.bind.
            View matchContainer = ViewFinder.findViewById(rootView, id);
            if (matchContainer == null) {
                break missingId;
            }
            // The nested binding is created before the later ids are checked, so a missing num or
            // any later view discards it and the message names that later id.
            MomentPositionMatchViewBinding bindingMatchContainer = MomentPositionMatchViewBinding.bind(matchContainer);

            id = R.id.num;
            TextView num = (TextView) ViewFinder.findViewById(rootView, id);
            if (num == null) {
                break missingId;
            }

            id = R.id.num_title;
            TextView numTitle = (TextView) ViewFinder.findViewById(rootView, id);
            if (numTitle == null) {
                break missingId;
            }

            // No lookup and no id change here: itemLayout is the root itself, so this step cannot
            // end in the missing-view message, though the cast throws ClassCastException if the
            // root is another type.
            ShadowConstraintLayout itemLayout = (ShadowConstraintLayout) rootView;

            // The checks resume here; a missing title, top_tag or top_tag_container is reported by
            // its own id.
            id = R.id.title;
            TextView title = (TextView) ViewFinder.findViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.top_tag;
            TextView topTag = (TextView) ViewFinder.findViewById(rootView, id);
            if (topTag == null) {
                break missingId;
            }

            id = R.id.top_tag_container;
            FrameLayout topTagContainer = (FrameLayout) ViewFinder.findViewById(rootView, id);
            if (topTagContainer == null) {
                break missingId;
            }

            // root and itemLayout receive the same rootView, each cast to ShadowConstraintLayout.
            return new MomentAssistResultPositionItemBinding((ShadowConstraintLayout) rootView, addCompare, code,
                    codeTitle, company, companyTitle, bindingMatchContainer, num, numTitle, itemLayout, title, topTag,
                    topTagContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
