/*
 * Loads the question products for one replier and exposes them as an observable value. The request
 * takes replierId, runs on the io scheduler and is handled on the main thread. Each product is
 * stamped with the bizContext given at construction, and one product is preselected before the
 * list is published. An error, an unsuccessful response or an empty list publishes null instead.
 */
package com.vallenix.android.moment.question.pay.question;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.vallenix.android.moment.question.pay.MomentProductInfo;
import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.List;

import unnamed.CollectionUtils;
import unnamed.AppServices;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ObservableValue;
import io.reactivex.schedulers.Schedulers;
import unnamed.BaseViewModel;
import unnamed.EmptyObserver;

public class QuestionProductViewModel extends BaseViewModel {

    /**
     * Lets ViewModelProvider build this view model with its replierId and bizContext arguments.
     * create ignores the requested class and always returns a QuestionProductViewModel.
     */
    public static class Factory implements ViewModelProvider.Factory {

        public long replierId;

        public final String bizContext;

        public Factory(long replierId, String bizContext) {
            this.replierId = replierId;
            this.bizContext = bizContext;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new QuestionProductViewModel(replierId, bizContext);
        }
    }

    /**
     * Passed as the only argument of the product request in loadProducts.
     */
    public long replierId;

    public String bizContext;

    public ObservableValue<List<MomentProductInfo>> productsLiveData = new ObservableValue<>();

    public QuestionProductViewModel(long replierId, String bizContext) {
        this.replierId = replierId;
        this.bizContext = bizContext;
    }

    public ObservableValue<List<MomentProductInfo>> getProducts() {
        return productsLiveData;
    }

    public void loadProducts() {
        AppServices.getPayApi().getQuestionProducts(replierId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptyObserver<BaseRsp<List<MomentProductInfo>>>() {
                    @Override
                    public void onNext(BaseRsp<List<MomentProductInfo>> listBaseRsp) {
                        super.onNext(listBaseRsp);
                        // A null response, a failed flag and empty data all publish the same null
                        // value, so observers see one empty case. This check also makes sure
                        // get(0) below has an element.
                        if (listBaseRsp == null || !listBaseRsp.isSuccess() ||
                                CollectionUtils.isEmpty(listBaseRsp.getData())) {
                            productsLiveData.postValue(null);
                            return;
                        }
                        // Preselect the first recommended product, or the first product if none is recommended
                        boolean recommended = false;
                        // Example: for products A, B (recommended), C (recommended), only B is
                        // selected, because the flag stops later matches. If none is recommended,
                        // A is selected below. Flags are only set here, never cleared.
                        for (MomentProductInfo info : listBaseRsp.getData()) {
                            info.setBizContext(bizContext);
                            if (info.isRecommend() && !recommended) {
                                info.setSelected(true);
                                recommended = true;
                            }
                        }
                        if (!recommended) {
                            listBaseRsp.getData().get(0).setSelected(true);
                        }
                        productsLiveData.postValue(listBaseRsp.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        productsLiveData.postValue(null);
                    }
                });
    }
}
