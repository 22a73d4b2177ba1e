package stubs.paths;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.atomic.AtomicInteger;

import stubs.ApiStubServer;

/**
 * Stand-in for the chat service's phrase endpoints: the user's saved phrases, newest first, paged
 * by an item offset, searched by a keyword in title or content, added, changed and deleted; and the
 * renaming of a chat group; the customer-service web page's settings.
 */
public final class ImkefuPaths {

    private static final Map<Integer, JsonObject> phrases = new ConcurrentSkipListMap<>((a, b) -> b - a);
    private static final AtomicInteger nextId = new AtomicInteger(1);

    /** Group names by group id, as renamed. */
    public static final Map<String, String> groupNames = new ConcurrentHashMap<>();

    public static void register(ApiStubServer server) {
        server.handle("PUT /im/groups/{groupId}/name", r -> {
            String name = r.param("name");
            if (name == null || name.trim().isEmpty()) {
                return fail("群名称不能为空");
            }
            groupNames.put(r.vars.get("groupId"), name);
            return ok("true");
        });
        server.handle("GET /im/phrases", r -> page(r, null));
        server.handle("GET /im/phrases/search", r -> page(r, r.param("keyword")));
        server.handle("POST /im/phrases", r -> {
            String title = r.param("title");
            String content = r.param("content");
            if (title == null || title.isEmpty() || content == null || content.isEmpty()) {
                return fail("标题和内容不能为空");
            }
            JsonObject phrase = new JsonObject();
            phrase.addProperty("id", nextId.getAndIncrement());
            return save(phrase, title, content);
        });
        server.handle("PUT /im/phrases/{id}", r -> {
            JsonObject phrase = phrases.get(Integer.parseInt(r.vars.get("id")));
            return phrase == null ? fail("常用语不存在") : save(phrase, r.param("title"), r.param("content"));
        });
        // The web customer-service page lives on this server, so its address follows the server's port.
        server.handle("GET /ke_fu/configs/app", r -> ok("{\"baseUrl\":\"" + System.getProperty("api.stub.url")
                + "/kefu/web\",\"webPluginId\":1,\"webPluginIdConfig\":{\"imUserKey\":\"kefu-user-key\"}}"));
        server.handle("DELETE /im/phrases/{id}", r ->
                ok(phrases.remove(Integer.parseInt(r.vars.get("id"))) != null ? "true" : "false"));
    }

    private static String save(JsonObject phrase, String title, String content) {
        phrase.addProperty("title", title);
        phrase.addProperty("content", content);
        phrase.addProperty("updatedTime", System.currentTimeMillis());
        phrases.put(phrase.get("id").getAsInt(), phrase);
        return ok(phrase.toString());
    }

    private static String page(ApiStubServer.Request r, String keyword) {
        int start = r.param("start") == null ? 0 : Integer.parseInt(r.param("start"));
        int len = r.param("len") == null ? 20 : Integer.parseInt(r.param("len"));
        JsonArray page = new JsonArray();
        int index = 0;
        for (JsonObject phrase : phrases.values()) {
            if (keyword != null && !phrase.get("title").getAsString().contains(keyword)
                    && !phrase.get("content").getAsString().contains(keyword)) {
                continue;
            }
            if (index++ >= start && page.size() < len) {
                page.add(phrase);
            }
        }
        return ok(page.toString());
    }

    private static String ok(String data) {
        return "{\"code\":1,\"msg\":\"\",\"data\":" + data + "}";
    }

    private static String fail(String msg) {
        return "{\"code\":0,\"msg\":\"" + msg + "\",\"data\":null}";
    }
}
