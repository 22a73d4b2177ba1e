package unnamed;

import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.vallenix.android.business.pay.PayApis;
import com.vallenix.android.common.TinkerManager;
import com.vallenix.android.business.pay.data.Coupon;
import com.vallenix.android.module.pay.data.DiscountInfo;
import com.vallenix.android.module.pay.data.RequestOrder;
import com.vallenix.android.module.pay.huabei.HuabeiPayView;

import java.util.Arrays;

/**
 * The state of a member pay screen: the product sold, its order, the discount that applies (the
 * coupon picked and the channels it can be paid through) and the price.
 */
public class PayViewModel extends ViewModel implements HuabeiPayView {

    private final ObservableValue<OrderPrice> price = new ObservableValue<>();
    private final ObservableValue<DiscountInfo> discountInfo = new ObservableValue<>();
    private MemberProductState productState;
    private RequestOrder requestOrder;

    /** Sells this product: its order starts with no coupon, payable by Alipay or WeChat. */
    public void setProductInfo(MemberProductState state) {
        productState = state;
        requestOrder = state.toRequestOrder();
        DiscountInfo info = new DiscountInfo();
        info.tradeChannels = Arrays.asList(PayApis.TradeChannel.ALIPAY, PayApis.TradeChannel.WEIXIN);
        discountInfo.setValue(info);
    }

    public MemberProductState getProductState() {
        return productState;
    }

    public LiveData<DiscountInfo> priceInfoLiveData() {
        return discountInfo;
    }

    @Override
    public RequestOrder getRequestOrder() {
        return requestOrder;
    }

    @Override
    public ObservableValue<OrderPrice> getPriceObservable() {
        return price;
    }

    @Override
    public ObservableValue<DiscountInfo> getDiscountInfoObservable() {
        return discountInfo;
    }

    @Override
    public void setCoupon(Coupon coupon) {
        setDiscountCoupon(coupon);
    }

    /** Pays with this coupon (none for null): the order carries its id. */
    @Override
    public void setDiscountCoupon(Coupon coupon) {
        DiscountInfo current = discountInfo.getValue();
        DiscountInfo info = new DiscountInfo();
        info.tradeChannels = current != null ? current.tradeChannels : null;
        info.userCoupon = coupon;
        if (requestOrder != null) {
            requestOrder.setCouponId(coupon != null ? coupon.getCouponId() : null);
        }
        discountInfo.setValue(info);
    }

    /** A price asked for a product sells that product, with the coupon picked so far. */
    @Override
    public void setOrderPrice(OrderPrice orderPrice) {
        if (orderPrice instanceof SetOrderPriceRequest) {
            DiscountInfo current = discountInfo.getValue();
            setProductInfo(new MemberProductState(((SetOrderPriceRequest) orderPrice).product));
            if (current != null && current.userCoupon != null) {
                setDiscountCoupon(current.userCoupon);
            }
        }
        price.setValue(orderPrice);
    }

    @Override
    public void showMessage(String msg) {
        Toast.makeText(TinkerManager.getInstance().getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
