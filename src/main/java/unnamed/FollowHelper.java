package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.business.moment.bean.UserRelation;
import com.vallenix.android.network.form.BaseForm;

/**
 * Follows or unfollows the user of a relation. On success the relation's follow flag flips and the
 * callback gets the new state; on failure a toast tells it and the relation stays.
 */
public class FollowHelper extends ExploreActionViewModel {
    public ObservableValue<CallbackResult> followResult = new ObservableValue<>();

    public void toggleFollow(LifecycleOwner owner, UserRelation relation, CommentAction<Boolean, Boolean> callback) {
        followResult.removeObservers(owner);
        followResult.setValue(new CallbackResult(-1));
        followResult.observe(owner, new Observer<CallbackResult>() {
            @Override
            public void onChanged(CallbackResult result) {
                if (result.getStatus() == 1) {
                    followResult.removeObserver(this);
                    relation.setFollow(!relation.isFollow());
                    callback.apply(relation.isFollow());
                } else if (result.getStatus() == 2) {
                    followResult.removeObserver(this);
                    ToastUtils.showShort(relation.isFollow() ? "取消关注失败" : "关注失败");
                }
            }
        });
        BaseForm form = new BaseForm();
        form.addParam("targetId", relation.getTargetId());
        postForm(followResult, form, relation.isFollow() ? "/user/unfollow" : "/user/follow");
    }

    /** The follow result that follow(...) reports into; with isInit it starts over (-1). */
    public LiveData<CallbackResult> setLoading(boolean isInit) {
        if (isInit) {
            followResult.setValue(new CallbackResult(-1));
        }
        return followResult;
    }

    /** Follows the target, or unfollows it when isFollowing. */
    public void follow(long targetId, boolean isFollowing) {
        BaseForm form = new BaseForm();
        form.addParam("targetId", targetId);
        postForm(followResult, form, isFollowing ? "/user/unfollow" : "/user/follow");
    }
}
