/*
 * Implements ILogStore by forwarding both calls to the store taken once from LogManager's
 * singleton at construction and kept in the public logStore field.
 */
package com.vallenix.android.log;

import com.vallenix.android.log.aliyun.AliLogClient;
import com.vallenix.android.log.aliyun.ILogStore;

import io.reactivex.Observable;
import unnamed.LogManager;

public class AppDebugStore implements ILogStore {

    public ILogStore logStore;

    public AppDebugStore() {
        logStore = LogManager.getInstance().getLogStore();
    }

    @Override
    public Observable<AliLogClient.LogStoreInfo> getLogStore() {
        return logStore.getLogStore();
    }

    @Override
    public Observable<AliLogClient.LogStoreInfo> refreshLogStore() {
        return logStore.refreshLogStore();
    }

}
