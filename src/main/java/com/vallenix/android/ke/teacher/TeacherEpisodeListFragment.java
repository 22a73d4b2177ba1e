/*
 * Lists a teacher's episodes as a paged list, with the same layout as the other teacher tabs:
 * `newInstance` stores the teacher id and an optional prefix, `onActivityCreated` builds
 * `TeacherEpisodeViewModel` to fetch offset-based pages from `TeacherApi`, and `EpisodeAdapter`
 * pulls more pages through it and hands each `Episode` to an `EpisodeViewHolder`. `rootView` comes
 * from `onCreateContentView` and must exist before `onActivityCreated` looks up the list and the
 * empty view. Each row shows the title, the time range, the average score as text and as a rating
 * bar, and the score count, and a tap opens the episode.
 */
package com.vallenix.android.ke.teacher;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.business.ke.data.EpisodeStat;
import com.vallenix.android.common.fragment.FbFragment;
import com.vallenix.android.ke.R;
import com.vallenix.android.paging.PagingHelper;
import com.vallenix.android.retrofit.observer.BaseRspObserver;
import com.vallenix.android.ui.RatingBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;
import java.util.Locale;

import unnamed.CommentLoaderParams;
import unnamed.DateRangeFormat;
import unnamed.DimenUtils;
import unnamed.EmptyViewConfig;
import unnamed.EventLogger;
import unnamed.PagingCallback;
import unnamed.PagingViewModel;
import unnamed.ShoppingCartHelper;
import unnamed.TeacherApi;
import unnamed.ViewHelper;

public class TeacherEpisodeListFragment extends FbFragment {

    public final PagingHelper<Episode, Integer, EpisodeViewHolder> pagingHelper = new PagingHelper<>();
    public View rootView;

    public static TeacherEpisodeListFragment newInstance(long teacherId, String kePrefix) {
        Bundle arguments = new Bundle();
        arguments.putLong("teacherId", teacherId);
        arguments.putString("kePrefix", kePrefix);
        TeacherEpisodeListFragment fragment = new TeacherEpisodeListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getArguments() == null) {
            return;
        }
        long teacherId = getArguments().getLong("teacherId");
        // The prefix is optional; null is passed on to the API unchanged.
        String kePrefix = getArguments().getString("kePrefix", null);

        TeacherEpisodeViewModel viewModel = new TeacherEpisodeViewModel(teacherId, kePrefix);
        // Passing `loadNextPage` as the provider lets the adapter ask for the next page when it
        // needs more rows.
        EpisodeAdapter adapter = new EpisodeAdapter(viewModel::loadNextPage);
        pagingHelper.attach(this, viewModel, adapter);
        pagingHelper.setEmptyView(new EmptyViewConfig(rootView, R.drawable.ke_teacher_empty_episode, "暂无课程"));

        RecyclerView recyclerView = rootView.findViewById(R.id.list_view);
        // Spacing only, with no dividers: 20dp on the sides, 15dp above the first row and 10dp
        // above each later row.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                outRect.left = outRect.right = DimenUtils.dp2px(20);
                outRect.top = DimenUtils.dp2px(position == 0 ? 15 : 10);
            }
        });
    }

    @Override
    public View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return rootView = pagingHelper.createView(inflater, container);
    }

    /**
     * Holds the teacher id and prefix sent with every page request; keys are counts of episodes
     * already loaded.
     */
    public static class TeacherEpisodeViewModel extends PagingViewModel<Episode, Integer> {

        public final long teacherId;
        public final String kePrefix;

        public TeacherEpisodeViewModel(long teacherId, String kePrefix) {
            this.teacherId = teacherId;
            this.kePrefix = kePrefix;
        }

        @Override
        public Integer getInitialKey() {
            return 0;
        }

        @Override
        public Integer getNextKey(Integer offset, @NonNull List<Episode> items) {
            // Loading 10 episodes at offset 30 gives a next offset of 40.
            return offset + items.size();
        }

        @Override
        public void loadPage(Integer offset, int count, @NonNull PagingCallback<Episode> callback) {
            TeacherApi.getInstance().getEpisodes(teacherId, kePrefix, offset, count)
                    .subscribe(new BaseRspObserver<List<Episode>>() {

                        @Override
                        public void onFailed(int errorCode, Throwable e) {
                            // The base observer handles the failure before the paging callback is
                            // told.
                            super.onFailed(errorCode, e);
                            callback.onError(e);
                        }

                        @Override
                        public void onSuccess(@NonNull List<Episode> data) {
                            callback.onSuccess(data);
                        }
                    });
        }
    }

    /**
     * Creates rows from `ke_teacher_episode_item` and binds them through the static `bindItem`.
     */
    public static class EpisodeAdapter extends CommentLoaderParams<Episode, EpisodeViewHolder> {

        public EpisodeAdapter(CommentLoaderParams.ItemProvider<Episode> provider) {
            super(provider);
        }

        @NonNull
        @Override
        public EpisodeViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new EpisodeViewHolder(parent);
        }

        @Override
        public void onBindItemViewHolder(@NonNull EpisodeViewHolder holder, int position) {
            EpisodeViewHolder.bindItem(holder, getItem(position));
        }
    }

    public static class EpisodeViewHolder extends RecyclerView.ViewHolder {

        public EpisodeViewHolder(@NonNull ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.ke_teacher_episode_item, parent, false));
        }

        public static void bindItem(EpisodeViewHolder holder, Episode episode) {
            holder.bindEpisode(episode);
        }

        /**
         * Episodes without stats show an empty bar with a score of 0.
         */
        public static void setScoreBar(EpisodeStat episodeStat, RatingBar scoreBar) {
            scoreBar.setScore(episodeStat != null ? episodeStat.getFiveGradeAvgScore() : 0.0f);
        }

        @SensorsDataInstrumented
        public static void onItemClick(Episode episode, View view) {
            ShoppingCartHelper.openEpisode(view.getContext(), episode, false, true);
            EventLogger.logEvent("历史课程点击");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        public final void bindEpisode(Episode episode) {
            // A null episode returns early, so the row keeps whatever it showed from its last
            // binding.
            if (episode == null) {
                return;
            }
            EpisodeStat episodeStat = episode.getEpisodeStat();
            // Each value falls back to 0 when `episodeStat` is null. An average of 4.36 shows as
            // "4.4", since `%.1f` rounds to one decimal, and `Locale.CHINA` keeps the decimal
            // point a dot.
            ViewHelper.of(itemView)
                    .setText(R.id.episode_name, episode.getTitle())
                    .setText(R.id.episode_time, DateRangeFormat.format(episode.getStartTime(), episode.getEndTime()))
                    .setText(R.id.episode_score_text, String.format(Locale.CHINA, "%.1f", episodeStat != null ? episodeStat.getFiveGradeAvgScore() : 0.0f))
                    .setText(R.id.comment_count, String.format("%s 人评分", episodeStat != null ? episodeStat.getScoreCount() : 0))
                    .useView(R.id.episode_score_bar, (RatingBar scoreBar) -> setScoreBar(episodeStat, scoreBar))
                    .setOnClickListener(view -> onItemClick(episode, view));
        }
    }
}
