package stubs.paths;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import stubs.ApiStubServer;

/**
 * Stand-in for a lecture's episode tree: the nodes directly in an episode set (episode_set_id),
 * a page from start of len, with the count of all of them, from the sets that stubs/data/lectures.json
 * holds by id under the route.
 */
public final class LecturesPaths {
    private static final String NODES = "GET /android/{kePrefix}/v3/lectures/{lectureId}/episode_nodes";

    public static void register(ApiStubServer server) {
        server.handle(NODES, r -> {
            JsonObject sets;
            try {
                sets = JsonParser.parseString(Files.readString(Path.of("stubs/data/lectures.json")))
                        .getAsJsonObject().getAsJsonObject(NODES);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            JsonArray nodes = sets.has(r.param("episode_set_id")) ? sets.getAsJsonArray(r.param("episode_set_id")) : new JsonArray();
            int start = r.param("start") != null ? Integer.parseInt(r.param("start")) : 0;
            int len = r.param("len") != null ? Integer.parseInt(r.param("len")) : nodes.size();
            JsonArray page = new JsonArray();
            for (int i = start; i < nodes.size() && i < start + len; i++) {
                page.add(nodes.get(i));
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("code", 1);
            answer.addProperty("msg", "");
            answer.addProperty("total", nodes.size());
            answer.add("data", page);
            return answer.toString();
        });
    }

    private LecturesPaths() {
    }
}
