package stubs.paths;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.ApiStubServer;

/**
 * Stand-in for the image upload endpoint of ImageUploadApi: each image posted in the multipart
 * field images[] is stored under a new number, and the reply lists the paths it is stored under.
 * Exchanging a coupon of the wallet's offers (stubs/data/unnamed.json) adds it, to be used within
 * 30 days, to the exchange history that the server holds; an unknown coupon is refused. A user's
 * home page pages the questions that the user asked, answered or watches.
 */
public final class UnnamedPaths {

    private static final Pattern IMAGE = Pattern.compile("name=\"images\\[\\]\"; filename=\"([^\"]*)\"");
    private static final String OFFERS = "GET /android/v3/coupon/exchange/list";
    private static final String HISTORY = "GET /android/v3/coupon/exchange/history";
    private static final long DAY = 24L * 3600 * 1000;
    private static int stored;

    /** The questions of the home pages, by list (asked, answered, watched) and the user's id. */
    private static final String QUESTIONS = """
            {
              "question77": [
                {"id": 501, "title": "How are essay answers marked?", "content": "Which points earn the marks in an essay answer?", "likeNum": 3, "commentNum": 1},
                {"id": 502, "title": "How long is the written test?", "content": "How much time is given for the written test?", "likeNum": 0, "commentNum": 0}
              ],
              "watch77": [
                {"id": 504, "title": "Where are the results posted?", "content": "Where can the written test results be found?", "likeNum": 1, "commentNum": 0}
              ],
              "answer501": [
                {"id": 503, "title": "Can the interview be taken twice?", "content": "Is a second interview allowed after a failed one?", "likeNum": 5, "commentNum": 2}
              ],
              "question501": [
                {"id": 505, "title": "Which mock papers are worth doing?", "content": "Are the past papers enough for the last month?", "likeNum": 2, "commentNum": 0}
              ]
            }""";

    public static void register(ApiStubServer server) {
        server.handle("POST /{host}/android/images", r -> {
            List<String> paths = new ArrayList<>();
            Matcher m = IMAGE.matcher(r.body);
            while (m.find()) {
                synchronized (UnnamedPaths.class) {
                    paths.add("\"/images/" + (++stored) + "/" + m.group(1) + "\"");
                }
            }
            return "[" + String.join(",", paths) + "]";
        });
        JsonObject questions = JsonParser.parseString(QUESTIONS).getAsJsonObject();
        for (String list : new String[] {"question", "answer", "watch"}) {
            server.handle("GET /android/qa/user/" + list + "/list", r -> ApiStubServer.ok(ApiStubServer.slice(
                    questions.has(list + r.param("userId")) ? questions.getAsJsonArray(list + r.param("userId")) : new JsonArray(),
                    Integer.parseInt(r.param("cursor")), Integer.parseInt(r.param("len")))));
        }
        JsonObject data;
        try {
            data = JsonParser.parseString(Files.readString(Path.of("stubs/data/unnamed.json"))).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        JsonArray offers = data.getAsJsonObject(OFFERS).getAsJsonArray("data");
        JsonArray history = data.getAsJsonObject(HISTORY).getAsJsonArray("data").deepCopy();
        server.handle("POST /android/v3/coupon/exchange", r -> {
            String couponId = r.param("coupon_id");
            for (JsonElement e : offers) {
                JsonObject offer = e.getAsJsonObject();
                if (offer.get("couponId").getAsString().equals(couponId)) {
                    JsonObject got = new JsonObject();
                    got.addProperty("couponId", couponId);
                    got.addProperty("title", offer.get("title").getAsString());
                    got.addProperty("description", offer.get("desc").getAsString());
                    got.addProperty("endTime", System.currentTimeMillis() + 30 * DAY);
                    got.addProperty("status", 0);
                    synchronized (history) {
                        history.add(got);
                        server.hold(HISTORY, "{\"code\":1,\"msg\":\"\",\"data\":" + history + "}");
                    }
                    return "{\"code\":1,\"msg\":\"\",\"data\":" + got + "}";
                }
            }
            return "{\"code\":404,\"msg\":\"优惠券已下架\",\"data\":null}";
        });
    }
}
