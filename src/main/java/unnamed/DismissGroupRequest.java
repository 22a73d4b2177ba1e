package unnamed;

import com.vallenix.android.retrofit.data.BaseRsp;

import io.reactivex.Observable;

/** Dismisses a chat group (its owner's request) on the server. */
public class DismissGroupRequest extends GroupBooleanRequest {
    private final String groupId;

    public DismissGroupRequest(String groupId) {
        this.groupId = groupId;
    }

    @Override
    protected Observable<BaseRsp<Boolean>> send(Service service) {
        return service.dismiss(groupId);
    }
}
