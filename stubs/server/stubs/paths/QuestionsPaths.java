package stubs.paths;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import stubs.ApiStubServer;

/**
 * Stand-in for the life-skill exercise endpoints: the detail of a user's exercise by its id, one
 * upload slot (a resource id and a URL on this server to PUT the image to) per image asked for, and
 * the submit that keeps the answer (text and image resource ids) and marks the exercise finished,
 * so that the next detail shows the answer back.
 */
public final class QuestionsPaths {

    /** Exercise 7 waits for an answer; exercise 8 was answered and commented. */
    private static final String EXERCISES = """
            [
              {"id": 7, "status": 5, "text": null, "images": [], "comment": null,
               "sheet": {"title": "整理一次书桌", "brief": "<p>拍下整理前后的书桌，写下你的做法。</p>", "needComment": true}},
              {"id": 8, "status": 12, "text": "先把书按高矮排好，再擦桌面。", "images": [],
               "sheet": {"title": "洗一次碗", "brief": "<p>饭后洗干净全家的碗。</p>", "needComment": true},
               "comment": {"isComment": true, "text": "做得很仔细。", "images": [], "commentTime": 1700000000000,
                           "teacher": {"id": 3, "name": "王老师", "avatar": "http://127.0.0.1/avatar.png"}}}
            ]""";

    private static final Map<Long, JsonObject> exercises = new ConcurrentHashMap<>();

    public static void register(ApiStubServer server) {
        for (JsonElement e : JsonParser.parseString(EXERCISES).getAsJsonArray()) {
            exercises.put(e.getAsJsonObject().get("id").getAsLong(), e.getAsJsonObject());
        }
        server.handle("GET /lifeskill/android/user_life_skills/exercise/detail", request -> {
            JsonObject exercise = exercises.get(Long.parseLong(request.param("user_exercise_id")));
            return exercise == null ? fail("no such exercise") : ok(exercise);
        });
        server.handle("GET /lifeskill/android/user_life_skills/get_upload_urls", request -> {
            int count = Integer.parseInt(request.param("upload_count"));
            JsonArray slots = new JsonArray();
            for (int i = 0; i < count; i++) {
                String resourceId = request.param("user_exercise_id") + "-" + UUID.randomUUID();
                JsonObject slot = new JsonObject();
                slot.addProperty("resourceId", resourceId);
                slot.addProperty("resourceUploadUrl", System.getProperty("api.stub.url") + "/upload/" + resourceId);
                slots.add(slot);
            }
            return ok(slots);
        });
        server.handle("POST /lifeskill/android/user_life_skills/exercise/submit", request -> {
            JsonObject form = JsonParser.parseString(request.body).getAsJsonObject();
            JsonObject exercise = exercises.get(form.get("userExerciseId").getAsLong());
            if (exercise == null) {
                return fail("no such exercise");
            }
            exercise.add("text", form.get("text"));
            exercise.add("images", form.get("images"));
            exercise.addProperty("status", 10);
            return ok(JsonParser.parseString("true"));
        });
    }

    private static String ok(JsonElement data) {
        JsonObject rsp = new JsonObject();
        rsp.addProperty("code", 1);
        rsp.addProperty("msg", "");
        rsp.add("data", data);
        return rsp.toString();
    }

    private static String fail(String msg) {
        JsonObject rsp = new JsonObject();
        rsp.addProperty("code", 404);
        rsp.addProperty("msg", msg);
        return rsp.toString();
    }
}
