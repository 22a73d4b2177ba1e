package stubs.paths;

import static stubs.ApiStubServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import stubs.ApiStubServer;

/**
 * Stand-in for the lecture service's episode marks: it stores the marks as posted (each gets a new
 * id), lists an episode's marks, and updates and deletes them by id. A mark's screenshot gets an
 * upload slot on this server (QuestionsPaths accepts the PUT to /upload/{name}).
 */
public final class VideoPaths {

    public static final Map<Long, JsonObject> marks = new ConcurrentHashMap<>();
    private static final AtomicLong nextId = new AtomicLong(1);

    public static void register(ApiStubServer server) {
        server.handle("GET /android/{kePrefix}/v3/episodes/{episodeId}/marks", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject mark : marks.values()) {
                if (mark.has("episodeId") && mark.get("episodeId").getAsString().equals(r.vars.get("episodeId"))) {
                    list.add(mark);
                }
            }
            return ok(list);
        });
        server.handle("POST /android/{kePrefix}/v3/marks", r -> {
            JsonObject mark = JsonParser.parseString(r.body).getAsJsonObject();
            long id = nextId.getAndIncrement();
            mark.addProperty("id", id);
            marks.put(id, mark);
            return ok(new com.google.gson.JsonPrimitive(id));
        });
        server.handle("POST /android/v3/oss/uploaders", r -> {
            JsonObject slot = new JsonObject();
            String resourceId = "episode-" + r.param("episodeId") + "-" + java.util.UUID.randomUUID();
            slot.addProperty("resourceId", resourceId);
            slot.addProperty("resourceUploadUrl", System.getProperty("api.stub.url") + "/upload/" + resourceId);
            return ok(slot);
        });
        server.handle("POST /android/{kePrefix}/v3/marks/{markId}/delete", r ->
                ok(new com.google.gson.JsonPrimitive(marks.remove(Long.parseLong(r.vars.get("markId"))) != null)));
        server.handle("POST /android/{kePrefix}/v3/marks/{markId}/update", r -> {
            JsonObject mark = marks.get(Long.parseLong(r.vars.get("markId")));
            if (mark != null) {
                mark.addProperty("mark", r.param("mark"));
            }
            return ok(new com.google.gson.JsonPrimitive(mark != null));
        });
    }
}
