/*
 * Binds the moment_zhaokao_num_view layout: a TextView and an ImageView under a ConstraintLayout
 * root. inflate creates the tree, and bind looks up num_info and then num_info_bg, throwing on the
 * first one missing.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.moment.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class MomentZhaokaoNumViewBinding implements RootViewProvider {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView numInfoBg;
    @NonNull
    public final TextView numInfo;
    /**
     * The constructor takes numInfo before numInfoBg, the opposite of the field order. The two
     * parameters have different types, so swapping them does not compile.
     */
    public MomentZhaokaoNumViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView numInfo,
            @NonNull ImageView numInfoBg) {
        this.rootView = rootView;
        this.numInfoBg = numInfoBg;
        this.numInfo = numInfo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MomentZhaokaoNumViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MomentZhaokaoNumViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so bind receives the layout root. parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.moment_zhaokao_num_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MomentZhaokaoNumViewBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error message.
        int id;
        // If num_info is present but num_info_bg is not, id ends as R.id.num_info_bg and the
        // exception names that id.
        missingId: {
            id = R.id.num_info;
            TextView numInfo = (TextView) ViewFinder2.findChildViewById(rootView, id);
            if (numInfo == null) {
                break missingId;
            }

            id = R.id.num_info_bg;
            ImageView numInfoBg = (ImageView) ViewFinder2.findChildViewById(rootView, id);
            if (numInfoBg == null) {
                break missingId;
            }

            // The cast to ConstraintLayout comes after both lookups, so a root of the wrong type
            // fails here with ClassCastException.
            return new MomentZhaokaoNumViewBinding((ConstraintLayout) rootView, numInfo, numInfoBg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
