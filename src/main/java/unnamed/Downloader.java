package unnamed;

import androidx.annotation.Nullable;

import java.io.IOException;

/** Something that downloads itself, telling the listener its progress; the call may cancel it. */
public interface Downloader {
    void download(@Nullable DownloadCall call, DownloadListener listener) throws IOException;
}
