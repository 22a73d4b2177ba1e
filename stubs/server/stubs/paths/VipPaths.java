package stubs.paths;

import static stubs.ApiStubServer.itemWith;
import static stubs.ApiStubServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubs.ApiStubServer;

/**
 * Stand-in for the member article lists (radio, daily reading): the articles that
 * stubs/data/modules.json holds under "GET /android/v3/member_articles", newest (highest score)
 * first - a page older than a cursor, or the ones newer than it (load_type 2), of one month when
 * year and month are given; marking them all read; the months that have articles; the user's list
 * info with the update reminder switch, which is kept as posted. Also the member config of the
 * type asked (an unknown type refused), the radio videos of a member type, and drawing a trial: a
 * trial that can still be drawn is drawn once, and its type's member state (and that of its
 * rights) becomes a member until the trial's period has passed; the user's member state in a
 * question bank.
 */
public final class VipPaths {
    private static JsonArray articles;
    private static boolean pushNotice;
    private static final long DAY = 24L * 3600 * 1000;

    public static void register(ApiStubServer server) {
        server.handle("GET /android/v3/member_articles", r -> {
            long cursor = Long.parseLong(r.query.getOrDefault("cursor", "0"));
            int len = Integer.parseInt(r.query.getOrDefault("len", "20"));
            boolean newer = "2".equals(r.query.get("load_type"));
            int year = Integer.parseInt(r.query.getOrDefault("year", "0"));
            int month = Integer.parseInt(r.query.getOrDefault("month", "0"));
            JsonArray page = new JsonArray();
            for (JsonElement e : articles()) {
                JsonObject summary = e.getAsJsonObject().getAsJsonObject("articleSummary");
                long score = summary.get("score").getAsLong();
                boolean inRange = newer ? score > cursor : cursor == 0 || score < cursor;
                ZonedDateTime issued = issued(summary);
                boolean inMonth = year == 0 || issued.getYear() == year && issued.getMonthValue() == month;
                if (inRange && inMonth && page.size() < len) {
                    page.add(e);
                }
            }
            return ok(page);
        });
        server.handle("POST /android/v3/member_articles/read_all", r -> {
            for (JsonElement e : articles()) {
                e.getAsJsonObject().addProperty("unread", false);
            }
            return ok(new JsonPrimitive(true));
        });
        server.handle("GET /android/v3/member_articles/time_lines", r -> {
            Set<String> months = new LinkedHashSet<>();
            for (JsonElement e : articles()) {
                ZonedDateTime issued = issued(e.getAsJsonObject().getAsJsonObject("articleSummary"));
                months.add(issued.getYear() + "-" + issued.getMonthValue());
            }
            JsonArray list = new JsonArray();
            for (String m : months) {
                JsonObject timeLine = new JsonObject();
                timeLine.addProperty("year", Integer.parseInt(m.split("-")[0]));
                timeLine.addProperty("month", Integer.parseInt(m.split("-")[1]));
                list.add(timeLine);
            }
            return ok(list);
        });
        server.handle("GET /android/v3/member_articles/member_info", r -> {
            JsonObject info = new JsonObject();
            info.addProperty("pushNotice", pushNotice);
            info.addProperty("explainUrl", "");
            info.addProperty("totalCount", articles().size());
            return ok(info);
        });
        server.handle("POST /android/v3/member_articles/notice_reminder", r -> {
            pushNotice = "1".equals(r.query.get("open"));
            return ok(new JsonPrimitive(true));
        });
        server.handle("GET /android/v3/member_centers/detail", r -> {
            JsonObject config = itemWith(server.held(r.method + " " + r.path), "memberType", r.query.get("type"));
            return config == null ? "{\"code\":404,\"msg\":\"会员类型不存在\",\"data\":null}" : ok(config);
        });
        server.handle("GET /android/member-radio/videos", r -> {
            JsonArray videos = new JsonArray();
            for (JsonElement video : server.held(r.method + " " + r.path).getAsJsonObject().getAsJsonArray("data")) {
                if (video.getAsJsonObject().get("memberType").getAsString().equals(r.query.get("member_type"))) {
                    videos.add(video);
                }
            }
            return ok(videos);
        });
        // The user's member state in a question bank: that of the member type whose banks hold it
        // (a blank state for a bank that no member type holds).
        server.handle("GET /android/v3/members/user_member_state", r -> {
            for (JsonElement info : server.held("GET /android/v3/members/member_infos").getAsJsonObject().getAsJsonArray("data")) {
                if (info.getAsJsonObject().getAsJsonArray("tikuPrefixs").contains(new JsonPrimitive(r.query.get("subject")))) {
                    return ok(server.held("GET /android/v3/members/user_member_states").getAsJsonObject().getAsJsonObject("data")
                            .get(info.getAsJsonObject().get("memberType").getAsString()));
                }
            }
            return ok(new JsonObject());
        });
        server.handle("POST /android/v3/members/trail_members/{id}/draw", r -> {
            JsonObject trails = server.held("GET /android/v3/members/trail_members").getAsJsonObject().getAsJsonObject("data");
            for (Map.Entry<String, JsonElement> e : trails.entrySet()) {
                JsonObject trail = e.getValue().getAsJsonObject();
                if (trail.get("id").getAsString().equals(r.vars.get("id")) && trail.get("canDraw").getAsBoolean()) {
                    trail.addProperty("canDraw", false);
                    JsonObject[] states = {
                            server.held("GET /android/v3/members/user_member_states").getAsJsonObject().getAsJsonObject("data").getAsJsonObject(e.getKey()),
                            server.held("GET /android/v3/member_centers/" + e.getKey() + "/rights").getAsJsonObject().getAsJsonObject("data").getAsJsonObject("userMember")};
                    for (JsonObject state : states) {
                        state.addProperty("member", true);
                        state.addProperty("hasBeenMember", true);
                        state.addProperty("expireTime", System.currentTimeMillis() + trail.get("period").getAsLong() * DAY);
                    }
                    return ok(new JsonPrimitive(true));
                }
            }
            return "{\"code\":400,\"msg\":\"试用已领取\",\"data\":false}";
        });
    }

    private static ZonedDateTime issued(JsonObject summary) {
        return Instant.ofEpochMilli(summary.get("issueTime").getAsLong()).atZone(ZoneOffset.ofHours(8));
    }

    private static synchronized JsonArray articles() {
        if (articles == null) {
            try {
                articles = JsonParser.parseString(Files.readString(Path.of("stubs/data/modules.json")))
                        .getAsJsonObject().getAsJsonObject("GET /android/v3/member_articles").getAsJsonArray("data");
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return articles;
    }
}
