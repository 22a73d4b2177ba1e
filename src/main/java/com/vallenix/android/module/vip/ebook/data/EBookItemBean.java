package com.vallenix.android.module.vip.ebook.data;

import com.vallenix.android.common.data.BaseData;

/**
 * A member e-book as the member rights list gives it: title, tag, categories, price and whether
 * the user has it.
 */
public class EBookItemBean extends BaseData {
    private String title;
    private Tag tag;
    private String catTitle;
    private double payPrice;
    private boolean paid;
    private boolean free;

    public String getTitle() {
        return title;
    }

    public Tag getTag() {
        return tag;
    }

    public String getCatTitle() {
        return catTitle;
    }

    public double getPayPrice() {
        return payPrice;
    }

    public boolean isPaid() {
        return paid;
    }

    public boolean isFree() {
        return free;
    }

    public static class Tag extends BaseData {
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
