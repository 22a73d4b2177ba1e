/*
 * Builds blocking OkHttp calls from a URL and a form, and reads the server's envelope from the
 * answer. Each request overload builds a GET or a JSON POST, with withQuery adding the form's
 * parameters. It then runs the request through execute(Request), which throws on a non-2xx status
 * and otherwise returns the body text. Finally parseData checks the code and converts the data
 * through JsonUtils. fetchWithType skips the envelope check, and the callable wrappers all
 * delegate to Observable.fromCallable, so nothing runs until subscription.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.vallenix.android.network.form.BaseForm;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Blocking calls of the API, to run inside the observables that fromCallable and its other names
 * make. The server answers {"code": 1, "msg": "", "data": ...}: a code other than 1 is thrown as
 * an IOException with the message, and data is read as the type asked for.
 */
public class ApiRequester {
    private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");
    /**
     * One client is shared by every call, so its connection pool is reused across requests.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static <T> Observable<T> fromCallable(Callable<T> callable) {
        // The callable runs on each subscription, on the subscribing thread, not here; an
        // exception it throws reaches onError.
        return Observable.fromCallable(callable);
    }

    public static <T> Observable<T> asObservable(Callable<T> callable) {
        return fromCallable(callable);
    }

    public static <T> Observable<T> async(Callable<T> callable) {
        return fromCallable(callable);
    }

    public static <T> Observable<T> call(Callable<T> callable) {
        return fromCallable(callable);
    }

    public static <T> Observable<T> create(Callable<T> callable) {
        return fromCallable(callable);
    }

    public static <T> Observable<T> createObservable(Callable<T> callable) {
        return fromCallable(callable);
    }

    public static <T> Observable<T> defer(Callable<T> callable) {
        return fromCallable(callable);
    }

    public static <T> Observable<T> toObservable(Callable<T> callable) {
        return fromCallable(callable);
    }

    /** GET with the form as query parameters; the data as one T. */
    public static <T> T request(String url, BaseForm form, Class<T> type) throws IOException {
        return parseData(execute(get(url, form)), type);
    }

    /** POST of a JSON body with the form as query parameters. */
    public static <T> T request(String url, BaseForm form, String json, Class<T> type) throws IOException {
        return parseData(execute(postJson(url, form, json)), type);
    }

    public static <T> T execute(String url, BaseForm form, Class<T> type) throws IOException {
        return request(url, form, type);
    }

    public static <T> T fetchObject(String url, BaseForm form, Class<T> type) throws IOException {
        return request(url, form, type);
    }

    public static <T> T requestObject(String url, BaseForm form, Class<T> type) throws IOException {
        return request(url, form, type);
    }

    public static <T> T requestJson(String url, BaseForm form, Class<T> type, boolean ignored) throws IOException {
        return request(url, form, type);
    }

    public static <T> List<T> requestList(String url, BaseForm form, Class<T> type) throws IOException {
        // The parameterized type gives the parser List<T> with its element type T, not a bare
        // List; for example, type Foo gives List<Foo>.
        return parseData(execute(get(url, form)), TypeToken.getParameterized(List.class, type).getType());
    }

    public static <T> List<T> getList(String url, BaseForm form, Class<T> type) throws IOException {
        return requestList(url, form, type);
    }

    /** The whole answer read as the given type. */
    public static <T> T fetchWithType(String url, BaseForm form, Type type, boolean ignored) throws IOException {
        // Unlike request, there is no code check here: an envelope whose code is not 1 is parsed
        // and returned rather than thrown.
        return JsonUtils.fromJson(execute(get(url, form)), type);
    }

    public static <T> T post(String url, String json, Class<T> type) throws IOException {
        // A null form adds no query parameters, because withQuery skips it.
        return request(url, null, json, type);
    }

    public static <T> T syncPost(String url, String json, Class<T> type) throws IOException {
        return post(url, json, type);
    }

    private static HttpUrl withQuery(String url, BaseForm form) {
        // HttpUrl.get throws IllegalArgumentException on a malformed URL; each form parameter is
        // encoded and appended after any query the URL already has.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        if (form != null) {
            for (FormParam param : form.listParams()) {
                builder.addQueryParameter(param.getName(), param.getValue());
            }
        }
        return builder.build();
    }

    private static Request get(String url, BaseForm form) {
        return new Request.Builder().url(withQuery(url, form)).get().build();
    }

    private static Request postJson(String url, BaseForm form, String json) {
        return new Request.Builder().url(withQuery(url, form)).post(RequestBody.create(json, JSON)).build();
    }

    private static String execute(Request request) throws IOException {
        // The try-with-resources closes the response, freeing its connection, both when it throws
        // and when it returns.
        try (Response response = CLIENT.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                // A non-2xx status is thrown before the body is read, with the status and the full
                // URL, such as "HTTP 500 " followed by the URL with its query.
                throw new IOException("HTTP " + response.code() + " " + request.url());
            }
            // string() reads the whole body into memory and must run inside the try, before the
            // response is closed.
            return response.body().string();
        }
    }

    private static <T> T parseData(String body, Type type) throws IOException {
        // A body that is not valid JSON, or is not a JSON object, fails with a Gson runtime
        // exception, not an IOException.
        JsonObject answer = JsonParser.parseString(body).getAsJsonObject();
        // A missing code counts as 0 and so fails the check below; for example, {"data":5} throws
        // IOException "code 0".
        int code = answer.has("code") ? answer.get("code").getAsInt() : 0;
        if (code != 1) {
            JsonElement msg = answer.get("msg");
            // An absent or JSON-null msg gives "code N" as the message; for example, {"code":2}
            // throws "code 2".
            throw new IOException(msg == null || msg.isJsonNull() ? "code " + code : msg.getAsString());
        }
        JsonElement data = answer.get("data");
        // A Void type, or absent or null data, returns null on success instead of parsing.
        if (type == Void.class || data == null || data.isJsonNull()) {
            return null;
        }
        // The data element is written back to text and parsed again as the requested type.
        return JsonUtils.fromJson(data.toString(), type);
    }
}
