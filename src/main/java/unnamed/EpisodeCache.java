/*
 * Keeps episode lists in memory, keyed by a long id, each with a flag saying whether the stored
 * list is complete. Lookups check the map first, so an unknown id gives false or null rather than
 * an exception. A write whose list CollectionUtils.isEmpty reports as empty is ignored, and any
 * earlier entry for that id stays in place.
 */
package unnamed;

import com.vallenix.android.business.ke.data.EpisodeNode;

import java.util.HashMap;
import java.util.List;

public class EpisodeCache {
    public final HashMap<Long, EpisodeCacheEntry> episodeListsById = new HashMap<>();
    public boolean containsEpisodes(long articleId) {
        return episodeListsById.containsKey(Long.valueOf(articleId));
    }
    /**
     * The key is checked first because the static isComplete reads the entry's field directly and
     * would throw on the null that get returns for a missing id.
     */
    public boolean isComplete(long articleId) {
        return episodeListsById.containsKey(Long.valueOf(articleId))
                && EpisodeCacheEntry.isComplete(episodeListsById.get(articleId));
    }
    public List<EpisodeNode> getEpisodes(long articleId) {
        return episodeListsById.containsKey(Long.valueOf(articleId)) ? episodeListsById.get(Long.valueOf(articleId)).getEpisodes() : null;
    }
    public void putEpisodes(long articleId, List<EpisodeNode> episodes, boolean complete) {
        if (!CollectionUtils.isEmpty(episodes)) {
            // An existing entry is updated in place, so anyone holding that entry object sees the
            // new list and flag; the put then rewrites the same mapping.
            EpisodeCacheEntry entry = episodeListsById.get(articleId);
            if (entry == null) {
                entry = new EpisodeCacheEntry(episodes, complete);
            } else {
                entry.setEpisodes(episodes);
                entry.setComplete(complete);
            }
            episodeListsById.put(articleId, entry);
        }
    }

    public static class EpisodeCacheEntry {
        public List<EpisodeNode> episodes;
        public boolean complete;
        public EpisodeCacheEntry(List<EpisodeNode> episodes, boolean complete) {
            this.episodes = episodes;
            this.complete = complete;
        }

        public static boolean isComplete(EpisodeCacheEntry episodeCacheEntry) {
            return episodeCacheEntry.complete;
        }
        public List<EpisodeNode> getEpisodes() {
            return episodes;
        }
        public void setEpisodes(List<EpisodeNode> episodes) {
            this.episodes = episodes;
        }
        public void setComplete(boolean complete) {
            this.complete = complete;
        }
    }
}
