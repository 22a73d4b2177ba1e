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
 * holds by id under the route. With tag_ids, the episodes anywhere under the set that carry one of
 * those tags, flat.
 */
public final class LecturesPaths {
    private static final String NODES = "GET /android/{kePrefix}/v3/lectures/{lectureId}/episode_nodes";

    public static void register(ApiStubServer server) {
        // A replay material's download addresses, tried in order: the first answers nothing, the
        // second serves the handout.
        server.handle("GET /android/{kePrefix}/v3/livereplay/materials/{materialId}/path", r -> {
            String base = System.getProperty("api.stub.url") + "/android/materials/" + r.vars.get("materialId");
            return "{\"code\":1,\"msg\":\"\",\"data\":{\"urls\":[\"" + base + "/gone\",\"" + base + "/file\"]}}";
        });
        server.handle("GET /android/materials/{materialId}/file", r -> "%PDF-1.4 handout " + r.vars.get("materialId"));
        server.handle(NODES, r -> {
            JsonObject sets;
            try {
                sets = JsonParser.parseString(Files.readString(Path.of("stubs/data/lectures.json")))
                        .getAsJsonObject().getAsJsonObject(NODES);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            JsonArray nodes = sets.has(r.param("episode_set_id")) ? sets.getAsJsonArray(r.param("episode_set_id")) : new JsonArray();
            if (r.param("tag_ids") != null && !r.param("tag_ids").isEmpty()) {
                JsonArray tagged = new JsonArray();
                collectTagged(sets, nodes, java.util.Arrays.asList(r.param("tag_ids").split(",")), tagged);
                nodes = tagged;
            }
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

    private static void collectTagged(JsonObject sets, JsonArray nodes, java.util.List<String> tags, JsonArray out) {
        for (com.google.gson.JsonElement element : nodes) {
            JsonObject node = element.getAsJsonObject();
            String setId = node.getAsJsonObject("payload").get("id").getAsString();
            if (node.get("nodeType").getAsInt() == 1 && sets.has(setId)) {
                collectTagged(sets, sets.getAsJsonArray(setId), tags, out);
            } else if (node.has("tagIds")) {
                for (com.google.gson.JsonElement tag : node.getAsJsonArray("tagIds")) {
                    if (tags.contains(tag.getAsString())) {
                        out.add(node);
                        break;
                    }
                }
            }
        }
    }

    private LecturesPaths() {
    }
}
