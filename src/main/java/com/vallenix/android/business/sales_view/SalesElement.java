package com.vallenix.android.business.sales_view;

import com.vallenix.android.business.ke.data.Teacher;
import com.vallenix.android.common.data.BaseData;

import java.util.List;

/**
 * One element of a sales module; type chooses how it shows: 10 a picture (opening jumpUrl when
 * tapped), 20 a video with its cover and duration in seconds, 30 comments (more of them at
 * commentType/targetId), 40 the sales count with its text.
 */
public class SalesElement extends BaseData {
    public int type;
    public String pictureUrl;
    public String jumpUrl;
    public String videoUrl;
    public String coverUrl;
    public String backGroundUrl;
    public long duration;
    public List<SalesComment> comments;
    public int commentType;
    public long targetId;
    public int sales;
    public String saleDesc;

    /** A teacher of a teacher module, with the tag shown beside the name. */
    public static class TeacherWithTag extends BaseData {
        public String tag;
        public Teacher teacher;
    }
}
