package unnamed;

import com.vallenix.android.retrofit.data.BaseRsp;

import io.reactivex.Observable;

/** Takes a member out of a chat group on the server. */
public class QuitGroupRequest extends GroupBooleanRequest {
    private final String groupId;
    private final String userId;

    public QuitGroupRequest(String groupId, String userId) {
        this.groupId = groupId;
        this.userId = userId;
    }

    @Override
    protected Observable<BaseRsp<Boolean>> send(Service service) {
        return service.quit(groupId, userId);
    }
}
