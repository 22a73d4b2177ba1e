package unnamed;

import com.vallenix.android.retrofit.data.BaseRsp;

/**
 * The API's answer envelope under the name some callers give it: the same as BaseRsp.
 */
public class ApiResponse<T> extends BaseRsp<T> {

    /** A successful answer carrying data, as the server sends it (code 1). */
    public static <T> ApiResponse<T> success(T data) {
        ApiResponse<T> response = new ApiResponse<>();
        response.setCode(1);
        response.setData(data);
        return response;
    }
}
