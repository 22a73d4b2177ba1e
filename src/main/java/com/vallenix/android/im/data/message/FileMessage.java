/*
 * Carries a file in a Message: a received message becomes type 5, while a new one gets a single
 * file element with the caller's path, name and type.
 */
package com.vallenix.android.im.data.message;

import com.tencent.imsdk.TIMFileElem;
import com.tencent.imsdk.TIMMessage;

import java.io.File;

/** A file, sent from a local path under its name. */
public class FileMessage extends Message {

    public FileMessage(TIMMessage timMessage) {
        super(timMessage);
        setType(5);
    }

    public FileMessage(String path, String fileName, int type) {
        super(new TIMMessage());
        TIMFileElem elem = new TIMFileElem();
        elem.setPath(path);
        elem.setFileName(fileName);
        getTimMessage().addElement(elem);
        setType(type);
    }

    /** Whether the file is on this device. */
    public boolean isFileExists() {
        // Takes element 0 as the file element and checks its path on this device's file system.
        TIMFileElem elem = (TIMFileElem) getTimMessage().getElement(0);
        return new File(elem.getPath()).exists();
    }

    @Override
    public boolean isSupportForward() {
        return true;
    }

    @Override
    public String getSummary() {
        return "[文件]";
    }
}
