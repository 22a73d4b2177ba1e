/*
 * Flattens an episode tree into a list at construction, visiting each node before its children.
 * show rebuilds the panel inside the container as a scrolling column of titles on a translucent
 * black background and highlights the episode now playing. Tapping a row hides the panel; for any
 * other episode it also opens that episode's player route and finishes the given activity.
 * getNextEpisodeId reads the same flattened list.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.business.ke.data.EpisodeNode;
import com.vallenix.android.business.ke.data.NodeWrapper;
import com.vallenix.android.common.activity.FbActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The "选集" panel of the video page: the episodes of the tree in order, the current one marked;
 * picking another plays it in place of this page.
 */
public class EpisodeListPresenter {

    public final FbActivity activity;
    public final ViewGroup container;
    public final String kePrefix;
    public final Episode episode;
    public final List<Episode> episodes = new ArrayList<>();

    public EpisodeListPresenter(FbActivity activity, ViewGroup container, PageInfo pageInfo, String kePrefix,
            Episode episode, NodeWrapper<EpisodeNode> tree) {
        this.activity = activity;
        this.container = container;
        this.kePrefix = kePrefix;
        this.episode = episode;
        // The list is filled only here, so later changes to the tree are not seen.
        collect(tree);
    }

    /**
     * Depth-first, parent before children. A node without an episode, such as a set, adds nothing,
     * but its children are still visited.
     */
    private void collect(NodeWrapper<EpisodeNode> node) {
        if (node == null) {
            return;
        }
        if (node.getNode() != null && node.getNode().getEpisode() != null) {
            episodes.add(node.getNode().getEpisode());
        }
        if (node.getChildren() != null) {
            for (NodeWrapper<EpisodeNode> child : node.getChildren()) {
                collect(child);
            }
        }
    }

    /** The id of the episode after the given one, or 0 when it is the last or not in the list. */
    public long getNextEpisodeId(long episodeId) {
        // Stops one short of the end, so the last episode, which has no successor, falls through
        // to 0. With episodes A, B, C and B's id, the result is C's id. If an id appears twice,
        // the first match wins.
        for (int i = 0; i < episodes.size() - 1; i++) {
            if (episodes.get(i).getId() == episodeId) {
                return episodes.get(i + 1).getId();
            }
        }
        return 0L;
    }

    public void playEpisode(Activity activity, String kePrefix, long episodeId) {
        // Finishing after opening the route puts the new player in place of this page instead of
        // on top of it.
        Router.getInstance().open(activity, String.format("/mp4/player/%s/episode/%s", kePrefix, episodeId));
        activity.finish();
    }

    public void show() {
        container.removeAllViews();
        ScrollView scrollView = new ScrollView(container.getContext());
        LinearLayout list = new LinearLayout(container.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        // Black at alpha 0xCC (about 80% opaque), so the video shows faintly behind the list.
        list.setBackgroundColor(0xCC000000);
        for (Episode item : episodes) {
            TextView view = new TextView(container.getContext());
            int padding = DensityUtils.dp2px(12);
            view.setPadding(padding, padding, padding, padding);
            view.setText(item.getTitle());
            // Compares ids, so the current episode is marked even when the list holds a different
            // Episode object for it.
            view.setTextColor(item.getId() == episode.getId() ? 0xFF3C7CFC : Color.WHITE);
            view.setOnClickListener(v -> {
                container.setVisibility(View.GONE);
                // Tapping the current episode only closes the panel.
                if (item.getId() != episode.getId()) {
                    playEpisode(activity, kePrefix, item.getId());
                }
            });
            list.addView(view);
        }
        scrollView.addView(list);
        container.addView(scrollView);
        container.setVisibility(View.VISIBLE);
    }
}
