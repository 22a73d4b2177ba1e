/*
 * Shows one day heading of the browse history in a bare TextView that the holder builds itself,
 * with no layout file. bind prints the heading's time as a dashed year-month-day date in the
 * device's default time zone.
 */
package com.vallenix.android.moment.post.homepage.browsehistory.time;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.DensityUtils;

/** A day's heading in the browse history. */
public class BrowseTimeViewHolder extends RecyclerView.ViewHolder {

    public BrowseTimeViewHolder(@NonNull ViewGroup parent) {
        super(new TextView(parent.getContext()));
        TextView text = (TextView) itemView;
        text.setTextColor(Color.parseColor("#8A9095"));
        // Padding is given in dp and converted to pixels. The bottom gets a third of it, so the
        // heading sits closer to the rows under it.
        int padding = DensityUtils.dp2px(15);
        text.setPadding(padding, padding, padding, padding / 3);
    }

    public void bind(BrowseTime browseTime) {
        ((TextView) itemView).setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(browseTime.time)));
    }
}
