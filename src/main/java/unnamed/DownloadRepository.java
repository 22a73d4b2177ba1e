package unnamed;

import com.vallenix.android.business.ke.downloader.EpisodeDownloadMeta;

/**
 * The downloads the user keeps: a cached file of a module is in use while its download is kept.
 */
public final class DownloadRepository {

    public static boolean isInUse(String module, long id) {
        return PrefStore.getBoolean("download_" + module, String.valueOf(id), false);
    }

    /** The kept download of an episode, or null when it was never downloaded. */
    public static EpisodeDownloadMeta getDownloadMeta(String kePrefix, long episodeId) {
        return PrefStore.getObject("download_meta_" + kePrefix, String.valueOf(episodeId), EpisodeDownloadMeta.class);
    }
}
