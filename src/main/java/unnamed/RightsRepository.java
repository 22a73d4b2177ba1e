package unnamed;

import com.vallenix.android.module.vip.rights.data.HomePopupBean;
import com.vallenix.android.module.vip.rights.data.MemberGroup;
import com.vallenix.android.module.vip.rights.data.MemberRights;
import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The member center's data: the groups of member types (one page each), a member type's rights
 * and the popup that the center shows on entry.
 */
public class RightsRepository {

    public interface RightsApi {
        @GET("/android/v3/member_centers/groups")
        Observable<BaseRsp<List<MemberGroup>>> getMemberGroups(@Query("group_type") int groupType);

        @GET("/android/v3/member_centers/{memberType}/rights")
        Observable<BaseRsp<MemberRights>> getMemberRights(@Path("memberType") int memberType);

        @GET("/android/v3/member_centers/{memberType}/home_popup")
        Observable<BaseRsp<HomePopupBean>> getHomePopup(@Path("memberType") int memberType);
    }

    /** Starts loading one kind of groups ahead, so that getMemberGroups answers from it. */
    public final class GroupsPrefetch {
        private final int groupType;

        GroupsPrefetch(int groupType) {
            this.groupType = groupType;
        }

        public void execute() {
            groups = api().getMemberGroups(groupType).cache();
            groups.subscribe(rsp -> { }, error -> groups = null);
        }
    }

    private static final RightsRepository INSTANCE = new RightsRepository();
    /** The groups of the member center itself. */
    private static final int GROUP_TYPE_CENTER = 2;

    private Observable<BaseRsp<List<MemberGroup>>> groups;

    public static RightsRepository getInstance() {
        return INSTANCE;
    }

    private static RightsApi api() {
        return RetrofitClient.getInstance().create(ApiConfig.getRootUrl(), RightsApi.class);
    }

    public GroupsPrefetch prefetchGroups(int groupType) {
        return new GroupsPrefetch(groupType);
    }

    /** The prefetched groups, or the member center's groups loaded now. */
    public Observable<BaseRsp<List<MemberGroup>>> getMemberGroups() {
        Observable<BaseRsp<List<MemberGroup>>> prefetched = groups;
        groups = null;
        return prefetched != null ? prefetched : api().getMemberGroups(GROUP_TYPE_CENTER);
    }

    public Observable<BaseRsp<MemberRights>> getMemberRights(int memberType) {
        return api().getMemberRights(memberType);
    }

    public Observable<BaseRsp<HomePopupBean>> getHomePopup(int memberType) {
        return api().getHomePopup(memberType);
    }
}
