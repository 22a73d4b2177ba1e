/*
 * Exposes the my_lecture_detail_title_card layout, a LinearLayout root holding a title, a time
 * range, a MyLectureDetailChartView, an extra-episode group with a count and a red-dot image, a
 * divider and a MyLectureDetailFuncCard. inflate creates the tree and forwards it to bind. bind
 * casts the root, and the private constructor finds all eight fields by id once.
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
import com.vallenix.android.ke.my.detail.header.MyLectureDetailChartView;
import com.vallenix.android.ke.my.detail.header.func.MyLectureDetailFuncCard;
import unnamed.RootViewProvider;

/**
 * Binding for my_lecture_detail_title_card.
 */
public final class MyLectureDetailTitleCardBinding implements RootViewProvider {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView timeRange;
    @NonNull
    public final MyLectureDetailChartView studyProgress;
    @NonNull
    public final LinearLayout extraEpisodeSet;
    @NonNull
    public final TextView extraEpisodeCount;
    @NonNull
    public final ImageView extraEpisodeRedDot;
    @NonNull
    public final View funcDivider;
    @NonNull
    public final MyLectureDetailFuncCard funcList;

    private MyLectureDetailTitleCardBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.title = rootView.findViewById(R.id.title);
        this.timeRange = rootView.findViewById(R.id.time_range);
        this.studyProgress = rootView.findViewById(R.id.study_progress);
        this.extraEpisodeSet = rootView.findViewById(R.id.extra_episode_set);
        // extraEpisodeCount and extraEpisodeRedDot are searched from the card's root, not from
        // extraEpisodeSet, so they are found wherever they sit in the subtree.
        this.extraEpisodeCount = rootView.findViewById(R.id.extra_episode_count);
        this.extraEpisodeRedDot = rootView.findViewById(R.id.extra_episode_red_dot);
        this.funcDivider = rootView.findViewById(R.id.func_divider);
        // Here func_list resolves to a MyLectureDetailFuncCard, while
        // MyLectureDetailFuncCardBinding binds a RecyclerView under the same id. Each binding
        // searches only its own root, so the field type depends on which layout is bound.
        this.funcList = rootView.findViewById(R.id.func_list);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyLectureDetailTitleCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyLectureDetailTitleCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false gives the root LayoutParams from that parent.
        // Attaching is done separately through addView when attachToParent is true.
        View root = inflater.inflate(R.layout.my_lecture_detail_title_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyLectureDetailTitleCardBinding bind(@NonNull View rootView) {
        return new MyLectureDetailTitleCardBinding((LinearLayout) rootView);
    }
}
