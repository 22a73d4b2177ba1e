package com.vallenix.android.question.common.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.TextView;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.business.ke.data.EpisodeStat;

/**
 * The score line under a solution video: the episode's average score and how many rated it. It
 * shows only for an episode that has been rated, and is dimmed while the video can't be watched.
 */
public class VideoScoreBarView extends TextView {

    public VideoScoreBarView(Context context) {
        super(context);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        setTextColor(Color.parseColor("#8A9095"));
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
    }

    public void bind(Episode episode, boolean canWatch) {
        bindData(episode, canWatch);
    }

    public void bindData(Episode episode, boolean canWatch) {
        EpisodeStat stat = episode != null ? episode.getEpisodeStat() : null;
        if (stat == null || stat.getScoreCount() <= 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        setText(String.format("评分 %.1f（%s人评价）", stat.getAvgScore(), stat.getScoreCount()));
        setAlpha(canWatch ? 1f : 0.5f);
    }
}
