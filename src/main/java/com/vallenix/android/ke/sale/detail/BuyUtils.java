package com.vallenix.android.ke.sale.detail;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.business.ke.data.Lecture;
import com.vallenix.android.ke.utils.ActivityUtil;
import com.vallenix.android.retrofit.observer.BaseRspObserver;

import java.util.Map;
import java.util.function.Function;

import io.reactivex.android.schedulers.AndroidSchedulers;

import unnamed.CouponApi;
import unnamed.RouteRequest;
import unnamed.Router;
import unnamed.ToastHelper;

/**
 * Buying a lecture from its sale page: a free one is taken at once, any other goes to the pay page,
 * whose result comes back as request 111.
 */
public class BuyUtils {
    public final String kePrefix;
    public final String source;
    public final LectureDetailViewModel detailViewModel;
    public final int scene;

    public BuyUtils(String kePrefix, String source, LectureDetailViewModel detailViewModel, int scene) {
        this.kePrefix = kePrefix;
        this.source = source;
        this.detailViewModel = detailViewModel;
        this.scene = scene;
    }

    /** Takes a free lecture; the callback hears whether it was taken. */
    public void buyFree(Lecture lecture, Function<Boolean, Boolean> callback) {
        CouponApi.getInstance().buyFree(kePrefix, lecture.getId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRspObserver<Boolean>() {
                    @Override
                    public void onSuccess(@NonNull Boolean taken) {
                        callback.apply(taken);
                    }

                    @Override
                    public void onFailed(int code, Throwable e) {
                        super.onFailed(code, e);
                        callback.apply(false);
                    }
                });
    }

    /** Opens the lecture's pay page for request 111, with the given params added. */
    public void startPay(Activity activity, Lecture lecture, @Nullable Map<String, Object> params, int flags) {
        RouteRequest.Builder builder = new RouteRequest.Builder()
                .path(String.format("/%s/lecture/pay/%s", kePrefix, lecture.getId()))
                .param("source", source)
                .param("scene", scene)
                .requestCode(111);
        if (params != null) {
            for (Map.Entry<String, Object> param : params.entrySet()) {
                builder.param(param.getKey(), param.getValue());
            }
        }
        if (flags != 0) {
            builder.addFlags(flags);
        }
        Router.getInstance().open(activity, builder.build());
    }

    /** The lecture is bought: its detail reloads and the bought lecture opens. */
    public void onPaySuccess(Activity activity, @Nullable Lecture lecture) {
        ToastHelper.show("购买成功");
        detailViewModel.load();
        if (lecture != null) {
            ActivityUtil.openLectureDetail(activity, kePrefix, lecture);
        }
    }
}
