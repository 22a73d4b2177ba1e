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
