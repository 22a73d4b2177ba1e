/*
 * Supplies log store details; refreshLogStore runs when credentials expire or are rejected.
 */
package com.vallenix.android.log.aliyun;

import io.reactivex.Observable;

public interface ILogStore {
    Observable<AliLogClient.LogStoreInfo> getLogStore();
    Observable<AliLogClient.LogStoreInfo> refreshLogStore();
}
