package stubs.paths;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import stubs.ApiStubServer;

/**
 * Stand-in for the question bank's solution extras: the keypoints of questions (none are known
 * here), the user's collected questions (kept as they are collected and taken out), the extra
 * service card of a question, the user's daily PDF export quota and the user's wrong questions
 * (answered wrong in a practice, taken out one by one).
 */
public final class GwyPaths {

    /** The collected question ids, by bank. */
    public static final Map<String, Set<Long>> collected = new ConcurrentHashMap<>();
    private static final int DAILY_EXPORTS = 3;
    private static final AtomicInteger exportsLeft = new AtomicInteger(DAILY_EXPORTS);

    /** The user's wrong questions, by bank: those answered wrong in a practice join them, a delete takes one out. */
    public static final Map<String, Set<Long>> wrongs = new ConcurrentHashMap<>();

    private static Set<Long> wrongs(String tiCourse) {
        return wrongs.computeIfAbsent(tiCourse, k -> ConcurrentHashMap.newKeySet());
    }

    public static void register(ApiStubServer server) {
        server.handle("GET /android/{tiCourse}/solutions/keypoints", r -> {
            JsonArray perQuestion = new JsonArray();
            for (String ignored : r.param("ids").split(",")) {
                perQuestion.add(new JsonArray());
            }
            return perQuestion.toString();
        });
        server.handle("DELETE /android/{tiCourse}/wrongs/{questionId}", r -> {
            wrongs(r.vars.get("tiCourse")).remove(Long.parseLong(r.vars.get("questionId")));
            return "{\"code\":1,\"msg\":\"\",\"data\":null}";
        });
        server.handle("POST /android/{tiCourse}/wrongs/answers", r -> {
            for (com.google.gson.JsonElement answer : com.google.gson.JsonParser.parseString(r.body).getAsJsonArray()) {
                wrongs(r.vars.get("tiCourse")).add(answer.getAsJsonObject().get("questionId").getAsLong());
            }
            return "{\"code\":1,\"msg\":\"\",\"data\":null}";
        });
        server.handle("GET /android/{tiCourse}/collects", r -> {
            Set<Long> ids = bank(r.vars.get("tiCourse"));
            JsonArray list = new JsonArray();
            for (String id : r.param("questionIds").split(",")) {
                if (!id.isEmpty() && ids.contains(Long.parseLong(id))) {
                    list.add(Long.parseLong(id));
                }
            }
            return list.toString();
        });
        server.handle("POST /android/{tiCourse}/collects/{questionId}", r -> {
            bank(r.vars.get("tiCourse")).add(Long.parseLong(r.vars.get("questionId")));
            return "{}";
        });
        server.handle("DELETE /android/{tiCourse}/collects/{questionId}", r -> {
            bank(r.vars.get("tiCourse")).remove(Long.parseLong(r.vars.get("questionId")));
            return "{}";
        });
        server.handle("GET /android/{tiCourse}/questions/{questionId}/card", r -> {
            JsonObject card = new JsonObject();
            card.addProperty("questionId", Long.parseLong(r.vars.get("questionId")));
            JsonArray services = new JsonArray();
            for (String type : r.param("types").split(",")) {
                services.add(Integer.parseInt(type));
            }
            card.add("services", services);
            return card.toString();
        });
        server.handle("GET /android/{tiCourse}/exercises/{exerciseId}/download", r -> {
            JsonObject quota = new JsonObject();
            quota.addProperty("canDownload", exportsLeft.get() > 0);
            quota.addProperty("leftCount", exportsLeft.get());
            quota.addProperty("totalCount", DAILY_EXPORTS);
            return "{\"code\":1,\"msg\":\"\",\"data\":" + quota + "}";
        });
    }

    private static Set<Long> bank(String tiCourse) {
        return collected.computeIfAbsent(tiCourse, k -> ConcurrentHashMap.newKeySet());
    }
}
