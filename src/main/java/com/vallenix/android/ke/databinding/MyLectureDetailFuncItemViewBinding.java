/*
 * Binds the my_lecture_detail_func_item_view layout: an icon, a title, a checked mark and a help
 * image inside a LinearLayout root. inflate loads the layout and hands the root to bind. bind
 * casts it, and the private constructor finds each view by id once.
 */
package com.vallenix.android.ke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.vallenix.android.ke.R;
import unnamed.RootViewProvider;

/**
 * Binding for my_lecture_detail_func_item_view.
 */
public final class MyLectureDetailFuncItemViewBinding implements RootViewProvider {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;
    @NonNull
    public final ImageView checkedMark;
    @NonNull
    public final ImageView help;

    /**
     * findViewById returns the first match it meets in the subtree. With short ids such as icon,
     * title and help, the layout should hold one view per id for each field to get the intended
     * view.
     */
    private MyLectureDetailFuncItemViewBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.icon = rootView.findViewById(R.id.icon);
        this.title = rootView.findViewById(R.id.title);
        this.checkedMark = rootView.findViewById(R.id.checked_mark);
        this.help = rootView.findViewById(R.id.help);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyLectureDetailFuncItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyLectureDetailFuncItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is created with the parent's LayoutParams but attached only through addView
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.my_lecture_detail_func_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyLectureDetailFuncItemViewBinding bind(@NonNull View rootView) {
        return new MyLectureDetailFuncItemViewBinding((LinearLayout) rootView);
    }
}
