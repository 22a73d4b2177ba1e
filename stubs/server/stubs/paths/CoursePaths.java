package stubs.paths;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import stubs.ApiStubServer;

/**
 * Stand-in for the target exam endpoints: saving the favorites turns the posted course set and
 * quiz id pairs into full favorites from the candidate subjects and quizzes that
 * stubs/data/modules.json holds, and keeps them as the user's favorite list.
 */
public final class CoursePaths {
    private static final String FAVORITES = "GET /android/{courseSet}/favorite_quiz_list";

    public static void register(ApiStubServer server) {
        server.handle("POST /android/{courseSet}/favorite_quiz_list", r -> {
            JsonObject held;
            try {
                held = JsonParser.parseString(Files.readString(Path.of("stubs/data/modules.json"))).getAsJsonObject();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            JsonArray subjects = held.getAsJsonArray("GET /android/{courseSet}/courseset/candidate");
            JsonArray quizzes = held.getAsJsonArray("GET /android/{courseSet}/quizzes");
            JsonArray favorites = new JsonArray();
            for (JsonElement pair : JsonParser.parseString(r.body).getAsJsonArray()) {
                int courseSetId = pair.getAsJsonObject().get("courseSetId").getAsInt();
                int quizId = pair.getAsJsonObject().get("quizId").getAsInt();
                JsonObject item = find(subjects, "appItemVO", "courseSet", courseSetId);
                if (item == null) {
                    continue;
                }
                JsonObject favorite = item.deepCopy();
                JsonObject quiz = find(quizzes, null, null, quizId);
                if (quiz != null) {
                    favorite.add("quiz", quiz);
                }
                favorites.add(favorite);
            }
            server.hold(FAVORITES, favorites.toString());
            return favorites.toString();
        });
    }

    /** The element (or its child at path) whose id is the given one. */
    private static JsonObject find(JsonArray array, String item, String idHolder, int id) {
        for (JsonElement e : array) {
            JsonObject o = item == null ? e.getAsJsonObject() : e.getAsJsonObject().getAsJsonObject(item);
            JsonObject holder = idHolder == null ? o : o.getAsJsonObject(idHolder);
            if (holder.get("id").getAsInt() == id) {
                return o;
            }
        }
        return null;
    }
}
