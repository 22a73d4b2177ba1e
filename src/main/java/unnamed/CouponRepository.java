/*
 * Wraps two coupon network calls as LiveData results. Each method creates a fresh ObservableValue
 * and subscribes to an API observable. It posts the response's data on success and null on error,
 * then returns the holder right away. Callers must therefore observe the result and treat null as
 * a failed request. Nothing is shared between calls or kept in fields.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import com.vallenix.android.business.pay.data.CouponReceiveRsp;
import com.vallenix.android.business.pay.data.LectureRecCoupons;
import com.vallenix.android.retrofit.data.BaseRsp;

public class CouponRepository extends BaseViewModel {

    public LiveData<CouponReceiveRsp> receiveCoupon(int useType, int couponId, String desc) {
        // The report call is fire-and-forget: its result goes to an empty observer and neither
        // gates nor changes the coupon request below.
        CouponApi.getInstance().reportCouponReceive(desc).subscribe(new EmptyObserver<>());

        final ObservableValue<CouponReceiveRsp> liveData = new ObservableValue<>();
        OrderPaymentApi.getInstance().receiveCoupon(useType, couponId)
                .subscribe(new EmptyObserver<BaseRsp<CouponReceiveRsp>>() {

                    @Override
                    public void onNext(BaseRsp<CouponReceiveRsp> baseRsp) {
                        liveData.postValue(baseRsp.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Posting null on error gives observers a value to react to instead of
                        // waiting forever.
                        liveData.postValue(null);
                    }
                });
        return liveData;
    }

    public LiveData<LectureRecCoupons> loadLectureRecCoupons(int scene, long lectureId, String selectedCouponSk) {
        final ObservableValue<LectureRecCoupons> liveData = new ObservableValue<>();
        CouponApi.getInstance().getLectureRecCoupons(scene, lectureId, selectedCouponSk)
                .subscribe(new EmptyObserver<BaseRsp<LectureRecCoupons>>() {

                    @Override
                    public void onNext(BaseRsp<LectureRecCoupons> baseRsp) {
                        liveData.postValue(baseRsp.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same contract as receiveCoupon: null here means the recommendation
                        // request failed.
                        liveData.postValue(null);
                    }
                });
        return liveData;
    }
}
