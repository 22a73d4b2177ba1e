package com.vallenix.android.setting.base.welcome;

import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.GET;
import unnamed.ApiConfig;
import unnamed.PrefStore;
import unnamed.RetrofitClient;

/**
 * The audio played at the app's start: whether the server offers it, which audios are current,
 * and the one the user picked.
 */
public final class WelcomeAudioManager {

    public interface Api {
        @GET("android/v3/welcome_audio/enabled")
        Observable<BaseRsp<Boolean>> isEnabled();
    }

    public static Observable<Boolean> checkEnabled() {
        return RetrofitClient.getInstance().create(ApiConfig.getRootUrl(), Api.class).isEnabled()
                .map(rsp -> Boolean.TRUE.equals(rsp.getData()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static SavedAudioInfo getSavedAudio() {
        return PrefStore.getObject("welcome_audio", "saved", SavedAudioInfo.class);
    }

    /** An audio is valid while it is among the ids last received from the server. */
    public static boolean isAudioValid(long audioId) {
        String ids = PrefStore.getString("welcome_audio", "valid_ids", "");
        for (String id : ids.split(",")) {
            if (id.equals(String.valueOf(audioId))) {
                return true;
            }
        }
        return false;
    }
}
