// Stand-in for the instant-messaging SDK (no registry serves it): a voice clip of a message. The
// clip is "uploaded" under a uuid when it is set; fetching it copies the recorded file.
package com.tencent.imsdk;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.UUID;

public class TIMSoundElem extends TIMElem {
    private String path = "";
    private long duration;
    private final String uuid = UUID.randomUUID().toString();

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** Seconds. */
    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getUuid() {
        return uuid;
    }

    public void getSoundToFile(String dest, TIMCallBack callback) {
        try {
            Files.copy(new File(path).toPath(), new File(dest).toPath(), StandardCopyOption.REPLACE_EXISTING);
            callback.onSuccess();
        } catch (IOException e) {
            callback.onError(6004, "download failed: " + e.getMessage());
        }
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Sound;
    }
}
