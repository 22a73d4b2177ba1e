/*
 * Feeds a RecyclerView with the tracks of one package, one row per LogisticsTrack showing its
 * description and time. setData copies the given list into the adapter's own list and redraws
 * everything. onBindViewHolder reads rows by position from that copy, and TrackViewHolder looks up
 * the two text views once for each inflated row.
 */
package com.vallenix.android.module.address.logistics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.module.address.R;
import com.vallenix.android.module.address.logistics.data.LogisticsTrack;

import java.util.ArrayList;
import java.util.List;

/** The tracks of one package, newest first as the server gives them: time and description a row. */
public class LogisticsTrackAdapter extends RecyclerView.Adapter<LogisticsTrackAdapter.TrackViewHolder> {
    /**
     * The adapter's own copy, so later changes to the caller's list have no effect until setData
     * is called again.
     */
    private final List<LogisticsTrack> tracks = new ArrayList<>();

    public void setData(List<LogisticsTrack> data) {
        tracks.clear();
        // A null list clears the rows instead of throwing.
        if (data != null) {
            tracks.addAll(data);
        }
        // Full refresh: no per-item difference is computed, so every visible row rebinds.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TrackViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView attaches each row itself.
        return new TrackViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.address_logistics_track_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TrackViewHolder holder, int position) {
        LogisticsTrack track = tracks.get(position);
        holder.content.setText(track.getContent());
        holder.time.setText(track.getTime());
    }

    @Override
    public int getItemCount() {
        return tracks.size();
    }

    static class TrackViewHolder extends RecyclerView.ViewHolder {
        final TextView content;
        final TextView time;

        TrackViewHolder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.track_content);
            time = itemView.findViewById(R.id.track_time);
        }
    }
}
