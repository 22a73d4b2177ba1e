package com.vallenix.android.module.pay.orderlist;

import com.vallenix.android.common.data.BaseData;

import java.util.List;

/** One product of an order: a lecture (with its summary) or another content, its fee and its extras. */
public class UserOrderItem extends BaseData {
    private int contentType;
    private String contentTitle;
    private String contentThumbUrl;
    private double payFee;
    private int quantity = 1;
    private boolean canceled;
    private LectureSummary lectureSummary;
    private List<String> affiliatedItems;

    public int getContentType() {
        return contentType;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public String getContentThumbUrl() {
        return contentThumbUrl;
    }

    public double getPayFee() {
        return payFee;
    }

    public int getQuantity() {
        return quantity;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public LectureSummary getLectureSummary() {
        return lectureSummary;
    }

    public List<String> getAffiliatedItems() {
        return affiliatedItems;
    }

    /** The lecture an item sells: its title, when it runs and who teaches it. */
    public static class LectureSummary extends BaseData {
        private String title;
        private long startTime;
        private long endTime;
        private List<String> teachers;

        public String getTitle() {
            return title;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public List<String> getTeachers() {
            return teachers;
        }
    }
}
