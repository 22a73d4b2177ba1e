/*
 * Loads a lecture's sale page data by requesting the sale guide and the lecture sale detail
 * together and merging them in combineSaleResponses. The merge adjusts the guide's product
 * description, adds the lecture's title and explanation as title tags, stores the lecture in sale
 * and posts the description. The lecture is then posted to saleLiveData in onSuccess, so the
 * description is posted first. initialize stores the query parameters and loads once; loadSale can
 * be called again later to reload with the same parameters.
 */
package com.vallenix.android.snke.sale;

import androidx.annotation.NonNull;

import com.vallenix.android.business.salecenter.data.FullGuideCenter;
import com.vallenix.android.business.salecenter.data.ProductDescription;
import com.vallenix.android.ke.sale.detail.LectureSPUDetail;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.exception.ApiRspContentException;
import com.vallenix.android.retrofit.observer.BaseRspObserver;

import java.util.ArrayList;
import java.util.List;

import unnamed.SaleCenterApi;
import io.reactivex.Observable;
import unnamed.ObservableValue;
import unnamed.BaseViewModel;
import unnamed.LectureApi;

public class ShounaSaleContentViewModel extends BaseViewModel {

    /**
     * Set by initialize and read on every loadSale call.
     */
    public int contentType;
    public long lectureId;
    public final ObservableValue<ProductDescription> productDescriptionLiveData = new ObservableValue<>();
    public final ObservableValue<LectureSPUDetail.LectureForSale> saleLiveData = new ObservableValue<>();

    /**
     * Null until the first merge succeeds, then replaced on each successful reload.
     */
    public LectureSPUDetail.LectureForSale sale;


    /**
     * Throws if the guide response failed or either response has no data. The error always carries
     * the guide's code and message, even when only the lecture data is missing. Because it throws
     * inside the zip combiner, the error ends the stream instead of reaching onSuccess.
     */
    private BaseRsp<LectureSPUDetail.LectureForSale> combineSaleResponses(BaseRsp saleGuideRsp, BaseRsp lectureSaleRsp) throws Exception {
        if (!saleGuideRsp.isSuccess() || saleGuideRsp.getData() == null
                || lectureSaleRsp.getData() == null) {
            throw new ApiRspContentException(saleGuideRsp.getCode(), saleGuideRsp.getMsg());
        }
        ProductDescription productDescription = ((FullGuideCenter.SaleGuide) saleGuideRsp.getData()).getProductDescription();
        productDescription.setShowSelect(false);
        // The loop stops at the first type 30 module, so later modules keep their type: types [50,
        // 30, 50] become [40, 30 without detail, 50].
        if (productDescription.getModules() != null) {
            // type 50 modules are shown as type 40; the first type 30 module loses its detail
            for (ProductDescription.SaleElementGroup module : productDescription.getModules()) {
                if (module.getType() == 50) {
                    module.setType(40);
                }
                if (module.getType() == 30) {
                    module.setHasDetail(false);
                    break;
                }
            }
        }

        // The tag list holds exactly one entry, the lecture's explanation.
        List<String> tagList = new ArrayList<>();
        tagList.add(((LectureSPUDetail.LectureForSale) lectureSaleRsp.getData()).getExplanation());
        productDescription.setTitleTags(new ProductDescription.TitleTags(((LectureSPUDetail.LectureForSale) lectureSaleRsp.getData()).getTitle(), tagList, false));
        sale = ((LectureSPUDetail.LectureForSale) lectureSaleRsp.getData());
        productDescriptionLiveData.postValue(productDescription);
        return lectureSaleRsp;
    }

    public LectureSPUDetail.LectureForSale getSale() {
        return sale;
    }

    public ObservableValue<LectureSPUDetail.LectureForSale> getSaleLiveData() {
        return saleLiveData;
    }

    public ObservableValue<ProductDescription> getProductDescriptionLiveData() {
        return productDescriptionLiveData;
    }

    /**
     * Both requests must emit before zip calls the combiner. No schedulers are set here, so
     * threading follows the two API observables.
     */
    public void loadSale() {
        Observable.zip(SaleCenterApi.getInstance().getSaleGuide(contentType, lectureId),
                LectureApi.getInstance().getLectureDetailForSale("shjn", lectureId),
                this::combineSaleResponses)
                .subscribe(new BaseRspObserver<LectureSPUDetail.LectureForSale>() {
                    @Override
                    public void onSuccess(@NonNull LectureSPUDetail.LectureForSale lectureForSale) {
                        saleLiveData.postValue(lectureForSale);
                    }
                });
    }

    public void initialize(int contentType, long lectureId) {
        this.contentType = contentType;
        this.lectureId = lectureId;
        loadSale();
    }

}
