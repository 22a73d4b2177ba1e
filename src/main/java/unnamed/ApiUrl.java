package unnamed;

/** URLs of the API's requests that act on an item of an item: the path, then both ids. */
public final class ApiUrl {
    public static String build(String api, long primary, int second) {
        return ApiPaths.build(api + "/" + primary + "/" + second);
    }

    /** The price of an order of the business (bizType) before it is created. */
    public static String getDiscountUrl(String bizType) {
        return ApiPaths.build("/" + bizType + "/orders/discount");
    }

    /** The same with a coupon or a dealer code applied. */
    public static String getCouponDiscountUrl(String bizType) {
        return ApiPaths.build("/" + bizType + "/orders/discount/coupon");
    }

    /** The web form in which the buyer of a lecture (bizType 2) fills in their personal details. */
    public static String getUserFormUrl(String kePrefix, long bizId, int bizType) {
        return ApiPaths.build("/" + kePrefix + "/user_forms/fill?biz_id=" + bizId + "&biz_type=" + bizType);
    }
}
