package unnamed;

import java.io.File;

/** The files that go with a download. */
public class DownloadFiles {

    /** The meta file (where it came from, when) beside the downloaded file. */
    public static File metaFile(String filePath) {
        return new File(filePath + ".meta");
    }
}
