package stubs.paths;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import stubs.ApiStubServer;

/**
 * Stand-in for the recruitment (zhaokao) endpoints that answer from what they hold: the tag tree
 * (regions) answered level by level, and the filter tags that a category saved.
 */
public final class MomenthomePaths {

    /** Regions: provinces (parentId 0) and their cities, all of tag type 1. */
    private static final String TAGS = """
            [
              {"id": 11, "parentId": 0, "type": 1, "name": "北京", "level": 0},
              {"id": 32, "parentId": 0, "type": 1, "name": "江苏", "level": 0},
              {"id": 33, "parentId": 0, "type": 1, "name": "浙江", "level": 0},
              {"id": 3201, "parentId": 32, "type": 1, "name": "南京", "level": 1},
              {"id": 3205, "parentId": 32, "type": 1, "name": "苏州", "level": 1},
              {"id": 3301, "parentId": 33, "type": 1, "name": "杭州", "level": 1}
            ]""";

    /** Enrolment notices, newest first; examTypeId and areaId tell what the filters match. */
    private static final String ENROLLS = """
            [
              {"articleId": 5001, "enrollNum": 18230, "positionNum": 412, "title": "2025年江苏省考报名人数统计", "updateTime": 1735689600000, "examTypeId": 2, "areaId": 32},
              {"articleId": 5002, "enrollNum": 9120, "positionNum": 230, "title": "2025年浙江省考报名人数统计", "updateTime": 1735603200000, "examTypeId": 2, "areaId": 33},
              {"articleId": 5003, "enrollNum": 61200, "positionNum": 1510, "title": "2025年国考报名人数统计", "updateTime": 1735516800000, "examTypeId": 1, "areaId": 11}
            ]""";

    private static final JsonObject savedFilters = new JsonObject();

    public static void register(ApiStubServer server) {
        JsonArray tags = JsonParser.parseString(TAGS).getAsJsonArray();
        server.handle("GET /android/zhaokao/tags", request -> {
            long parentId = Long.parseLong(value(request.param("parentId"), "0"));
            int type = Integer.parseInt(value(request.param("type"), "1"));
            JsonArray children = new JsonArray();
            for (JsonElement tag : tags) {
                JsonObject t = tag.getAsJsonObject();
                if (t.get("parentId").getAsLong() == parentId && t.get("type").getAsInt() == type) {
                    children.add(t);
                }
            }
            return ok(children);
        });
        JsonArray enrolls = JsonParser.parseString(ENROLLS).getAsJsonArray();
        server.handle("GET /android/zhaokao/enrolls", request -> {
            String examTypeIds = value(request.param("examTypeIds"), "");
            String areaIds = value(request.param("areaIds"), "");
            int cursor = Integer.parseInt(value(request.param("cursor"), "0"));
            int len = Integer.parseInt(value(request.param("len"), "15"));
            JsonArray matching = new JsonArray();
            for (JsonElement enroll : enrolls) {
                JsonObject e = enroll.getAsJsonObject();
                if (matches(examTypeIds, e.get("examTypeId")) && matches(areaIds, e.get("areaId"))) {
                    matching.add(e);
                }
            }
            JsonArray page = new JsonArray();
            for (int i = cursor; i < matching.size() && i < cursor + len; i++) {
                page.add(matching.get(i));
            }
            return ok(page);
        });
        server.handle("GET /android/zhaokao/filters/{categoryId}", request -> {
            JsonElement saved = savedFilters.get(request.vars.get("categoryId"));
            return ok(saved == null ? new JsonArray() : saved);
        });
        server.handle("POST /android/zhaokao/filters/{categoryId}", request -> {
            String categories = value(request.param("categories"), "[]");
            JsonElement saved;
            try {
                saved = JsonParser.parseString(categories);
            } catch (RuntimeException notJson) {
                saved = new com.google.gson.JsonPrimitive(categories);
            }
            savedFilters.add(request.vars.get("categoryId"), saved);
            return ok(JsonParser.parseString("true"));
        });
    }

    /** An empty filter matches all; otherwise the id must be one of the comma-separated ids. */
    private static boolean matches(String ids, JsonElement id) {
        return ids.isEmpty() || java.util.Arrays.asList(ids.split(",")).contains(id.getAsString());
    }

    private static String value(String text, String absent) {
        return text == null || text.isEmpty() ? absent : text;
    }

    private static String ok(JsonElement data) {
        JsonObject rsp = new JsonObject();
        rsp.addProperty("code", 1);
        rsp.addProperty("msg", "");
        rsp.add("data", data);
        return rsp.toString();
    }
}
