/*
 * Gson-mapped data for a lecture product on the sale page. It holds a price range, chosen label
 * items, available label specs, banners, highlights and the chosen lecture. Instances come from
 * JSON, with some fields renamed by SerializedName, or from mockFromLecture, which wraps a single
 * LectureForSale and copies its price, title and display lists. hasUserChosenLabels is the only
 * field with a setter; view code flips it so that label selection is reported once.
 */
package com.vallenix.android.ke.sale.detail;

import com.vallenix.android.business.ke.data.Highlight;
import com.vallenix.android.business.ke.data.Lecture;
import com.vallenix.android.business.ke.data.SpecialIdentity;
import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.ke.sale.detail.banner.Banner;
import com.vallenix.android.ke.sale.detail.spec.Spec;
import com.vallenix.android.ke.sale.detail.spec.SpecItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import unnamed.StringUtils;

public class LectureSPUDetail extends BaseData {
    private int id;

    private float floorPrice;
    private float topPrice;

    private Prompt prompt;

    /**
     * Read from the JSON key chosenLectureLabels; it is the source of the "/"-joined summary and
     * of the spec request on reload.
     */
    @SerializedName("chosenLectureLabels")
    private List<SpecItem> chosenLabels;
    /**
     * 这个表示用户是否主动选择过课程答案，也可以是自动选择（由引导触发）
     */
    private boolean hasUserChosenLabels;
    // 标签
    private List<Spec> labels;

    private int teachChannel;
    private String title;
    @SerializedName("promotionMedias")
    private List<Banner> banners;
    private List<Highlight> contentHighlights;
    private String explanation;

    private List<SpecialIdentity> specialIdentities;

    /**
     * Read from the JSON key hasUserChosenLecture; the wrapping constructor always sets it to
     * true.
     */
    @SerializedName("hasUserChosenLecture")
    private final boolean hasChosenLecture;
    private final LectureForSale chosenLecture;

    /**
     * Both prices are set to the lecture's pay price, so a pay price of 99.0 gives a range of 99.0
     * to 99.0. Labels are marked chosen up front, so markLabelsChosen returns early for wrapped
     * lectures. chosenLabels and labels are never set here. With a null lecture, only the two
     * flags and the null lecture are stored.
     */
    private LectureSPUDetail(LectureForSale lecture) {
        hasChosenLecture = true;
        chosenLecture = lecture;
        setHasUserChosenLabels(true);
        if (lecture == null) {
            return;
        }
        floorPrice = lecture.getPayPrice();
        topPrice = lecture.getPayPrice();
        title = lecture.getTitle();
        teachChannel = lecture.getTeachChannel();
        banners = lecture.banners;
        contentHighlights = lecture.contentHighlights;
        explanation = lecture.getExplanation();
        specialIdentities = lecture.specialIdentities;
    }

    public static LectureSPUDetail mockFromLecture(LectureForSale lecture) {
        return new LectureSPUDetail(lecture);
    }

    public List<Banner> getBanners() {
        return banners;
    }

    public List<SpecItem> getChosenLabels() {
        return chosenLabels;
    }

    public LectureForSale getChosenLecture() {
        return chosenLecture;
    }

    public List<Highlight> getContentHighlights() {
        // Uses the chosen lecture's highlights when the lecture is chosen, present and has a
        // non-empty list. Otherwise it falls back to the SPU-level list, which may be null.
        if (hasChosenLecture && chosenLecture != null && StringUtils.isNotEmpty(chosenLecture.contentHighlights)) {
            return chosenLecture.contentHighlights;
        }
        return contentHighlights;
    }

    public String getErrorMessage() {
        // Null when the response carried no prompt.
        return prompt != null ? prompt.getMsg() : null;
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

    public List<Spec> getLabels() {
        return labels;
    }

    public List<SpecialIdentity> getSpecialIdentities() {
        return specialIdentities;
    }

    public int getTeachChannel() {
        return teachChannel;
    }

    public String getTitle() {
        return title;
    }

    public float getTopPrice() {
        return topPrice;
    }

    public boolean isHasChosenLecture() {
        return hasChosenLecture;
    }

    public boolean isHasUserChosenLabels() {
        return hasUserChosenLabels;
    }

    public void setHasUserChosenLabels(boolean hasUserChosenLabels) {
        this.hasUserChosenLabels = hasUserChosenLabels;
    }

    /**
     * Holds the message that getErrorMessage reads; the private constructor means it comes only
     * from JSON.
     */
    public static class Prompt extends BaseData {
        private Prompt() {
        }

        private String msg;

        public String getMsg() {
            return msg;
        }
    }

    /**
     * A sale-specific lecture with its own price range, a promotion price and description, a
     * display type and a comment flag. The wrapping constructor copies its banners, highlights and
     * special identities.
     */
    public static class LectureForSale extends Lecture {
        public static final int TYPE_PRICE_DISPLAY_SINGLE = 0;
        public static final int TYPE_PRICE_DISPLAY_RANGE = 1;
        private float floorPrice;
        private float topPrice;
        private float promotionPrice;
        private List<SpecialIdentity> specialIdentities;
        /**
         * Uses the same promotionMedias key as the SPU-level banners.
         */
        @SerializedName("promotionMedias")
        private List<Banner> banners;
        private List<Highlight> contentHighlights;

        private String promotionDesc;

        private int priceDisplayType;
        private boolean hasComments;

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

        public boolean isHasComments() {
            return hasComments;
        }
    }
}
