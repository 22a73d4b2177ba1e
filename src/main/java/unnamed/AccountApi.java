package unnamed;

import com.vallenix.android.business.common.model.User;
import com.vallenix.android.module.account.login.tourist.TouristInfo;
import com.vallenix.android.module.account.user.data.EditPassword;
import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.Map;

/**
 * HTTP account endpoints. Each call returns an Observable that performs the request.
 */
public interface AccountApi {
    /**
     * Email and password go in a form body, not in the URL.
     */
    @FormEncoded
    @HttpPost("/android/users/validate-email")
    public Observable<BaseRsp<String>> validateEmail(
            @FormField("email") String email,
            @FormField("password") String password
    );

    /**
     * Returns HttpResponse rather than BaseRsp.
     */
    @HttpPut("/android/user/password")
    public Observable<HttpResponse<Void>> editPassword(
            @JsonBody EditPassword editPassword
    );

    @HttpPost("/android/users/phone/verification")
    public Observable<BaseRsp<Void>> sendPhoneVerification(
            @QueryParam("info") String info,
            @QueryParam("type") String type
    );

    @HttpPost("/android/tourist/enterV2")
    public Observable<BaseRsp<TouristInfo>> enterTourist(
            @QueryParam("touristToken") String token
    );

    /**
     * The parameter named password is sent as the token query field, and id as touristToken.
     */
    @HttpPost("/android/tourist/bindV2")
    public Observable<BaseRsp<User>> bindTouristV2(
            @QueryParam("phone") String phone,
            @QueryParam("verification") String verification,
            @QueryParam("token") String password,
            @QueryParam("touristToken") String id
    );

    @HttpPost("/android/users/phone/resetV2")
    public Observable<HttpResponse<Void>> resetPhoneV2(
            @QueryParam("phone") String phone,
            @QueryParam("verification") String verification,
            @QueryParam("token") String password
    );

    /**
     * persistent=true is fixed in the path. The other values are added as further query
     * parameters.
     */
    @HttpPost("/android/users/quicklogin?persistent=true")
    public Observable<BaseRsp<User>> quickLogin(
            @QueryParam("phone") String phone,
            @QueryParam("verification") String verification,
            @QueryParam("token") String password
    );

    /**
     * The order here is phone, new password, verification, which differs from the other phone
     * calls.
     */
    @HttpPost("/android/users/password/reset")
    Observable<HttpResponse<Void>> resetPassword(
            @QueryParam("phone") String phone,
            @QueryParam("password") String newPassword,
            @QueryParam("verification") String verification
    );

    @HttpPost("/android/users/loginV2")
    Observable<BaseRsp<User>> loginV2(@QueryParamMap Map<String, String> data);

    /**
     * The parameter named type is sent as the verification form field.
     */
    @FormEncoded
    @HttpPost("/android/users/phone/verification/token")
    public Observable<BaseRsp<String>> requestVerificationToken(
            @FormField("phone") String phone,
            @FormField("verification") String type
    );
}
