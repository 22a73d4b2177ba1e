/*
 * Holds the data for a list of sales guides and for one sale item with its price display and
 * content summary. GuideCenter keeps one kePrefix for the whole list and copies it into every
 * SaleGuide each time the list is read, so a guide carries the prefix only after getSaleGuides has
 * run. SaleCenter adds price range, display type and sale mode fields to the shared SaleInfo
 * fields. SaleContentExt nests a content summary with a title, a default content and label groups.
 */
package com.vallenix.android.business.salecenter.data;

import com.vallenix.android.common.data.BaseData;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据结构： {@link SaleGuide}
 */
public class GuideCenter extends BaseData {

    public String kePrefix;

    /**
     * Guides get no kePrefix of their own when stored; getSaleGuides fills it in.
     */
    private List<SaleGuide> saleGuides;

    public int id;

    public String title;

    public int getId() {
        return id;
    }

    public String getKePrefix() {
        return kePrefix;
    }

    /**
     * Each call writes the current kePrefix into every guide in place, so a prefix changed after
     * an earlier call reaches the guides on the next call. A null list is returned as null with no
     * work done.
     */
    public List<SaleGuide> getSaleGuides() {
        if (saleGuides != null) {
            for (SaleGuide saleGuide : saleGuides) {
                saleGuide.setKePrefix(kePrefix);
            }
        }
        return saleGuides;
    }

    public String getTitle() {
        return title;
    }

    public void setSaleGuides(List<SaleGuide> saleGuides) {
        this.saleGuides = saleGuides;
    }

    public static class SaleGuide extends BaseData {
        private int id;
        private String title;
        private String kePrefix;
        /**
         * Nothing in this class works out selected; it changes only through setSelected.
         */
        private boolean selected;

        public int getId() {
            return id;
        }

        public String getKePrefix() {
            return kePrefix;
        }

        public String getTitle() {
            return title;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setKePrefix(String kePrefix) {
            this.kePrefix = kePrefix;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }


    /**
     * Extends SaleInfo, so title, prices, sale window, sales counts and service config come from
     * there; only the fields below are added.
     */
    public static class SaleCenter extends SaleInfo {

        /**
         * 价格选项
         */
        public static final int TYPE_PRICE_DISPLAY_SINGLE = 0;
        public static final int TYPE_PRICE_DISPLAY_RANGE = 1;
        /**
         * 销售模式
         */
        public static final int SALE_MODE_NORMAL = 10;
        /**
         * The sale mode codes are 10 and 1, not consecutive, so compare against these constants
         * and never by order.
         */
        public static final int SALE_MODE_SIMPLE = 1;

        public int id;

        /**
         * @see SaleCenter#TYPE_PRICE_DISPLAY_RANGE
         * @see SaleCenter#TYPE_PRICE_DISPLAY_SINGLE
         */
        public int priceDisplayType;

        public float topPrice;

        public float floorPrice;

        /**
         * @see SaleCenter#SALE_MODE_NORMAL
         * @see SaleCenter#SALE_MODE_SIMPLE
         */
        public int saleMode;

        public SaleContentExt saleContent;

        public float getFloorPrice() {
            return floorPrice;
        }

        public int getId() {
            return id;
        }

        public int getPriceDisplayType() {
            return priceDisplayType;
        }

        public int getSaleMode() {
            return saleMode;
        }

        public float getTopPrice() {
            return topPrice;
        }
    }

    public static class SaleContentExt extends BaseData {

        private int type;

        private ContentSPUSummary contentSPUSummary;

        public ContentSPUSummary getContentSPUSummary() {
            return contentSPUSummary;
        }

        public int getType() {
            return type;
        }

        public static class ContentSPUSummary extends BaseData {

            private ContentSummary defaultContent;

            private String title;

            private List<SPULabelGroup> labels;

            public ContentSummary getDefaultContent() {
                return defaultContent;
            }

            public List<SPULabelGroup> getLabels() {
                // Never returns null: a missing list gives a new empty ArrayList, so anything
                // added to that result is not kept in labels.
                return labels == null ? new ArrayList<>() : labels;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
