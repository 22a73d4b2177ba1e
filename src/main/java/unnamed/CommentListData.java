package unnamed;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.moment.comment.data.Comment;
import com.vallenix.android.network.form.BaseForm;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;

/**
 * The replies to one comment, page by page from an offset. Built for a post, question or article
 * (targetType 3, 5, 1), it is that item's comments instead, the item itself first in the list.
 */
public class CommentListData extends PagingViewModel<BaseData, Long> {
    public final Comment primaryComment;
    public final long commentId;
    public final int targetType;
    public final BaseData target;
    public final long targetCommentId;

    public CommentListData(Comment primaryComment, long commentId, int targetType) {
        this.primaryComment = primaryComment;
        this.commentId = commentId;
        this.targetType = targetType;
        this.target = null;
        this.targetCommentId = 0;
    }

    /** The comments of target (its id and type); targetCommentId is a comment to show first. */
    public CommentListData(BaseData target, long targetId, int targetType, long targetCommentId) {
        this.primaryComment = null;
        this.commentId = targetId;
        this.targetType = targetType;
        this.target = target;
        this.targetCommentId = targetCommentId;
    }

    public void provide() {
        loadNextPage();
    }

    public LiveData<MessageBuckets<BaseData>> getBucketLiveData() {
        return getListState();
    }

    /** Puts a comment at index (the item itself is index 0) and shows the list again. */
    public void addComment(Comment comment, int index) {
        getItems().add(Math.min(index, getItems().size()), comment);
        publishItems();
    }

    public void removeComment(Comment comment) {
        List<BaseData> removed = new ArrayList<>();
        for (BaseData item : getItems()) {
            if (item instanceof Comment && ((Comment) item).getId() == comment.getId()) {
                removed.add(item);
            }
        }
        removeItems(removed, true);
    }

    @Override
    public Long getInitialKey() {
        return 0L;
    }

    @Override
    public Long getNextKey(Long offset, List<BaseData> data) {
        // The item shown first is no comment: the offset counts comments alone.
        return offset + data.size() - (target != null && offset == 0 ? 1 : 0);
    }

    @Override
    public void loadPage(Long offset, int count, PagingCallback<BaseData> callback) {
        if (target == null) {
            ApiRequester.create(() -> requestReplies(commentId, targetType, offset, count))
                    .subscribe(new PagingObserver<>(callback));
            return;
        }
        ApiRequester.create(() -> requestComments(offset, count))
                .subscribe(new PagingObserver<>(callback));
    }

    private List requestComments(long offset, int count) throws Exception {
        BaseForm form = new BaseForm();
        form.addParam("targetId", commentId);
        form.addParam("targetType", targetType);
        form.addParam("offset", offset);
        form.addParam("num", count);
        if (targetCommentId > 0) {
            form.addParam("commentId", targetCommentId);
        }
        List<BaseData> page = new ArrayList<>(ApiRequester.requestList(ApiPaths.build("/comment/list"), form, Comment.class));
        if (offset == 0) {
            page.add(0, target);
        }
        return page;
    }

    static List requestReplies(long commentId, int targetType, long offset, int count) throws Exception {
        BaseForm form = new BaseForm();
        form.addParam("commentId", commentId);
        form.addParam("type", targetType);
        form.addParam("offset", offset);
        form.addParam("num", count);
        return ApiRequester.requestList(ApiPaths.build("/comment/reply/list"), form, Comment.class);
    }
}
