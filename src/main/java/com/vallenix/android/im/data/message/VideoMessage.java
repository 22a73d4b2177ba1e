/*
 * Wraps a chat-service video message that may be forwarded and whose summary is fixed text rather
 * than anything from the video.
 */
package com.vallenix.android.im.data.message;

import com.tencent.imsdk.TIMMessage;

/** A video with its cover. */
public class VideoMessage extends Message {

    public VideoMessage(TIMMessage timMessage) {
        super(timMessage);
    }

    @Override
    public boolean isSupportForward() {
        return true;
    }

    @Override
    public String getSummary() {
        return "[视频]";
    }
}
