/*
 * Inflates the given layout and sets up the episode list once, in the constructor, and then swaps
 * only the adapter's data on each bind. The adapter is added as an observer of the owner's
 * lifecycle when the holder is built.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.home.setting.data.MyCardData;
import com.vallenix.android.home.setting.view.MyEpisodeTodayAdapter;
import com.vallenix.android.setting.R;

import java.util.Collections;

/**
 * The "my card" row: the member part, the assistant part and today's episodes (their adapter follows
 * the page's lifecycle); without episodes today that card is hidden.
 */
public class MyCardViewHolder extends RecyclerView.ViewHolder {
    private final MyEpisodeTodayAdapter episodeAdapter = new MyEpisodeTodayAdapter();

    public MyCardViewHolder(ViewGroup parent, LifecycleOwner lifecycleOwner, int layoutId) {
        // attachToRoot is false because the RecyclerView attaches item views itself.
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        lifecycleOwner.getLifecycle().addObserver(episodeAdapter);
        RecyclerView episodes = itemView.findViewById(R.id.episode_list);
        episodes.setLayoutManager(new LinearLayoutManager(parent.getContext()));
        episodes.setAdapter(episodeAdapter);
    }

    public void bindPeriodEpisodes(MyCardData.PeriodEpisodesWrapper wrapper) {
        // A null wrapper and an empty episode list both count as no episodes and hide the card.
        boolean hasEpisodes = wrapper != null && !StringUtils.isEmpty(wrapper.getEpisodes());
        itemView.findViewById(R.id.card_my_episode_today).setVisibility(hasEpisodes ? View.VISIBLE : View.GONE);
        // When the card is hidden, the adapter still gets an empty list, so a recycled holder does
        // not keep episodes from a row it showed earlier.
        episodeAdapter.setEpisodes(hasEpisodes ? wrapper.getEpisodes() : Collections.emptyList(), Collections.emptyMap());
        episodeAdapter.notifyDataSetChanged();
    }
}
