// Stand-in for the instant-messaging SDK (no registry serves it): an emoticon element (its index in
// the emoticon set and its data, the emoticon's name).
package com.tencent.imsdk;

public class TIMFaceElem extends TIMElem {
    private byte[] data = new byte[0];
    private int index;

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
