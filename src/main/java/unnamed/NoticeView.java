package unnamed;

/** The page that posts, changes or deletes a notice, told how each request ended. */
public interface NoticeView {
    void onNoticePosted();

    void onPostNoticeFailed(int errorCode, String message);

    void onNoticeModified();

    void onModifyNoticeFailed(int errorCode, String message);

    void onNoticeDeleted();

    void onDeleteNoticeFailed(int errorCode, String message);

    void refresh();
}
