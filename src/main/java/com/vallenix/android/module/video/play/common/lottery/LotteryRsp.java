package com.vallenix.android.module.video.play.common.lottery;

import com.google.gson.JsonElement;
import com.vallenix.android.business.pay.data.Coupon;
import com.vallenix.android.business.pay.data.CouponTemplate;
import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.module.address.data.Address;

import unnamed.JsonUtils;

/**
 * A room lottery's result for the user: the prize (payload), whether the user took part and won
 * (the user's award), and the address a physical prize goes to.
 */
public class LotteryRsp extends BaseData {
    public static final int PRIZE_TYPE_PHYSICAL = 1;
    public static final int PRIZE_TYPE_COUPON = 2;
    public static final int PRIZE_TYPE_MEMBER = 3;

    public long activityItemId;
    public String title;
    public String brief;
    public boolean hasUserReceive;
    /** The prize as the server sends it; its shape follows the activity (a draw's prize here). */
    public JsonElement payload;
    public JsonElement receivePayload;
    public Address mallingAddress;
    public transient Object payloadObj;
    public transient Object receivePayloadObj;

    /** The prize, read from payload once. */
    public Object getPayloadObj() {
        if (payloadObj == null && payload != null && payload.isJsonObject()) {
            payloadObj = JsonUtils.fromJson(payload.toString(), LotteryPrize.class);
        }
        return payloadObj;
    }

    /** The user's award, read from receivePayload once. */
    public Object getReceivePayload() {
        if (receivePayloadObj == null && receivePayload != null && receivePayload.isJsonObject()) {
            receivePayloadObj = JsonUtils.fromJson(receivePayload.toString(), UserAward.class);
        }
        return receivePayloadObj;
    }

    /** The prize: a physical product, a coupon or a membership. */
    public static class LotteryPrize {
        public int prizeType;
        public String title;
        public String brief;
        public String tip;
        public int awardUserCount;
        public boolean hasAddress;
        public CouponTemplate couponPrize;

        public boolean isPhysicalProduct() {
            return prizeType == PRIZE_TYPE_PHYSICAL;
        }
    }

    /** A red packet's content: the coupon it held. */
    public static class ContentCoupon {
        public Coupon coupon;
    }

    /** The user's part in the draw. */
    public static class UserAward {
        public boolean hasBingo;
    }
}
