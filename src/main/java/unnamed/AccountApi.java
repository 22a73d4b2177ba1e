/*
 * Declares the account HTTP endpoints as a Retrofit interface: email validation, password and
 * phone changes, verification codes, tourist entry and binding, login and nickname edits. Each
 * call returns an RxJava Observable, so the request runs once it is subscribed. Replies come
 * either as a BaseRsp carrying a payload or as a raw Response<Void>, whose HTTP status the caller
 * must check. Methods marked form-encoded send their fields in the body, and the rest put their
 * arguments in the query string.
 */
package unnamed;

import io.reactivex.Observable;

import com.vallenix.android.business.common.model.User;
import com.vallenix.android.module.account.login.tourist.TouristInfo;
import com.vallenix.android.module.account.user.data.EditPassword;
import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.Map;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface AccountApi {
    @FormUrlEncoded
    @POST("/android/users/validate-email")
    public Observable<BaseRsp<String>> validateEmail(
            @Field("email") String email,
            @Field("password") String password
    );

    /**
     * The body is serialized by the converter registered on the Retrofit instance.
     */
    @PUT("/android/user/password")
    public Observable<Response<Void>> editPassword(
            @Body EditPassword editPassword
    );

    @POST("/android/users/phone/verification")
    public Observable<BaseRsp<Void>> sendPhoneVerification(
            @Query("info") String info,
            @Query("type") String type
    );

    @POST("/android/tourist/enterV2")
    public Observable<BaseRsp<TouristInfo>> enterTourist(
            @Query("touristToken") String token
    );

    /**
     * Wire names differ from parameter names here: password is sent as token and id is sent as
     * touristToken.
     */
    @POST("/android/tourist/bindV2")
    public Observable<BaseRsp<User>> bindTouristV2(
            @Query("phone") String phone,
            @Query("verification") String verification,
            @Query("token") String password,
            @Query("touristToken") String id
    );

    @POST("/android/users/phone/resetV2")
    public Observable<Response<Void>> resetPhoneV2(
            @Query("phone") String phone,
            @Query("verification") String verification,
            @Query("token") String password
    );

    /**
     * The fixed persistent=true stays in the path, and Retrofit appends phone, verification and
     * token after it.
     */
    @POST("/android/users/quicklogin?persistent=true")
    public Observable<BaseRsp<User>> quickLogin(
            @Query("phone") String phone,
            @Query("verification") String verification,
            @Query("token") String password
    );

    @POST("/android/users/password/reset")
    Observable<Response<Void>> resetPassword(
            @Query("phone") String phone,
            @Query("password") String newPassword,
            @Query("verification") String verification
    );

    /**
     * Each map entry becomes one query parameter, so the caller decides which login fields are
     * sent.
     */
    @POST("/android/users/loginV2")
    Observable<BaseRsp<User>> loginV2(@QueryMap Map<String, String> data);

    @FormUrlEncoded
    @POST("/android/users/phone/verification/token")
    public Observable<BaseRsp<String>> requestVerificationToken(
            @Field("phone") String phone,
            @Field("verification") String type
    );

    @FormUrlEncoded
    @PUT("/android/user/nickname")
    Observable<BaseRsp<Void>> editNickname(@Field("nickname") String nickname);
}
