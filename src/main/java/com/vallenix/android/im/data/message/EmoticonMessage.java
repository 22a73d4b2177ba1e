package com.vallenix.android.im.data.message;

import com.tencent.imsdk.TIMFaceElem;
import com.tencent.imsdk.TIMMessage;
import com.vallenix.android.im.chat.input.emoticon.Emoticon;

import java.nio.charset.StandardCharsets;

/** A sticker of the emoticon panel, sent as a face element (its index, its name as data). */
public class EmoticonMessage extends Message {
    private final Emoticon emoticon;

    public EmoticonMessage(Emoticon emoticon) {
        super(new TIMMessage());
        this.emoticon = emoticon;
        TIMFaceElem elem = new TIMFaceElem();
        elem.setIndex(emoticon.getIndex());
        elem.setData(emoticon.getName().getBytes(StandardCharsets.UTF_8));
        getTimMessage().addElement(elem);
        setType(27);
    }

    public Emoticon getEmoticon() {
        return emoticon;
    }

    @Override
    public String getSummary() {
        return "[" + emoticon.getName() + "]";
    }
}
