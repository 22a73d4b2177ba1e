/*
 * Renames a chat group: the group id and new name are kept from construction and passed to the
 * Service's updateName whenever send is given a Service.
 */
package unnamed;

import com.vallenix.android.retrofit.data.BaseRsp;

import io.reactivex.Observable;

/** Renames a chat group on the server. */
public class UpdateGroupNameApi extends GroupBooleanRequest {
    private final String groupId;
    private final String name;

    public UpdateGroupNameApi(String groupId, String name) {
        this.groupId = groupId;
        this.name = name;
    }

    @Override
    protected Observable<BaseRsp<Boolean>> send(Service service) {
        return service.updateName(groupId, name);
    }
}
