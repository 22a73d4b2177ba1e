/*
 * Describes one banner tab by id, icon image, name, description and label text, with a static list
 * of tab ids.
 */
package com.vallenix.android.moment.home.zhaokao.data;

import com.vallenix.android.common.data.BaseData;

import java.util.ArrayList;
import java.util.List;

public class ZhaokaoBannerTab extends BaseData {
    /**
     * Filled once in the static block with ids 1 to 6 in order; it is public and mutable, so all
     * callers share one list.
     */
    public static List<Integer> ALL_ID = new ArrayList<>();

    static {
        ALL_ID.add(1);
        ALL_ID.add(2);
        ALL_ID.add(3);
        ALL_ID.add(4);
        ALL_ID.add(5);
        ALL_ID.add(6);
    }

    public int id;
    public String iconImg;
    public String tabName;
    public String desc;
    public String labelContent;
}
