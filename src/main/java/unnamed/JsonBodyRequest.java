package unnamed;

import com.google.gson.JsonObject;
import com.vallenix.android.network.exception.ApiException;
import com.vallenix.android.network.exception.DecodeResponseException;
import com.google.gson.JsonParser;
import com.vallenix.android.network.form.BaseForm;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A request of the app's API whose body is JSON. The answer ({code, msg, data}) fails with its
 * message unless code is 1; the data is left to the request that reads one.
 */
public abstract class JsonBodyRequest<T> extends BaseApiRequest<BaseForm.EMPTY_FORM, T> {
    private final String json;

    public JsonBodyRequest(String url, String json) {
        super(url, BaseForm.EMPTY_FORM_INSTANCE);
        this.json = json;
    }

    @Override
    public Request.Builder buildRequest() {
        return new Request.Builder().url(buildUrl(url)).post(RequestBody.create(MEDIA_TYPE_JSON, json));
    }

    @Override
    public T decodeResponse(String content) throws DecodeResponseException, ApiException {
        JsonObject answer;
        try {
            answer = JsonParser.parseString(content).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new DecodeResponseException("not an answer: " + content);
        }
        if (!answer.has("code") || answer.get("code").getAsInt() != 1) {
            throw new ApiException(answer.has("msg") && !answer.get("msg").isJsonNull() ? answer.get("msg").getAsString() : content);
        }
        return null;
    }
}
