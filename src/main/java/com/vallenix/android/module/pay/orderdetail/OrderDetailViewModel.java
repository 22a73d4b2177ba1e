/*
 * Holds a detail screen's order and a load-failed flag as LiveData; load asks OrderApi for the
 * order by id and sets the result into one or the other. Being a ViewModel, both outlive a
 * configuration change of the screen observing them.
 */
package com.vallenix.android.module.pay.orderdetail;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.vallenix.android.module.pay.orderlist.UserOrder;
import com.vallenix.android.retrofit.observer.BaseRspObserver;

import unnamed.OrderApi;

/** Loads an order in full; a failed load leaves loadFailed true. */
public class OrderDetailViewModel extends ViewModel {
    private final MutableLiveData<UserOrder> order = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loadFailed = new MutableLiveData<>(false);

    public LiveData<UserOrder> getOrder() {
        return order;
    }

    public LiveData<Boolean> getLoadFailed() {
        return loadFailed;
    }

    public void load(long orderId) {
        OrderApi.getInstance().getOrder(orderId).subscribe(new BaseRspObserver<UserOrder>() {
            @Override
            public void onSuccess(UserOrder data) {
                order.setValue(data);
            }

            @Override
            public void onFailed(int code, Throwable e) {
                // The order is left unchanged on failure, so an order loaded earlier still shows.
                loadFailed.setValue(true);
            }
        });
    }
}
