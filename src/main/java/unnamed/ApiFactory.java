package unnamed;

import com.vallenix.android.business.vip.data.FreeTrialInfo;
import com.vallenix.android.business.vip.data.MemberInfo;
import com.vallenix.android.business.vip.data.TrailMember;
import com.vallenix.android.business.vip.data.UserMemberState;
import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The membership API: member types, the user's member states and the free trials.
 */
public final class ApiFactory {

    public interface Api {
        @GET("android/v3/members/user_member_state")
        Observable<BaseRsp<UserMemberState>> getUserMemberState(@Query("subject") String subject);

        @GET("android/v3/members/user_member_states")
        Observable<BaseRsp<Map<Integer, UserMemberState>>> getUserMemberStates(@Query("member_types") String memberTypes);

        @GET("android/v3/members/user_member_types")
        Observable<BaseRsp<List<Integer>>> getUserMemberTypes();

        @GET("android/v3/members/member_infos")
        Observable<BaseRsp<List<MemberInfo>>> getMemberInfos();

        @GET("android/v3/members/trail_members")
        Observable<BaseRsp<Map<Integer, TrailMember>>> getTrailMembers(@Query("member_types") String memberTypes);

        @POST("android/v3/members/trail_members/{id}/draw")
        Observable<BaseRsp<Boolean>> drawTrailMember(@Path("id") int trailMemberId, @Query("source") int source);

        /** The free trials left to a user of a member type, by trial type. */
        @GET("android/v3/members/free_trial_info")
        Observable<BaseRsp<FreeTrialInfo>> getFreeTrialInfo(@Query("member_type") int memberType);

        /** Whether a user who is no member may read the question bank's member solutions in full. */
        @GET("android/v3/members/member_content_access")
        Observable<BaseRsp<Boolean>> getMemberContentAccess(@Query("subject") String subject);

        /** Uses one free trial of the type. */
        @POST("android/v3/members/free_trial/use")
        Observable<BaseRsp<Boolean>> useFreeTrial(@Query("member_type") int memberType, @Query("trial_type") int trialType);
    }

    public static Api getApi() {
        return RetrofitClient.getInstance().create(ApiConfig.getRootUrl(), Api.class);
    }

    /** A service of the app's API for the user (the user's session goes with each call). */
    public static <T> T create(String userId, Class<T> service) {
        return ServiceFactory.getInstance().create(ApiConfig.getBaseUrl(), service);
    }
}
