/*
 * Binds the three child views of the fb_audio_view layout, a seek bar and two text views, to typed
 * final fields on one object whose root is a ConstraintLayout. Both inflate overloads build the
 * layout and pass its root to bind. bind looks up each child by ID in a fixed order and throws a
 * NullPointerException naming the first ID that is absent, so a binding object only exists when
 * every field is filled.
 */
package com.vallenix.android.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.videoplayer.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class FbAudioViewBinding implements RootViewProvider {
    @NonNull
    public final ConstraintLayout rootValue;

    @NonNull
    public final SeekBar fbAudioProgress;

    @NonNull
    public final TextView fbAudioTimeCurr;

    @NonNull
    public final TextView fbAudioTimeTotal;

    /**
     * Stores the references as given, without null or type checks; bind is the path that verifies
     * each view exists before calling this.
     */
    public FbAudioViewBinding(@NonNull ConstraintLayout rootValue,
            @NonNull SeekBar fbAudioProgress, @NonNull TextView fbAudioTimeCurr,
            @NonNull TextView fbAudioTimeTotal) {
        this.rootValue = rootValue;
        this.fbAudioProgress = fbAudioProgress;
        this.fbAudioTimeCurr = fbAudioTimeCurr;
        this.fbAudioTimeTotal = fbAudioTimeTotal;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootValue;
    }

    @NonNull
    public static FbAudioViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a container and stays detached
        // from any view tree.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FbAudioViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can give root layout params that suit it;
        // attaching happens by hand below, so parent must be non-null whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.fb_audio_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FbAudioViewBinding bind(@NonNull View rootView) {
        // id always holds the ID being checked, so when a lookup returns null and break leaves the
        // labeled block, the code after it reports exactly that ID.
        int id;
        missingId: {
            id = R.id.fb_audio_progress;
            SeekBar fbAudioProgress = (SeekBar) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (fbAudioProgress == null) {
                break missingId;
            }

            id = R.id.fb_audio_time_curr;
            TextView fbAudioTimeCurr = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (fbAudioTimeCurr == null) {
                break missingId;
            }

            id = R.id.fb_audio_time_total;
            TextView fbAudioTimeTotal = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (fbAudioTimeTotal == null) {
                break missingId;
            }

            // The root is cast only after all three lookups succeed; a root that is not a
            // ConstraintLayout throws ClassCastException here instead of the missing-view error.
            return new FbAudioViewBinding((ConstraintLayout) rootView, fbAudioProgress,
                    fbAudioTimeCurr, fbAudioTimeTotal);
        }
        // getResourceName gives the package:type/entry form, so a failed second lookup yields a
        // message ending in id/fb_audio_time_curr.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
