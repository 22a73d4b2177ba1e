/*
 * Gives typed access to the my_lecture_detail_func_page_view layout, a ConstraintLayout holding
 * four MyLectureDetailFuncItemView slots. inflate builds the tree and passes it to bind. bind
 * casts the root to ConstraintLayout, and the private constructor finds the four slots by id once.
 */
package com.vallenix.android.ke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.vallenix.android.ke.R;
import com.vallenix.android.ke.my.detail.header.func.MyLectureDetailFuncItemView;
import unnamed.RootViewProvider;

/**
 * Binding for my_lecture_detail_func_page_view.
 */
public final class MyLectureDetailFuncPageViewBinding implements RootViewProvider {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final MyLectureDetailFuncItemView firstItem;
    @NonNull
    public final MyLectureDetailFuncItemView secondItem;
    @NonNull
    public final MyLectureDetailFuncItemView thirdItem;
    @NonNull
    public final MyLectureDetailFuncItemView fourthItem;

    /**
     * The four slots share one type and are told apart only by id, and no array or list of them is
     * kept. Code that fills them by index must map index 0 to firstItem through index 3 to
     * fourthItem itself.
     */
    private MyLectureDetailFuncPageViewBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        this.firstItem = rootView.findViewById(R.id.first_item);
        this.secondItem = rootView.findViewById(R.id.second_item);
        this.thirdItem = rootView.findViewById(R.id.third_item);
        this.fourthItem = rootView.findViewById(R.id.fourth_item);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyLectureDetailFuncPageViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyLectureDetailFuncPageViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the ConstraintLayout root receive matching LayoutParams; the
        // view is added to the parent only when requested.
        View root = inflater.inflate(R.layout.my_lecture_detail_func_page_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyLectureDetailFuncPageViewBinding bind(@NonNull View rootView) {
        // The cast fails unless the given view is a ConstraintLayout.
        return new MyLectureDetailFuncPageViewBinding((ConstraintLayout) rootView);
    }
}
