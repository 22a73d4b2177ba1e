/*
 * Fetches the place list on an IO thread, stores it in the shared PlaceCache, and reports on the
 * main thread whether any provinces came out of it. getCachedList reads the same cache without
 * making a request.
 */
package com.vallenix.android.module.address.logic;

import android.content.Context;

import com.vallenix.android.module.address.db.Place;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.ApiObserverNew;

import java.util.List;
import java.util.function.Consumer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import unnamed.AddressApiHolder;
import unnamed.PlaceCache;

/**
 * Loads the region list from the server into PlaceCache and tells whether it arrived.
 */
public class CityListParser {
    private final Context context;

    public CityListParser(Context context) {
        this.context = context;
    }

    public static List<Place> getCachedList() {
        return PlaceCache.getInstance().getPlaces();
    }

    public void load(Consumer<Boolean> callback) {
        AddressApiHolder.getApi().getPlaces()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserverNew<BaseRsp<List<Place>>>() {
                    @Override
                    public void onSuccess(BaseRsp<List<Place>> rsp) {
                        PlaceCache.getInstance().setPlaces(rsp.getData());
                        // Success means the cache now has provinces, not merely that the call
                        // returned, so an empty list reports false.
                        callback.accept(!PlaceCache.getInstance().getProvinces().isEmpty());
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A network or parse failure reports false and does not write to the
                        // cache.
                        callback.accept(false);
                    }
                });
    }
}
