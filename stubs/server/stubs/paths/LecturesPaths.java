package stubs.paths;

import static stubs.ApiStubServer.ok;
import static stubs.ApiStubServer.page;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import stubs.ApiStubServer;

/**
 * Stand-in for a lecture's episode tree: the nodes directly in an episode set (episode_set_id),
 * a page from start of len, with the count of all of them, from the sets that stubs/data/lectures.json
 * holds by id under the route. With tag_ids, the episodes anywhere under the set that carry one of
 * those tags, flat. The goods of a type (type), a page at a time, from the goods held by type. A
 * lecture exercise task's exercise: made once in the question bank from the task's questions held
 * by task id, then found again for the same task. A lecture SPU held by id: its labels, its price
 * range over its lectures and the lecture that the chosen labels pick (the labels last chosen, else
 * its first lecture's); choosing labels keeps them. A sale centre held by id, with its contents. A
 * lecture held by id, as a bought lecture names it and as it is sold (an id not held: not found).
 */
public final class LecturesPaths {
    private static final String NODES = "GET /android/{kePrefix}/v3/lectures/{lectureId}/episode_nodes";
    private static final String GOODS = "GET /android/{kePrefix}/v3/goods";
    private static final String TASK_EXERCISE = "POST /android/{kePrefix}/v3/my/lecture_exercises/{taskId}/exercise";
    private static final Map<String, JsonObject> taskExercises = new ConcurrentHashMap<>();
    private static final String SPU = "GET /android/{kePrefix}/v3/lecturespus/{id}/detail";
    private static final Map<String, JsonArray> chosenSpuLabels = new ConcurrentHashMap<>();
    private static final String SALE_CENTER = "GET /android/v3/sale_centers/{centerId}";
    private static final String LECTURE = "GET /android/{kePrefix}/v3/lectures/{lectureId}";
    private static final String LECTURE_FOR_SALE = LECTURE + "/detail_for_sale";

    public static void register(ApiStubServer server) {
        // A replay material's download addresses, tried in order: the first answers nothing, the
        // second serves the handout.
        server.handle("GET /android/{kePrefix}/v3/livereplay/materials/{materialId}/path", r -> {
            String base = System.getProperty("api.stub.url") + "/android/materials/" + r.vars.get("materialId");
            return "{\"code\":1,\"msg\":\"\",\"data\":{\"urls\":[\"" + base + "/gone\",\"" + base + "/file\"]}}";
        });
        server.handle("GET /android/materials/{materialId}/file", r -> "%PDF-1.4 handout " + r.vars.get("materialId"));
        server.handle(NODES, r -> {
            JsonObject sets = server.held(NODES).getAsJsonObject();
            JsonArray nodes = sets.has(r.param("episode_set_id")) ? sets.getAsJsonArray(r.param("episode_set_id")) : new JsonArray();
            if (r.param("tag_ids") != null && !r.param("tag_ids").isEmpty()) {
                JsonArray tagged = new JsonArray();
                collectTagged(sets, nodes, java.util.Arrays.asList(r.param("tag_ids").split(",")), tagged);
                nodes = tagged;
            }
            return page(nodes, r);
        });
        server.handle(GOODS, r -> {
            JsonObject types = server.held(GOODS).getAsJsonObject();
            return page(types.has(r.param("type")) ? types.getAsJsonArray(r.param("type")) : new JsonArray(), r);
        });
        server.handle(SPU, r -> answer(spuDetail(server.held(SPU).getAsJsonObject(), r.vars.get("id"), chosenSpuLabels.get(r.vars.get("id")))));
        server.handle(SALE_CENTER, r -> answer(server.held(SALE_CENTER).getAsJsonObject().getAsJsonObject(r.vars.get("centerId"))));
        server.handle(LECTURE, r -> answer(server.held(LECTURE).getAsJsonObject().getAsJsonObject(r.vars.get("lectureId"))));
        server.handle(LECTURE_FOR_SALE, r -> answer(server.held(LECTURE_FOR_SALE).getAsJsonObject().getAsJsonObject(r.vars.get("lectureId"))));
        server.handle("POST /android/{kePrefix}/v3/lecturespus/{id}/choose", r -> {
            JsonArray names = new JsonArray();
            for (JsonElement label : JsonParser.parseString(r.body).getAsJsonObject().getAsJsonArray("chosenLabels")) {
                names.add(label.getAsJsonObject().get("name"));
            }
            JsonObject detail = spuDetail(server.held(SPU).getAsJsonObject(), r.vars.get("id"), names);
            if (detail != null) {
                chosenSpuLabels.put(r.vars.get("id"), names);
            }
            return answer(detail);
        });
        server.handle(TASK_EXERCISE, r -> {
            JsonObject sheet = server.held(TASK_EXERCISE).getAsJsonObject().getAsJsonObject(r.vars.get("taskId"));
            if (sheet == null) {
                return "{\"code\":404,\"msg\":\"练习不存在\",\"data\":null}";
            }
            JsonObject exercise = taskExercises.computeIfAbsent(r.vars.get("taskId"), taskId -> {
                JsonObject made = new JsonObject();
                made.addProperty("id", Long.parseLong(taskId));
                made.addProperty("tikuPrefix", r.vars.get("kePrefix"));
                made.add("tikuExerciseId", QuestionsPaths.create(sheet).get("id"));
                return made;
            });
            return ok(exercise);
        });
    }

    /**
     * The SPU's detail with the lecture that the label names pick (its first one's without names);
     * null for an SPU or labels that it doesn't hold.
     */
    private static JsonObject spuDetail(JsonObject spus, String spuId, JsonArray names) {
        JsonObject spu = spus.getAsJsonObject(spuId);
        if (spu == null) {
            return null;
        }
        JsonObject detail = spu.deepCopy();
        JsonArray lectures = detail.remove("lectures").getAsJsonArray();
        float floor = Float.MAX_VALUE;
        float top = 0;
        for (JsonElement element : lectures) {
            JsonObject lecture = element.getAsJsonObject().getAsJsonObject("lecture");
            floor = Math.min(floor, lecture.get("payPrice").getAsFloat());
            top = Math.max(top, lecture.get("payPrice").getAsFloat());
            JsonArray labels = element.getAsJsonObject().getAsJsonArray("labels");
            if (!detail.has("chosenLecture") && (names == null || names.equals(labels))) {
                JsonArray chosen = new JsonArray();
                labels.forEach(name -> {
                    JsonObject item = new JsonObject();
                    item.add("name", name);
                    chosen.add(item);
                });
                detail.add("chosenLectureLabels", chosen);
                detail.add("chosenLecture", lecture);
            }
        }
        if (!detail.has("chosenLecture")) {
            return null;
        }
        detail.addProperty("id", Long.parseLong(spuId));
        detail.addProperty("floorPrice", floor);
        detail.addProperty("topPrice", top);
        detail.addProperty("hasUserChosenLabels", names != null);
        detail.addProperty("hasUserChosenLecture", true);
        return detail;
    }

    private static String answer(JsonObject data) {
        if (data == null) {
            return "{\"code\":404,\"msg\":\"课程不存在\",\"data\":null}";
        }
        return ok(data);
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
