/*
 * Holds a ProductHub that pairs the chosen product with its discount quote, and publishes it
 * through hubLiveData. selectProduct requests a fresh quote and replaces the hub. selectCoupon and
 * applyDealerCode re-quote with a coupon and a dealer code, then update the existing hub in place.
 * Each of these two keeps the other value from the currently selected discount. Coupon errors go
 * to errorLiveData, while a failed product quote still publishes a hub holding only the product. A
 * hub must have been published before any coupon or dealer-code call, because those calls read it
 * without a null check.
 */
package unnamed;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import androidx.lifecycle.LiveData;

import com.vallenix.android.business.pay.data.Coupon;
import com.vallenix.android.business.salecenter.data.Product;
import com.vallenix.android.module.pay.activity.base_new.ProductHub;
import com.vallenix.android.module.pay.data.DiscountInfo;
import com.vallenix.android.module.pay.data.RequestOrder;

import java.util.Collections;

public class ProductOrderViewModel extends BaseViewModel {

    public final String bizType;
    public ObservableValue<ProductHub> hubLiveData = new ObservableValue<>();

    //  error live data
    public ObservableValue<Throwable> errorLiveData = new ObservableValue<>();

    public ProductOrderViewModel() {
        // The no-arg constructor uses a fixed business type, which then picks the discount URLs
        // through ApiUrl.
        this("gwy");
    }

    public ProductOrderViewModel(String bizType) {
        super();
        this.bizType = bizType;
    }

    /**
     * The plain quote sends only the product fields built by buildRequestOrder, serialized with
     * writeJson.
     */
    private DiscountInfo requestDiscountInfo(Product product) throws Exception {
        RequestOrder request = buildRequestOrder(product);

        return ApiRequester.post(
                ApiUrl.getDiscountUrl(bizType),
                request.writeJson(),
                DiscountInfo.class);
    }

    private DiscountInfo requestDiscountWithCoupon(Product product, Coupon coupon, String invitationCode) throws Exception {
        RequestOrder request = buildRequestOrder(product);
        // A null coupon adds no coupon id, and a blank invitation code adds no dealer code. For
        // example, selectCoupon with no prior discount passes "", so only the coupon is sent.
        if (coupon != null) {
            request.setCouponId(coupon.getCouponId());
        }
        if (!StringUtils.isBlank(invitationCode)) {
            request.setDealerCode(invitationCode);
        }
        return ApiRequester.post(
                ApiUrl.getCouponDiscountUrl(bizType),
                JsonUtils.toJson(request),
                DiscountInfo.class
        );
    }

    /**
     * 加载价格信息
     */
    public void loadDiscount(Product product) {
        // The request runs on the IO scheduler, and the result is delivered on the main thread,
        // where hubLiveData.setValue is called.
        createDiscountObservable(product)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new EmptyObserver<DiscountInfo>() {
                            @Override
                            public void onNext(DiscountInfo discountInfo) {
                                super.onNext(discountInfo);
                                applyDiscount(product, discountInfo);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // On failure a hub is still published, with the product but no
                                // discount, so observers get the new product either way.
                                ProductHub hub = newProductHub();
                                hub.setProductInfo(product);
                                hubLiveData.setValue(hub);
                            }
                        });

    }

    public Observable<DiscountInfo> createDiscountObservable(Product product) {
        // The lambda holds back requestDiscountInfo until ApiRequester.call invokes it.
        return ApiRequester.call(() -> requestDiscountInfo(product));
    }

    public ProductHub newProductHub() {
        return new ProductHub();
    }

    /**
     * payFee comes from getPrice() and totalFee from getPayPrice(). The order always holds a
     * single item with quantity 1. bizContext is set only when it is non-empty.
     */
    public final RequestOrder buildRequestOrder(Product product) {
        RequestOrder request = new RequestOrder();
        request.setPayFee(product.getPrice());
        request.setTotalFee(product.getPayPrice());
        if (!StringUtils.isEmpty(product.getBizContext())) {
            request.setBizContext(product.getBizContext());
        }
        RequestOrder.Item item = new RequestOrder.Item();
        item.setQuantity(1);
        item.setProductId(product.getProductId());
        item.setContentType(product.getContentType());
        request.setContents(Collections.singletonList(item));
        return request;
    }

    public ProductHub getHubValue() {
        return hubLiveData.getValue();
    }

    public LiveData<ProductHub> getHubLiveData() {
        return hubLiveData;
    }

    public void applyDiscount(Product product, DiscountInfo discountInfo) {
        // A new hub is built each time, so any coupon or dealer code chosen for the previous
        // product is dropped.
        ProductHub hub = newProductHub();
        hub.setProductInfo(product);
        // A null discount leaves both the default and the selected discount unset on the new hub.
        if (discountInfo != null) {
            hub.setDefaultDiscountInfo(discountInfo);
            hub.setSelectedDiscountInfo(discountInfo);
        }
        hubLiveData.setValue(hub);
    }


    public void applyCoupon(Coupon coupon, String invitationCode) {
        // getHubValue() is null until a hub has been published, and then the next line throws a
        // NullPointerException.
        ProductHub hub = getHubValue();
        Product product = hub.getProductInfo();
        ApiRequester.call(() -> requestDiscountWithCoupon(product, coupon, invitationCode))
                .subscribe(
                        new EmptyObserver<DiscountInfo>() {
                            @Override
                            public void onNext(DiscountInfo discountInfo) {
                                super.onNext(discountInfo);
                                // Changes the hub already held and sets it again so observers are
                                // notified. The default discount stays as it was.
                                hub.setProductInfo(product);
                                // The coupon and code are stored on the discount so that later
                                // selectCoupon and applyDealerCode calls can carry them forward.
                                discountInfo.setUserCoupon(coupon);
                                discountInfo.setInvitationCode(invitationCode);
                                hub.setSelectedDiscountInfo(discountInfo);
                                hubLiveData.setValue(hub);
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                super.onError(throwable);
                                // A failed re-quote leaves the hub, and its selected discount,
                                // unchanged.
                                errorLiveData.setValue(throwable);
                            }
                        });
    }


    public void selectProduct(Product product) {
        loadDiscount(product);
    }

    public void selectCoupon(Coupon coupon) {
        ProductHub hub = getHubValue();
        // Replaces the coupon but keeps the invitation code of the selected discount, or "" if
        // none is selected.
        applyCoupon(coupon, hub.getSelectedDiscountInfo() != null
                ? hub.getSelectedDiscountInfo().getInvitationCode()
                : "");
    }


    public void applyDealerCode(String dealerCode) {
        ProductHub hub = getHubValue();
        // Replaces the dealer code but keeps the selected discount's coupon, or null if none is
        // selected.
        applyCoupon(hub.getSelectedDiscountInfo() != null
                ? hub.getSelectedDiscountInfo().getUserCoupon()
                : null, dealerCode);
    }
}
