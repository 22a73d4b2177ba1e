package stubs.paths;

import static stubs.ApiStubServer.itemWith;
import static stubs.ApiStubServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import stubs.ApiStubServer;

/**
 * Stand-in for the user's item list: the items that stubs/data/modules.json holds under
 * "GET /android/user-items", counted a status and filtered by category, status and title keyword,
 * one page (start, len) at a time; and the items the user saves, which join the list. An item is
 * answered by its id with what its saves posted, changed by a save with its id, marked opened
 * (status 5) or used up (status 10), and deleted. A batch number query answers the batch that
 * the same file holds for the brand and code, with the brand, or that nothing was found. A bar
 * code query answers the product held under "GET /android/bar-code/query" whose code was asked,
 * or that it was not found. A category added joins the held categories as the user's own (type 2)
 * with its new id. A feedback's images get an upload slot each, on the path that QuestionsPaths
 * takes the PUT on.
 */
public final class SnmanagePaths {
    private static final int[] STATUSES = {0, 1, 5, 10, -5, -10};
    private static final String[] STATUS_NAMES = {"全部", "未开封", "使用中", "已用完", "临期", "已过期"};
    /** The items saved here, newest last. */
    public static final List<JsonObject> saved = new CopyOnWriteArrayList<>();
    private static final AtomicInteger nextId = new AtomicInteger(100);
    /** The held items, then those saved here. */
    private static JsonArray items;

    public static void register(ApiStubServer server) {
        items = server.held("GET /android/user-items").getAsJsonArray();
        server.handle("POST /android/user-items", r -> {
            JsonObject params = JsonParser.parseString(r.body).getAsJsonObject();
            if (!params.has("title") || params.get("title").getAsString().trim().isEmpty()) {
                return "{\"code\":400,\"msg\":\"物品名称不能为空\",\"data\":null}";
            }
            JsonObject item = itemWith(items, "id", params.get("id").getAsString());
            if (item == null) {
                item = new JsonObject();
                item.addProperty("id", nextId.getAndIncrement());
                item.addProperty("status", 1);
                item.addProperty("canOpen", true);
                item.add("images", new JsonArray());
                item.addProperty("expiredDays", 0);
                item.addProperty("restDays", 0);
                item.add("cats", new JsonArray());
                saved.add(item);
                items.add(item);
            }
            item.addProperty("hasExpiredDate", params.has("production"));
            for (String name : new String[]{"title", "cats", "noticeOffsetDays", "quantity", "comment"}) {
                if (params.has(name)) {
                    item.add(name, params.get(name));
                }
            }
            if (params.has("production")) {
                item.add("productionDateTime", params.getAsJsonObject("production").get("startDateTime"));
                item.add("qualityPeriod", params.getAsJsonObject("production").get("qualityPeriod"));
            }
            return ok(item.get("id"));
        });
        // Answered here, so that the item path below doesn't take it for an id.
        server.handle("GET /android/user-items/categories", r -> server.held(r.method + " " + r.path).toString());
        server.handle("POST /android/user-items/categories", r -> {
            JsonObject cat = JsonParser.parseString(r.body).getAsJsonObject();
            cat.addProperty("catId", nextId.getAndIncrement());
            cat.addProperty("catType", 2);
            server.held("GET /android/user-items/categories").getAsJsonObject().getAsJsonArray("data").add(cat);
            return ok(cat.get("catId"));
        });
        server.handle("GET /android/user-items/{id}", r -> {
            JsonObject item = itemWith(items, "id", r.vars.get("id"));
            return item == null ? "{\"code\":404,\"msg\":\"物品不存在\",\"data\":null}" : ok(item);
        });
        server.handle("DELETE /android/user-items/{id}", r -> {
            JsonObject item = itemWith(items, "id", r.vars.get("id"));
            saved.remove(item);
            return ok(new JsonPrimitive(item != null && items.remove(item)));
        });
        server.handle("POST /android/user-items/{id}/use-out", r -> mark(itemWith(items, "id", r.vars.get("id")), 10));
        server.handle("POST /android/user-items/open", r -> {
            JsonObject params = JsonParser.parseString(r.body).getAsJsonObject();
            JsonObject item = itemWith(items, "id", params.get("id").getAsString());
            if (item != null && params.has("open")) {
                item.add("openDateTime", params.getAsJsonObject("open").get("startDateTime"));
                item.add("openedQualityPeriod", params.getAsJsonObject("open").get("qualityPeriod"));
            }
            return mark(item, 5);
        });
        server.handle("GET /android/batch-number/query", r -> {
            for (JsonElement e : server.held("GET /android/batch-number/query").getAsJsonArray()) {
                JsonObject batch = e.getAsJsonObject();
                if (batch.get("brandId").getAsString().equals(r.query.get("brandId"))
                        && batch.get("batchCode").getAsString().equalsIgnoreCase(r.query.get("batchCode"))) {
                    JsonObject data = batch.deepCopy();
                    for (JsonElement brand : server.held("GET /android/batch-number/brands").getAsJsonObject().getAsJsonArray("data")) {
                        if (brand.getAsJsonObject().get("id").equals(batch.get("brandId"))) {
                            data.add("brand", brand);
                        }
                    }
                    return ok(data);
                }
            }
            return "{\"code\":404,\"msg\":\"未查到该批号\",\"data\":null}";
        });
        server.handle("GET /android/bar-code/query", r -> {
            JsonObject product = itemWith(server.held("GET /android/bar-code/query"), "barCode", r.param("barCode"));
            return product == null ? "{\"code\":404,\"msg\":\"未查询到该商品\",\"data\":null}" : ok(product);
        });
        server.handle("POST /android/user-items/stat", r -> {
            JsonArray detail = new JsonArray();
            int total = 0;
            for (int i = 0; i < STATUSES.length; i++) {
                int count = matching(r.body, STATUSES[i], null).size();
                JsonObject stat = new JsonObject();
                stat.addProperty("count", count);
                stat.addProperty("status", STATUSES[i]);
                stat.addProperty("statusName", STATUS_NAMES[i]);
                detail.add(stat);
                total = i == 0 ? count : total;
            }
            JsonObject data = new JsonObject();
            data.add("detail", detail);
            data.addProperty("totalCount", total);
            return ok(data);
        });
        server.handle("POST /android/user-items/list", r -> {
            JsonObject params = JsonParser.parseString(r.body).getAsJsonObject();
            String title = params.has("title") && !params.get("title").isJsonNull() ? params.get("title").getAsString() : null;
            JsonArray all = matching(r.body, params.get("status").getAsInt(), title);
            int start = params.get("start").getAsInt();
            int end = Math.min(all.size(), start + params.get("len").getAsInt());
            JsonArray page = new JsonArray();
            for (int i = start; i < end; i++) {
                page.add(all.get(i));
            }
            return ok(page);
        });
        // A feedback image's slot: its resource id and the URL on this server to PUT it to.
        server.handle("GET /android/sn-manage/upload-urls", r -> {
            JsonArray slots = new JsonArray();
            for (int i = 0; i < Integer.parseInt(r.param("count")); i++) {
                JsonObject slot = new JsonObject();
                slot.addProperty("resourceId", "feedback-" + nextId.getAndIncrement());
                slot.addProperty("resourceUploadUrl", System.getProperty("api.stub.url") + "/upload/" + slot.get("resourceId").getAsString());
                slots.add(slot);
            }
            return ok(slots);
        });
    }

    /** Puts the item in the status; it can't be opened any more. */
    private static String mark(JsonObject item, int status) {
        if (item == null) {
            return "{\"code\":404,\"msg\":\"物品不存在\",\"data\":false}";
        }
        item.addProperty("status", status);
        item.addProperty("canOpen", false);
        return ok(new JsonPrimitive(true));
    }

    /** The held items in the categories of the request (catId 0 is every category), of the status (0 is every status) and with the keyword in their title. */
    private static JsonArray matching(String body, int status, String keyword) {
        JsonArray cats = JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("cats");
        JsonArray found = new JsonArray();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            if ((status == 0 || item.get("status").getAsInt() == status)
                    && (keyword == null || keyword.isEmpty() || item.get("title").getAsString().contains(keyword))
                    && inCategories(item, cats)) {
                found.add(item);
            }
        }
        return found;
    }

    private static boolean inCategories(JsonObject item, JsonArray cats) {
        if (cats == null || cats.isEmpty()) {
            return true;
        }
        for (JsonElement cat : cats) {
            long catId = cat.getAsJsonObject().get("catId").getAsLong();
            if (catId == 0) {
                return true;
            }
            for (JsonElement own : item.getAsJsonArray("cats")) {
                if (own.getAsJsonObject().get("catId").getAsLong() == catId) {
                    return true;
                }
            }
        }
        return false;
    }
}
