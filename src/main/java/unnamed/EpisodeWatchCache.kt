/*
 * Process-wide map from episode id to EpisodeWatch, consulted before the episode's own watch
 * record.
 */
package unnamed

import com.vallenix.android.business.ke.data.Episode
import com.vallenix.android.business.ke.data.EpisodeWatch

object EpisodeWatchCache {
    @JvmField
    var watchesById: MutableMap<Long, EpisodeWatch> = HashMap()

    @JvmStatic
    fun putWatch(episodeId: Long, watch: EpisodeWatch?) {
        // Ids of zero or below and null watches are ignored; a repeated id replaces the old watch.
        if (episodeId > 0 && watch != null) {
            watchesById.put(episodeId, watch)
        }
    }

    @JvmStatic
    fun getWatchedLength(episode: Episode): Int {
        val watch = watchesById.getOrElse(episode.id.toLong()) { null }
        // The cached watch wins; with neither source present, 0 is returned.
        return (watch ?: episode.episodeWatch)?.watchedLength ?: 0
    }
}
