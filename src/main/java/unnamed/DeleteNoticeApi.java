package unnamed;

import com.vallenix.android.network.exception.ApiException;
import com.vallenix.android.network.exception.DecodeResponseException;

/** Deletes a chat group's notice; the answer says whether it was deleted. */
public class DeleteNoticeApi extends JsonBodyRequest<Boolean> {

    public DeleteNoticeApi(long noticeId) {
        super(GroupNoticeApis.deleteNoticeUrl(noticeId), "{}");
    }

    @Override
    public Boolean decodeResponse(String content) throws DecodeResponseException, ApiException {
        super.decodeResponse(content);
        return Boolean.TRUE;
    }
}
