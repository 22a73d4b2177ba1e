/*
 * Holds one download's identity and its progress fields. The key, type and tag are fixed at
 * construction. The state, attempt, flags, priority and result fields are public and written
 * directly by other code. A result can be held as uri, file or data, and setData makes data the
 * only one of these set.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.File;

public class DownloadTask {

    public final String key;
    public final int type;
    public final String tag;

    public int state = 0;
    public int attempt = 0;
    public int flags = 0;
    /**
     * Starts at 1, while state, attempt and flags start at 0.
     */
    public int priority = 1;

    public String uri;
    public File file;
    public byte[] data;

    public DownloadTask(@NonNull String key, int type, String tag) {
        this.key = key;
        this.type = type;
        this.tag = tag;
    }

    public byte[] getData() {
        return data;
    }

    public int getState() {
        return state;
    }

    public File getFile() {
        return file;
    }

    public String getTag() {
        return tag;
    }

    public int getAttempt() {
        return attempt;
    }

    public int getPriority() {
        return priority;
    }

    public int getFlags() {
        return flags;
    }

    public int getType() {
        return type;
    }

    public String getKey() {
        return key;
    }

    public String getUri() {
        return uri;
    }

    public DownloadTask setData(@NonNull byte[] data) {
        this.data = data;
        this.uri = null;
        this.file = null;
        return this;
    }
}
