package unnamed;

/** Where a chat group's notices are posted, changed and deleted on the chat service. */
public class GroupNoticeApis {

    public static String postNoticeUrl(String bizId) {
        return ApiConfig.getBaseUrl() + "/im/groups/" + bizId + "/notices";
    }

    public static String modifyNoticeUrl(long noticeId) {
        return ApiConfig.getBaseUrl() + "/im/notices/" + noticeId;
    }

    public static String deleteNoticeUrl(long noticeId) {
        return ApiConfig.getBaseUrl() + "/im/notices/" + noticeId + "/delete";
    }
}
