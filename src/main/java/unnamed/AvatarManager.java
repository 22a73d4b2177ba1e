/*
 * Resolves the signed-in user's avatar URL, keeping the chosen URL in a static cache so that later
 * calls skip the network unless pureNetWork is set. Anonymous users get an empty result. The
 * Observable wraps the blocking request, which runs on whatever thread subscribes, and any
 * exception thrown reaches the subscriber's onError.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import android.text.TextUtils;

import com.vallenix.android.business.common.model.PicUrls;
import com.vallenix.android.network.exception.ApiException;
import com.vallenix.android.network.exception.RequestAbortedException;
import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AvatarManager {

    public static AvatarManager instance;
    // 头像地址缓存，调用 clearCache() 后清空
    public static String cachedAvatarUrl;

    public static Observable<String> getAvatarUrlObservable() {
        return getAvatarUrlObservable(false);
    }

    public static Observable<String> getAvatarUrlObservable(boolean pureNetWork) {
        // No work happens until subscription.
        return Observable.create(emitter -> emitAvatarUrl(pureNetWork, emitter));
    }

    public static void clearCache() {
        cachedAvatarUrl = null;
    }

    public static AvatarManager getInstance() {
        if (null == instance) {
            synchronized (AvatarManager.class) {
                if (null == instance) {
                    instance = new AvatarManager();
                }
            }
        }
        return instance;
    }

    public static void emitAvatarUrl(boolean pureNetWork, ObservableEmitter<String> emitter) throws Exception {
        // The result is emitted once and then the stream completes.
        emitter.onNext(getInstance().getAvatarUrl(pureNetWork));
        emitter.onComplete();
    }

    public PicUrls getPicUrls(boolean pureNetWork) throws RequestAbortedException, ApiException {
        PicUrls picUrls;
        if (AccountManager.getInstance().isAnonymous()) {
            return new PicUrls();
        }
        if (!pureNetWork && !TextUtils.isEmpty(cachedAvatarUrl)) {
            picUrls = new PicUrls();
            picUrls.setLocalAvatarUrl(cachedAvatarUrl);
            return picUrls;
        }
        // blockingFirst blocks the calling thread until the first response arrives.
        picUrls = AvatarApi.getInstance().getAvatarUrls().blockingFirst().getData();
        if (picUrls == null || CollectionUtils.isEmpty(picUrls.getUrls())) {
            // An empty answer stores an empty string, which still counts as uncached, so the next
            // call fetches again.
            cachedAvatarUrl = "";
            return picUrls;
        }
        // 取尺寸最大的一张图
        List<Integer> keys = new ArrayList<>(picUrls.getUrls().keySet());
        Collections.sort(keys);
        Integer key = keys.get(keys.size() - 1);
        String firstUrl = picUrls.getUrls().get(key);
        cachedAvatarUrl = firstUrl;
        picUrls.setLocalAvatarUrl(cachedAvatarUrl);
        return picUrls;

    }


    public String getAvatarUrl(boolean pureNetWork) throws RequestAbortedException, ApiException {
        if (AccountManager.getInstance().isAnonymous()) {
            return "";
        }

        if (!pureNetWork && !TextUtils.isEmpty(cachedAvatarUrl)) {
            return cachedAvatarUrl;
        }

        PicUrls picUrls = AvatarApi.getInstance().getAvatarUrls().blockingFirst().getData();

        // Unlike getPicUrls, an empty answer here leaves the cache untouched.
        if (picUrls == null || CollectionUtils.isEmpty(picUrls.getUrls())) {
            return "";
        }

        // 取尺寸最大的一张图
        List<Integer> keys = new ArrayList<>(picUrls.getUrls().keySet());
        Collections.sort(keys);
        Integer key = keys.get(keys.size() - 1);
        String firstUrl = picUrls.getUrls().get(key);
        cachedAvatarUrl = firstUrl;
        return cachedAvatarUrl;
    }
}
