/*
 * Decodes an API response envelope: a code of 1 means success, and the envelope's data is handed
 * to the request's own parseData. Any other code throws ApiFailException with the whole response.
 */
package unnamed;

import com.vallenix.android.network.api.AbstractApi;
import com.vallenix.android.network.api2.data.Response;
import com.vallenix.android.network.api2.exception.ApiFailException;
import com.vallenix.android.network.exception.DecodeResponseException;

public class ResultHandler<Result> implements ResponseDecoder<Result> {

    @Override
    public Result decode(String result, AbstractApi api) throws DecodeResponseException, ApiFailException {
        // Only BaseApiRequest can parse the payload, so any other api yields null instead of an
        // error.
        if (!(api instanceof BaseApiRequest)) {
            return null;
        }

        Result found = null;
        Response response = GsonProvider.getGson2().fromJson(result, Response.class);
        if (response.getCode() == 1) {
            BaseApiRequest baseApiRequest = (BaseApiRequest) api;
            // The data is turned back into a JSON string because parseData takes a string, so each
            // request can parse its own result type.
            String dataStr = GsonProvider.getGsonCopy().toJson(response.getData());
            found = (Result) baseApiRequest.parseData(dataStr);
        } else {
            // 接口请求状态不成功，抛出异常
            throw new ApiFailException(response);
        }
        return found;
    }
}
