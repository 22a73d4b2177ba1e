package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request to open a route: its path or URL (which may carry a query), the values handed to the
 * screen, the request code for a result and the intent flags.
 */
public class RouteRequest {
    public static final int NO_REQUEST_CODE = -1;

    private final String url;
    private final Map<String, Object> params;
    private final int requestCode;
    private final int flags;

    RouteRequest(Builder builder) {
        url = builder.url;
        params = builder.params;
        requestCode = builder.requestCode;
        flags = builder.flags;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getFlags() {
        return flags;
    }

    public static class Builder {
        private String url;
        private final Map<String, Object> params = new LinkedHashMap<>();
        private int requestCode = NO_REQUEST_CODE;
        private int flags;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder path(String path) {
            return url(path);
        }

        public Builder uri(String uri) {
            return url(uri);
        }

        public Builder setPath(String path) {
            return url(path);
        }

        public Builder param(String name, Object value) {
            params.put(name, value);
            return this;
        }

        public Builder addParam(String name, Object value) {
            return param(name, value);
        }

        public Builder addParameter(String name, Object value) {
            return param(name, value);
        }

        public Builder extra(String name, Object value) {
            return param(name, value);
        }

        public Builder requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Builder addFlags(int flags) {
            this.flags |= flags;
            return this;
        }

        public RouteRequest build() {
            return new RouteRequest(this);
        }
    }
}
