/*
 * Sends create, delete and modify requests for group notices and reports each outcome to a
 * NoticeView. Each operation builds an anonymous request subclass whose onFailed and onSuccess
 * first call the superclass and then the matching view callback, and starts it with
 * call(activity). bizId decides where new notices are posted, while deleteNotice and modifyNotice
 * use the id of the notice given at construction.
 */
package unnamed;

import com.vallenix.android.im.base.ImBaseActivity;
import com.vallenix.android.im.group.notice.Notice;
import com.vallenix.android.im.group.notice.modify.NoticePost;

public class NoticeController {
    private ImBaseActivity activity;
    private NoticeView view;
    public String bizId;
    public Notice notice;

    public NoticeController(ImBaseActivity activity, NoticeView view, Notice notice, String bizId) {
        this.activity = activity;
        this.view = view;
        this.notice = notice;
        this.bizId = bizId;
    }

    public void postNotice(String title, String content, int top) {
        NoticePost post = new NoticePost(title, content, top);
        // The title, content and top flag go into NoticePost unchanged; no validation happens
        // here.
        new PostNoticeApi(bizId, post) {

            @Override
            public void onFailed(int errCode, String msg) {
                super.onFailed(errCode, msg);
                view.onPostNoticeFailed(errCode, msg);
            }

            @Override
            public void onSuccess(Void result) {
                super.onSuccess(result);
                view.onNoticePosted();
            }
        }.call(activity);
    }

    public void changeAndPostNotice(String classId, String title, String content, int top) {
        // Overwrites bizId for good, so every later postNotice call also posts to classId.
        bizId = classId;
        postNotice(title, content, top);
    }

    public void deleteNotice() {
        // Requires a non-null notice; with none, notice.getId() throws NullPointerException before
        // any request starts.
        new DeleteNoticeApi(notice.getId()) {

            @Override
            public void onFailed(int errCode, String msg) {
                super.onFailed(errCode, msg);
                view.onDeleteNoticeFailed(errCode, msg);
            }

            @Override
            public void onSuccess(Boolean result) {
                super.onSuccess(result);
                view.onNoticeDeleted();
            }
        }.call(activity);
    }

    public void modifyNotice(String title, String content, int top) {
        new NoticeModifyRequest(notice.getId(),
                new NoticePost(title, content, top)) {

            @Override
            public void onFailed(int errCode, String msg) {
                super.onFailed(errCode, msg);
                view.onModifyNoticeFailed(errCode, msg);
            }

            @Override
            public void onSuccess(Void result) {
                super.onSuccess(result);
                view.onNoticeModified();
            }
        }.call(activity);
    }

    /**
     * Only delegates to the view; no request is sent.
     */
    public void refresh() {
        view.refresh();
    }

}
