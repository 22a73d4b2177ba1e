/*
 * Carries an image in a Message: a received message becomes type 2, while a new one holds one
 * image element for the given path and the caller's type.
 */
package com.vallenix.android.im.data.message;

import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMMessage;

/** An image, sent from a local file (in its original size or not). */
public class ImageMessage extends Message {

    public ImageMessage(TIMMessage timMessage) {
        super(timMessage);
        setType(2);
    }

    public ImageMessage(String path, boolean original, int type) {
        super(new TIMMessage());
        TIMImageElem elem = new TIMImageElem();
        elem.setPath(path);
        // Level 0 is set only for the original size; otherwise the element's level is left unset.
        if (original) {
            elem.setLevel(0);
        }
        getTimMessage().addElement(elem);
        setType(type);
    }

    @Override
    public boolean isSupportForward() {
        return true;
    }

    @Override
    public String getSummary() {
        return "[图片]";
    }
}
