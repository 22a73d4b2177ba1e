package unnamed;

import com.vallenix.android.network.api.AbstractApi;
import com.vallenix.android.network.exception.ApiException;
import com.vallenix.android.network.exception.DecodeResponseException;

/**
 * A request of the app's API with a form. Its answer is read by the result handler when one is
 * set, else by decode; subclasses override decode, parseResponse or parseData, whichever their
 * answer needs. A result callback, when given, hears of the result of call.
 */
public abstract class BaseApiRequest<Form extends ParamsHolder, Result> extends AbstractApi<Form, Result> {
    private ResponseDecoder<Result> resultHandler;
    private final ResultCallback<Result> resultCallback;

    public BaseApiRequest(String url, Form form) {
        this(url, form, null);
    }

    public BaseApiRequest(String url, Form form, ResultCallback<Result> resultCallback) {
        super(url, form);
        this.resultCallback = resultCallback;
    }

    public void setResultHandler(ResponseDecoder<Result> resultHandler) {
        this.resultHandler = resultHandler;
    }

    @Override
    public Result decodeResponse(String content) throws DecodeResponseException, ApiException {
        if (resultHandler != null) {
            return resultHandler.decode(content, this);
        }
        return decode(content);
    }

    public Result decode(String content) throws DecodeResponseException {
        return parseResponse(content);
    }

    public Result parseResponse(String response) throws DecodeResponseException {
        return parseData(response);
    }

    /** Reads the data part of an answer; a request that reads nothing can't decode. */
    public Result parseData(String data) throws DecodeResponseException {
        throw new DecodeResponseException("no decoder for " + url);
    }

    @Override
    public void onSuccess(Result result) {
        if (resultCallback != null) {
            resultCallback.onValue(result);
        }
    }

    @Override
    public void onFailed(int errorCode, String errorMessage) {
        if (resultCallback != null) {
            resultCallback.onError(new ApiException(errorMessage));
        }
    }
}
