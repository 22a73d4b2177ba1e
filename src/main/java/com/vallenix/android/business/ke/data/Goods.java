/*
 * Describes one sellable item: a content-type code, an ordinal, a promotion slogan, an id, and
 * four nested summary objects, one per kind of listing. Each summary carries titles, sale and
 * class time windows, enrollment counts, price bounds, and lists such as teachers, highlights and
 * discounts. Three of them (the lecture, lecture-set and SPU summaries) implement
 * GoodsFormatter.SaleSummary, so they can be passed wherever that interface is expected.
 * GuideContentSummary does not implement it and instead offers getMockTeachers, which turns its
 * labels into Teacher objects. Nothing in the class ties contentType to which summary is filled,
 * so any summary getter may return null.
 */
package com.vallenix.android.business.ke.data;

import com.vallenix.android.common.data.BaseData;

import java.util.LinkedList;
import java.util.List;

import unnamed.CollectionUtils;
import unnamed.GoodsFormatter;

public class Goods extends com.vallenix.android.common.data.BaseData {
    /**
     * Content-type codes for contentType. They are not contiguous (-1, 0 to 3, 6, 13, 14, 17), so
     * code that switches on them cannot treat them as a dense range.
     */
    public static final int UNKNOWN = -1;
    public static final int SHENLUN = 2;

    public static final int KE = 0;
    public static final int KE_SET = 3;
    public static final int BOOK = 1;
    public static final int INTERVIEW = 6;
    public static final int NAV_CONTENT = 13;
    public static final int KE_LECTURE_SPU = 14;
    public static final int ONE2ONE = 17;

    /**
     * Codes for the priceDisplayType field carried by LectureSummary and GuideContentSummary. This
     * class defines the codes but never reads them itself.
     */
    public static final int TYPE_PRICE_DISPLAY_SINGLE = 0;
    public static final int TYPE_PRICE_DISPLAY_RANGE = 1;

    /**
     * Only contentType, id and lectureSummary have setters here. The other Goods fields have
     * getters alone and keep their Java defaults, 0 or null, unless something else fills them.
     */
    private int contentType;

    private int ordinal;

    /**
     * This slogan is separate from the promotionSlogan fields inside LectureSetSummary and
     * LectureSPUSummary, and no code keeps the copies equal.
     */
    private String promotionSlogan;

    private long id;
    private LectureSummary lectureSummary;
    private LectureSetSummary lectureSetSummary;
    private LectureSPUSummary lectureSPUSummary;
    private GuideContentSummary guideContentSummary;

    public int getContentType() {
        return contentType;
    }

    public GuideContentSummary getGuideContentSummary() {
        return guideContentSummary;
    }

    public long getId() {
        return id;
    }

    public LectureSPUSummary getLectureSPUSummary() {
        return lectureSPUSummary;
    }

    public LectureSetSummary getLectureSetSummary() {
        return lectureSetSummary;
    }

    public LectureSummary getLectureSummary() {
        return lectureSummary;
    }

    public int getOrdinal() {
        return ordinal;
    }

    public String getPromotionSlogan() {
        return promotionSlogan;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLectureSummary(LectureSummary lectureSummary) {
        this.lectureSummary = lectureSummary;
    }

    /**
     * Sale summary for a set of lectures. Its id is a long, while LectureSPUSummary and
     * GuideContentSummary use int, so moving an id from here into those types narrows it.
     */
    public static class LectureSetSummary extends com.vallenix.android.common.data.BaseData implements GoodsFormatter.SaleSummary {
        private long classStartTime;
        private long classStopTime;
        private String explanation;
        private boolean hasAudition;
        private boolean hasPromotion;
        private long id;
        private int saleStatus;
        private long startSaleTime;
        private long stopSaleTime;
        private int studentCount;
        private int studentLimit;
        private String tag;
        private String title;
        private float floorPrice;
        private float topPrice;
        private String promotionSlogan;
        private java.util.List<com.vallenix.android.business.ke.data.Highlight> contentHighlights;
        private java.util.List<com.vallenix.android.business.ke.data.Teacher> teachers;
        private java.util.List<com.vallenix.android.business.ke.data.Lecture.Discount> discounts;
        private java.util.List<com.vallenix.android.business.ke.data.SpecialIdentity> specialIdentities;

        public long getClassStartTime() {
            return classStartTime;
        }

        public long getClassStopTime() {
            return classStopTime;
        }

        /**
         * Returns the stored list itself, not a copy, so changes a caller makes to it show up in
         * later calls. The same holds for every list getter in these summaries.
         */
        public java.util.List<com.vallenix.android.business.ke.data.Highlight> getContentHighlights() {
            return contentHighlights;
        }

        public java.util.List<com.vallenix.android.business.ke.data.Lecture.Discount> getDiscounts() {
            return discounts;
        }

        public String getExplanation() {
            return explanation;
        }

        public float getFloorPrice() {
            return floorPrice;
        }

        public long getId() {
            return id;
        }

        public String getPromotionSlogan() {
            return promotionSlogan;
        }

        public int getSaleStatus() {
            return saleStatus;
        }

        public java.util.List<com.vallenix.android.business.ke.data.SpecialIdentity> getSpecialIdentities() {
            return specialIdentities;
        }

        public long getStartSaleTime() {
            return startSaleTime;
        }

        public long getStopSaleTime() {
            return stopSaleTime;
        }

        public int getStudentCount() {
            return studentCount;
        }

        public int getStudentLimit() {
            return studentLimit;
        }

        public String getTag() {
            return tag;
        }

        public java.util.List<com.vallenix.android.business.ke.data.Teacher> getTeachers() {
            return teachers;
        }

        public String getTitle() {
            return title;
        }

        public float getTopPrice() {
            return topPrice;
        }

        public boolean isHasAudition() {
            return hasAudition;
        }

        public boolean isHasPromotion() {
            return hasPromotion;
        }

        /**
         * This is the only setter in LectureSetSummary, so saleStatus is the one field a caller
         * can change once the object exists.
         */
        public void setSaleStatus(int saleStatus) {
            this.saleStatus = saleStatus;
        }
    }

    /**
     * Sale summary with the same getters as LectureSetSummary, except that getId returns int and
     * there is no setSaleStatus, so nothing here can change its fields after creation.
     */
    public static class LectureSPUSummary extends com.vallenix.android.common.data.BaseData implements GoodsFormatter.SaleSummary {
        private int id;
        private boolean hasAudition;
        private boolean hasPromotion;
        private String tag;
        private String title;
        private long startSaleTime;
        private long stopSaleTime;
        private long classStartTime;
        private long classStopTime;
        private int saleStatus;
        private int studentCount;
        private int studentLimit;
        private String promotionSlogan;
        private float floorPrice;
        private float topPrice;

        private java.util.List<com.vallenix.android.business.ke.data.Teacher> teachers;
        private java.util.List<com.vallenix.android.business.ke.data.Highlight> contentHighlights;
        private java.util.List<com.vallenix.android.business.ke.data.Lecture.Discount> discounts;
        private java.util.List<com.vallenix.android.business.ke.data.SpecialIdentity> specialIdentities;
        private String explanation;

        public long getClassStartTime() {
            return classStartTime;
        }

        public long getClassStopTime() {
            return classStopTime;
        }

        public java.util.List<com.vallenix.android.business.ke.data.Highlight> getContentHighlights() {
            return contentHighlights;
        }

        public java.util.List<com.vallenix.android.business.ke.data.Lecture.Discount> getDiscounts() {
            return discounts;
        }

        public String getExplanation() {
            return explanation;
        }

        public float getFloorPrice() {
            return floorPrice;
        }

        public int getId() {
            return id;
        }

        public String getPromotionSlogan() {
            return promotionSlogan;
        }

        public int getSaleStatus() {
            return saleStatus;
        }

        public java.util.List<com.vallenix.android.business.ke.data.SpecialIdentity> getSpecialIdentities() {
            return specialIdentities;
        }

        public long getStartSaleTime() {
            return startSaleTime;
        }

        public long getStopSaleTime() {
            return stopSaleTime;
        }

        public int getStudentCount() {
            return studentCount;
        }

        public int getStudentLimit() {
            return studentLimit;
        }

        public String getTag() {
            return tag;
        }

        public java.util.List<com.vallenix.android.business.ke.data.Teacher> getTeachers() {
            return teachers;
        }

        public String getTitle() {
            return title;
        }

        public float getTopPrice() {
            return topPrice;
        }

        public boolean isHasAudition() {
            return hasAudition;
        }

        public boolean isHasPromotion() {
            return hasPromotion;
        }
    }

    /**
     * Summary for a guide or navigation entry. Unlike the other summaries it does not implement
     * GoodsFormatter.SaleSummary, and it carries its own price, payPrice, promotionPrice, buyLimit
     * and target fields. Its fields are declared on both sides of the nested Label class, which
     * makes no difference to how Java stores them.
     */
    public static class GuideContentSummary extends BaseData {
        private int id;
        private int navType;
        private String jumpPath;
        private String title;
        private List<Label> labels;
        public int getNavType() {
            return navType;
        }

        public String getJumpPath() {
            return jumpPath;
        }

        public List<Label> getLabels() {
            return labels;
        }

        /**
         * Builds a new LinkedList holding one Teacher per label, in label order. Each Teacher
         * takes its name from label.name and its avatar from label.labelImg, and its desc is set
         * to an empty string. Two labels give two teachers. When CollectionUtils.isEmpty reports
         * labels empty, the result is an empty list rather than null. Every call makes fresh
         * Teacher objects, so editing them leaves the labels unchanged.
         */
        public List<Teacher> getMockTeachers() {
            List<Teacher> teachers = new LinkedList<>();
            if (CollectionUtils.isEmpty(labels)) {
                return teachers;
            }
            for (Label label: labels) {
                Teacher teacher = new Teacher();
                teacher.setName(label.name);
                teacher.setAvatar(label.labelImg);
                teacher.setDesc("");
                teachers.add(teacher);
            }
            return teachers;
        }

        /**
         * The private no-argument constructor stops other code from creating labels with new. The
         * enclosing class still reads name and labelImg directly, because nested classes share
         * private access.
         */
        public static class Label extends BaseData {
            private String labelImg;
            private String name;

            private Label() {}
        }
        private int studentLimit;
        private int studentCount;
        private long startSaleTime;

        private float price;
        private float payPrice;
        private float promotionPrice;

        private List<Highlight> contentHighlights;
        private List<Lecture.Discount> discounts;
        private String promotionDesc;

        private long stopSaleTime;
        private Lecture.BuyLimit buyLimit;
        private int saleStatus;

        private String brief;

        private float floorPrice;
        private float topPrice;
        private List<SpecialIdentity> specialIdentities;


        private String explanation;
        /**
         * targetType and targetId pair this entry with a target. TARGET_TYPE_GUIDE is the only
         * target code this class defines.
         */
        private int priceDisplayType;
        private int targetType;
        private int targetId;

        public String getBrief() {
            return brief;
        }

        public Lecture.BuyLimit getBuyLimit() {
            return buyLimit;
        }

        public List<Highlight> getContentHighlights() {
            return contentHighlights;
        }

        public List<Lecture.Discount> getDiscounts() {
            return discounts;
        }

        public String getExplanation() {
            return explanation;
        }

        public float getFloorPrice() {
            return floorPrice;
        }

        public int getId() {
            return id;
        }

        public float getPayPrice() {
            return payPrice;
        }

        public float getPrice() {
            return price;
        }

        public int getPriceDisplayType() {
            return priceDisplayType;
        }

        public String getPromotionDesc() {
            return promotionDesc;
        }

        public float getPromotionPrice() {
            return promotionPrice;
        }

        public int getSaleStatus() {
            return saleStatus;
        }

        public List<SpecialIdentity> getSpecialIdentities() {
            return specialIdentities;
        }

        public long getStartSaleTime() {
            return startSaleTime;
        }

        public long getStopSaleTime() {
            return stopSaleTime;
        }

        public int getStudentCount() {
            return studentCount;
        }

        public int getStudentLimit() {
            return studentLimit;
        }

        public String getTitle() {
            return title;
        }

        public float getTopPrice() {
            return topPrice;
        }

        public int getTargetId() {
            return targetId;
        }

        public int getTargetType() {
            return targetType;
        }

        /**
         * Static accessor for TARGET_TYPE_GUIDE, the one code here to compare a getTargetType
         * result against.
         */
        public static int getTargetTypeGuide() {
            return TARGET_TYPE_GUIDE;
        }

        public static final int TARGET_TYPE_GUIDE = 1;
    }

    /**
     * Adds price bounds, a display-type code, promotion and highlight fields on top of everything
     * inherited from Lecture. It implements GoodsFormatter.SaleSummary, so it can go wherever
     * LectureSetSummary and LectureSPUSummary are accepted as a SaleSummary.
     */
    public static class LectureSummary extends Lecture implements GoodsFormatter.SaleSummary {
        private List<Highlight> contentHighlights;
        private float floorPrice;
        private int priceDisplayType;
        private String promotionDesc;
        private float promotionPrice;
        private List<SpecialIdentity> specialIdentities;
        private float topPrice;

        public List<Highlight> getContentHighlights() {
            return contentHighlights;
        }

        public float getFloorPrice() {
            return floorPrice;
        }

        public int getPriceDisplayType() {
            return priceDisplayType;
        }

        public String getPromotionDesc() {
            return promotionDesc;
        }

        public float getPromotionPrice() {
            return promotionPrice;
        }

        public List<SpecialIdentity> getSpecialIdentities() {
            return specialIdentities;
        }

        public float getTopPrice() {
            return topPrice;
        }
    }
}
