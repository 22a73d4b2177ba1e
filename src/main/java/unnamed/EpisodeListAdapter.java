/*
 * RecyclerView adapter over EpisodeNode items that ListDiffAdapter returns by position; every row
 * inflates the same item layout. A node without an episode is shown as a set row with just the set
 * title, and its time and status views are hidden. An episode node shows its title and formatted
 * time range and opens through ShoppingCartHelper when tapped.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.business.ke.data.EpisodeNode;
import com.vallenix.android.ke.R;

/**
 * A lecture's episodes on its sale page: a set shows its title, an episode its title and start
 * time, and a tap on an episode opens it for a try-out (one that hasn't started only says so).
 */
public class EpisodeListAdapter extends ListDiffAdapter<EpisodeNode, RecyclerView.ViewHolder> {
    public final int type;
    public final String keyPrefix;
    public final long lectureId;

    public EpisodeListAdapter(int type, String keyPrefix, long lectureId) {
        this.type = type;
        this.keyPrefix = keyPrefix;
        this.lectureId = lectureId;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // An anonymous ViewHolder is enough because binding looks up the views through ViewHelper
        // on each bind instead of caching them in the holder.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ke_my_lecture_episode_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        EpisodeNode node = getItem(position);
        Episode episode = node == null ? null : node.getEpisode();
        ViewHelper helper = new ViewHelper(holder.itemView);
        if (episode == null) {
            // A null node, or one with neither an episode nor a set, shows an empty title instead
            // of failing.
            helper.setText(R.id.episode_title, node == null || node.getEpisodeSet() == null ? "" : node.getEpisodeSet().getTitle())
                    .setVisible(R.id.episode_time, false)
                    .setVisible(R.id.episode_status, false);
            // Views are recycled, so a set row that reuses an episode row's view would otherwise
            // still open that episode when tapped.
            holder.itemView.setOnClickListener(null);
            return;
        }
        helper.setText(R.id.episode_title, episode.getTitle())
                .setText(R.id.episode_time, DateRangeFormat.formatRange(episode.getStartTime(), episode.getEndTime()))
                .setVisible(R.id.episode_time, true)
                .setVisible(R.id.episode_status, false);
        // The listener captures this position's episode and is set on every bind, replacing
        // whatever listener the view had from its earlier use.
        holder.itemView.setOnClickListener(v -> ShoppingCartHelper.openEpisode(v.getContext(), episode, true, true));
    }
}
