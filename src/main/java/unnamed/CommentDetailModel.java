/*
 * Pages through the replies of one comment by offset. At offset 0, loadPage first fetches the
 * comment itself from /comment/info and keeps it as the main comment, then requests replies of
 * that comment's id with type 2 through CommentListData.requestReplies. Later pages reuse the
 * stored comment, so they depend on the first page having loaded.
 */
package unnamed;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.moment.comment.data.Comment;
import com.vallenix.android.network.form.BaseForm;

import java.util.List;

/**
 * A comment that a notification names, with its replies: the first page loads the comment itself
 * (kept as the main comment) and then the first replies; later pages load more replies.
 */
public class CommentDetailModel extends PagingViewModel<BaseData, Long> {
    public final long subjectId;
    public final int subjectType;
    public final long commentId;
    private Comment mainComment;

    public CommentDetailModel(long subjectId, int subjectType, long commentId) {
        this.subjectId = subjectId;
        this.subjectType = subjectType;
        this.commentId = commentId;
    }

    public Comment getMainComment() {
        return mainComment;
    }

    @Override
    public Long getInitialKey() {
        return 0L;
    }

    @Override
    public Long getNextKey(Long offset, List<BaseData> data) {
        // The offset counts the replies loaded so far: e.g. a first page of 20 replies gives 0 +
        // 20 = 20.
        return offset + data.size();
    }

    @Override
    public void loadPage(Long offset, int count, PagingCallback<BaseData> callback) {
        // Both requests run inside one ApiRequester call, so on the first page the replies request
        // only starts after the info request has returned.
        ApiRequester.create(() -> {
            if (offset == 0L) {
                BaseForm form = new BaseForm();
                form.addParam("commentId", commentId);
                form.addParam("subjectId", subjectId);
                form.addParam("subjectType", subjectType);
                mainComment = ApiRequester.requestObject(ApiPaths.build("/comment/info"), form, Comment.class);
            }
            return CommentListData.requestReplies(mainComment.getId(), 2, offset, count);
        }).subscribe(new PagingObserver<>(callback));
    }
}
