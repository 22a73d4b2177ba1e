package stubs.paths;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.atomic.AtomicInteger;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;

import stubs.ApiStubServer;

/**
 * Stand-in for the chat service's phrase endpoints: the user's saved phrases, newest first, paged
 * by an item offset, searched by a keyword in title or content, added, changed and deleted; and the
 * renaming of a chat group; the customer-service web page's settings; the relation groups that
 * sort the user's contacts (listed, paged by friend, added, renamed, deleted unless fixed, and a
 * contact's groups read and set), and the user's state in chat groups (no @-me messages here);
 * a search over the contacts and the conversations' messages.
 * A conversation's messages are those that the IM service (the IM SDK's stand-in) holds for it.
 */
public final class ImkefuPaths {

    private static final Map<Integer, JsonObject> phrases = new ConcurrentSkipListMap<>((a, b) -> b - a);
    private static final AtomicInteger nextId = new AtomicInteger(1);

    /** Whole-group mute lengths (seconds) by group id. */
    public static final Map<String, Long> groupShutUp = new ConcurrentHashMap<>();

    /** Group names by group id, as renamed. */
    public static final Map<String, String> groupNames = new ConcurrentHashMap<>();

    /** Relation groups by id (id, group, canDelete) and the user ids of each group's contacts. */
    private static final Map<Integer, JsonObject> relationGroups = new LinkedHashMap<>();
    private static final Map<Integer, Set<String>> groupMembers = new LinkedHashMap<>();
    private static final Map<String, JsonObject> contacts = new LinkedHashMap<>();
    private static final AtomicInteger nextGroupId = new AtomicInteger(1);

    /** Quick questions by conversation (type and peer). */
    private static final Map<String, String> prompts = Map.of("2:1001",
            "{\"title\":\"猜你想问\",\"tags\":[{\"id\":1,\"name\":\"上课时间\"},{\"id\":2,\"name\":\"课程回放\"}]}");

    /** Conversation ids by type and peer; the chat with user 1001 is conversation 1. */
    private static final Map<String, Long> conversationIds = new ConcurrentHashMap<>(Map.of("2:1001", 1L));
    private static final AtomicInteger nextConversationId = new AtomicInteger(2);

    static {
        contact("1001", "张三", "");
        contact("1002", "李四", "小李");
        int all = newGroup("我的学员", false);
        int marked = newGroup("重点关注", true);
        groupMembers.get(all).add("1001");
        groupMembers.get(all).add("1002");
        groupMembers.get(marked).add("1002");
    }

    public static void register(ApiStubServer server) {
        registerRelations(server);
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

    private static void contact(String userId, String nickName, String remark) {
        JsonObject friend = new JsonObject();
        friend.addProperty("userId", userId);
        friend.addProperty("nickName", nickName);
        friend.addProperty("remark", remark);
        friend.addProperty("avatarUrl", "");
        contacts.put(userId, friend);
    }

    private static int newGroup(String name, boolean canDelete) {
        JsonObject group = new JsonObject();
        int id = nextGroupId.getAndIncrement();
        group.addProperty("id", id);
        group.addProperty("group", name);
        group.addProperty("canDelete", canDelete);
        relationGroups.put(id, group);
        groupMembers.put(id, new LinkedHashSet<>());
        return id;
    }

    private static JsonObject groupOf(int id, String userId) {
        JsonObject group = relationGroups.get(id).deepCopy();
        group.addProperty("friendsCount", groupMembers.get(id).size());
        if (userId != null) {
            group.addProperty("selected", groupMembers.get(id).contains(userId));
        }
        return group;
    }

    private static synchronized String groups(String userId) {
        JsonArray list = new JsonArray();
        for (int id : relationGroups.keySet()) {
            list.add(groupOf(id, userId));
        }
        return ok(list.toString());
    }

    private static void registerRelations(ApiStubServer server) {
        server.handle("GET /im/relation/groups", r -> groups(null));
        server.handle("GET /im/relation/users/{userId}/groups", r -> groups(r.vars.get("userId")));
        server.handle("GET /im/relation/groups/{id}/friends", r -> {
            synchronized (ImkefuPaths.class) {
                Set<String> members = groupMembers.get(Integer.parseInt(r.vars.get("id")));
                if (members == null) {
                    return fail("分组不存在");
                }
                List<String> ids = new ArrayList<>(members);
                int start = Math.max(0, Integer.parseInt(r.param("start")));
                int end = Math.min(ids.size(), Integer.parseInt(r.param("end")));
                JsonArray page = new JsonArray();
                for (int i = start; i < end; i++) {
                    page.add(contacts.get(ids.get(i)));
                }
                return ok(page.toString());
            }
        });
        server.handle("POST /im/relation/groups", r -> {
            String name = r.param("group");
            if (name == null || name.trim().isEmpty()) {
                return fail("分组名不能为空");
            }
            synchronized (ImkefuPaths.class) {
                return ok(String.valueOf(newGroup(name, true)));
            }
        });
        server.handle("PUT /im/relation/groups/{id}", r -> {
            synchronized (ImkefuPaths.class) {
                JsonObject group = relationGroups.get(Integer.parseInt(r.vars.get("id")));
                String name = r.param("group");
                if (group == null || name == null || name.trim().isEmpty()) {
                    return fail("修改失败");
                }
                group.addProperty("group", name);
                return ok("true");
            }
        });
        server.handle("DELETE /im/relation/groups/{id}", r -> {
            synchronized (ImkefuPaths.class) {
                int id = Integer.parseInt(r.vars.get("id"));
                JsonObject group = relationGroups.get(id);
                if (group == null || !group.get("canDelete").getAsBoolean()) {
                    return fail("该分组不可删除");
                }
                relationGroups.remove(id);
                groupMembers.remove(id);
                return ok("true");
            }
        });
        // Answers the groups that the contact is still in.
        server.handle("DELETE /im/relation/groups/{id}/friends/{userId}", r -> {
            synchronized (ImkefuPaths.class) {
                Set<String> members = groupMembers.get(Integer.parseInt(r.vars.get("id")));
                if (members == null || !members.remove(r.vars.get("userId"))) {
                    return fail("移除失败");
                }
                return ok(groupsOf(r.vars.get("userId")).toString());
            }
        });
        server.handle("PUT /im/relation/users/{userId}/groups", r -> {
            Set<Integer> picked = new LinkedHashSet<>();
            for (String pair : r.body.split("&")) {
                if (pair.startsWith("groupIds=")) {
                    picked.add(Integer.parseInt(URLDecoder.decode(pair.substring(9), StandardCharsets.UTF_8)));
                }
            }
            synchronized (ImkefuPaths.class) {
                String userId = r.vars.get("userId");
                if (!contacts.containsKey(userId)) {
                    contact(userId, userId, "");
                }
                for (Map.Entry<Integer, Set<String>> e : groupMembers.entrySet()) {
                    if (picked.contains(e.getKey())) {
                        e.getValue().add(userId);
                    } else {
                        e.getValue().remove(userId);
                    }
                }
                return ok("true");
            }
        });
        server.handle("POST /im/relation/users/{userId}/mark", r -> ok("true"));
        // A conversation's id on the service: one per user (type 2) or group (type 1), made at first ask.
        server.handle("GET /im/conversations/id", r -> {
            String type = r.param("type");
            String peer = "1".equals(type) ? r.param("groupId") : "2".equals(type) ? r.param("userId") : null;
            if (peer == null || peer.isEmpty()) {
                return fail("会话不存在");
            }
            return ok("\"" + conversationId(type + ":" + peer) + "\"");
        });
        // The quick questions above a chat's input (the service keeps them for its own accounts' chats).
        server.handle("GET /im/conversations/prompt", r -> ok(prompts.getOrDefault(r.param("type") + ":" + r.param("identify"), "null")));
        server.handle("POST /im/conversations/prompt/click", r -> ok("true"));
        server.handle("GET /im/conversations/{id}/messages/search", r -> searchMessages(r));
        server.handle("GET /im/search", r -> searchAll(r.param("keyword")));
        // A message taken back is recorded (ApiStubServer keeps what is posted); the count runs from
        // a message (its index in the conversation) to the newest.
        server.handle("POST /im/messages/revoke", r -> r.param("message_id") == null ? fail("消息不存在") : ok("true"));
        server.handle("GET /im/conversations/{id}/messages/count", r -> {
            int from = Integer.parseInt(r.param("msgId"));
            int size = messages(r.vars.get("id")).size();
            return from >= 0 && from < size ? ok(String.valueOf(size - from)) : fail("消息不存在");
        });
        // A chat group's owner dismisses it, a member leaves it, an admin mutes it (seconds, 0 lifts).
        server.handle("DELETE /im/groups/{groupId}", r -> ok("true"));
        server.handle("DELETE /im/groups/{groupId}/members/{userId}", r -> ok("true"));
        server.handle("PUT /im/groups/{groupId}/shut_up", r -> {
            String time = r.param("shutUpTime");
            if (time == null || Long.parseLong(time) < 0) {
                return fail("禁言时间无效");
            }
            groupShutUp.put(r.vars.get("groupId"), Long.parseLong(time));
            return ok("true");
        });
        server.handle("GET /im/user_groups/summaries", r -> ok("[]"));
        registerNotices(server);
    }

    /** A group's notices (newest last) and the ids the user has read; its unread @-me messages. */
    private static final Map<String, List<JsonObject>> notices = new ConcurrentHashMap<>();
    private static final Map<Long, String> noticeGroups = new ConcurrentHashMap<>();
    private static final Set<Long> readNotices = ConcurrentHashMap.newKeySet();
    public static final Map<String, JsonArray> atMeMessages = new ConcurrentHashMap<>();
    private static final AtomicInteger nextNoticeId = new AtomicInteger(1);

    private static void registerNotices(ApiStubServer server) {
        server.handle("POST /im/groups/{groupId}/notices", r -> {
            String title = r.param("title");
            String content = r.param("content");
            if (content == null || content.trim().isEmpty()) {
                return fail("公告内容不能为空");
            }
            JsonObject notice = new JsonObject();
            long id = nextNoticeId.getAndIncrement();
            notice.addProperty("id", id);
            notice.addProperty("title", title);
            notice.addProperty("content", content);
            notice.addProperty("editor", "42");
            notice.addProperty("updatedTime", System.currentTimeMillis());
            notice.addProperty("top", r.param("top") == null ? 0 : Integer.parseInt(r.param("top")));
            notices.computeIfAbsent(r.vars.get("groupId"), k -> new ArrayList<>()).add(notice);
            noticeGroups.put(id, r.vars.get("groupId"));
            return ok("null");
        });
        server.handle("POST /im/notices/{id}", r -> {
            JsonObject notice = findNotice(Long.parseLong(r.vars.get("id")));
            if (notice == null) {
                return fail("公告不存在");
            }
            notice.addProperty("title", r.param("title"));
            notice.addProperty("content", r.param("content"));
            notice.addProperty("top", r.param("top") == null ? 0 : Integer.parseInt(r.param("top")));
            notice.addProperty("updatedTime", System.currentTimeMillis());
            return ok("null");
        });
        server.handle("POST /im/notices/{id}/delete", r -> {
            long id = Long.parseLong(r.vars.get("id"));
            JsonObject notice = findNotice(id);
            return notice != null && notices.get(noticeGroups.get(id)).remove(notice) ? ok("true") : fail("公告不存在");
        });
        server.handle("GET /im/groups/{groupId}/notices", r -> {
            List<JsonObject> list = new ArrayList<>(notices.getOrDefault(r.vars.get("groupId"), List.of()));
            java.util.Collections.reverse(list);
            int start = Integer.parseInt(r.param("start"));
            int end = Math.min(list.size(), start + Integer.parseInt(r.param("len")));
            JsonArray page = new JsonArray();
            for (int i = start; i < end; i++) {
                page.add(list.get(i));
            }
            return ok(page.toString());
        });
        server.handle("GET /im/groups/{groupId}/notices/unread_count", r -> {
            long unread = notices.getOrDefault(r.vars.get("groupId"), List.of()).stream()
                    .filter(n -> !readNotices.contains(n.get("id").getAsLong())).count();
            return ok("{\"unReadCount\":" + unread + "}");
        });
        server.handle("POST /im/groups/{groupId}/notices/{noticeId}/read", r -> ok(String.valueOf(readNotices.add(Long.parseLong(r.vars.get("noticeId"))))));
        server.handle("GET /im/user_groups/{groupId}/detail", r -> {
            JsonObject detail = new JsonObject();
            detail.add("unreadAtMeMessages", atMeMessages.getOrDefault(r.vars.get("groupId"), new JsonArray()));
            return ok(detail.toString());
        });
        server.handle("POST /im/user_groups/{groupId}/at_me/{id}/read", r -> {
            JsonArray list = atMeMessages.getOrDefault(r.vars.get("groupId"), new JsonArray());
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getAsJsonObject().get("id").getAsString().equals(r.vars.get("id"))) {
                    list.remove(i);
                    return ok("true");
                }
            }
            return ok("false");
        });
    }

    private static JsonObject findNotice(long id) {
        String groupId = noticeGroups.get(id);
        for (JsonObject notice : notices.getOrDefault(groupId == null ? "" : groupId, List.of())) {
            if (notice.get("id").getAsLong() == id) {
                return notice;
            }
        }
        return null;
    }

    /** Messages of the conversation whose text holds the keyword, newest first, with the match's range. */
    private static String searchMessages(ApiStubServer.Request r) {
        return ApiStubServer.page(hits(messages(r.vars.get("id")), r.param("keyword")), r);
    }

    /** The messages (oldest first) whose text holds the keyword, newest first, with the match's range. */
    private static JsonArray hits(List<TIMMessage> messages, String keyword) {
        JsonArray found = new JsonArray();
        for (int i = messages.size() - 1; i >= 0 && keyword != null && !keyword.isEmpty(); i--) {
            TIMMessage message = messages.get(i);
            String text = message.getElementCount() > 0 && message.getElement(0) instanceof TIMTextElem
                    ? ((TIMTextElem) message.getElement(0)).getText() : "";
            int at = text.indexOf(keyword);
            if (at >= 0) {
                JsonObject hit = new JsonObject();
                hit.addProperty("sender", message.getSender());
                hit.addProperty("msgTime", message.timestamp() * 1000);
                hit.addProperty("text", text);
                hit.addProperty("highlightStart", at);
                hit.addProperty("highlightEnd", at + keyword.length());
                hit.addProperty("msgSeq", message.getSeq());
                hit.addProperty("msgRandom", message.getRand());
                hit.addProperty("self", message.isSelf());
                hit.addProperty("msgIdInDb", i);
                found.add(hit);
            }
        }
        return found;
    }

    /**
     * The user's contacts whose name or remark holds the keyword, and each conversation (with a
     * user or group known by number) whose messages hold it, with its hits, newest first.
     */
    private static String searchAll(String keyword) {
        JsonArray friends = new JsonArray();
        synchronized (ImkefuPaths.class) {
            for (JsonObject contact : contacts.values()) {
                if (keyword != null && !keyword.isEmpty() && (contact.get("nickName").getAsString().contains(keyword)
                        || contact.get("remark").getAsString().contains(keyword))) {
                    JsonObject friend = new JsonObject();
                    friend.add("userId", contact.get("userId"));
                    friend.add("itemName", contact.get("nickName"));
                    friends.add(friend);
                }
            }
        }
        JsonArray groups = new JsonArray();
        for (TIMConversation conversation : TIMManager.getInstance().getConversationList()) {
            String type = conversation.getType() == TIMConversationType.Group ? "1" : "2";
            if (!conversation.getPeer().matches("\\d+")) {
                continue;
            }
            long id = conversationId(type + ":" + conversation.getPeer());
            JsonArray found = hits(messages(conversation), keyword);
            if (found.size() > 0) {
                JsonObject group = new JsonObject();
                group.addProperty("conversationType", Integer.parseInt(type));
                group.addProperty("conversationId", id);
                group.addProperty("receiver", Integer.parseInt(conversation.getPeer()));
                group.addProperty("count", found.size());
                group.add("messages", found);
                groups.add(group);
            }
        }
        return ok("{\"friends\":{\"total\":" + friends.size() + ",\"datas\":" + friends + "},\"messages\":{\"total\":"
                + groups.size() + ",\"datas\":" + groups + "}}");
    }

    /** The id of the conversation ("type:peer") on the service, made at first ask. */
    private static long conversationId(String typeAndPeer) {
        return conversationIds.computeIfAbsent(typeAndPeer, k -> (long) nextConversationId.getAndIncrement());
    }

    /** The messages, oldest first, of the conversation that the service knows by this id. */
    private static List<TIMMessage> messages(String id) {
        List<TIMMessage> messages = new ArrayList<>();
        conversationIds.forEach((typeAndPeer, conversationId) -> {
            if (String.valueOf(conversationId).equals(id)) {
                String[] key = typeAndPeer.split(":", 2);
                TIMConversationType kind = "1".equals(key[0]) ? TIMConversationType.Group : TIMConversationType.C2C;
                messages.addAll(messages(TIMManager.getInstance().getConversation(kind, key[1])));
            }
        });
        return messages;
    }

    /** The messages of the conversation, oldest first. */
    private static List<TIMMessage> messages(TIMConversation conversation) {
        List<TIMMessage> messages = new ArrayList<>();
        conversation.getLocalMessage(Integer.MAX_VALUE, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMMessage> newestFirst) {
                messages.addAll(newestFirst);
            }
        });
        java.util.Collections.reverse(messages);
        return messages;
    }

    private static List<Integer> groupsOf(String userId) {
        List<Integer> ids = new ArrayList<>();
        for (Map.Entry<Integer, Set<String>> e : groupMembers.entrySet()) {
            if (e.getValue().contains(userId)) {
                ids.add(e.getKey());
            }
        }
        return ids;
    }

    private static String ok(String data) {
        return "{\"code\":1,\"msg\":\"\",\"data\":" + data + "}";
    }

    private static String fail(String msg) {
        return "{\"code\":0,\"msg\":\"" + msg + "\",\"data\":null}";
    }
}
