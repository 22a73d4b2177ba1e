package stubs.paths;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import stubs.ApiStubServer;

/**
 * Stand-in for the community endpoints that answer from what they hold: the users one can @ (the
 * recently mentioned ones first, then those followed), whole or filtered by a search key.
 */
public final class MomentPaths {

    private static final String RECENT = """
            [
              {"userInfo": {"userId": 501, "displayName": "小林老师"}, "fanNum": 120, "postNum": 35}
            ]""";

    private static final String FOLLOWED = """
            [
              {"userInfo": {"userId": 502, "displayName": "阿梅"}, "fanNum": 8, "postNum": 3},
              {"userInfo": {"userId": 503, "displayName": "林同学"}, "fanNum": 15, "postNum": 9}
            ]""";

    public static void register(ApiStubServer server) {
        JsonArray recent = JsonParser.parseString(RECENT).getAsJsonArray();
        JsonArray followed = JsonParser.parseString(FOLLOWED).getAsJsonArray();
        server.handle("GET /android/user/at/list", request -> users(recent, followed, "", request));
        server.handle("GET /android/explore/search/at/users",
                request -> users(recent, followed, value(request.param("searchKey")), request));
    }

    /** Part 1 answers both lists, part 2 only the followed ones; each from the offset and as many as asked. */
    private static String users(JsonArray recent, JsonArray followed, String key, ApiStubServer.Request request) {
        int offset = Integer.parseInt(value(request.param("offset")).isEmpty() ? "0" : request.param("offset"));
        int num = Integer.parseInt(value(request.param("num")).isEmpty() ? "20" : request.param("num"));
        boolean firstPart = !"2".equals(request.param("part"));
        JsonArray first = firstPart ? matching(recent, key, 0, num) : new JsonArray();
        JsonArray second = matching(followed, key, firstPart ? 0 : offset, num - first.size());
        JsonObject data = new JsonObject();
        data.add("firstPartUsers", first);
        data.add("secondPartUsers", second);
        JsonObject rsp = new JsonObject();
        rsp.addProperty("code", 1);
        rsp.addProperty("msg", "");
        rsp.add("data", data);
        return rsp.toString();
    }

    private static JsonArray matching(JsonArray users, String key, int from, int max) {
        JsonArray found = new JsonArray();
        for (JsonElement user : users) {
            String name = user.getAsJsonObject().getAsJsonObject("userInfo").get("displayName").getAsString();
            if (name.contains(key)) {
                found.add(user);
            }
        }
        JsonArray page = new JsonArray();
        for (int i = from; i < found.size() && page.size() < max; i++) {
            page.add(found.get(i));
        }
        return page;
    }

    private static String value(String text) {
        return text == null ? "" : text;
    }
}
