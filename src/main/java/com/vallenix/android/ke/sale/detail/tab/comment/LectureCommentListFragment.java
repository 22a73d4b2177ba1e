/*
 * Shows a lecture's comments in a list built in code. The fragment reads the lecture id and key
 * prefix from its arguments, requests the comments through CouponApi, and installs a
 * CommentAdapter once the response arrives. The adapter adds one extra row after the comments that
 * opens the full comment page. When the list is empty it shows a single placeholder row instead.
 * The layout manager is set before the request, so the RecyclerView is ready whenever the adapter
 * is attached.
 */
package com.vallenix.android.ke.sale.detail.tab.comment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.vallenix.android.common.fragment.FbFragment;
import com.vallenix.android.ke.R;
import com.vallenix.android.ke.data.LectureComment;
import com.vallenix.android.retrofit.observer.BaseRspObserver;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;
import java.util.Locale;

import unnamed.CommentViewHolder;
import unnamed.CouponApi;
import unnamed.DensityUtils;
import unnamed.Router;
import unnamed.StatisticsLogger;
import unnamed.StringUtils;

public class LectureCommentListFragment extends FbFragment {

    /**
     * Created in createView and used again in onActivityCreated, so createView must run first.
     */
    public RecyclerView recyclerView;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = new RecyclerView(container.getContext());
        // A 12dp top padding with clipping turned off lets the first row start below the gap but
        // scroll up through it.
        recyclerView.setPadding(0, DensityUtils.dp2px(12f), 0, 0);
        recyclerView.setClipToPadding(false);
        return recyclerView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        long lectureId = getArguments().getLong("lecture_id");
        String keyPrefix = getArguments().getString("KE_PREFIX");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is set only in onSuccess, so until a successful response the list has no
        // adapter and shows nothing.
        CouponApi.getInstance().listLectureComments(keyPrefix, lectureId).subscribe(new BaseRspObserver<List<LectureComment>>(this) {
            @Override
            public void onSuccess(@NonNull List<LectureComment> lectureComments) {
                recyclerView.setAdapter(new CommentAdapter(keyPrefix, lectureId, lectureComments));
            }
        });
    }

    /**
     * Rows are the comments followed by one "more" row, or a single empty-state row. The extra row
     * is always last, so comment positions line up with list indexes.
     */
    public static class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public final long lectureId;
        public final String keyPrefix;
        public final List<LectureComment> lectureComments;
        /**
         * Both view types differ from the 0 that RecyclerView.Adapter.getItemViewType returns by
         * default, which is the type used for ordinary comment rows.
         */
        public final int EMPTY_VIEW_TYPE = 11;
        public final int MORE_VIEW_TYPE = 12;

        private CommentAdapter(String keyPrefix, long lectureId, List<LectureComment> lectureComments) {
            this.keyPrefix = keyPrefix;
            this.lectureId = lectureId;
            this.lectureComments = lectureComments;
        }

        @Override
        public int getItemCount() {
            // Always one more row than there are comments: 3 comments give 4 rows, and an empty
            // list gives 1 row for the placeholder.
            return StringUtils.isEmpty(lectureComments) ? 1 : lectureComments.size() + 1;
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == EMPTY_VIEW_TYPE) {
                return createEmptyViewHolder(parent);
            }
            if (viewType == MORE_VIEW_TYPE) {
                return createMoreViewHolder(parent);
            }
            return new CommentViewHolder(parent);
        }

        @Override
        public int getItemViewType(int position) {
            if (StringUtils.isEmpty(lectureComments)) {
                return EMPTY_VIEW_TYPE;
            }
            // Only the last position, getItemCount() - 1, is the "more" row. With 3 comments,
            // position 3 gets MORE_VIEW_TYPE and positions 0 to 2 fall through to the default
            // type.
            if (position >= (getItemCount() - 1)) {
                return MORE_VIEW_TYPE;
            }

            // The default type 0 reaches the final branch of onCreateViewHolder and becomes a
            // CommentViewHolder.
            return super.getItemViewType(position);
        }

        /**
         * Built entirely in code: centered grey text with the list_empty drawable above it and
         * 90dp of vertical padding, stretched to the list width.
         */
        @NonNull
        public final RecyclerView.ViewHolder createEmptyViewHolder(@NonNull ViewGroup parent) {
            TextView textView = new TextView(parent.getContext());
            textView.setText("暂无评价");
            textView.setTextSize(14f);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Utils.getApp().getResources().getColor(R.color.fb_smoke));
            textView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.list_empty, 0, 0);
            textView.setCompoundDrawablePadding(DensityUtils.dp2px(30f));
            textView.setPadding(DensityUtils.dp2px(25f), DensityUtils.dp2px(90f), DensityUtils.dp2px(25f), DensityUtils.dp2px(90f));
            textView.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract; this
            // row needs no binding.
            return new RecyclerView.ViewHolder(textView) {};
        }

        /**
         * The text is wrapped in a full-width FrameLayout so that it keeps its own width and sits
         * centered horizontally.
         */
        @NonNull
        public final RecyclerView.ViewHolder createMoreViewHolder(@NonNull ViewGroup parent) {
            TextView textView = new TextView(parent.getContext());
            textView.setText("查看更多");
            textView.setTextSize(12f);
            textView.setTextColor(Utils.getApp().getResources().getColor(R.color.fb_hint));
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_right, 0);
            textView.setCompoundDrawablePadding(DensityUtils.dp2px(5f));
            textView.setPadding(DensityUtils.dp2px(25f), DensityUtils.dp2px(25f), DensityUtils.dp2px(25f), DensityUtils.dp2px(25f));
            // A click routes to a path built from the adapter's keyPrefix and lectureId, for
            // example prefix "abc" and id 42 give "/abc/lecture/comment/42". It then records a
            // statistics event and reports the click to the analytics helper.
            textView.setOnClickListener(view -> {
                Router.getInstance().open(view.getContext(),
                        String.format(Locale.getDefault(),
                                "/%s/lecture/comment/%d", keyPrefix, lectureId));
                StatisticsLogger.logEvent(20012016L);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
            FrameLayout frame = new FrameLayout(parent.getContext());
            frame.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            textView.setLayoutParams(layoutParams);
            frame.addView(textView);
            return new RecyclerView.ViewHolder(frame) {};
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Only comment rows are bound, so the empty and "more" rows never index into
            // lectureComments. Every comment row comes before the last row, so its position is
            // always a valid index.
            if (holder instanceof CommentViewHolder) {
                ((CommentViewHolder) holder).bind(lectureComments.get(position));
            }
        }
    }
}
