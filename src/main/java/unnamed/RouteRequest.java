package unnamed;

import androidx.core.app.ActivityOptionsCompat;

import android.os.Bundle;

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
    private ActivityOptionsCompat options;
    private final Bundle bundle;
    private final int enterAnim;
    private final int exitAnim;

    RouteRequest(Builder builder) {
        url = builder.url;
        params = builder.params;
        requestCode = builder.requestCode;
        flags = builder.flags;
        bundle = builder.bundle;
        enterAnim = builder.enterAnim;
        exitAnim = builder.exitAnim;
    }

    public String getUrl() {
        return url;
    }

    /** The bundle handed to Builder.bundle, or null; its values are among the params too. */
    public Bundle getBundle() {
        return bundle;
    }

    public int getEnterAnim() {
        return enterAnim;
    }

    public int getExitAnim() {
        return exitAnim;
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

    /** The activity options of the screen that the route opens; none unless a caller gives them. */
    public ActivityOptionsCompat getOptions() {
        return options;
    }

    public static class Builder {
        private String url;
        private final Map<String, Object> params = new LinkedHashMap<>();
        private int requestCode = NO_REQUEST_CODE;
        private int flags;
        private Bundle bundle;
        private int enterAnim;
        private int exitAnim;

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

        public Builder uriPath(String path) {
            return path(path);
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

        public Builder put(String name, Object value) {
            return param(name, value);
        }

        public Builder requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        /** Hands every value of the bundle to the screen, as param does. */
        public Builder bundle(Bundle bundle) {
            this.bundle = bundle;
            if (bundle != null) {
                for (String key : bundle.keySet()) {
                    params.put(key, bundle.get(key));
                }
            }
            return this;
        }

        public Builder transition(int enterAnim, int exitAnim) {
            this.enterAnim = enterAnim;
            this.exitAnim = exitAnim;
            return this;
        }

        public Builder flags(int flags) {
            this.flags = flags;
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
