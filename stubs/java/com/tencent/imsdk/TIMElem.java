// Stand-in for the instant-messaging SDK (no registry serves it): one element of a message.
package com.tencent.imsdk;

public class TIMElem {
    public TIMElemType getType() {
        if (this instanceof TIMTextElem) {
            return TIMElemType.Text;
        }
        if (this instanceof TIMFaceElem) {
            return TIMElemType.Face;
        }
        if (this instanceof TIMCustomElem) {
            return TIMElemType.Custom;
        }
        if (this instanceof TIMGroupTipsElem) {
            return TIMElemType.GroupTips;
        }
        if (this instanceof TIMVideoElem) {
            return TIMElemType.Video;
        }
        return TIMElemType.Invalid;
    }
}
