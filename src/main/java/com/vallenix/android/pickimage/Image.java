package com.vallenix.android.pickimage;

import com.vallenix.android.common.data.BaseData;

import java.io.Serializable;

/**
 * One picked or shown image: its local path or URL and its 1-based place in a post. Lists of them
 * travel between screens as a Serializable extra under Image's class name.
 */
public class Image extends BaseData implements Serializable {
    private String path;
    private int index;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
