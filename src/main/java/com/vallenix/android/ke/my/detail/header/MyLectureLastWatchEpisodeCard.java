/*
 * Shows the most recently watched episode of a lecture. bindEpisode stores the page source,
 * lecture and episode, shows the title, forwards container clicks to the callback with the episode
 * id, and shows a watch-progress label only when the play status is 3. trackExposure reads the
 * stored fields, so it must follow bindEpisode.
 */
package com.vallenix.android.ke.my.detail.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.business.ke.data.Lecture;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.ke.databinding.MyLectureDetailLastWatchEpisodeCardBinding;

import unnamed.Callback2;
import unnamed.ExposureItem;
import unnamed.TrackingHelper;

public class MyLectureLastWatchEpisodeCard extends FbLinearLayout implements ExposureItem {
    public MyLectureDetailLastWatchEpisodeCardBinding binding;

    public String pageSource;
    public Lecture lecture;
    public Episode episode;

    public MyLectureLastWatchEpisodeCard(Context context) {
        super(context);
    }

    public MyLectureLastWatchEpisodeCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLectureLastWatchEpisodeCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        this.binding = MyLectureDetailLastWatchEpisodeCardBinding.inflate(inflater, this, true);
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void bindEpisode(@NonNull String pageSource, @NonNull Lecture lecture, @NonNull Episode episode, Callback2<Long> episodeClickCallback) {
        this.pageSource = pageSource;
        this.lecture = lecture;
        this.episode = episode;

        binding.episodeTitle.setText(episode.getTitle());

        binding.episodeContainer.setOnClickListener(v -> {
            // With a null callback, tapping the container does nothing.
            if (episodeClickCallback != null) {
                episodeClickCallback.accept(episode.getId());
            }
        });

        // 播放状态为 3 时显示观看进度
        if (episode.getPlayStatus() == 3) {
            // A watched fraction of at least 0.99 counts as finished, e.g. 0.995 shows "已看完". This
            // branch requires getEpisodeWatch() to be non-null.
            boolean completed = episode.getEpisodeWatch().getWatchedPercent() >= 0.99f;
            if (completed) {
                binding.watchProgress.setText("已看完");
            } else {
                // The cast truncates, so 0.456 gives 45 and 0.985 gives 98. A fraction such as
                // 0.004 gives 0 and is raised to 1, so the label never shows 0.
                int progressPercent = (int) (episode.getEpisodeWatch().getWatchedPercent() * 100);
                if (progressPercent < 1) {
                    progressPercent = 1;
                }
                // %% produces a literal percent sign, e.g. "已看 45%".
                binding.watchProgress.setText(String.format("已看 %s%%", progressPercent));
            }
            binding.watchProgress.setVisibility(View.VISIBLE);
        } else {
            binding.watchProgress.setVisibility(View.GONE);
        }
    }

    @Override
    public void trackExposure() {
        // 最近观看: course.lastview
        TrackingHelper.trackExposure(pageSource, lecture.getTitle(), lecture.getId(), episode.getId(), "course.lastview");
    }

    public View getView() {
        return this;
    }

    @Override
    public int getIndex() {
        return 3;
    }
}
