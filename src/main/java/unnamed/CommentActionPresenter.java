package unnamed;

import androidx.lifecycle.LiveData;

import com.vallenix.android.network.form.BaseForm;

/**
 * The actions on a comment's author and on a comment of a detail page: blocking the author and
 * deleting the comment. Each outcome (state 1 done, 2 failed) goes to its live value.
 */
public class CommentActionPresenter extends ExploreActionViewModel {
    public final String pageId;
    public ObservableValue<CallbackResult> followResult = new ObservableValue<>();
    public ObservableValue<CallbackResult> deleteResult = new ObservableValue<>();

    public CommentActionPresenter(String pageId) {
        this.pageId = pageId;
    }

    public LiveData<CallbackResult> getFollowLiveData(boolean isInit) {
        if (isInit) {
            followResult.setValue(new CallbackResult(-1));
        }
        return followResult;
    }

    public LiveData<CallbackResult> getFollowState(boolean isInit) {
        return getFollowLiveData(isInit);
    }

    public LiveData<CallbackResult> getDeleteLiveData(boolean isInit) {
        if (isInit) {
            deleteResult.setValue(new CallbackResult(-1));
        }
        return deleteResult;
    }

    public LiveData<CallbackResult> getDeleteState(boolean isInit) {
        return getDeleteLiveData(isInit);
    }

    /** Blocks the user: the comment menus' block entry calls it. */
    public void follow(long userId) {
        BaseForm form = new BaseForm();
        form.addParam("targetId", userId);
        postForm(followResult, form, "/user/block");
    }

    public void delete(long commentId, String pageId, long reqId) {
        BaseForm form = new BaseForm();
        form.addParam("commentId", commentId);
        form.addParam("reqId", reqId);
        if (!StringUtils.isEmpty(pageId)) {
            form.addParam("pageId", pageId);
        }
        postForm(deleteResult, form, "/comment/delete");
    }

    public void deleteComment(long commentId, String pageId, long reqId) {
        delete(commentId, pageId, reqId);
    }
}
