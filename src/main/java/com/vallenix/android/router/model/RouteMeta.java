/*
 * Turns a route template such as /book/{tiCourse} into a regular expression and uses it to test
 * paths and pull out named values. The constructor calls toPathRegex, which fills paramNames in
 * placeholder order while building pathRegex, and then compiles pattern. matchesPath reads
 * pathRegex, while extractPathParams reads pattern and paramNames. extractParams merges those path
 * values with query values from parseQuery.
 */
package com.vallenix.android.router.model;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import unnamed.StringUtils;

/*
 * Describes a route which contains some config info.
 */
public class RouteMeta {

    /**
     * Each constant pairs a numeric code with a fully qualified class name kept as a string.
     */
    public enum Type {
        ACTIVITY(0, "android.app.Activity"),
        ROUTING(1, "com.vallenix.android.router.IRouting"),
        ;

        public int type;

        public String clazz;

        Type(int type, String clazz) {
            this.type = type;
            this.clazz = clazz;
        }

    }

    public String path;
    public int priority;
    public Class clazz;
    public Type type;
    public String pathRegex;
    public Pattern pattern;
    public List<String> paramNames;

    public RouteMeta() {
    }

    public RouteMeta(String path, int priority, Class clazz, Type type) {
        this.path = path;
        this.priority = priority;
        this.clazz = clazz;
        this.type = type;
        try {
            paramNames = new ArrayList<>();
            pathRegex = toPathRegex(path, paramNames);
            pattern = Pattern.compile(pathRegex);
        } catch (PatternSyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: /legacy/{tiCourse}/exercise/{exerciseId:\d+} splits into "", legacy, {tiCourse},
     * exercise and {exerciseId:\d+}, and joins back as /legacy/([a-zA-Z0-9_-]+)/exercise/(\d+),
     * adding tiCourse and then exerciseId to paramNames. The empty first piece keeps the leading
     * slash, but String.split drops trailing empty pieces, so a trailing slash is lost.
     */
    public static String toPathRegex(String route, List<String> paramNames) {
        List<String> regexs = new ArrayList<>();
        String[] pathParts = route.split("/");
        for (int i = 0; i < pathParts.length; i++) {
            String part = pathParts[i];
            if (StringUtils.isEmpty(part)) {
                regexs.add("");
            } else {
                if (part.startsWith("{") && part.endsWith("}")) {
                    String regex = null;
                    int idx = part.indexOf(":");
                    if (idx > 0) {
                        regex = part.substring(idx + 1, part.length() - 1);
                    }
                    if (StringUtils.isEmpty(regex)) {
                        paramNames.add(part.substring(1, part.length() - 1));
                        regexs.add("([a-zA-Z0-9_-]+)");
                    } else {
                        paramNames.add(part.substring(1, idx));
                        // Wrapping the custom expression in one group keeps an alternation like
                        // shenlun|zhyynl inside its segment and makes it a single capture.
                        regexs.add(String.format("(%s)", regex));
                    }
                } else {
                    regexs.add(part);
                }
            }
        }
        return StringUtils.join(regexs, "/");
    }

    /**
     * Only pairs that split into exactly two pieces are kept: a=1 stays, while flag, a= and a=1=2
     * are dropped. Keys stay raw, values are URL-decoded as UTF-8, and a repeated key keeps its
     * last value.
     */
    public static Map<String, String> parseQuery(String query) {
        HashMap<String, String> res = new HashMap<>();
        if (query == null || query.length() == 0) {
            return res;
        }
        String[] pairs = query.split("&");
        for (String pair : pairs) {
            String[] parts = pair.split("=");
            if (parts.length == 2) {
                try {
                    res.put(parts[0], URLDecoder.decode(parts[1], "utf-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        return res;
    }

    public Class getClazz() {
        return clazz;
    }

    public String getPath() {
        return path;
    }

    public int getPriority() {
        return priority;
    }

    public Type getType() {
        return type;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof RouteMeta)) {
            return false;
        }

        return path.equals(((RouteMeta) other).path)
                && clazz == ((RouteMeta) other).clazz
                && priority == ((RouteMeta) other).priority
                && type.equals(((RouteMeta) other).type);
    }
    
    public boolean matchesUri(URI uri) {
        return matchesPath(uri.getPath());
    }

    public boolean matchesPath(String path) {
        // Otherwise String.matches needs the whole path to fit, so /book/math matches
        // /book/([a-zA-Z0-9_-]+) but /book/math/x does not.
        if (path.equals(this.path)) {
            return true;
        }
        return path.matches(pathRegex);
    }

    public Map<String, Object> extractParams(URI uri) {
        HashMap<String, Object> res = new HashMap<>();
        if (!matchesUri(uri)) {
            return res;
        }
        if (uri.getPath() != null) {
            res.putAll(extractPathParams(uri.getPath()));
        }
        // The raw query is parsed so that an escaped & or = inside a value survives the split and
        // is decoded only once. Query entries go in last and overwrite same-named path values.
        if (uri.getQuery() != null) {
            res.putAll(parseQuery(uri.getRawQuery()));
        }
        return res;
    }

    @Override
    public int hashCode() {
        return Objects.hash(path, clazz, priority, type);
    }

    public Map<String, Object> extractPathParams(String path) {
        HashMap<String, Object> res = new HashMap<>();
        if (pattern == null) {
            return res;
        }
        Matcher matcher = pattern.matcher(path);
        // find on an unanchored pattern can also accept a partial match when matchesPath was not
        // checked first. Group i+1 maps to paramNames[i] only while custom expressions add no
        // groups of their own; for example, /xingce/exercise/42 gives tiCourse=xingce and
        // exerciseId=42.
        while (matcher.find()) {
            for (int i = 0; i < matcher.groupCount() && i < paramNames.size(); i++) {
                res.put(paramNames.get(i), matcher.group(i + 1));
            }
        }
        return res;
    }

    @Override
    public String toString() {
        return String.format("path:%s class:%s priority:%s type:%s"
                , path, clazz, priority, type);
    }

}
