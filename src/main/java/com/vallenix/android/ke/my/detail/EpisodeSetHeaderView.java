/*
 * Builds a horizontal row in code with three text views: a title that takes the spare width, the
 * episode count, and an expand state label. bindEpisodeSet fills the first two from an EpisodeSet
 * and setExpanded sets the third. The two are called separately, so the state label stays empty
 * until setExpanded runs.
 */
package com.vallenix.android.ke.my.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vallenix.android.business.ke.data.EpisodeSet;

import unnamed.DensityUtils;

/** An episode set's row: its title, how many episodes it holds, and whether it is open. */
public class EpisodeSetHeaderView extends LinearLayout {
    private final TextView titleView;
    private final TextView countView;
    private final TextView stateView;

    public EpisodeSetHeaderView(Context context) {
        this(context, null);
    }

    public EpisodeSetHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = DensityUtils.dp2px(12f);
        setPadding(padding, padding, padding, padding);
        setBackgroundColor(0xFFF5F7FA);
        titleView = new TextView(context);
        titleView.setTextColor(0xFF3C464F);
        titleView.setTextSize(15);
        // Width 0 with weight 1 makes the title take all the width the count and state labels
        // leave, which keeps those two at the right end.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        countView = new TextView(context);
        countView.setTextColor(0xFF8A9095);
        addView(countView);
        stateView = new TextView(context);
        stateView.setTextColor(0xFF3C7CFC);
        stateView.setPadding(padding, 0, 0, 0);
        addView(stateView);
    }

    public void bindEpisodeSet(@Nullable EpisodeSet episodeSet) {
        // A null set clears both texts, so a reused row shows nothing stale.
        titleView.setText(episodeSet != null ? episodeSet.getTitle() : "");
        countView.setText(episodeSet != null ? String.format("%s节", episodeSet.getEpisodeCount()) : "");
    }

    public void setExpanded(boolean expanded) {
        stateView.setText(expanded ? "收起" : "展开");
    }

    public TextView getTitleView() {
        return titleView;
    }
}
