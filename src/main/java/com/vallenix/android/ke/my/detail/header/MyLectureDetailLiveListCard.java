/*
 * Builds a card in code listing a lecture's live episodes under a fixed title, with one text row
 * each showing the title and time range. bindEpisodes clears and rebuilds the rows, and bind only
 * forwards to it with the same arguments. A tap on a row records a click through TrackingHelper,
 * then passes the episode to the callback.
 */
package com.vallenix.android.ke.my.detail.header;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.business.ke.data.Lecture;

import java.util.List;

import unnamed.Callback2;
import unnamed.DateRangeFormat;
import unnamed.DensityUtils;
import unnamed.TrackingHelper;

/** The card of a bought lecture's live episodes: one row each, a tap opens the episode. */
public class MyLectureDetailLiveListCard extends LinearLayout {

    public MyLectureDetailLiveListCard(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int padding = DensityUtils.dp2px(12f);
        setPadding(padding, padding, padding, padding);
    }

    public void bindEpisodes(String pageSource, @NonNull Lecture lecture, @NonNull List<Episode> episodes,
            Callback2<Episode> episodeClickCallback) {
        // Rows are rebuilt from scratch on each call, so an empty list leaves only the title.
        removeAllViews();
        TextView title = new TextView(getContext());
        title.setText("直播课");
        title.setTextColor(0xFF8A9095);
        addView(title);
        for (Episode episode : episodes) {
            TextView row = new TextView(getContext());
            row.setText(String.format("%s  %s", episode.getTitle(),
                    DateRangeFormat.format(episode.getStartTime(), episode.getEndTime())));
            row.setTextColor(0xFF3C464F);
            row.setTextSize(15);
            row.setPadding(0, DensityUtils.dp2px(6f), 0, DensityUtils.dp2px(6f));
            row.setOnClickListener(v -> {
                // Tracking runs before the callback and does not depend on it, so a tap is
                // recorded even when no callback was given.
                TrackingHelper.trackClick(pageSource, lecture.getTitle(), lecture.getId(), episode.getId(), "course.live");
                if (episodeClickCallback != null) {
                    episodeClickCallback.accept(episode);
                }
            });
            addView(row);
        }
    }

    public void bind(String pageSource, @NonNull Lecture lecture, @NonNull List<Episode> episodes,
            Callback2<Episode> episodeClickCallback) {
        bindEpisodes(pageSource, lecture, episodes, episodeClickCallback);
    }
}
