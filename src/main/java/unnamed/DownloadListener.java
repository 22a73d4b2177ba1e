package unnamed;

/** Hears a download's progress (bytes so far, of the total; -1 when unknown). */
public interface DownloadListener {
    void onProgress(long downloaded, long total);
}
