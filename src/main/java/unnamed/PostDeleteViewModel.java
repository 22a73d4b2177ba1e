/*
 * Sends a delete request for a post and reports its progress through the one deleteResult
 * observable. deletePost posts state 0 at once, then runs the request through ApiRequester and
 * hands the outcome to a LiveDataObserver over the same observable; the callable returns the post,
 * so a success carries it. getDeleteLiveData(true) first resets the value to -1, so a newly bound
 * screen does not react to an earlier result.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import com.vallenix.android.business.moment.bean.Post;
import com.vallenix.android.network.form.BaseForm;

/** Deletes one's own post: state 0 while the request runs, then 1 with the deleted post, or 2. */
public class PostDeleteViewModel extends ExploreActionViewModel {
    public final String pageId;
    public ObservableValue<CallbackResult> deleteResult = new ObservableValue<>();

    public PostDeleteViewModel(String pageId) {
        this.pageId = pageId;
    }

    public LiveData<CallbackResult> getDeleteLiveData(boolean isInit) {
        if (isInit) {
            deleteResult.setValue(new CallbackResult(-1));
        }
        return deleteResult;
    }

    public void deletePost(Post post) {
        BaseForm form = new BaseForm();
        form.addParam("postId", post.getId());
        // The page id goes on the form only when it has text; a null or empty pageId leaves it
        // out.
        if (!StringUtils.isEmpty(pageId)) {
            form.addParam("pageId", pageId);
        }
        deleteResult.postValue(new CallbackResult(0));
        ApiRequester.fromCallable(() -> {
            requestAction("/post/delete", form);
            return post;
        }).subscribe(new LiveDataObserver<>(deleteResult));
    }
}
