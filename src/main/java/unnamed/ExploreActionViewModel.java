/*
 * Sends like/unlike and favorite/unfavorite requests and exposes each outcome through its own
 * observable value. toggleLike or toggleFavorite picks the endpoint path, and sendAction builds
 * the form. postForm then posts CallbackResult(0) and starts the request, whose LiveDataObserver
 * later delivers the outcome into that same value. Calling a get…LiveData method with isInit true
 * resets the value to CallbackResult(-1) before returning it.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import com.vallenix.android.network.form.BaseForm;

public class ExploreActionViewModel extends BaseViewModel {
    public ObservableValue<CallbackResult> likeResult = new ObservableValue<>();
    public ObservableValue<CallbackResult> favoriteResult = new ObservableValue<>();

    public static String requestAction(String suffix, BaseForm form) throws Exception {
        // The "{}" argument is passed along with String.class to ApiRequester, and the response
        // comes back as a String.
        return ApiRequester.request(ApiPaths.url(suffix), form, "{}", String.class);
    }

    public final void postForm(ObservableValue<CallbackResult> result, BaseForm form, String suffix) {
        // This uses postValue, so the 0 result is queued for the main thread rather than applied
        // at once, and it is queued before the request is built.
        result.postValue(new CallbackResult(0));
        ApiRequester.fromCallable(() -> requestAction(suffix, form))
                .subscribe(new LiveDataObserver<>(result));
    }

    public LiveData<CallbackResult> getLikeLiveData(boolean isInit) {
        if (isInit) {
            // setValue applies at once, so an observer attached to the returned value sees -1
            // first rather than a result left over from an earlier request.
            likeResult.setValue(new CallbackResult(-1));
        }
        return likeResult;
    }

    public LiveData<CallbackResult> getFavoriteLiveData(boolean isInit) {
        if (isInit) {
            favoriteResult.setValue(new CallbackResult(-1));
        }
        return favoriteResult;
    }

    public void toggleLike(boolean isDislike, long targetId, int targetType, long reqId, String pageId) {
        sendAction(targetId, targetType, reqId, pageId, likeResult,
                isDislike ? "/explore/unlike" : "/explore/like");
    }

    public void toggleFavorite(boolean isCancel, long targetId, int targetType, long reqId, String pageId) {
        sendAction(targetId, targetType, reqId, pageId, favoriteResult,
                isCancel ? "/explore/unfavorite" : "/explore/favorite");
    }

    public final void sendAction(long targetId, int targetType, long reqId, String pageId, ObservableValue<CallbackResult> result, String path) {
        BaseForm form = new BaseForm();
        form.addParam("targetId", targetId);
        form.addParam("targetType", targetType);
        form.addParam("reqId", reqId);
        // pageId is optional. A null or empty value leaves the key out of the form instead of
        // sending it blank.
        if (!StringUtils.isEmpty(pageId)) {
            form.addParam("pageId", pageId);
        }
        postForm(result, form, path);
    }
}
