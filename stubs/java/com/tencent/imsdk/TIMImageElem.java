// Stand-in for the instant-messaging SDK (no registry serves it): an image of a message. Once the
// message is sent, the image is served from the local file it was sent from (original and thumb).
package com.tencent.imsdk;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TIMImageElem extends TIMElem {
    private String path = "";

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** 0 sends the original image, 1 (the default) a compressed one; this stand-in sends the file as it is. */
    public void setLevel(int level) {
    }

    public List<TIMImage> getImageList() {
        List<TIMImage> images = new ArrayList<>();
        String url = path.isEmpty() ? "" : new File(path).toURI().toString();
        images.add(new TIMImage(TIMImageType.Original, url));
        images.add(new TIMImage(TIMImageType.Thumb, url));
        return images;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Image;
    }
}
