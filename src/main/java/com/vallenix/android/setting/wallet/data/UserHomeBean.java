package com.vallenix.android.setting.wallet.data;

import com.vallenix.android.common.data.BaseData;

/** The account's entries on the profile page: each carries the news line shown on its row. */
public class UserHomeBean extends BaseData {
    public MessageBean userOrderEntry;
    public MessageBean userWalletEntry;
    public MessageBean userCouponEntry;

    public static class MessageBean extends BaseData {
        private String news;

        public String getNews() {
            return news;
        }
    }

    public MessageBean getUserWalletEntry() {
        return userWalletEntry;
    }

    public MessageBean getUserCouponEntry() {
        return userCouponEntry;
    }
}
