/*
 * Shows the hot-search queries as a single text line in the shared feed card's title.
 */
package com.vallenix.android.moment.home.feed.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.home.feed.data.HotSearchBannerWrapper;

/**
 * The hot-search row of the feed: the hot queries on one line.
 */
public class HotSearchBannerViewHolder extends RecyclerView.ViewHolder {

    public HotSearchBannerViewHolder(@NonNull ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.moment_feed_card_item, parent, false));
    }

    /**
     * Joins the queries with two spaces, so [a, b, c] becomes "a  b  c". A null list shows an
     * empty title, and an empty list also yields an empty string.
     */
    public void bind(HotSearchBannerWrapper wrapper) {
        ((TextView) itemView.findViewById(R.id.title)).setText(wrapper.getQueries() == null ? "" : TextUtils.join("  ", wrapper.getQueries()));
    }
}
