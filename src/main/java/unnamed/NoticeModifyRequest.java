/*
 * Sends a NoticePost, serialized with writeJson, to the modify URL for the given notice id, typed
 * with Void as its result.
 */
package unnamed;

import com.vallenix.android.im.group.notice.modify.NoticePost;

/**
 * 修改公告
 */
public class NoticeModifyRequest extends JsonBodyRequest<Void> {
    
    public NoticeModifyRequest(long noticeId, NoticePost notice) {
        super(GroupNoticeApis.modifyNoticeUrl(noticeId), notice.writeJson());
    }
}
