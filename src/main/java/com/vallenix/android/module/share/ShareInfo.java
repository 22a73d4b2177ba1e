/*
 * Carries the values a page hands to sharing: title, description, text, link and thumbnail can be
 * set by the caller, while issue notes, a lecture id and tracking parameters only have getters.
 * Both this class and its nested StatisticsParams implement Serializable, so a whole instance can
 * go through Java serialization as long as the list it holds is serializable too.
 */
package com.vallenix.android.module.share;

import com.vallenix.android.common.data.BaseData;

import java.io.Serializable;
import java.util.List;

/** What a page shares: handed on to the share module. */
public class ShareInfo extends BaseData implements Serializable {
    private String title;
    private String description;
    private String text;
    private String jumpUrl;
    private String thumbUrl;
    /**
     * This field and the two below have no setter, so they keep their defaults (null, 0 and null)
     * unless code that writes fields directly fills them.
     */
    private List<String> issueNotes;
    private long userLectureId;
    private StatisticsParams statisticsParams;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public List<String> getIssueNotes() {
        return issueNotes;
    }

    public long getUserLectureId() {
        return userLectureId;
    }

    public StatisticsParams getStatisticsParams() {
        return statisticsParams;
    }

    /** What a shared graduation report is tracked with. */
    public static class StatisticsParams extends BaseData implements Serializable {
        /**
         * Because this nested class is Serializable too, a non-null statisticsParams is written
         * along with its ShareInfo.
         */
        private String keCourse;
        private long primeletureId;
        private String primeletureTitle;
        private String repotSharename;

        public String getKeCourse() {
            return keCourse;
        }

        public long getPrimeletureId() {
            return primeletureId;
        }

        public String getPrimeletureTitle() {
            return primeletureTitle;
        }

        public String getRepotSharename() {
            return repotSharename;
        }
    }
}
