/*
 * Wraps a chat-service message whose text is the joined text of its text elements, and builds one
 * from typed input. Text messages may be forwarded, and their summary is the full text.
 */
package com.vallenix.android.im.data.message;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

/** A message of text elements. */
public class TextMessage extends Message {

    /**
     * Wraps a message that already exists, such as one received or loaded, and marks it with type
     * 1.
     */
    public TextMessage(TIMMessage timMessage) {
        super(timMessage);
        setType(1);
    }

    /** A text message of what the input holds. */
    public static TextMessage buildFromCharSequence(CharSequence content) {
        // content must be non-null; its toString() becomes the text of the single element.
        TIMTextElem elem = new TIMTextElem();
        elem.setText(content.toString());
        TIMMessage timMessage = new TIMMessage();
        timMessage.addElement(elem);
        return new TextMessage(timMessage);
    }

    public String getText() {
        StringBuilder text = new StringBuilder();
        // Visits elements in order and skips any that are not TIMTextElem, so a message with no
        // text elements gives an empty string.
        for (int i = 0; i < getTimMessage().getElementCount(); i++) {
            if (getTimMessage().getElement(i) instanceof TIMTextElem) {
                text.append(((TIMTextElem) getTimMessage().getElement(i)).getText());
            }
        }
        return text.toString();
    }

    @Override
    public boolean isSupportForward() {
        return true;
    }

    @Override
    public String getSummary() {
        return getText();
    }
}
