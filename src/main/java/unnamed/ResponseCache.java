package unnamed;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.cache.CacheRequest;

/** Keeps responses for their requests: get answers a stored one, put starts storing one. */
public interface ResponseCache {
    Response get(Request request);

    CacheRequest put(Response response, Request request);
}
