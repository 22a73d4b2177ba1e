/*
 * Holds one package of an order as plain data: the carrier type and number, the product sets it
 * contains with their quantities, and its track list. The getters return the stored lists
 * themselves, not copies, so callers share them with this object. Only the nested ProductSet
 * implements Serializable; the outer class does not.
 */
package com.vallenix.android.module.address.logistics.data;

import java.io.Serializable;
import java.util.List;

/** One package of an order: its carrier, tracking number, the product sets in it and its tracks. */
public class ProductExpress {
    private String expressType;
    private String expressNo;
    private List<ProductSet> productSetItems;
    private List<LogisticsTrack> logisticsTracks;

    public ProductExpress() {
    }

    public ProductExpress(String expressType, String expressNo, List<ProductSet> productSetItems,
            List<LogisticsTrack> logisticsTracks) {
        this.expressType = expressType;
        this.expressNo = expressNo;
        this.productSetItems = productSetItems;
        this.logisticsTracks = logisticsTracks;
    }

    public String getExpressType() {
        return expressType;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public List<ProductSet> getProductSetItems() {
        return productSetItems;
    }

    public List<LogisticsTrack> getLogisticsTracks() {
        return logisticsTracks;
    }

    /** A product set sent in a package, and how many of it. */
    public static class ProductSet implements Serializable {
        private String productSetName;
        /**
         * The count of this set in the package; it stays 0 when created through the empty
         * constructor.
         */
        private int quantity;

        public ProductSet() {
        }

        public ProductSet(String productSetName, int quantity) {
            this.productSetName = productSetName;
            this.quantity = quantity;
        }

        public String getProductSetName() {
            return productSetName;
        }

        public int getQuantity() {
            return quantity;
        }
    }
}
