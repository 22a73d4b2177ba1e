/*
 * Exposes the my_lecture_detail_func_card layout, a LinearLayout with two groups. The first is a
 * single_func container with an icon, title, checked mark and help image. The second is a
 * RecyclerView funcList with a FuncPageIndicator. The single_func views have the same roles as the
 * four views in MyLectureDetailFuncItemViewBinding. inflate builds the tree and calls bind, which
 * casts the root and lets the private constructor look up all seven fields once.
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
import androidx.recyclerview.widget.RecyclerView;
import com.vallenix.android.ke.R;
import com.vallenix.android.ke.my.detail.header.func.FuncPageIndicator;
import unnamed.RootViewProvider;

/**
 * Binding for my_lecture_detail_func_card.
 */
public final class MyLectureDetailFuncCardBinding implements RootViewProvider {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout singleFuncContainer;
    @NonNull
    public final ImageView singleFuncIcon;
    @NonNull
    public final TextView singleFuncTitle;
    @NonNull
    public final ImageView singleFuncCheckedMark;
    @NonNull
    public final ImageView singleFuncHelp;
    @NonNull
    public final RecyclerView funcList;
    @NonNull
    public final FuncPageIndicator indicator;

    private MyLectureDetailFuncCardBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        // Both groups are bound on every construction. This class does not decide which group is
        // visible; that is left to the code using the binding.
        this.singleFuncContainer = rootView.findViewById(R.id.single_func_container);
        this.singleFuncIcon = rootView.findViewById(R.id.single_func_icon);
        this.singleFuncTitle = rootView.findViewById(R.id.single_func_title);
        this.singleFuncCheckedMark = rootView.findViewById(R.id.single_func_checked_mark);
        this.singleFuncHelp = rootView.findViewById(R.id.single_func_help);
        // The list and the indicator are looked up separately, and nothing here links the
        // indicator to the list's scroll position.
        this.funcList = rootView.findViewById(R.id.func_list);
        this.indicator = rootView.findViewById(R.id.indicator);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyLectureDetailFuncCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyLectureDetailFuncCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent provides LayoutParams only. Attaching is done by addView and depends on
        // attachToParent.
        View root = inflater.inflate(R.layout.my_lecture_detail_func_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyLectureDetailFuncCardBinding bind(@NonNull View rootView) {
        return new MyLectureDetailFuncCardBinding((LinearLayout) rootView);
    }
}
