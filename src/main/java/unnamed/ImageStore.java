package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The local file of each image the user uploaded, by the URL it is read back from, so the screen
 * can show the local copy.
 */
public class ImageStore {

    private final Map<String, String> localPaths = new ConcurrentHashMap<>();

    public void put(String downloadUrl, String localPath) {
        localPaths.put(downloadUrl, localPath);
    }
}
