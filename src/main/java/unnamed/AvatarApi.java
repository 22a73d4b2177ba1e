/*
 * Retrofit interface for the avatar pictures. getInstance builds it through ServiceFactory on
 * ApiHosts.host, and getAvatarUrls returns a BaseRsp wrapping PicUrls.
 */
package unnamed;

import com.vallenix.android.business.common.model.PicUrls;
import com.vallenix.android.retrofit.data.BaseRsp;

import io.reactivex.Observable;
import retrofit2.http.GET;

/** The user's avatar pictures on the app's API. */
public interface AvatarApi {

    static AvatarApi getInstance() {
        return ServiceFactory.getInstance().create(ApiHosts.host, AvatarApi.class);
    }

    @GET("/android/user/avatar")
    Observable<BaseRsp<PicUrls>> getAvatarUrls();
}
