/*
 * Binds the moment_zhaokao_position_item layout under a ConstraintLayout root. It holds a
 * ShadowButton, seven TextViews that pair values with their titles (code, company, num) plus a
 * title, and a nested MomentPositionMatchViewBinding built from the match_percent view. inflate
 * builds the tree and calls bind. bind looks up ids in order, wraps match_percent in its own
 * binding as soon as it is found, and throws on the first id that is absent.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.moment.R;
import com.vallenix.android.ui.shadow.ShadowButton;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class MomentZhaokaoPositionItemBinding implements RootViewProvider {
    @NonNull
    public final ConstraintLayout rootView;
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
     * A nested binding rather than a view; the match view's children are reached through it.
     */
    @NonNull
    public final MomentPositionMatchViewBinding matchPercent;
    @NonNull
    public final TextView num;
    @NonNull
    public final TextView numTitle;
    @NonNull
    public final TextView title;
    /**
     * Stores the arguments without checks. bind is what ensures each one was found under rootView
     * and that matchPercent was built from the match_percent view.
     */
    public MomentZhaokaoPositionItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShadowButton addCompare, @NonNull TextView code, @NonNull TextView codeTitle,
            @NonNull TextView company, @NonNull TextView companyTitle,
            @NonNull MomentPositionMatchViewBinding matchPercent, @NonNull TextView num,
            @NonNull TextView numTitle, @NonNull TextView title) {
        this.rootView = rootView;
        this.addCompare = addCompare;
        this.code = code;
        this.codeTitle = codeTitle;
        this.company = company;
        this.companyTitle = companyTitle;
        this.matchPercent = matchPercent;
        this.num = num;
        this.numTitle = numTitle;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MomentZhaokaoPositionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MomentZhaokaoPositionItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so bind receives the layout root. parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.moment_zhaokao_position_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MomentZhaokaoPositionItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error message.
        int id;
        // For example, if add_compare and code are found but code_title is not, id holds
        // R.id.code_title at the break, match_percent is never bound, and the message names
        // code_title.
        missingId: {
            id = R.id.add_compare;
            ShadowButton addCompare = (ShadowButton) ViewFinder2.findChildViewById(rootView, id);
            if (addCompare == null) {
                break missingId;
            }

            id = R.id.code;
            TextView code = (TextView) ViewFinder2.findChildViewById(rootView, id);
            if (code == null) {
                break missingId;
            }

            id = R.id.code_title;
            TextView codeTitle = (TextView) ViewFinder2.findChildViewById(rootView, id);
            if (codeTitle == null) {
                break missingId;
            }

            id = R.id.company;
            TextView company = (TextView) ViewFinder2.findChildViewById(rootView, id);
            if (company == null) {
                break missingId;
            }

            id = R.id.company_title;
            TextView companyTitle = (TextView) ViewFinder2.findChildViewById(rootView, id);
            if (companyTitle == null) {
                break missingId;
            }

            id = R.id.match_percent;
            // Looked up as a plain View because it is only passed on to the nested binding.
            View matchPercent = ViewFinder2.findChildViewById(rootView, id);
            if (matchPercent == null) {
                break missingId;
            }
            // Runs before num, num_title and title are checked. If this call throws, that
            // exception leaves bind directly, before the remaining lookups and not through the
            // missingId path.
            MomentPositionMatchViewBinding binding_matchPercent = MomentPositionMatchViewBinding.bind(matchPercent);

            id = R.id.num;
            TextView num = (TextView) ViewFinder2.findChildViewById(rootView, id);
            if (num == null) {
                break missingId;
            }

            id = R.id.num_title;
            TextView numTitle = (TextView) ViewFinder2.findChildViewById(rootView, id);
            if (numTitle == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) ViewFinder2.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after every lookup and the nested bind
            // succeed.
            return new MomentZhaokaoPositionItemBinding((ConstraintLayout) rootView, addCompare,
                    code, codeTitle, company, companyTitle, binding_matchPercent, num, numTitle,
                    title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
