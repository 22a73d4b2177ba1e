package unnamed;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.moment.comment.data.Comment;
import com.vallenix.android.network.form.BaseForm;

import java.util.List;

/** The replies to one comment, page by page from an offset. */
public class CommentListData extends PagingViewModel<BaseData, Long> {
    public final Comment primaryComment;
    public final long commentId;
    public final int targetType;

    public CommentListData(Comment primaryComment, long commentId, int targetType) {
        this.primaryComment = primaryComment;
        this.commentId = commentId;
        this.targetType = targetType;
    }

    @Override
    public Long getInitialKey() {
        return 0L;
    }

    @Override
    public Long getNextKey(Long offset, List<BaseData> data) {
        return offset + data.size();
    }

    @Override
    public void loadPage(Long offset, int count, PagingCallback<BaseData> callback) {
        ApiRequester.create(() -> requestReplies(commentId, targetType, offset, count))
                .subscribe(new PagingObserver<>(callback));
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
