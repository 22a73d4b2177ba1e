/*
 * Holds a list result: a list of entries plus a separate total. Each entry carries an id, start
 * and end times, a course set id, text content, an image URL, a status code and a creation time.
 * The total is stored as given and is not computed from the list, so the two can disagree.
 */
package com.vallenix.android.sundries.welcome;

import com.vallenix.android.common.data.BaseData;

import java.util.List;

public class AdLauncherApi$ApiResult extends BaseData {
    /**
     * This is null until it is set or filled. getDatas returns the stored list itself, so changes
     * made through it reach this object.
     */
    private List<DatasEntity> datas;
    private int total;

    public List<DatasEntity> getDatas() {
        return datas;
    }

    public int getTotal() {
        return total;
    }

    public void setDatas(List<DatasEntity> datas) {
        this.datas = datas;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * The class is static nested, so entries can be built without an outer result instance.
     */
    public static class DatasEntity extends BaseData {

        private int id;

        /**
         * The times are plain long values with no unit fixed here, and nothing checks startTime
         * against endTime.
         */
        private long startTime;

        private long endTime;

        private int courseSetId;

        private String content;

        private String imageUrl;

        /**
         * This is a raw int, and no status codes are defined in this class.
         */
        private int status;

        private long createdTime;

        public String getContent() {
            return content;
        }

        public int getCourseSetId() {
            return courseSetId;
        }

        public long getCreatedTime() {
            return createdTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public int getId() {
            return id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public long getStartTime() {
            return startTime;
        }

        public int getStatus() {
            return status;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCourseSetId(int courseSetId) {
            this.courseSetId = courseSetId;
        }

        public void setCreatedTime(long createdTime) {
            this.createdTime = createdTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
