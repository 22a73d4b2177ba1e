package stubs.paths;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import stubs.ApiStubServer;

/**
 * Stand-in for the user's item list: the items that stubs/data/modules.json holds under
 * "GET /android/user-items", counted a status and filtered by category, status and title keyword,
 * one page (start, len) at a time; and the items the user saves, which join the list. Also the
 * bar code query: the product held under "GET /android/bar-code/query" whose code was asked, or
 * not found.
 */
public final class SnmanagePaths {
    private static final int[] STATUSES = {0, 1, 5, 10, -5, -10};
    private static final String[] STATUS_NAMES = {"全部", "未开封", "使用中", "已用完", "临期", "已过期"};
    /** The items saved here, newest last. */
    public static final List<JsonObject> saved = new CopyOnWriteArrayList<>();
    private static final AtomicInteger nextId = new AtomicInteger(100);

    public static void register(ApiStubServer server) {
        server.handle("POST /android/user-items", r -> {
            JsonObject params = JsonParser.parseString(r.body).getAsJsonObject();
            if (!params.has("title") || params.get("title").getAsString().trim().isEmpty()) {
                return "{\"code\":400,\"msg\":\"物品名称不能为空\",\"data\":null}";
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", nextId.getAndIncrement());
            item.add("title", params.get("title"));
            item.addProperty("status", 1);
            item.addProperty("canOpen", true);
            item.add("images", new JsonArray());
            item.addProperty("hasExpiredDate", params.has("production"));
            item.addProperty("expiredDays", 0);
            item.addProperty("restDays", 0);
            item.add("cats", params.has("cats") ? params.get("cats") : new JsonArray());
            saved.add(item);
            return ok(item.get("id"));
        });
        server.handle("GET /android/bar-code/query", r -> {
            for (JsonElement product : held("GET /android/bar-code/query")) {
                if (product.getAsJsonObject().get("barCode").getAsString().equals(r.param("barCode"))) {
                    return ok(product);
                }
            }
            return "{\"code\":404,\"msg\":\"未查询到该商品\",\"data\":null}";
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
    }

    /** The held items in the categories of the request (catId 0 is every category), of the status (0 is every status) and with the keyword in their title. */
    private static JsonArray matching(String body, int status, String keyword) {
        JsonArray cats = JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("cats");
        JsonArray items;
        try {
            items = JsonParser.parseString(Files.readString(Path.of("stubs/data/modules.json")))
                    .getAsJsonObject().getAsJsonArray("GET /android/user-items");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        JsonArray found = new JsonArray();
        saved.forEach(items::add);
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

    /** The list that stubs/data/modules.json holds under the key. */
    private static JsonArray held(String key) {
        try {
            return JsonParser.parseString(Files.readString(Path.of("stubs/data/modules.json")))
                    .getAsJsonObject().getAsJsonArray(key);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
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

    private static String ok(JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 1);
        reply.addProperty("msg", "");
        reply.add("data", data);
        return reply.toString();
    }
}
