package stubs.paths;

import static stubs.ApiStubServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import stubs.ApiStubServer;

/**
 * Stand-in for the recruitment (zhaokao) endpoints that answer from what they hold: the tag tree
 * (regions; majors, type 10, under a degree; enrolment statuses, type 6) answered level by level, and the filter tags that a
 * category saved.
 */
public final class MomenthomePaths {

    /** Regions: provinces (parentId 0) and their cities, of tag type 1; enrolment statuses, of type 6; majors by category under degree 2, of type 10. */
    private static final String TAGS = """
            [
              {"id": 11, "parentId": 0, "type": 1, "name": "北京", "level": 0},
              {"id": 32, "parentId": 0, "type": 1, "name": "江苏", "level": 0},
              {"id": 33, "parentId": 0, "type": 1, "name": "浙江", "level": 0},
              {"id": 3201, "parentId": 32, "type": 1, "name": "南京", "level": 1},
              {"id": 3205, "parentId": 32, "type": 1, "name": "苏州", "level": 1},
              {"id": 3301, "parentId": 33, "type": 1, "name": "杭州", "level": 1},
              {"id": 61, "parentId": 0, "type": 6, "name": "报名中", "level": 0},
              {"id": 62, "parentId": 0, "type": 6, "name": "已截止", "level": 0},
              {"id": 1008, "parentId": 2, "type": 10, "name": "工学", "level": 0},
              {"id": 1007, "parentId": 2, "type": 10, "name": "理学", "level": 0},
              {"id": 100809, "parentId": 1008, "type": 10, "name": "计算机科学与技术", "level": 1},
              {"id": 100701, "parentId": 1007, "type": 10, "name": "数学与应用数学", "level": 1}
            ]""";

    /** Enrolment notices, newest first; examTypeId and areaId tell what the filters match. */
    private static final String ENROLLS = """
            [
              {"articleId": 5001, "enrollNum": 18230, "positionNum": 412, "title": "2025年江苏省考报名人数统计", "updateTime": 1735689600000, "examTypeId": 2, "areaId": 32},
              {"articleId": 5002, "enrollNum": 9120, "positionNum": 230, "title": "2025年浙江省考报名人数统计", "updateTime": 1735603200000, "examTypeId": 2, "areaId": 33},
              {"articleId": 5003, "enrollNum": 61200, "positionNum": 1510, "title": "2025年国考报名人数统计", "updateTime": 1735516800000, "examTypeId": 1, "areaId": 11}
            ]""";

    /** Saved positions of the user, by exam type, in the order saved (positionId is the cursor). */
    private static final String MY_POSITIONS = """
            [
              {"positionId": 901, "examTypeId": 1, "positionName": "综合管理岗", "examType": "国考", "recruitNum": 2, "matchDegree": 90, "unit": "国家统计局江苏调查总队", "articleName": "2025年国考职位表", "province": "江苏", "date": 1735689600000, "enrollStatus": 2},
              {"positionId": 902, "examTypeId": 1, "positionName": "统计调查岗", "examType": "国考", "recruitNum": 1, "matchDegree": 75, "unit": "国家统计局浙江调查总队", "articleName": "2025年国考职位表", "province": "浙江", "date": 1735603200000, "enrollStatus": 3},
              {"positionId": 903, "examTypeId": 2, "positionName": "财务会计岗", "examType": "省考", "recruitNum": 3, "matchDegree": 60, "unit": "南京市财政局", "articleName": "2025年江苏省考职位表", "province": "江苏", "date": 1735516800000, "enrollStatus": 1}
            ]""";

    /** Listed positions; areaId (a city, or a province without cities) and statusId tell what the region and status filters match, articleId the notice. */
    private static final String POSITIONS = """
            [
              {"positionId": 801, "articleId": 5001, "areaId": 3205, "statusId": 61, "positionName": "办公室科员", "examType": "省考", "recruitNum": 5, "matchDegree": 85, "unit": "苏州市人社局", "articleName": "2025年江苏省考职位表", "province": "江苏", "date": 1735689600000, "enrollStatus": 2},
              {"positionId": 802, "articleId": 5002, "areaId": 3301, "statusId": 61, "positionName": "执法岗", "examType": "省考", "recruitNum": 2, "matchDegree": 70, "unit": "杭州市市场监管局", "articleName": "2025年浙江省考职位表", "province": "浙江", "date": 1735603200000, "enrollStatus": 2},
              {"positionId": 803, "articleId": 5003, "areaId": 11, "statusId": 62, "positionName": "科员", "examType": "国考", "recruitNum": 1, "matchDegree": 50, "unit": "北京海关", "articleName": "2025年国考职位表", "province": "北京", "date": 1735516800000, "enrollStatus": 3}
            ]""";

    /**
     * Recruitment notices (articles) with their page, region and course group; related ones are all
     * but the asked one. The article page (MomentPaths) opens them too.
     */
    static final String NOTICES = """
            [
              {"id": 5001, "title": "2025年江苏省考公告", "issueTime": 1735689600000, "contentURL": "https://example.invalid/articles/5001", "sourceInfo": {"name": "江苏省公务员局"}, "announcementArticleInfoRet": {"positionNum": 412, "region": "江苏", "courseGroup": "行测+申论"}},
              {"id": 5002, "title": "2025年浙江省考公告", "issueTime": 1735603200000, "contentURL": "https://example.invalid/articles/5002", "sourceInfo": {"name": "浙江省公务员局"}, "announcementArticleInfoRet": {"positionNum": 230, "region": "浙江", "courseGroup": "行测+申论"}},
              {"id": 5003, "title": "2025年国考公告", "issueTime": 1735516800000, "contentURL": "https://example.invalid/articles/5003", "sourceInfo": {"name": "国家公务员局"}, "announcementArticleInfoRet": {"positionNum": 1510, "region": "全国", "courseGroup": "行测+申论"}},
              {"id": 5004, "title": "2025年南京事业单位公告", "issueTime": 1735430400000, "contentURL": "https://example.invalid/articles/5004", "sourceInfo": {"name": "南京市人社局"}, "announcementArticleInfoRet": {"positionNum": 96, "region": "南京"}}
            ]""";

    /**
     * Positions of the assistant's exams: the exam, its region and service category, the limits
     * each sets, and how well each matches.
     */
    private static final String ASSIST_POSITIONS = """
            [
              {"positionId": 701, "examId": 301, "examType": 2, "province": "江苏", "city": "南京", "county": "玄武区", "serviceCategory": "本科及以上", "positionName": "综合文字岗", "unit": "南京市委办公厅", "positionCode": "A01", "recruitNum": 2, "matchDegree": 92, "topTag": "高匹配", "limits": ["major"]},
              {"positionId": 702, "examId": 301, "examType": 2, "province": "江苏", "city": "苏州", "county": "姑苏区", "serviceCategory": "不限", "positionName": "财务岗", "unit": "苏州市财政局", "positionCode": "A02", "recruitNum": 4, "matchDegree": 80, "topTag": "", "limits": ["degree", "household"]},
              {"positionId": 703, "examId": 301, "examType": 2, "province": "江苏", "city": "无锡", "county": "梁溪区", "serviceCategory": "本科及以上", "positionName": "执法岗", "unit": "无锡市市场监管局", "positionCode": "", "recruitNum": 6, "matchDegree": 65, "topTag": "", "limits": []}
            ]""";

    /**
     * What the server holds of a position's detail beyond its lists, by position id: its rows of
     * information, requirements and other details, how many passed the review and paid, and its
     * past scores (the position's, its sub-department's and its department's lowest).
     */
    private static final String DETAILS = """
            {"801": {"positionInfos": [{"title": "职位简介", "value": "负责办公室文字综合工作"}, {"title": "工作地点", "value": "苏州"}],
               "requireInfos": [{"title": "学历", "value": "本科及以上"}, {"title": "专业", "value": "中国语言文学类"}],
               "detailInfos": [{"title": "备注", "value": "经常加班"}], "passedNum": "320", "payedNum": "298",
               "statisticItems": [{"year": 2024, "positionValue": "138.5", "subDepartmentValue": "135.0", "departmentValue": "131.2"},
                                  {"year": 2023, "positionValue": "136.0", "subDepartmentValue": "133.5", "departmentValue": "130.0"}]},
             "701": {"requireInfos": [{"title": "学历", "value": "本科及以上"}, {"title": "专业", "value": "数学类"}]},
             "901": {"requireInfos": [{"title": "学历", "value": "本科及以上"}, {"title": "专业", "value": "统计学类"}], "passedNum": "96"},
             "902": {"requireInfos": [{"title": "学历", "value": "研究生及以上"}, {"title": "专业", "value": "经济学类"}], "passedNum": "41"}}""";

    /** The assistant's exams by exam type, year and province ("" for a national exam). */
    private static final String EXAMS = """
            [
              {"examId": 301, "name": "2025年省考公务员", "examType": 2, "year": 2025, "province": "江苏"},
              {"examId": 302, "name": "2025年事业单位联考", "examType": 2, "year": 2025, "province": "江苏"},
              {"examId": 303, "name": "2024年省考公务员", "examType": 2, "year": 2024, "province": "江苏"},
              {"examId": 304, "name": "2025年浙江省考公务员", "examType": 2, "year": 2025, "province": "浙江"},
              {"examId": 305, "name": "2025年国考公务员", "examType": 1, "year": 2025, "province": ""}
            ]""";

    /** The majors, each under its discipline and category, and the degrees (codes) that offer it. */
    private static final String MAJORS = """
            [
              {"categoryCode": "07", "categoryName": "理学", "disciplineCode": "0701", "disciplineName": "数学类", "majorCode": "070101", "majorName": "数学与应用数学", "degrees": ["2", "3"]},
              {"categoryCode": "08", "categoryName": "工学", "disciplineCode": "0809", "disciplineName": "计算机类", "majorCode": "080901", "majorName": "计算机科学与技术", "degrees": ["2", "3"]},
              {"categoryCode": "08", "categoryName": "工学", "disciplineCode": "0809", "disciplineName": "计算机类", "majorCode": "080902", "majorName": "软件工程", "degrees": ["2", "3"]},
              {"categoryCode": "08", "categoryName": "工学", "disciplineCode": "0809", "disciplineName": "计算机类", "majorCode": "510201", "majorName": "计算机应用技术", "degrees": ["1"]}
            ]""";

    /** The enrolment tables of the notices, by article id: departments and positions, and the regions' summary. */
    private static final String ENROLL_TABLES = """
            {"5001": {"competitionDesc": "平均竞争比 44:1", "maxEmployNumInSummary": 120, "maxEnrollNumInSummary": 5300, "maxPositionNumInSummary": 40,
               "enrollSummary": [{"employCount": 120, "positionCount": 40, "logicCount": 5300, "signUpCount": "5300", "name": "南京"},
                                 {"employCount": 80, "positionCount": 30, "logicCount": 2100, "signUpCount": "2100", "name": "苏州"}],
               "popularDepartmentList": [{"competition": "120:1", "department": "南京市税务局", "employCount": 10, "paymentCount": "900", "signUpCount": "1200", "verifyCount": "1000"},
                                         {"competition": "32:1", "department": "苏州市公安局", "employCount": 25, "paymentCount": "700", "signUpCount": "800", "verifyCount": "760"}],
               "popularPositionList": [{"competition": "300:1", "department": "南京市税务局", "employCount": 1, "name": "科员", "paymentCount": "250", "positionId": 9001, "signUpCount": "300", "verifyCount": "280"},
                                       {"competition": "24:1", "department": "苏州市公安局", "employCount": 5, "name": "执法岗", "paymentCount": "110", "positionId": 9002, "signUpCount": "120", "verifyCount": "115"}]},
             "5002": {"competitionDesc": "平均竞争比 40:1",
               "popularDepartmentList": [{"competition": "40:1", "department": "杭州市市场监管局", "employCount": 6, "paymentCount": "200", "signUpCount": "240", "verifyCount": "230"}],
               "popularPositionList": [{"competition": "40:1", "department": "杭州市市场监管局", "employCount": 6, "name": "执法岗", "paymentCount": "200", "positionId": 9101, "signUpCount": "240", "verifyCount": "230"}]}}""";

    /** The regions of the assistant's requirement 2, by the region above them ("" for the top). */
    private static final String REGIONS = """
            {"": ["江苏", "浙江"], "江苏": ["南京", "苏州"], "浙江": ["杭州"], "南京": ["玄武区", "鼓楼区"]}""";

    /** The user's resume as the assistant reads it. */
    private static final String RESUME = """
            {"userId": 1, "gender": 1, "source": 0, "degree": {"id": 2, "code": "2", "name": "本科"},
             "userMajor": {"categoryCode": "07", "categoryName": "理学", "disciplineCode": "0701", "disciplineName": "数学类", "majorCode": "070101", "majorName": "数学与应用数学", "majorLevel": 3}}""";

    private static final JsonObject savedFilters = new JsonObject();

    /** The recommended feed of tab 0, newest first, and the banners above it. */
    static final String FEED = """
            {"banners": [{"id": 1, "picUrl": "", "jumpUrl": "/moment/search"}],
             "datas": [
              {"type": 1, "stickTop": true, "article": {"id": 6001, "title": "备考周报：本周时政热点", "category": 2, "sourceInfo": {"id": 31, "name": "招考资讯"}}},
              {"type": 3, "post": {"id": 6101, "content": "今天把申论大作文练完了", "userInfo": {"userId": 21, "displayName": "上岸小陈"}, "userRelation": {"targetId": 21}}},
              {"type": 5, "question": {"id": 6201, "title": "行测数量关系怎么提速？", "content": "每次都做不完", "free": true}},
              {"type": 1, "article": {"id": 5001, "title": "2025年江苏省考公告", "category": 1, "sourceInfo": {"name": "江苏省公务员局"}}},
              {"type": 3, "post": {"id": 6102, "content": "面试结构化答题心得", "pics": [{"thumbUrl": "/pictures/8101", "largeUrl": "/pictures/8101"}], "userInfo": {"userId": 22, "displayName": "阿杰"}, "userRelation": {"targetId": 22}}},
              {"type": 1, "article": {"id": 7401, "title": "结构化面试三步答题法", "category": 2, "likeNum": 3, "sourceInfo": {"id": 41, "name": "面试指导", "interestNum": 56}}},
              {"type": 1, "article": {"id": 7403, "title": "常识判断高频考点", "category": 2, "sourceInfo": {"id": 43, "name": "常识积累", "interestNum": 18}}}
             ]}""";

    /** Exam experiences as feed cards; examId tells which exam tab each belongs to. */
    private static final String EXPERIENCES = """
            [
              {"type": 1, "examId": 1, "article": {"id": 7001, "title": "国考上岸经验：行测从60到80", "category": 2, "sourceInfo": {"name": "上岸小陈"}}},
              {"type": 1, "examId": 2, "article": {"id": 7002, "title": "省考面试一次过的准备清单", "category": 2, "sourceInfo": {"name": "阿杰"}}},
              {"type": 1, "examId": 3, "article": {"id": 7003, "title": "事业单位综合知识复习路线", "category": 2, "sourceInfo": {"name": "申论老师王"}}}
            ]""";

    /** The users offered for a first follow. */
    private static final String DEFAULT_FOLLOWS = """
            [{"userId": 21, "displayName": "上岸小陈"}, {"userId": 22, "displayName": "阿杰"}, {"userId": 23, "displayName": "申论老师王"}]""";

    /** The ids of the users followed. */
    private static final java.util.Set<Integer> followed = new java.util.HashSet<>();

    /** The ids of the positions marked not wanted, which are kept out of the lists after. */
    public static final java.util.Set<String> uninterested = java.util.concurrent.ConcurrentHashMap.newKeySet();

    /** The user's positions ("my positions"), as added and deleted. */
    public static final JsonArray myPositions = JsonParser.parseString(MY_POSITIONS).getAsJsonArray();

    /** Per tab, how many cards of the feed were served since the last refresh. */
    private static final java.util.Map<String, Integer> feedCursors = new java.util.HashMap<>();

    /**
     * The card as the account sees it: its article or post liked and favoured or not (MomentPaths.seen),
     * and a post's relation says whether its author is followed.
     */
    private static JsonElement withRelation(JsonElement card) {
        JsonObject shown = card.getAsJsonObject().deepCopy();
        if (shown.has("article")) {
            shown.add("article", MomentPaths.seen(shown.getAsJsonObject("article"), 1));
        }
        JsonObject post = card.getAsJsonObject().getAsJsonObject("post");
        if (post == null) {
            return shown;
        }
        shown.add("post", MomentPaths.seen(post, 3));
        shown.getAsJsonObject("post").getAsJsonObject("userRelation").addProperty("follow",
                followed.contains(post.getAsJsonObject("userInfo").get("userId").getAsInt()));
        return shown;
    }

    public static void register(ApiStubServer server) {
        // A load-more (feedMode 3) goes on from the cards served; any other load starts again,
        // with the banners, from the newest card.
        JsonObject feed = JsonParser.parseString(FEED).getAsJsonObject();
        // The followed feed: the post cards of the users followed, then the article cards of the
        // columns followed (their articles that the server holds), a page from the cursor.
        server.handle("GET /android/feed/follow", request -> {
            int cursor = Integer.parseInt(value(request.param("cursor"), "0"));
            int len = Integer.parseInt(value(request.param("len"), "15"));
            JsonArray cards = new JsonArray();
            for (JsonElement card : feed.getAsJsonArray("datas")) {
                JsonObject post = card.getAsJsonObject().getAsJsonObject("post");
                if (post != null && followed.contains(post.getAsJsonObject("userInfo").get("userId").getAsInt())) {
                    cards.add(withRelation(card));
                }
            }
            for (JsonElement article : columnArticles(server)) {
                JsonObject shown = MomentPaths.seen(article.getAsJsonObject(), 1);
                if (shown.getAsJsonObject("sourceInfo").get("interest").getAsBoolean()) {
                    JsonObject card = new JsonObject();
                    card.addProperty("type", 1);
                    card.add("article", shown);
                    cards.add(card);
                }
            }
            JsonArray page = new JsonArray();
            for (int i = cursor; i < cards.size() && i < cursor + len; i++) {
                page.add(cards.get(i));
            }
            return ok(page);
        });
        // A column's articles as the account sees them (liked, favoured), those scored below the
        // score given (none: from the first), as many as asked.
        server.handle("GET /android/column/article/list", request -> {
            long score = Long.parseLong(value(request.param("score"), String.valueOf(Long.MAX_VALUE)));
            int num = Integer.parseInt(value(request.param("num"), "20"));
            JsonArray page = new JsonArray();
            for (JsonElement article : columnArticles(server)) {
                JsonObject held = article.getAsJsonObject();
                if (held.getAsJsonObject("sourceInfo").get("id").getAsString().equals(request.param("sourceId"))
                        && held.get("score").getAsLong() < score && page.size() < num) {
                    page.add(MomentPaths.seen(held, 1));
                }
            }
            return ok(page);
        });
        // The offer leaves out the users followed already.
        JsonArray defaultFollows = JsonParser.parseString(DEFAULT_FOLLOWS).getAsJsonArray();
        server.handle("GET /android/follow/default", request -> {
            JsonArray offered = new JsonArray();
            for (JsonElement user : defaultFollows) {
                if (!followed.contains(user.getAsJsonObject().get("userId").getAsInt())) {
                    offered.add(user);
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("hide", false);
            data.add("data", offered);
            return ok(data);
        });
        server.handle("POST /android/follow/batch", request -> {
            JsonArray ids = JsonParser.parseString(request.body).getAsJsonObject().getAsJsonArray("followList");
            for (JsonElement id : ids) {
                followed.add(id.getAsInt());
            }
            return ok(new com.google.gson.JsonPrimitive(ids.size() > 0));
        });
        // A follow or an unfollow changes the users followed, which the relation asked then answers.
        server.handle("POST /android/user/follow", request -> {
            followed.add(Integer.valueOf(request.param("targetId")));
            return ok(new com.google.gson.JsonPrimitive(true));
        });
        server.handle("POST /android/user/unfollow", request -> {
            followed.remove(Integer.valueOf(request.param("targetId")));
            return ok(new com.google.gson.JsonPrimitive(true));
        });
        // One relation for each user asked: followed or not.
        server.handle("GET /android/user/relation", request -> {
            JsonArray relations = new JsonArray();
            for (String id : value(request.param("userIdList"), "").split(",")) {
                relations.add(JsonParser.parseString("{\"targetId\": " + id + ", \"follow\": " + followed.contains(Integer.valueOf(id)) + ", \"fan\": false}"));
            }
            return "{\"code\": 1, \"msg\": \"\", \"datas\": " + relations + "}";
        });
        server.handle("GET /android/feed/recommend", request -> {
            String tabId = value(request.param("tabId"), "0");
            int len = Integer.parseInt(value(request.param("len"), "10"));
            boolean more = "3".equals(request.param("feedMode"));
            int cursor = more ? feedCursors.getOrDefault(tabId, 0) : 0;
            JsonArray cards = "0".equals(tabId) ? feed.getAsJsonArray("datas") : new JsonArray();
            JsonArray page = new JsonArray();
            for (int i = cursor; i < cards.size() && i < cursor + len; i++) {
                page.add(withRelation(cards.get(i)));
            }
            feedCursors.put(tabId, cursor + page.size());
            JsonObject data = new JsonObject();
            data.add("datas", page);
            if (!more) {
                data.add("banners", feed.get("banners"));
                data.addProperty("bannerType", 2);
            }
            return ok(data);
        });
        // The experiences of one exam (examId 0: every exam), a page from the cursor.
        JsonArray experiences = JsonParser.parseString(EXPERIENCES).getAsJsonArray();
        server.handle("GET /android/experience/feed", request -> {
            int examId = Integer.parseInt(value(request.param("examId"), "0"));
            int cursor = Integer.parseInt(value(request.param("cursor"), "0"));
            int len = Integer.parseInt(value(request.param("len"), "10"));
            JsonArray cards = new JsonArray();
            for (JsonElement card : experiences) {
                if (examId == 0 || card.getAsJsonObject().get("examId").getAsInt() == examId) {
                    cards.add(withRelation(card));
                }
            }
            JsonArray page = new JsonArray();
            for (int i = cursor; i < cards.size() && i < cursor + len; i++) {
                page.add(cards.get(i));
            }
            JsonObject data = new JsonObject();
            data.add("datas", page);
            return ok(data);
        });
        JsonArray tags = JsonParser.parseString(TAGS).getAsJsonArray();
        server.handle("GET /android/zhaokao/tags", request -> {
            long parentId = Long.parseLong(value(request.param("parentId"), "0"));
            int type = Integer.parseInt(value(request.param("type"), "1"));
            JsonArray children = new JsonArray();
            for (JsonElement tag : tags) {
                JsonObject t = tag.getAsJsonObject();
                if (t.get("parentId").getAsLong() == parentId && t.get("type").getAsInt() == type) {
                    children.add(t);
                }
            }
            return ok(children);
        });
        JsonArray enrolls = JsonParser.parseString(ENROLLS).getAsJsonArray();
        // A notice's enrolment detail: its figures, its tables each sorted by the sort type asked
        // (1: by sign-ups, 2: by the number recruited), and the regions' summary when asked for.
        JsonObject enrollTables = JsonParser.parseString(ENROLL_TABLES).getAsJsonObject();
        server.handle("GET /android/zhaokao/enrolls/{articleId}", request -> {
            for (JsonElement enroll : enrolls) {
                JsonObject e = enroll.getAsJsonObject();
                if (e.get("articleId").getAsString().equals(request.vars.get("articleId"))) {
                    JsonObject detail = enrollTables.has(e.get("articleId").getAsString())
                            ? enrollTables.getAsJsonObject(e.get("articleId").getAsString()).deepCopy() : new JsonObject();
                    for (String key : new String[] {"articleId", "title", "updateTime"}) {
                        detail.add(key, e.get(key));
                    }
                    detail.add("basicInfos", JsonParser.parseString("[{\"id\": 1, \"name\": \"报名人数\", \"data\": \"" + e.get("enrollNum")
                            + "\", \"dataSuffix\": \"人\"}, {\"id\": 2, \"name\": \"职位数\", \"data\": \"" + e.get("positionNum") + "\", \"dataSuffix\": \"个\"}]"));
                    detail.add("sortTypeList", JsonParser.parseString("[{\"id\": 1, \"name\": \"报名人数\"}, {\"id\": 2, \"name\": \"招考人数\"}]"));
                    sortTable(detail, "popularDepartmentList", request.param("departmentSortType"));
                    sortTable(detail, "popularPositionList", request.param("positionSortType"));
                    if (!"true".equals(request.param("includeSummary"))) {
                        detail.remove("enrollSummary");
                    }
                    return ok(detail);
                }
            }
            return "{\"code\": 0, \"msg\": \"没有这条报名数据\"}";
        });
        // The exams of an exam type in the year asked, of the province asked (any when none is
        // asked; a national exam in every province).
        JsonArray exams = JsonParser.parseString(EXAMS).getAsJsonArray();
        server.handle("GET /android/zhaokao/assist/exams", request -> {
            String province = value(request.param("province"), "");
            JsonArray found = new JsonArray();
            for (JsonElement exam : exams) {
                JsonObject e = exam.getAsJsonObject();
                if (e.get("examType").getAsString().equals(request.param("examType")) && e.get("year").getAsString().equals(request.param("year"))
                        && (province.isEmpty() || e.get("province").getAsString().isEmpty() || e.get("province").getAsString().equals(province))) {
                    found.add(e);
                }
            }
            return ok(found);
        });
        // The majors of a degree one level at a time: the categories (parentId ""), the disciplines
        // of a category or the majors of a discipline; or, for a text, the majors whose name holds it.
        JsonArray majors = JsonParser.parseString(MAJORS).getAsJsonArray();
        server.handle("GET /android/zhaokao/assist/{examId}/majors", request -> {
            String degree = value(request.param("degreeCode"), "");
            String parentId = value(request.param("parentId"), "");
            String text = value(request.param("text"), "");
            JsonArray found = new JsonArray();
            java.util.Set<String> codes = new java.util.HashSet<>();
            for (JsonElement major : majors) {
                JsonObject m = major.getAsJsonObject().deepCopy();
                int level = !text.isEmpty() ? (m.get("majorName").getAsString().contains(text) ? 3 : 0)
                        : parentId.isEmpty() ? 1 : parentId.equals(m.get("categoryCode").getAsString()) ? 2
                        : parentId.equals(m.get("disciplineCode").getAsString()) ? 3 : 0;
                String code = level == 1 ? m.get("categoryCode").getAsString() : level == 2 ? m.get("disciplineCode").getAsString() : m.get("majorCode").getAsString();
                if (level > 0 && (degree.isEmpty() || m.remove("degrees").getAsJsonArray().contains(new com.google.gson.JsonPrimitive(degree))) && codes.add(code)) {
                    m.addProperty("majorLevel", level);
                    found.add(m);
                }
            }
            return ok(found);
        });
        server.handle("GET /android/zhaokao/enrolls", request -> {
            String examTypeIds = value(request.param("examTypeIds"), "");
            String areaIds = value(request.param("areaIds"), "");
            int cursor = Integer.parseInt(value(request.param("cursor"), "0"));
            int len = Integer.parseInt(value(request.param("len"), "15"));
            JsonArray matching = new JsonArray();
            for (JsonElement enroll : enrolls) {
                JsonObject e = enroll.getAsJsonObject();
                if (matches(examTypeIds, e.get("examTypeId")) && matches(areaIds, e.get("areaId"))) {
                    matching.add(e);
                }
            }
            JsonArray page = new JsonArray();
            for (int i = cursor; i < matching.size() && i < cursor + len; i++) {
                page.add(matching.get(i));
            }
            return ok(page);
        });
        JsonArray positions = JsonParser.parseString(POSITIONS).getAsJsonArray();
        server.handle("POST /android/zhaokao/positions/uninterested", request -> {
            uninterested.add(request.param("positionId"));
            return ok(new com.google.gson.JsonPrimitive(true));
        });
        // Narrowed to the regions picked by id (one of them the position's area or one above it),
        // the statuses and the notice asked, the regions named (the last, the finest picked, must
        // be the position's area or one above it) and the positions whose name or unit hold the keyword.
        server.handle("GET /android/zhaokao/positions", request -> {
            String areaIds = value(request.param("areaIds"), "");
            String statusIds = value(request.param("statusIds"), "");
            String articleId = value(request.param("articleId"), "");
            String[] regions = value(request.param("regions"), "").split(",");
            String keyWord = value(request.param("keyWord"), "");
            int cursor = Integer.parseInt(value(request.param("cursor"), "0"));
            int len = Integer.parseInt(value(request.param("len"), "15"));
            JsonArray matching = new JsonArray();
            for (JsonElement position : positions) {
                JsonObject p = position.getAsJsonObject();
                java.util.Set<String> areas = new java.util.HashSet<>(java.util.List.of(""));
                boolean picked = false;
                for (String area = p.get("areaId").getAsString(); !area.equals("0"); ) {
                    picked |= matches(areaIds, new com.google.gson.JsonPrimitive(area));
                    String above = "0";
                    for (JsonElement tag : tags) {
                        if (tag.getAsJsonObject().get("id").getAsString().equals(area)) {
                            areas.add(tag.getAsJsonObject().get("name").getAsString());
                            above = tag.getAsJsonObject().get("parentId").getAsString();
                        }
                    }
                    area = above;
                }
                if (picked && !uninterested.contains(p.get("positionId").getAsString()) && matches(statusIds, p.get("statusId")) && matches(articleId, p.get("articleId"))
                        && areas.contains(regions[regions.length - 1])
                        && (p.get("positionName").getAsString().contains(keyWord) || p.get("unit").getAsString().contains(keyWord))) {
                    matching.add(p);
                }
            }
            JsonArray page = new JsonArray();
            for (int i = cursor; i < matching.size() && i < cursor + len; i++) {
                page.add(matching.get(i));
            }
            return ok(page);
        });
        JsonArray notices = JsonParser.parseString(NOTICES).getAsJsonArray();
        server.handle("GET /android/zhaokao/articles/related", request -> {
            String articleId = value(request.param("articleId"), "");
            int cursor = Integer.parseInt(value(request.param("cursor"), "0"));
            int len = Integer.parseInt(value(request.param("len"), "15"));
            JsonArray related = new JsonArray();
            for (JsonElement notice : notices) {
                if (!notice.getAsJsonObject().get("id").getAsString().equals(articleId)) {
                    related.add(notice);
                }
            }
            JsonArray page = new JsonArray();
            for (int i = cursor; i < related.size() && i < cursor + len; i++) {
                page.add(related.get(i));
            }
            JsonObject data = new JsonObject();
            data.add("articleList", page);
            data.addProperty("showMore", related.size() > cursor + len);
            return ok(data);
        });
        // The notices as feed cards (category 1), a page from the cursor; chosen region tags keep
        // the notices of those regions.
        server.handle("GET /android/zhaokao/articles", request -> {
            int cursor = Integer.parseInt(value(request.param("cursor"), "0"));
            int len = Integer.parseInt(value(request.param("len"), "15"));
            java.util.Set<String> regions = new java.util.HashSet<>();
            for (String id : value(request.param("tagIds"), "").split(",")) {
                for (JsonElement tag : tags) {
                    if (tag.getAsJsonObject().get("id").getAsString().equals(id) && tag.getAsJsonObject().get("type").getAsInt() == 1) {
                        regions.add(tag.getAsJsonObject().get("name").getAsString());
                    }
                }
            }
            JsonArray matching = new JsonArray();
            for (JsonElement notice : notices) {
                JsonObject info = notice.getAsJsonObject().getAsJsonObject("announcementArticleInfoRet");
                if (regions.isEmpty() || regions.contains(info.get("region").getAsString())) {
                    matching.add(notice);
                }
            }
            JsonArray page = new JsonArray();
            for (int i = cursor; i < matching.size() && i < cursor + len; i++) {
                JsonObject article = matching.get(i).getAsJsonObject().deepCopy();
                article.addProperty("category", 1);
                JsonObject card = new JsonObject();
                card.addProperty("type", 1);
                card.add("article", article);
                page.add(withRelation(card));
            }
            return ok(page);
        });
        server.handle("GET /android/zhaokao/positions/my", request -> {
            String examTypeId = value(request.param("examTypeId"), "");
            long cursor = Long.parseLong(value(request.param("cursor"), "0"));
            int len = Integer.parseInt(value(request.param("len"), "10"));
            JsonArray page = new JsonArray();
            synchronized (myPositions) {
                for (JsonElement position : myPositions) {
                    JsonObject p = position.getAsJsonObject();
                    if (page.size() < len && matches(examTypeId, p.get("examTypeId"))
                            && p.get("positionId").getAsLong() > cursor) {
                        page.add(p);
                    }
                }
            }
            return ok(page);
        });
        // Deletes the picked positions of an exam type, or under selectAll all but the excluded.
        server.handle("POST /android/zhaokao/positions/my/delete", request -> {
            JsonObject body = JsonParser.parseString(request.body).getAsJsonObject();
            String examType = body.get("examType").getAsString();
            boolean selectAll = body.has("selectAll") && body.get("selectAll").getAsBoolean();
            JsonArray ids = body.has(selectAll ? "excludePositionIds" : "positionId")
                    ? body.getAsJsonArray(selectAll ? "excludePositionIds" : "positionId") : new JsonArray();
            synchronized (myPositions) {
                for (int i = myPositions.size() - 1; i >= 0; i--) {
                    JsonObject p = myPositions.get(i).getAsJsonObject();
                    if (matches(examType, p.get("examTypeId")) && ids.contains(p.get("positionId")) != selectAll) {
                        myPositions.remove(i);
                    }
                }
            }
            return ok(JsonParser.parseString("true"));
        });
        JsonArray assistPositions = JsonParser.parseString(ASSIST_POSITIONS).getAsJsonArray();
        server.handle("POST /android/zhaokao/positions/my/add", request -> {
            long positionId = Long.parseLong(value(request.param("positionId"), "0"));
            JsonObject saved = heldPosition(positionId, positions, assistPositions, enrolls, enrollTables, myPositions);
            if (saved != null) {
                synchronized (myPositions) {
                    myPositions.add(saved);
                }
                return ok(JsonParser.parseString("true"));
            }
            return ok(JsonParser.parseString("false"));
        });
        // A position's detail: the position as a list holds it, whether it is among the user's
        // positions, the notice it comes from as the note under it, and what DETAILS holds of it;
        // a position that no list holds is not found.
        JsonObject details = JsonParser.parseString(DETAILS).getAsJsonObject();
        server.handle("GET /android/zhaokao/positions/{positionId}", request -> {
            long positionId = Long.parseLong(request.vars.get("positionId"));
            JsonObject p = heldPosition(positionId, positions, assistPositions, enrolls, enrollTables, myPositions);
            if (p == null) {
                return "{\"code\": 0, \"msg\": \"没有这个职位\"}";
            }
            JsonObject detail = details.has(String.valueOf(positionId)) ? details.getAsJsonObject(String.valueOf(positionId)).deepCopy() : new JsonObject();
            JsonObject basic = new JsonObject();
            for (String key : new String[] {"positionId", "positionName", "unit", "positionCode", "recruitNum", "matchDegree", "enrollStatus", "topTag"}) {
                if (p.has(key)) {
                    basic.add(key, p.get(key));
                }
            }
            basic.add("examType", p.get("examTypeId"));
            basic.addProperty("inMyPosition", inMine(myPositions, p.get("positionId")));
            detail.add("positionBasicInfo", basic);
            for (String key : new String[] {"passedNum", "payedNum"}) {
                if (p.has(key)) {
                    detail.add(key, p.get(key));
                }
            }
            if (p.has("articleName")) {
                detail.addProperty("footerText", "信息来源：" + p.get("articleName").getAsString() + "，以官方公告为准");
            }
            return ok(detail);
        });
        // Requirement 2 (the region) answers the regions under parentId ("" the provinces); the
        // others their fixed options.
        JsonObject regions = JsonParser.parseString(REGIONS).getAsJsonObject();
        server.handle("GET /android/zhaokao/assist/{examId}/requirements/{requirementId}", request -> {
            if (!"2".equals(request.vars.get("requirementId"))) {
                return ok(JsonParser.parseString("[\"不限\", \"本科及以上\", \"研究生及以上\"]"));
            }
            JsonElement children = regions.get(value(request.param("parentId"), ""));
            return ok(children == null ? new JsonArray() : children);
        });
        // The user's resume, read by the resume page and the assistant alike; the page saves its
        // fields back, and majors saved set the userMajor that the assistant reads: the major (of
        // MAJORS) that the last of them names.
        JsonObject resume = JsonParser.parseString(RESUME).getAsJsonObject();
        server.handle("GET /android/zhaokao/assist/{examId}/resume", request -> ok(resume));
        server.handle("GET /android/zhaokao/resume", request -> ok(resume));
        server.handle("POST /android/zhaokao/resume", request -> {
            JsonObject sent = JsonParser.parseString(request.body).getAsJsonObject();
            sent.entrySet().forEach(e -> resume.add(e.getKey(), e.getValue()));
            if (sent.has("majors")) {
                JsonArray chosen = sent.getAsJsonArray("majors");
                JsonObject major = chosen.isEmpty() ? null
                        : ApiStubServer.itemWith(majors, "majorName", chosen.get(chosen.size() - 1).getAsJsonObject().get("name").getAsString());
                resume.remove("userMajor");
                if (major != null) {
                    resume.add("userMajor", major.deepCopy());
                    resume.getAsJsonObject("userMajor").remove("degrees");
                    resume.getAsJsonObject("userMajor").addProperty("majorLevel", 3);
                }
            }
            return ok(JsonParser.parseString("true"));
        });
        // The positions of the exam whose name or unit hold the text, in the region and service
        // category asked (any when not asked) and that set none of the lifted limits, by match
        // degree (sort type 0) or by the number recruited (1), a page from start.
        server.handle("POST /android/zhaokao/assist/positions", request -> {
            JsonObject body = JsonParser.parseString(request.body).getAsJsonObject();
            String text = body.has("fuzzyMatchText") ? body.get("fuzzyMatchText").getAsString() : "";
            String lifted = body.has("unLimitBlackList") ? body.get("unLimitBlackList").getAsString() : "";
            String order = body.has("sortType") && body.get("sortType").getAsInt() == 1 ? "recruitNum" : "matchDegree";
            int start = body.has("start") ? body.get("start").getAsInt() : 0;
            long examId = body.has("examId") ? body.get("examId").getAsLong() : 0;
            int len = body.has("len") && body.get("len").getAsInt() > 0 ? body.get("len").getAsInt() : 15;
            java.util.List<JsonObject> found = new java.util.ArrayList<>();
            for (JsonElement position : assistPositions) {
                JsonObject p = position.getAsJsonObject().deepCopy();
                boolean limited = false;
                for (JsonElement limit : p.remove("limits").getAsJsonArray()) {
                    limited |= !lifted.isEmpty() && java.util.Arrays.asList(lifted.split(",")).contains(limit.getAsString());
                }
                for (String asked : new String[] {"province", "city", "county", "serviceCategory"}) {
                    limited |= body.has(asked) && !body.get(asked).getAsString().isEmpty() && !body.get(asked).equals(p.get(asked));
                }
                if (!limited && p.get("examId").getAsLong() == examId
                        && (p.get("positionName").getAsString().contains(text) || p.get("unit").getAsString().contains(text))) {
                    p.addProperty("inMyPosition", inMine(myPositions, p.get("positionId")));
                    found.add(p);
                }
            }
            found.sort((a, b) -> b.get(order).getAsInt() - a.get(order).getAsInt());
            JsonArray page = new JsonArray();
            for (int i = start; i < found.size() && i < start + len; i++) {
                page.add(found.get(i));
            }
            JsonObject data = new JsonObject();
            data.addProperty("total", found.size());
            data.addProperty("matchNum", found.size());
            data.add("matchedPositions", page);
            return ok(data);
        });
        server.handle("GET /android/zhaokao/filters/{categoryId}", request -> {
            JsonElement saved = savedFilters.get(request.vars.get("categoryId"));
            return ok(saved == null ? new JsonArray() : saved);
        });
        server.handle("POST /android/zhaokao/filters/{categoryId}", request -> {
            String categories = value(request.param("categories"), "[]");
            JsonElement saved;
            try {
                saved = JsonParser.parseString(categories);
            } catch (RuntimeException notJson) {
                saved = new com.google.gson.JsonPrimitive(categories);
            }
            savedFilters.add(request.vars.get("categoryId"), saved);
            return ok(JsonParser.parseString("true"));
        });
    }

    /** Whether the user's positions hold the position of this id. */
    private static boolean inMine(JsonArray mine, JsonElement positionId) {
        synchronized (mine) {
            for (JsonElement position : mine) {
                if (position.getAsJsonObject().get("positionId").equals(positionId)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * A copy of the position that the server holds under the id, with its exam type id, or null:
     * a listed position (its notice's exam type), one of the assistant's, or one of a notice's
     * enrolment table (its name, department and counts under the position's names), or one of the
     * user's saved positions.
     */
    private static JsonObject heldPosition(long id, JsonArray listed, JsonArray assisted, JsonArray enrolls, JsonObject enrollTables,
            JsonArray mine) {
        for (JsonElement position : assisted) {
            if (position.getAsJsonObject().get("positionId").getAsLong() == id) {
                JsonObject p = position.getAsJsonObject().deepCopy();
                p.add("examTypeId", p.get("examType"));
                return p;
            }
        }
        for (JsonElement position : listed) {
            if (position.getAsJsonObject().get("positionId").getAsLong() == id) {
                JsonObject p = position.getAsJsonObject().deepCopy();
                for (JsonElement enroll : enrolls) {
                    if (enroll.getAsJsonObject().get("articleId").equals(p.get("articleId"))) {
                        p.add("examTypeId", enroll.getAsJsonObject().get("examTypeId"));
                    }
                }
                return p;
            }
        }
        for (JsonElement enroll : enrolls) {
            JsonObject e = enroll.getAsJsonObject();
            String articleId = e.get("articleId").getAsString();
            JsonArray table = enrollTables.has(articleId) ? enrollTables.getAsJsonObject(articleId).getAsJsonArray("popularPositionList") : new JsonArray();
            for (JsonElement row : table) {
                JsonObject r = row.getAsJsonObject();
                if (r.get("positionId").getAsLong() == id) {
                    JsonObject p = new JsonObject();
                    p.add("positionId", r.get("positionId"));
                    p.add("positionName", r.get("name"));
                    p.add("unit", r.get("department"));
                    p.add("recruitNum", r.get("employCount"));
                    p.add("passedNum", r.get("verifyCount"));
                    p.add("payedNum", r.get("paymentCount"));
                    p.add("articleName", e.get("title"));
                    p.add("examTypeId", e.get("examTypeId"));
                    return p;
                }
            }
        }
        synchronized (mine) {
            for (JsonElement position : mine) {
                if (position.getAsJsonObject().get("positionId").getAsLong() == id) {
                    return position.getAsJsonObject().deepCopy();
                }
            }
        }
        return null;
    }

    /** Orders a table of the detail by sign-ups (sort type 1) or by the number recruited (2), most first. */
    private static void sortTable(JsonObject detail, String table, String sortType) {
        if (detail.has(table)) {
            String key = "2".equals(sortType) ? "employCount" : "signUpCount";
            java.util.List<JsonElement> rows = detail.getAsJsonArray(table).asList();
            rows.sort((a, b) -> b.getAsJsonObject().get(key).getAsInt() - a.getAsJsonObject().get(key).getAsInt());
        }
    }

    /** An empty filter matches all; otherwise the id must be one of the comma-separated ids. */
    private static boolean matches(String ids, JsonElement id) {
        return ids.isEmpty() || java.util.Arrays.asList(ids.split(",")).contains(id.getAsString());
    }

    /** The columns' articles that the server holds, the highest score first. */
    static JsonArray columnArticles(ApiStubServer server) {
        return server.held("GET /android/column/article/list").getAsJsonObject().getAsJsonArray("data");
    }

    private static String value(String text, String absent) {
        return text == null || text.isEmpty() ? absent : text;
    }
}
