package unnamed;

import com.vallenix.android.im.group.notice.modify.NoticePost;

/** Posts a new notice to a chat group. */
public class PostNoticeApi extends JsonBodyRequest<Void> {

    public PostNoticeApi(String bizId, NoticePost notice) {
        super(GroupNoticeApis.postNoticeUrl(bizId), notice.writeJson());
    }
}
