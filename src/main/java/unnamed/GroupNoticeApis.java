package unnamed;

/** Where a chat group's notices are posted, changed and deleted on the chat service. */
public class GroupNoticeApis {

    public static String postNoticeUrl(String bizId) {
        return ApiPaths.build("/im/groups/" + bizId + "/notices");
    }

    public static String modifyNoticeUrl(long noticeId) {
        return ApiPaths.build("/im/notices/" + noticeId);
    }

    public static String deleteNoticeUrl(long noticeId) {
        return ApiPaths.build("/im/notices/" + noticeId + "/delete");
    }
}
