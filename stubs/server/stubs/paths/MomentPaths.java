package stubs.paths;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import stubs.ApiStubServer;

/**
 * Stand-in for the community endpoints that answer from what they hold: the users one can @ (the
 * recently mentioned ones first, then those followed), whole or filtered by a search key, and the
 * community search (its suggestions and its results of each kind, filtered by the query).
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

    /** What the community search finds, by kind; each item is found when its text holds the query. */
    private static final String SEARCHABLE = """
            {
              "articles": [
                {"id": 6101, "title": "行测资料分析速算技巧", "preface": "三个公式搞定增长率", "sourceInfo": {"name": "备考专栏"}},
                {"id": 6102, "title": "申论大作文开头写法", "preface": "五种开头模板", "sourceInfo": {"name": "备考专栏"}}
              ],
              "zhaokao": [
                {"id": 5001, "title": "2025年江苏省考公告", "sourceInfo": {"name": "江苏省公务员局"}, "announcementArticleInfoRet": {"region": "江苏", "courseGroup": "行测+申论"}},
                {"id": 5003, "title": "2025年国考公告", "sourceInfo": {"name": "国家公务员局"}, "announcementArticleInfoRet": {"region": "全国"}}
              ],
              "posts": [
                {"id": 7101, "content": "省考行测终于上了80分", "userInfo": {"userId": 501, "displayName": "小林老师"}},
                {"id": 7102, "content": "申论每天练一篇", "userInfo": {"userId": 502, "displayName": "阿梅"}}
              ],
              "topics": [
                {"id": 81, "name": "省考冲刺"},
                {"id": 82, "name": "申论写作"}
              ],
              "users": [
                {"userId": 501, "displayName": "小林老师"},
                {"userId": 503, "displayName": "林同学"}
              ]
            }""";

    private static final String ASSOCIATIONS = """
            [
              {"text": "省考报名", "targetType": 0, "showType": 3},
              {"text": "省考冲刺", "targetType": 8, "targetId": 81, "showType": 5},
              {"text": "国考公告", "targetType": 0, "showType": 0}
            ]""";

    public static void register(ApiStubServer server) {
        JsonArray recent = JsonParser.parseString(RECENT).getAsJsonArray();
        JsonArray followed = JsonParser.parseString(FOLLOWED).getAsJsonArray();
        server.handle("GET /android/user/at/list", request -> users(recent, followed, "", request));
        JsonObject searchable = JsonParser.parseString(SEARCHABLE).getAsJsonObject();
        for (String kind : searchable.keySet()) {
            server.handle("GET /android/search/" + kind,
                    request -> ok(matchingText(searchable.getAsJsonArray(kind), value(request.param("query")))));
        }
        JsonArray associations = JsonParser.parseString(ASSOCIATIONS).getAsJsonArray();
        server.handle("GET /android/search/associations",
                request -> ok(matchingText(associations, value(request.param("query")))));
        server.handle("GET /android/search/init", request -> ok(JsonParser.parseString(
                "{\"searchDefaultText\": \"省考\", \"searchDefaultUrl\": \"\", \"searchDefaultTargetType\": 6}")));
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

    /** The items any of whose texts (title, preface, content, name, text) hold the query. */
    private static JsonArray matchingText(JsonArray items, String query) {
        JsonArray found = new JsonArray();
        for (JsonElement item : items) {
            JsonObject o = item.getAsJsonObject();
            for (String key : new String[] {"title", "preface", "content", "name", "displayName", "text"}) {
                if (o.has(key) && o.get(key).getAsString().contains(query)) {
                    found.add(o);
                    break;
                }
            }
        }
        return found;
    }

    private static String ok(JsonElement data) {
        JsonObject rsp = new JsonObject();
        rsp.addProperty("code", 1);
        rsp.addProperty("msg", "");
        rsp.add("data", data);
        return rsp.toString();
    }

    private static String value(String text) {
        return text == null ? "" : text;
    }
}
