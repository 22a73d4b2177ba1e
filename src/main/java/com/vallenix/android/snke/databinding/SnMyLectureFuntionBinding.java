/*
 * Typed views of one function entry on a ConstraintLayout root: an icon, a name with its own icon
 * beside it, and an info icon. The private constructor finds each view by id, so instances come
 * only from inflate or bind, and each inflate call gives a separate entry with its own holder.
 */
package com.vallenix.android.snke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.vallenix.android.snke.R;
import unnamed.RootViewProvider;

/**
 * Binding for sn_my_lecture_funtion.
 */
public final class SnMyLectureFuntionBinding implements RootViewProvider {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView name;
    @NonNull
    public final ImageView nameIcon;
    @NonNull
    public final ImageView infoIcon;

    /**
     * Four lookups under the root; a missing id leaves its field null.
     */
    private SnMyLectureFuntionBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        this.icon = rootView.findViewById(R.id.icon);
        this.name = rootView.findViewById(R.id.name);
        this.nameIcon = rootView.findViewById(R.id.name_icon);
        this.infoIcon = rootView.findViewById(R.id.info_icon);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SnMyLectureFuntionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SnMyLectureFuntionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached during inflation. When attachToParent is true the view is added afterwards,
        // and parent must then be non-null.
        View root = inflater.inflate(R.layout.sn_my_lecture_funtion, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SnMyLectureFuntionBinding bind(@NonNull View rootView) {
        // The root must be a ConstraintLayout, or the cast throws.
        return new SnMyLectureFuntionBinding((ConstraintLayout) rootView);
    }
}
