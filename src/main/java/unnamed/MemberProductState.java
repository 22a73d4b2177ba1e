/*
 * Turns the sold product into a RequestOrder; toRequestOrder() builds a fresh order on each call.
 */
package unnamed;

import com.vallenix.android.module.pay.data.RequestOrder;
import com.vallenix.android.module.vip.pay.MemberProductInfo;

import java.util.Collections;

/**
 * The member product that a pay screen sells, as the order that buys one of it.
 */
public class MemberProductState {
    public final MemberProductInfo productInfo;

    public MemberProductState(MemberProductInfo productInfo) {
        this.productInfo = productInfo;
    }

    /**
     * One item of quantity 1, in an immutable single-element list; the total fee takes the list
     * price and the pay fee the pay price, and the product's biz context is copied over.
     */
    public RequestOrder toRequestOrder() {
        RequestOrder.Item item = new RequestOrder.Item();
        item.setProductId(productInfo.getProductId());
        item.setContentType(productInfo.getContentType());
        item.setQuantity(1);
        RequestOrder order = new RequestOrder();
        order.setContents(Collections.singletonList(item));
        order.setTotalFee(productInfo.getPrice());
        order.setPayFee(productInfo.getPayPrice());
        order.setBizContext(productInfo.getBizContext());
        return order;
    }
}
