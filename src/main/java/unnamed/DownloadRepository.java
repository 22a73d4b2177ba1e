package unnamed;

/**
 * The downloads the user keeps: a cached file of a module is in use while its download is kept.
 */
public final class DownloadRepository {

    public static boolean isInUse(String module, long id) {
        return PrefStore.getBoolean("download_" + module, String.valueOf(id), false);
    }
}
