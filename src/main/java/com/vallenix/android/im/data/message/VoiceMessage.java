/*
 * Wraps a voice message, either received from the chat service or built from a local recording.
 * Text converted from the voice is kept only in this object's field and is never written into the
 * wrapped message.
 */
package com.vallenix.android.im.data.message;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSoundElem;

/** A voice clip (seconds long, recorded to a file); its text, once converted, stays with it. */
public class VoiceMessage extends Message {
    private String convertedResult;

    public VoiceMessage(TIMMessage timMessage) {
        super(timMessage);
        setType(3);
    }

    /**
     * Builds an outgoing message with one sound element from the recorded file and its duration.
     * The caller picks the type, unlike the other constructor, which always uses 3.
     */
    public VoiceMessage(long duration, String filePath, int type) {
        super(new TIMMessage());
        TIMSoundElem elem = new TIMSoundElem();
        elem.setPath(filePath);
        elem.setDuration(duration);
        getTimMessage().addElement(elem);
        setType(type);
    }

    public String getConvertedResult() {
        return convertedResult;
    }

    public void setConvertedResult(String convertedResult) {
        this.convertedResult = convertedResult;
    }

    @Override
    public String getSummary() {
        return "[语音]";
    }
}
