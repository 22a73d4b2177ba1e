/*
 * Reads and writes the user's live-lecture push switch through a Retrofit service, and opens the
 * system notification page for the app. Each view-model method builds a fresh service with api(),
 * runs the request on an I/O thread and hands the answer to a new LiveData on the main thread, so
 * every call gets its own LiveData that receives at most one value.
 */
package com.vallenix.android.setting.livenotify;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.BaseRspObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import unnamed.ApiConfig;
import unnamed.RetrofitClient;

/**
 * The live lecture push setting of the user, read from and written to the server.
 */
public class LiveNotifySettingManager {

    /**
     * Both endpoints share one path: GET returns the current switch, and POST sends the new value
     * as a form field.
     */
    public interface Api {
        @GET("android/v3/live_notify/setting")
        Observable<BaseRsp<LiveNotifySetting>> getSetting();

        @FormUrlEncoded
        @POST("android/v3/live_notify/setting")
        Observable<BaseRsp<Boolean>> updateSetting(@Field("episodeAppPushSwitch") boolean opened);
    }

    /** Opens the system page of this app's notification settings. */
    public static void openNotificationSetting(Context context) {
        // The package extra tells the system page whose notification settings to show.
        context.startActivity(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName()));
    }

    /**
     * Builds the service again on every call, against ApiConfig's root URL.
     */
    static Api api() {
        return RetrofitClient.getInstance().create(ApiConfig.getRootUrl(), Api.class);
    }

    public static class LiveRemindViewModel extends ViewModel {

        public LiveData<LiveNotifySetting> getLiveRemindSetting() {
            MutableLiveData<LiveNotifySetting> setting = new MutableLiveData<>();
            api().getSetting()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseRspObserver<LiveNotifySetting>() {
                        @Override
                        public void onSuccess(LiveNotifySetting data) {
                            // Only success is handled, so a failed request leaves this LiveData
                            // without a value; setValue is allowed here because observeOn moved
                            // delivery to the main thread.
                            setting.setValue(data);
                        }
                    });
            return setting;
        }

        /** Posts true when the server took the change, false when it failed. */
        public LiveData<Boolean> updateLiveRemind(boolean opened) {
            MutableLiveData<Boolean> result = new MutableLiveData<>();
            api().updateSetting(opened)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseRspObserver<Boolean>() {
                        @Override
                        public void onSuccess(Boolean data) {
                            // A null body counts as false, the same as an explicit false from the
                            // server.
                            result.setValue(Boolean.TRUE.equals(data));
                        }

                        @Override
                        public void onFailed(int code, Throwable e) {
                            // A failed request also posts false, so the observer sees the same
                            // value for a refusal and for a failure.
                            result.setValue(false);
                        }
                    });
            return result;
        }
    }
}
