package unnamed;

import com.vallenix.android.retrofit.data.BaseRsp;

import io.reactivex.Observable;

/** Mutes a whole chat group for the given seconds (0 lifts it) on the server. */
public class GroupShutUpRequest extends GroupBooleanRequest {
    private final String groupId;
    private final long shutUpTime;

    public GroupShutUpRequest(String groupId, long shutUpTime) {
        this.groupId = groupId;
        this.shutUpTime = shutUpTime;
    }

    @Override
    protected Observable<BaseRsp<Boolean>> send(Service service) {
        return service.shutUp(groupId, shutUpTime);
    }
}
