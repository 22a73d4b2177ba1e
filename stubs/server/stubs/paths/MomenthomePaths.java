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

    /** Saved positions of the user, by exam type, in the order saved (positionId is the cursor). */
    private static final String MY_POSITIONS = """
            [
              {"positionId": 901, "examTypeId": 1, "positionName": "综合管理岗", "examType": "国考", "recruitNum": 2, "matchDegree": 90, "unit": "国家统计局江苏调查总队", "articleName": "2025年国考职位表", "province": "江苏", "date": 1735689600000, "enrollStatus": 2},
              {"positionId": 902, "examTypeId": 1, "positionName": "统计调查岗", "examType": "国考", "recruitNum": 1, "matchDegree": 75, "unit": "国家统计局浙江调查总队", "articleName": "2025年国考职位表", "province": "浙江", "date": 1735603200000, "enrollStatus": 3},
              {"positionId": 903, "examTypeId": 2, "positionName": "财务会计岗", "examType": "省考", "recruitNum": 3, "matchDegree": 60, "unit": "南京市财政局", "articleName": "2025年江苏省考职位表", "province": "江苏", "date": 1735516800000, "enrollStatus": 1}
            ]""";

    /** Listed positions; areaId and statusId tell what the region and status filters match. */
    private static final String POSITIONS = """
            [
              {"positionId": 801, "areaId": 32, "statusId": 61, "positionName": "办公室科员", "examType": "省考", "recruitNum": 5, "matchDegree": 85, "unit": "苏州市人社局", "articleName": "2025年江苏省考职位表", "province": "江苏", "date": 1735689600000, "enrollStatus": 2},
              {"positionId": 802, "areaId": 33, "statusId": 61, "positionName": "执法岗", "examType": "省考", "recruitNum": 2, "matchDegree": 70, "unit": "杭州市市场监管局", "articleName": "2025年浙江省考职位表", "province": "浙江", "date": 1735603200000, "enrollStatus": 2},
              {"positionId": 803, "areaId": 11, "statusId": 62, "positionName": "科员", "examType": "国考", "recruitNum": 1, "matchDegree": 50, "unit": "北京海关", "articleName": "2025年国考职位表", "province": "北京", "date": 1735516800000, "enrollStatus": 3}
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
        JsonArray positions = JsonParser.parseString(POSITIONS).getAsJsonArray();
        server.handle("GET /android/zhaokao/positions", request -> {
            String areaIds = value(request.param("areaIds"), "");
            String statusIds = value(request.param("statusIds"), "");
            int cursor = Integer.parseInt(value(request.param("cursor"), "0"));
            int len = Integer.parseInt(value(request.param("len"), "15"));
            JsonArray matching = new JsonArray();
            for (JsonElement position : positions) {
                JsonObject p = position.getAsJsonObject();
                if (matches(areaIds, p.get("areaId")) && matches(statusIds, p.get("statusId"))) {
                    matching.add(p);
                }
            }
            JsonArray page = new JsonArray();
            for (int i = cursor; i < matching.size() && i < cursor + len; i++) {
                page.add(matching.get(i));
            }
            return ok(page);
        });
        JsonArray myPositions = JsonParser.parseString(MY_POSITIONS).getAsJsonArray();
        server.handle("GET /android/zhaokao/positions/my", request -> {
            String examTypeId = value(request.param("examTypeId"), "");
            long cursor = Long.parseLong(value(request.param("cursor"), "0"));
            int len = Integer.parseInt(value(request.param("len"), "10"));
            JsonArray page = new JsonArray();
            synchronized (myPositions) {
                for (JsonElement position : myPositions) {
                    JsonObject p = position.getAsJsonObject();
                    if (page.size() < len && matches(examTypeId, p.get("examTypeId"))
                            && p.get("positionId").getAsLong() > cursor) {
                        page.add(p);
                    }
                }
            }
            return ok(page);
        });
        // Deletes the picked positions of an exam type, or under selectAll all but the excluded.
        server.handle("POST /android/zhaokao/positions/my/delete", request -> {
            JsonObject body = JsonParser.parseString(request.body).getAsJsonObject();
            String examType = body.get("examType").getAsString();
            boolean selectAll = body.has("selectAll") && body.get("selectAll").getAsBoolean();
            JsonArray ids = body.has(selectAll ? "excludePositionIds" : "positionId")
                    ? body.getAsJsonArray(selectAll ? "excludePositionIds" : "positionId") : new JsonArray();
            synchronized (myPositions) {
                for (int i = myPositions.size() - 1; i >= 0; i--) {
                    JsonObject p = myPositions.get(i).getAsJsonObject();
                    if (matches(examType, p.get("examTypeId")) && ids.contains(p.get("positionId")) != selectAll) {
                        myPositions.remove(i);
                    }
                }
            }
            return ok(JsonParser.parseString("true"));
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
