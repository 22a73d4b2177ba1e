package unnamed;

import com.vallenix.android.module.vip.pay.MemberProductInfo;

/**
 * The price of an order asked for one product: a pay screen sells this product from now on.
 */
public class SetOrderPriceRequest extends OrderPrice {
    public final transient MemberProductInfo product;

    public SetOrderPriceRequest(MemberProductInfo product) {
        this.product = product;
    }
}
