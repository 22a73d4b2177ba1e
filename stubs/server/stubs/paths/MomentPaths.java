package stubs.paths;

import static stubs.ApiStubServer.itemWith;
import static stubs.ApiStubServer.ok;
import static stubs.ApiStubServer.slice;

import com.google.common.html.HtmlEscapers;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import stubs.ApiStubServer;

/**
 * Stand-in for the community endpoints that answer from what they hold: the users one can @ (the
 * recently mentioned ones first, then those followed), whole or filtered by a search key, and the
 * community search (its suggestions and its results of each kind, filtered by the query); the
 * topic picker's lists, a user's follows, pictures, questions and comments posted and then served;
 * the articles and posts that the account likes and favours and the columns it follows, which the
 * posts, articles, columns and lists served show.
 */
public final class MomentPaths {

    private static final String RECENT = """
            [
              {"userInfo": {"userId": 501, "displayName": "小林老师"}, "fanNum": 120, "postNum": 35}
            ]""";

    private static final String FOLLOWED = """
            [
              {"userInfo": {"userId": 502, "displayName": "阿梅"}, "fanNum": 8, "postNum": 3},
              {"userInfo": {"userId": 503, "displayName": "林同学"}, "fanNum": 15, "postNum": 9}
            ]""";

    /** What the community search finds, by kind; each item is found when its text holds the query. */
    private static final String SEARCHABLE = """
            {
              "articles": [
                {"id": 6101, "title": "行测资料分析速算技巧", "preface": "三个公式搞定增长率", "sourceInfo": {"name": "备考专栏"}},
                {"id": 6102, "title": "申论大作文开头写法", "preface": "五种开头模板", "sourceInfo": {"name": "备考专栏"}}
              ],
              "zhaokao": [
                {"id": 5001, "title": "2025年江苏省考公告", "sourceInfo": {"name": "江苏省公务员局"}, "announcementArticleInfoRet": {"region": "江苏", "courseGroup": "行测+申论"}},
                {"id": 5003, "title": "2025年国考公告", "sourceInfo": {"name": "国家公务员局"}, "announcementArticleInfoRet": {"region": "全国"}}
              ],
              "posts": [
                {"id": 7101, "content": "省考行测终于上了80分", "userInfo": {"userId": 501, "displayName": "小林老师"}},
                {"id": 7102, "content": "申论每天练一篇", "userInfo": {"userId": 502, "displayName": "阿梅"}}
              ],
              "topics": [
                {"id": 81, "name": "省考冲刺", "postNum": 128, "recommend": true},
                {"id": 82, "name": "申论写作", "postNum": 56, "recommend": true},
                {"id": 83, "name": "面试经验", "postNum": 34, "select": true}
              ],
              "users": [
                {"userId": 501, "displayName": "小林老师"},
                {"userId": 503, "displayName": "林同学"}
              ]
            }""";

    private static final String ASSOCIATIONS = """
            [
              {"text": "省考报名", "targetType": 0, "showType": 3},
              {"text": "省考冲刺", "targetType": 8, "targetId": 81, "showType": 5},
              {"text": "国考公告", "targetType": 0, "showType": 0}
            ]""";

    /** What a user can buy to follow answerers (focus) and to ask one of them (question, by replier). */
    private static final String PRODUCTS = """
            {
              "focus": [
                {"productId": 9101, "title": "关注 1 个月", "price": 30, "payPrice": 30, "contentType": 40},
                {"productId": 9102, "title": "关注 3 个月", "price": 90, "payPrice": 68, "contentType": 40, "recommend": true, "recommendDesc": "省 22 元"}
              ],
              "question501": [
                {"productId": 9201, "title": "向小林老师提问", "price": 20, "payPrice": 20, "contentType": 41}
              ]
            }""";

    /**
     * The articles that open in the article page, by id: a column's article and a recruitment notice;
     * the other notices that the server holds (MomenthomePaths.NOTICES) open as notices (category 1).
     */
    private static final String ARTICLES = """
            [
              {"id": 7301, "title": "行测资料分析速算技巧", "category": 2, "contentURL": "https://example.invalid/articles/7301",
               "preface": "三个公式搞定增长率", "imgURLs": [], "likeNum": 5, "commentNum": 2, "sourceInfo": {"id": 31, "name": "备考专栏"}},
              {"id": 7302, "title": "申论大作文开头写法", "category": 2, "contentURL": "https://example.invalid/articles/7302",
               "preface": "五种开头模板", "imgURLs": [], "likeNum": 9, "sourceInfo": {"id": 31, "name": "备考专栏"}},
              {"id": 5001, "title": "2025年江苏省考公告", "category": 1, "contentURL": "https://example.invalid/articles/5001",
               "imgURLs": [], "likeNum": 12, "commentNum": 2, "sourceInfo": {"id": 32, "name": "江苏省公务员局", "interestNum": 10},
               "announcementArticleInfoRet": {"positionNum": 1, "region": "江苏"}}
            ]""";

    /**
     * What the account has favoured and liked at the start, by target type (1 an article, 3 a post)
     * and id, each with its score (the later, the higher): an article, a post, a post no longer held.
     */
    private static final String COLLECTIONS = """
            {
              "favorite": [{"type": 1, "id": 7301, "score": 300}, {"type": 3, "id": 7102, "score": 200}],
              "like": [{"type": 1, "id": 7302, "score": 500}, {"type": 3, "id": 7999, "score": 400}]
            }""";

    /** The targets that the account likes and favours, by "type:id", each with the score of when it was done. */
    private static final Map<String, Long> liked = new ConcurrentHashMap<>();
    private static final Map<String, Long> favored = new ConcurrentHashMap<>();
    /** How far each target's like count has moved from the one held. */
    private static final Map<String, Integer> likeChanges = new ConcurrentHashMap<>();
    private static final AtomicLong scores = new AtomicLong(1000);
    /** The ids of the columns that the account follows. */
    private static final Set<String> interested = ConcurrentHashMap.newKeySet();

    /** The users and the columns that a user follows, by the user's id, the latest followed (highest score) first. */
    private static final String FOLLOWS = """
            {
              "users501": [
                {"score": 300, "postNum": 3, "userInfoRet": {"userId": 502, "displayName": "阿梅"}, "userRelationRet": {"follow": true, "fan": true}},
                {"score": 200, "postNum": 9, "userInfoRet": {"userId": 503, "displayName": "林同学"}, "userRelationRet": {"follow": false}}
              ],
              "columns501": [
                {"id": 31, "name": "招考资讯", "articleNum": 2, "interestNum": 120, "score": 500, "interest": true},
                {"id": 32, "name": "备考指南", "articleNum": 5, "interestNum": 80, "score": 400, "interest": true}
              ]
            }""";

    /** The signed-in account (the user of the last login), who sends the comments posted and makes the posts. */
    private static JsonObject account() {
        JsonObject user = AccountPaths.signedInAccount();
        JsonObject info = new JsonObject();
        info.add("userId", user.get("id"));
        info.add("displayName", user.get("nickname"));
        return info;
    }

    /** The user's community: not joined until a join is posted. */
    public static final JsonObject community =
            JsonParser.parseString("{\"id\": 11, \"name\": \"公考圈\", \"hasJoinCommunity\": false}").getAsJsonObject();

    public static void register(ApiStubServer server) {
        // A picture uploaded is stored under the next id.
        server.handle("POST /android/picture/upload", request -> ok(new JsonPrimitive(
                8000 + server.posted.getOrDefault("POST /android/picture/upload", List.of()).size())));
        // A question asked: its text and the pictures of the ids sent, under the next id; the
        // question page then loads it (another id: the question that the server holds).
        Map<String, JsonObject> questions = new ConcurrentHashMap<>();
        server.handle("POST /android/qa/upload", request -> {
            JsonObject sent = JsonParser.parseString(request.body).getAsJsonObject();
            JsonObject question = new JsonObject();
            question.addProperty("id", 6300 + questions.size());
            question.add("title", sent.get("content"));
            question.add("content", sent.get("content"));
            JsonArray imgUrls = new JsonArray();
            if (sent.has("picIds")) {
                sent.getAsJsonArray("picIds").forEach(id -> imgUrls.add("/pictures/" + id.getAsString()));
            }
            question.add("imgUrls", imgUrls);
            questions.put(question.get("id").getAsString(), question);
            return ok(question);
        });
        server.handle("GET /android/qa/info", request -> {
            JsonObject question = questions.get(value(request.param("questionId"), ""));
            if (question == null) {
                return server.held("GET /android/qa/info").toString();
            }
            JsonObject detail = new JsonObject();
            detail.add("question", question);
            return ok(detail);
        });
        // A comment posted, sent by the account; a target's comments (a comment's replies, for a
        // comment on a comment) are the held ones, then those posted on it, a page from the offset.
        JsonArray comments = new JsonArray();
        server.handle("POST /android/comment/add", request -> {
            JsonObject sent = JsonParser.parseString(request.body).getAsJsonObject();
            StringBuilder text = new StringBuilder();
            sent.getAsJsonArray("contentFrags").forEach(frag -> text.append(frag.getAsJsonObject().get("display").getAsString()));
            JsonObject comment = new JsonObject();
            synchronized (comments) {
                comment.addProperty("id", 9500 + comments.size());
                comment.addProperty("comment", text.toString());
                comment.add("contentFrags", sent.get("contentFrags"));
                comment.addProperty("createTime", System.currentTimeMillis());
                comment.add("senderUser", account());
                comment.add("targetId", sent.get("targetId"));
                comment.add("targetType", sent.get("targetType"));
                comments.add(comment);
            }
            return ok(comment);
        });
        server.handle("GET /android/comment/list", request -> ok(comments(server.held("GET /android/comment/list"),
                comments, request.param("targetId"), request.param("targetType"), request)));
        server.handle("GET /android/comment/reply/list", request -> ok(comments(server.held("GET /android/comment/reply/list"),
                comments, request.param("commentId"), "2", request)));
        JsonObject follows = JsonParser.parseString(FOLLOWS).getAsJsonObject();
        server.handle("GET /android/user/follow/list", request -> ok(byScore(follows, "users" + request.param("ownerId"), request)));
        server.handle("GET /android/column/interest/list", request -> ok(byScore(follows, "columns" + request.param("ownerId"), request)));
        JsonArray articles = JsonParser.parseString(ARTICLES).getAsJsonArray();
        JsonArray notices = JsonParser.parseString(MomenthomePaths.NOTICES).getAsJsonArray();
        server.handle("GET /android/article/info", request -> {
            JsonObject article = article(articles, notices, request.param("id"));
            return article == null ? "{\"code\": 0, \"msg\": \"文章不存在\"}" : ok(seen(article, 1));
        });
        JsonObject products = JsonParser.parseString(PRODUCTS).getAsJsonObject();
        server.handle("GET /android/moment/products/focus", request -> ok(products.get("focus")));
        server.handle("GET /android/moment/products/question", request -> ok(
                products.has("question" + request.param("replierId")) ? products.get("question" + request.param("replierId")) : new JsonArray()));
        server.handle("POST /android/{bizType}/orders/discount", request -> ok(new JsonObject()));
        server.handle("POST /android/{bizType}/orders/discount/coupon", request -> ok(new JsonObject()));
        // An order is created unpaid: its status stays 0 until a payment service that is not here pays it.
        server.handle("POST /android/orders", request -> {
            JsonObject order = new JsonObject();
            order.addProperty("id", 3000 + server.posted.getOrDefault("POST /android/orders", java.util.List.of()).size());
            return ok(order);
        });
        server.handle("GET /android/notification/count", request -> ok(JsonParser.parseString(
                "{\"followCount\": 2, \"commentCount\": 1, \"atCount\": 0, \"showTabIds\": [2]}")));
        server.handle("GET /android/community/info", request -> ok(community));
        server.handle("POST /android/community/join", request -> {
            community.addProperty("hasJoinCommunity", true);
            return ok(community);
        });
        JsonObject searchable = JsonParser.parseString(SEARCHABLE).getAsJsonObject();
        // The search's and the feed's posts, which post/info and a forward find as well.
        JsonArray listed = new JsonArray();
        listed.addAll(searchable.getAsJsonArray("posts"));
        JsonParser.parseString(MomenthomePaths.FEED).getAsJsonObject().getAsJsonArray("datas").forEach(card -> {
            if (card.getAsJsonObject().has("post")) {
                listed.add(card.getAsJsonObject().get("post"));
            }
        });
        // A new post or a forward is kept with what was sent (its fragments, their text as its
        // content unless a content came, its title and content type), the signed-in account as its
        // author, for a forward (type 2) the post forwarded and for a long post (content type 6) its
        // page on this server; post/info then serves it.
        JsonArray made = new JsonArray();
        server.handle("POST /android/post/upload", request -> ok(made(made, request,
                7200 + server.posted.getOrDefault("POST /android/post/upload", List.of()).size(), null)));
        server.handle("POST /android/post/forward", request -> ok(made(made, request,
                7300 + server.posted.getOrDefault("POST /android/post/forward", List.of()).size(),
                itemWith(posts(server, listed, made), "id", request.param("postId")))));
        // A long post's page (its contentUrl): the post held of the id, its title and text escaped, as HTML.
        server.handle("GET /android/post/{postId}/page", request -> {
            JsonObject post = itemWith(posts(server, listed, made), "id", request.vars.get("postId"));
            if (post == null) {
                return null;
            }
            request.contentType = "text/html";
            return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escaped(post, "title")
                    + "</title></head><body><h1>" + escaped(post, "title") + "</h1><p style=\"white-space: pre-wrap\">"
                    + escaped(post, "content") + "</p></body></html>";
        });
        server.handle("GET /android/orders/{orderId}/status", request -> ok(JsonParser.parseString("\"0\"")));
        JsonArray recent = JsonParser.parseString(RECENT).getAsJsonArray();
        JsonArray followed = JsonParser.parseString(FOLLOWED).getAsJsonArray();
        server.handle("GET /android/user/at/list", request -> users(recent, followed, "", request));
        for (String kind : searchable.keySet()) {
            // Posts (type 3) and articles and notices (type 1) found as the account sees them.
            int type = "posts".equals(kind) ? 3 : "articles".equals(kind) || "zhaokao".equals(kind) ? 1 : 0;
            server.handle("GET /android/search/" + kind, request -> {
                JsonArray found = matchingText(searchable.getAsJsonArray(kind), value(request.param("query"), ""));
                if (type != 0) {
                    found.asList().replaceAll(item -> seen(item.getAsJsonObject(), type));
                }
                return ok(found);
            });
        }
        // A post asked, from the posts held: the whole one of the post page, a user's, the search's,
        // the feed's and those made; a post without fragments shows its content as one text fragment.
        server.handle("GET /android/post/info", request -> {
            JsonArray posts = posts(server, listed, made);
            JsonObject post = itemWith(posts, "id", request.param("postId"));
            if (post == null) {
                return "{\"code\": 0, \"msg\": \"帖子不存在\"}";
            }
            post = seen(post, 3);
            if (!post.has("contentFrags")) {
                post.add("contentFrags", JsonParser.parseString("[{\"type\": 1}]"));
                post.getAsJsonArray("contentFrags").get(0).getAsJsonObject().add("display", post.get("content"));
            }
            return ok(post);
        });
        // A like, a favourite or either undone changes what the account holds of the target (a
        // like also its count), which the posts, articles and lists served then show.
        JsonObject collections = JsonParser.parseString(COLLECTIONS).getAsJsonObject();
        for (String kind : collections.keySet()) {
            Map<String, Long> kept = "like".equals(kind) ? liked : favored;
            collections.getAsJsonArray(kind).forEach(item -> kept.put(item.getAsJsonObject().get("type") + ":"
                    + item.getAsJsonObject().get("id"), item.getAsJsonObject().get("score").getAsLong()));
            for (String action : new String[] {kind, "un" + kind}) {
                server.handle("POST /android/explore/" + action, request -> {
                    String key = request.param("targetType") + ":" + request.param("targetId");
                    boolean undo = action.startsWith("un");
                    if ((undo ? kept.remove(key) != null : kept.putIfAbsent(key, scores.incrementAndGet()) == null) && kept == liked) {
                        likeChanges.merge(key, undo ? -1 : 1, Integer::sum);
                    }
                    return ok(new JsonPrimitive(true));
                });
            }
            // A page of the articles and posts kept, the latest first: those scored below the given
            // score (0: from the latest), as many as asked; a target no longer held is listed as not
            // to be seen (type 100).
            server.handle("GET /android/user/" + kind + "/list", request -> {
                long score = Long.parseLong(value(request.param("score"), "0"));
                int num = Integer.parseInt(value(request.param("num"), "20"));
                List<Map.Entry<String, Long>> targets = new ArrayList<>(kept.entrySet());
                targets.sort(Map.Entry.<String, Long>comparingByValue().reversed());
                JsonArray posts = posts(server, listed, made);
                JsonArray page = new JsonArray();
                for (Map.Entry<String, Long> target : targets) {
                    String[] typeAndId = target.getKey().split(":");
                    boolean articleOrPost = "1".equals(typeAndId[0]) || "3".equals(typeAndId[0]);
                    if (articleOrPost && (score == 0 || target.getValue() < score) && page.size() < num) {
                        JsonObject held = "1".equals(typeAndId[0]) ? article(articles, notices, typeAndId[1])
                                : itemWith(posts, "id", typeAndId[1]);
                        JsonObject info = held == null ? new JsonObject() : seen(held, Integer.parseInt(typeAndId[0]));
                        if (held == null) {
                            info.addProperty("id", Long.parseLong(typeAndId[1]));
                            info.addProperty("type", Integer.parseInt(typeAndId[0]));
                        }
                        info.addProperty("score", target.getValue());
                        JsonObject item = new JsonObject();
                        item.addProperty("type", held == null ? 100 : Integer.parseInt(typeAndId[0]));
                        item.add("objectInfo", info);
                        page.add(item);
                    }
                }
                return ok(page);
            });
        }
        // A column followed or no longer followed: column/info, the articles' sources and the feed's show it.
        server.handle("POST /android/column/interest", request -> {
            interested.add(request.param("id"));
            return ok(new JsonPrimitive(true));
        });
        server.handle("POST /android/column/uninterest", request -> {
            interested.remove(request.param("id"));
            return ok(new JsonPrimitive(true));
        });
        // The column asked: the one held, else a source named with its id by the articles served;
        // its articles counted from the column article list. Another id is not found.
        JsonArray feed = JsonParser.parseString(MomenthomePaths.FEED).getAsJsonObject().getAsJsonArray("datas");
        server.handle("GET /android/column/info", request -> {
            JsonArray columnArticles = MomenthomePaths.columnArticles(server);
            JsonArray columns = new JsonArray();
            columns.add(server.held("GET /android/column/info").getAsJsonObject().get("data"));
            for (JsonArray served : List.of(columnArticles, articles, feed)) {
                for (JsonElement item : served) {
                    JsonObject article = item.getAsJsonObject().has("article") ? item.getAsJsonObject().getAsJsonObject("article") : item.getAsJsonObject();
                    if (article.has("sourceInfo") && article.getAsJsonObject("sourceInfo").has("id")) {
                        columns.add(article.get("sourceInfo"));
                    }
                }
            }
            JsonObject held = itemWith(columns, "id", value(request.param("id"), ""));
            if (held == null) {
                return "{\"code\": 0, \"msg\": \"专栏不存在\"}";
            }
            JsonObject column = held.deepCopy();
            column.addProperty("articleNum", columnArticles.asList().stream().filter(article ->
                    article.getAsJsonObject().getAsJsonObject("sourceInfo").get("id").equals(column.get("id"))).count());
            return ok(seenColumn(column));
        });
        JsonArray associations = JsonParser.parseString(ASSOCIATIONS).getAsJsonArray();
        server.handle("GET /android/search/associations",
                request -> ok(matchingText(associations, value(request.param("query"), ""))));
        server.handle("GET /android/search/init", request -> ok(JsonParser.parseString(
                "{\"searchDefaultText\": \"省考\", \"searchDefaultUrl\": \"\", \"searchDefaultTargetType\": 6}")));
        // The topic picker's lists: the recommended and the selected topics, and the topics whose
        // name holds the query as feed cards, a page from the cursor.
        JsonArray topics = searchable.getAsJsonArray("topics");
        for (String list : new String[] {"recommend", "select"}) {
            server.handle("GET /android/topics/" + list, request -> {
                JsonArray found = new JsonArray();
                topics.forEach(topic -> {
                    if (topic.getAsJsonObject().has(list)) {
                        found.add(topic);
                    }
                });
                return ok(found);
            });
        }
        server.handle("GET /android/search/topics/page", request -> {
            JsonArray found = matchingText(topics, value(request.param("query"), ""));
            int cursor = Integer.parseInt(value(request.param("cursor"), "0"));
            int len = Integer.parseInt(value(request.param("len"), "20"));
            JsonArray page = new JsonArray();
            for (int i = cursor; i < found.size() && i < cursor + len; i++) {
                JsonObject card = new JsonObject();
                card.addProperty("type", 8);
                card.add("data", found.get(i));
                page.add(card);
            }
            return ok(page);
        });
        server.handle("GET /android/explore/search/at/users",
                request -> users(recent, followed, value(request.param("searchKey"), ""), request));
    }

    /** The article of the id that the article page opens, or null: a column's article or a notice (category 1). */
    private static JsonObject article(JsonArray articles, JsonArray notices, String id) {
        JsonObject article = itemWith(articles, "id", id);
        JsonObject notice = itemWith(notices, "id", id);
        if (article == null && notice != null) {
            article = notice.deepCopy();
            article.addProperty("category", 1);
        }
        return article;
    }

    /**
     * A copy of the article (type 1) or post (type 3) as the account sees it: whether it likes and
     * favours it, its like count moved by the likes sent, and for an article whether its source is
     * a column followed.
     */
    static JsonObject seen(JsonObject item, int type) {
        JsonObject shown = item.deepCopy();
        String key = type + ":" + item.get("id").getAsString();
        shown.addProperty(type == 1 ? "like" : "liked", liked.containsKey(key));
        shown.addProperty(type == 1 ? "favor" : "favored", favored.containsKey(key));
        shown.addProperty("likeNum", (item.has("likeNum") ? item.get("likeNum").getAsInt() : 0) + likeChanges.getOrDefault(key, 0));
        if (type == 1 && shown.has("sourceInfo") && shown.getAsJsonObject("sourceInfo").has("id")) {
            seenColumn(shown.getAsJsonObject("sourceInfo"));
        }
        return shown;
    }

    /** The column as the account sees it, changed in place: followed or not, and counted among its fans. */
    private static JsonObject seenColumn(JsonObject column) {
        boolean interest = interested.contains(column.get("id").getAsString());
        column.addProperty("interest", interest);
        column.addProperty("interestNum", (column.has("interestNum") ? column.get("interestNum").getAsInt() : 0) + (interest ? 1 : 0));
        return column;
    }

    /** The posts held: the post page's own, a user's, the search's, the feed's and those made. */
    private static JsonArray posts(ApiStubServer server, JsonArray listed, JsonArray made) {
        JsonArray posts = new JsonArray();
        posts.add(server.held("GET /android/post/info").getAsJsonObject().get("data"));
        posts.addAll(server.held("GET /android/users/7/posts").getAsJsonObject().getAsJsonArray("data"));
        posts.addAll(listed);
        synchronized (made) {
            posts.addAll(made);
        }
        return posts;
    }

    /** A post made from the request under the id given, kept with those made. */
    private static JsonObject made(JsonArray made, ApiStubServer.Request request, int id, JsonObject origin) {
        JsonObject sent = JsonParser.parseString(request.body).getAsJsonObject();
        JsonObject post = new JsonObject();
        post.addProperty("id", id);
        StringBuilder text = new StringBuilder();
        if (sent.has("contentFrags") && sent.get("contentFrags").isJsonArray()) {
            sent.getAsJsonArray("contentFrags").forEach(frag -> {
                if (frag.getAsJsonObject().has("display")) {
                    text.append(frag.getAsJsonObject().get("display").getAsString());
                }
            });
            post.add("contentFrags", sent.get("contentFrags"));
        }
        post.addProperty("content", request.param("content") != null ? request.param("content") : text.toString());
        for (String key : new String[] {"title", "contentType"}) {
            if (sent.has(key)) {
                post.add(key, sent.get(key));
            }
        }
        if (sent.has("contentType") && sent.get("contentType").getAsInt() == 6) {
            post.addProperty("contentUrl", System.getProperty("api.stub.url") + "/android/post/" + id + "/page");
        }
        post.add("userInfo", account());
        post.addProperty("createdTime", System.currentTimeMillis());
        if (origin != null) {
            post.addProperty("postType", 2);
            post.add("originPost", origin);
        }
        synchronized (made) {
            made.add(post);
        }
        return post;
    }

    /** The post's text under the key (none: empty), escaped for HTML. */
    private static String escaped(JsonObject post, String key) {
        return HtmlEscapers.htmlEscaper().escape(post.has(key) ? post.get(key).getAsString() : "");
    }

    /** Part 1 answers both lists, part 2 only the followed ones; each from the offset and as many as asked. */
    private static String users(JsonArray recent, JsonArray followed, String key, ApiStubServer.Request request) {
        int offset = Integer.parseInt(value(request.param("offset"), "0"));
        int num = Integer.parseInt(value(request.param("num"), "20"));
        boolean firstPart = !"2".equals(request.param("part"));
        JsonArray first = firstPart ? matching(recent, key, 0, num) : new JsonArray();
        JsonArray second = matching(followed, key, firstPart ? 0 : offset, num - first.size());
        JsonObject data = new JsonObject();
        data.add("firstPartUsers", first);
        data.add("secondPartUsers", second);
        return ok(data);
    }

    private static JsonArray matching(JsonArray users, String key, int from, int max) {
        JsonArray found = new JsonArray();
        for (JsonElement user : users) {
            String name = user.getAsJsonObject().getAsJsonObject("userInfo").get("displayName").getAsString();
            if (name.contains(key)) {
                found.add(user);
            }
        }
        return slice(found, from, max);
    }

    /** The held comments, then those posted on the target, from the offset, as many as asked. */
    private static JsonArray comments(JsonElement held, JsonArray posted, String targetId, String targetType,
            ApiStubServer.Request request) {
        JsonArray all = held.getAsJsonObject().getAsJsonArray("data").deepCopy();
        synchronized (posted) {
            for (JsonElement comment : posted) {
                JsonObject o = comment.getAsJsonObject();
                if (o.get("targetId").getAsString().equals(targetId) && o.get("targetType").getAsString().equals(targetType)) {
                    all.add(o);
                }
            }
        }
        int offset = Integer.parseInt(value(request.param("offset"), "0"));
        int num = Integer.parseInt(value(request.param("num"), "20"));
        return slice(all, offset, num);
    }

    /** A page of the list: its items scored below the given score (none given: from the top), as many as asked. */
    private static JsonArray byScore(JsonObject lists, String list, ApiStubServer.Request request) {
        long score = Long.parseLong(value(request.param("score"), String.valueOf(Long.MAX_VALUE)));
        int num = Integer.parseInt(value(request.param("num"), "20"));
        JsonArray page = new JsonArray();
        if (lists.has(list)) {
            for (JsonElement item : lists.getAsJsonArray(list)) {
                if (item.getAsJsonObject().get("score").getAsLong() < score && page.size() < num) {
                    page.add(item);
                }
            }
        }
        return page;
    }

    /** The items any of whose texts (title, preface, content, name, text) hold the query. */
    private static JsonArray matchingText(JsonArray items, String query) {
        JsonArray found = new JsonArray();
        for (JsonElement item : items) {
            JsonObject o = item.getAsJsonObject();
            for (String key : new String[] {"title", "preface", "content", "name", "displayName", "text"}) {
                if (o.has(key) && o.get(key).getAsString().contains(query)) {
                    found.add(o);
                    break;
                }
            }
        }
        return found;
    }

    private static String value(String text, String absent) {
        return text == null || text.isEmpty() ? absent : text;
    }
}
