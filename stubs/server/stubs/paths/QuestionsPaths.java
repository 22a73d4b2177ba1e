package stubs.paths;

import static stubs.ApiStubServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import stubs.ApiStubServer;

/**
 * Stand-in for the life-skill exercise endpoints: the detail of a user's exercise by its id, one
 * upload slot (a resource id and a URL on this server to PUT the image to) per image asked for, and
 * the submit that keeps the answer (text and image resource ids) and marks the exercise finished,
 * so that the next detail shows the answer back. The tasks of a lecture are its exercises as the
 * task list shows them: a page from an item offset, all of them (status 0) or those of a status,
 * each with the exercise's current status. A question bank's exercises, papers, solutions and
 * reports (see registerBank) serve the exercise and solution routes.
 */
public final class QuestionsPaths {

    /** Exercises 7 and 9 wait for an answer; exercise 8 was answered and commented. */
    private static final String EXERCISES = """
            [
              {"id": 9, "status": 1, "text": null, "images": [], "comment": null,
               "sheet": {"title": "叠一次被子", "brief": "<p>叠好被子后拍照。</p>", "needComment": false}},
              {"id": 7, "status": 5, "text": null, "images": [], "comment": null,
               "sheet": {"title": "整理一次书桌", "brief": "<p>拍下整理前后的书桌，写下你的做法。</p>", "needComment": true}},
              {"id": 8, "status": 12, "text": "先把书按高矮排好，再擦桌面。", "images": [],
               "sheet": {"title": "洗一次碗", "brief": "<p>饭后洗干净全家的碗。</p>", "needComment": true},
               "comment": {"isComment": true, "text": "做得很仔细。", "images": [], "commentTime": 1700000000000,
                           "teacher": {"id": 3, "name": "王老师", "avatar": "http://127.0.0.1/avatar.png"}}}
            ]""";

    private static final Map<Long, JsonObject> exercises = new ConcurrentHashMap<>();

    /** Lecture 5 asks for exercise 7 (2 coins on finishing) and exercise 8. */
    private static final long[][] LECTURE_EXERCISES = {{5, 7, 2}, {5, 8, 0}};

    private static final Map<Integer, String> STATUS_NAMES = Map.of(
            1, "未开始", 3, "进行中", 5, "待完成", 10, "已完成", 11, "待点评", 12, "已点评");

    public static void register(ApiStubServer server) {
        registerNotes(server);
        // An answer image's slot: the URL on this server to PUT it to and the URL it is read back from.
        server.handle("GET /android/{tiCourse}/images/upload_info", request -> {
            String name = "answer-" + UUID.randomUUID() + ".jpg";
            JsonObject info = new JsonObject();
            info.addProperty("uploadUrl", System.getProperty("api.stub.url") + "/upload/" + name);
            info.addProperty("downloadUrl", System.getProperty("api.stub.url") + "/upload/" + name);
            return ok(info);
        });
        server.handle("PUT /upload/{name}", request -> "");
        registerBank(server);
        for (JsonElement e : JsonParser.parseString(EXERCISES).getAsJsonArray()) {
            exercises.put(e.getAsJsonObject().get("id").getAsLong(), e.getAsJsonObject());
        }
        server.handle("GET /lifeskill/android/user_life_skills/exercise/detail", request -> {
            JsonObject exercise = exercises.get(Long.parseLong(request.param("user_exercise_id")));
            return exercise == null ? fail("no such exercise") : ok(exercise);
        });
        server.handle("GET /lifeskill/android/user_life_skills/exercises", request -> {
            long lectureId = Long.parseLong(request.param("lecture_id"));
            int start = Integer.parseInt(request.param("start"));
            int len = Integer.parseInt(request.param("len"));
            int status = Integer.parseInt(request.param("status"));
            JsonArray tasks = new JsonArray();
            for (long[] entry : LECTURE_EXERCISES) {
                JsonObject exercise = exercises.get(entry[1]);
                int exerciseStatus = exercise.get("status").getAsInt();
                if (entry[0] != lectureId || (status != 0 && status != exerciseStatus)) {
                    continue;
                }
                JsonObject award = new JsonObject();
                award.addProperty("points", entry[2]);
                award.addProperty("hasAwarded", exerciseStatus >= 10);
                JsonObject payload = new JsonObject();
                payload.addProperty("userExerciseId", entry[1]);
                payload.addProperty("sheetSource", 1);
                payload.add("pointAward", award);
                JsonObject task = new JsonObject();
                task.addProperty("title", exercise.getAsJsonObject("sheet").get("title").getAsString());
                task.addProperty("subTitle", "生活技能作业");
                task.addProperty("status", exerciseStatus);
                task.addProperty("statusShowName", STATUS_NAMES.get(exerciseStatus));
                task.add("payload", payload);
                tasks.add(task);
            }
            JsonArray page = new JsonArray();
            for (int i = start; i < Math.min(tasks.size(), start + len); i++) {
                page.add(tasks.get(i));
            }
            JsonObject rsp = JsonParser.parseString(ok(page)).getAsJsonObject();
            rsp.addProperty("total", tasks.size());
            return rsp.toString();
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

    /**
     * The question bank's questions by id: two essay questions with their word limits (paper 11), a number-relationship and an interview-examine one (paper 12);
     * the choices carry their analysis and the first essay its model answer, as labelled accessories (180),
 * and the two essays their member videos (an episode of kind 0 each).
     */
    private static final String QUESTIONS = """
            [
              {"id": 101, "type": 0, "content": "<p>根据给定资料1，概括当地推进垃圾分类的主要做法。</p>", "accessories": [{"type": 182, "wordCount": 200}],
               "solutionAccessories": [{"type": 180, "label": "demonstrate", "content": "一是建章立制；二是设施先行；三是积分激励。"}],
               "episodes": {"0": {"id": 4101, "title": "垃圾分类做法概括 解析视频", "mediaType": 1}}},
              {"id": 102, "type": 0, "content": "<p>结合给定资料，以“小事见治理”为题写一篇文章。</p>", "accessories": [{"type": 182, "wordCount": 1000}],
               "episodes": {"0": {"id": 4102, "title": "小事见治理 解析视频", "mediaType": 1}}},
              {"id": 103, "type": 92, "content": "2, 4, ____, 8, ____", "accessories": [{"type": 117,
                "blankElements": [{"fillType": 1}, {"fillType": 0, "candidates": ["10"]}]}]},
              {"id": 104, "type": 93, "content": "社区推行垃圾分类积分兑换，居民参与不多，你怎么看？"},
              {"id": 105, "type": 0, "content": "<p>群众反映的问题要逐条回应。</p>", "solution": "<p>抓住主体与诉求。</p>",
               "correctAnswer": {"type": 226, "deduct": 1, "examines": [{"startIndex": 0, "endIndex": 3, "value": "群众反映", "score": 2}]}},
              {"id": 106, "type": 1, "content": "<p>废旧电池属于哪一类垃圾？</p>", "correctAnswer": {"type": 201, "choice": "2"},
               "solutionAccessories": [{"type": 180, "label": "解析", "content": "废旧电池含重金属，属于有害垃圾。"}]},
              {"id": 107, "type": 1, "content": "<p>过期药品应投入哪个垃圾桶？</p><p><img src='medicine.png'></p>", "correctAnswer": {"type": 201, "choice": "1"},
               "solutionAccessories": [{"type": 180, "label": "解析", "content": "过期药品属于有害垃圾。"}]},
              {"id": 108, "type": 1, "content": "<p>用过的餐巾纸属于哪一类垃圾？</p>", "correctAnswer": {"type": 201, "choice": "3"},
               "solutionAccessories": [{"type": 180, "label": "解析", "content": "餐巾纸遇水即溶，不可回收，属于其他垃圾。"}]}
            ]""";

    private static final Map<Long, JsonObject> questions = new ConcurrentHashMap<>();

    /** A 16x16 picture in one colour: a 24-bit BMP whose bytes are all ASCII, as this server answers text. */
    private static final String PICTURE;

    static {
        ByteBuffer bmp = ByteBuffer.allocate(54 + 16 * 16 * 3).order(ByteOrder.LITTLE_ENDIAN);
        bmp.put((byte) 'B').put((byte) 'M').putInt(bmp.capacity()).putInt(0).putInt(54)
                .putInt(40).putInt(16).putInt(16).putShort((short) 1).putShort((short) 24).putInt(0).putInt(16 * 16 * 3);
        for (bmp.position(54); bmp.hasRemaining(); ) {
            bmp.put(new byte[]{0x70, 0x50, 0x10});
        }
        PICTURE = new String(bmp.array(), StandardCharsets.US_ASCII);
    }

    /** Episodes of interview questions, each with a remark episode. */
    private static final java.util.Set<Long> INTERVIEW_EPISODES = java.util.Set.of(61L);

    /** The interview practices started, by exercise id: the episode each was started on. */
    private static final Map<Long, String> interviewExercises = new ConcurrentHashMap<>();

    /** The notices of question 101: one hard point of its stem. */
    private static final Map<Long, String> NOTICES = Map.of(101L,
            "{\"questions\": [{\"key\": \"概括\", \"content\": \"按资料的层次归纳要点，不照抄原文。\"}], \"options\": []}");

    private static final Map<Long, JsonObject> papers = new ConcurrentHashMap<>();

    /**
     * The questions that users asked about: ask 31 a question of the xingce bank, ask 32 an essay
     * of the shenlun bank with its marking.
     */
    private static final Map<Long, JsonObject> ASKS = Map.of(
            31L, JsonParser.parseString("{\"tikuPrefix\": \"xingce\", \"questionId\": 101}").getAsJsonObject(),
            32L, JsonParser.parseString("{\"tikuPrefix\": \"shenlun\", \"questionId\": 102, \"userAnswer\": {\"questionId\": 102},"
                    + " \"questionAnalysis\": {\"questionId\": 102, \"score\": 18, \"fullMark\": 25}}").getAsJsonObject());

    /** Material 7 is the given material of paper 11, which all its questions share. */
    private static final Map<Long, Long> MATERIAL_PAPERS = Map.of(7L, 11L);

    /** Exercises of the bank by id; exercise 21 was done on paper 11 and marked 32.5 of 50, exercises 22 to 25 and 27 on the same paper are still open. */
    private static final Map<Long, JsonObject> bankExercises = new ConcurrentHashMap<>();

    private static final Map<Long, JsonObject> reports = new ConcurrentHashMap<>();

    /**
     * The bank's exercises: fetched by id, created from a paper (or, without one, from all the
     * bank's questions) or from one question, their questions' solutions and their reports; a
     * paper's sheet and its questions' solutions.
     */
    private static void registerBank(ApiStubServer server) {
        for (JsonElement e : JsonParser.parseString(QUESTIONS).getAsJsonArray()) {
            questions.put(e.getAsJsonObject().get("id").getAsLong(), e.getAsJsonObject());
        }
        papers.put(11L, sheet("2023年申论真题", 1, 11, 101, 102));
        JsonObject done = exercise(21, papers.get(11L));
        done.addProperty("status", 1);
        bankExercises.put(21L, done);
        reports.put(21L, JsonParser.parseString("{\"exerciseId\": 21, \"score\": 32.5, \"fullMark\": 50}").getAsJsonObject());
        // Exercise 26, an examine exercise on question 105 (the points to examine in its text), was
        // handed in with one point marked and scored 6.5 of 10.
        JsonObject examined = exercise(26, sheet("审题练习", 1, 0, 105));
        examined.getAsJsonObject("sheet").add("features", JsonParser.parseString("{\"examineExercise\": true}"));
        examined.addProperty("status", 1);
        examined.add("userAnswers", JsonParser.parseString(
                "{\"105\": {\"questionId\": 105, \"answer\": {\"type\": 226, \"examines\": [{\"startIndex\": 0, \"endIndex\": 3}]}}}"));
        bankExercises.put(26L, examined);
        reports.put(26L, JsonParser.parseString("{\"exerciseId\": 26, \"score\": 6.5, \"fullMark\": 10}").getAsJsonObject());
        server.handle("GET /android/{tiCourse}/exercises/{exerciseId}", request ->
                string(bankExercises.get(Long.parseLong(request.vars.get("exerciseId")))));
        server.handle("POST /android/{tiCourse}/exercises", request -> {
            String paperId = request.param("paperId");
            JsonObject paper = paperId != null ? papers.get(Long.parseLong(paperId)) : null;
            long[] all = questions.keySet().stream().mapToLong(Long::longValue).sorted().toArray();
            String type = request.param("type");
            JsonObject sheet = paper != null ? paper : sheet("申论练习", type == null ? 3 : Integer.parseInt(type), 0, all);
            return create(sheet).toString();
        });
        server.handle("POST /android/shenlun/shenlunExercise", request -> {
            if (request.param("paperId") != null) {
                JsonObject paper = papers.get(Long.parseLong(request.param("paperId")));
                return paper == null ? null : create(paper).toString();
            }
            long questionId = Long.parseLong(request.param("questionId"));
            return questions.containsKey(questionId) ? create(sheet(null, 1, 0, questionId)).toString() : null;
        });
        server.handle("GET /android/{tiCourse}/exercises/{exerciseId}/solutions", request -> {
            long exerciseId = Long.parseLong(request.vars.get("exerciseId"));
            JsonObject exercise = bankExercises.get(exerciseId);
            // A paper read as it stands (no exercise made on it) goes by the paper's id.
            JsonObject sheet = exercise != null ? exercise.getAsJsonObject("sheet") : papers.get(exerciseId);
            return sheet == null ? null : solutions(sheet).toString();
        });
        server.handle("GET /android/{tiCourse}/papers/{paperId}/sheet", request ->
                string(papers.get(Long.parseLong(request.vars.get("paperId")))));
        server.handle("GET /android/{tiCourse}/papers/{paperId}/solutions", request -> {
            JsonObject paper = papers.get(Long.parseLong(request.vars.get("paperId")));
            return paper == null ? null : solutions(paper).toString();
        });
        server.handle("GET /android/{tiCourse}/solutions", request -> {
            JsonArray list = new JsonArray();
            for (String id : request.param("ids").split(",")) {
                JsonObject question = questions.get(Long.parseLong(id));
                if (question != null) {
                    list.add(question);
                }
            }
            return list.toString();
        });
        server.handle("GET /android/{tiCourse}/materials/{materialId}/solutions", request -> {
            JsonObject paper = papers.get(MATERIAL_PAPERS.getOrDefault(Long.parseLong(request.vars.get("materialId")), 0L));
            return paper == null ? null : solutions(paper).get("solutions").toString();
        });
        server.handle("GET /android/{tiCourse}/questions/{questionId}/solutions", request -> {
            long questionId = Long.parseLong(request.vars.get("questionId"));
            return questions.containsKey(questionId) ? solutions(sheet(null, 1, 0, questionId)).toString() : null;
        });
        // A picture that a question's text shows, one colour (see PICTURE); one that no question shows is not found.
        server.handle("GET /android/{tiCourse}/images/{image}", request -> questions.values().stream()
                .anyMatch(question -> String.valueOf(question.get("content")).contains("'" + request.vars.get("image") + "'")) ? PICTURE : null);
        server.handle("GET /android/quick_ask/asks/{askId}/question", request -> {
            JsonObject ask = ASKS.get(Long.parseLong(request.vars.get("askId")));
            return ask == null ? null : ok(ask);
        });
        for (long open = 22; open <= 25; open++) {
            bankExercises.put(open, exercise(open, papers.get(11L)));
        }
        // Exercise 27, open on the same paper, gives each question 30 seconds.
        JsonObject timed = exercise(27, papers.get(11L));
        timed.getAsJsonObject("sheet").add("features", JsonParser.parseString("{\"singleTime\": 30}"));
        bankExercises.put(27L, timed);
        // Exercise 29, open on paper 12: a number-relationship question (92) and an interview examine one (93).
        papers.put(12L, sheet("数量关系与面试审题", 1, 12, 103, 104));
        bankExercises.put(29L, exercise(29, papers.get(12L)));
        // Paper 13: a single choice (106) before an essay question; exercise 30 on it was answered A to 106.
        papers.put(13L, sheet("垃圾分类练习", 1, 13, 106, 101));
        JsonObject answered = exercise(30, papers.get(13L));
        answered.add("userAnswers", JsonParser.parseString("{\"106\": {\"questionId\": 106, \"answer\": {\"type\": 201, \"choice\": \"0\"}}}"));
        bankExercises.put(30L, answered);
        // Paper 14: two single choices, the first answered B, the second D.
        papers.put(14L, sheet("垃圾分类选择题", 1, 14, 107, 108));
        server.handle("GET /android/{tiCourse}/questions", request -> solutions(sheet(null, 0, 0,
                Arrays.stream(request.param("ids").split(",")).mapToLong(Long::parseLong).toArray())).get("solutions").toString());
        server.handle("GET /android/{tiCourse}/papers/{paperId}/questions", request -> {
            JsonObject paper = papers.get(Long.parseLong(request.vars.get("paperId")));
            return paper == null ? null : solutions(paper).get("solutions").toString();
        });
        server.handle("POST /android/{tiCourse}/exercises/answers", request -> {
            JsonObject sent = JsonParser.parseString(request.body).getAsJsonObject();
            JsonObject exercise = bankExercises.get(sent.get("exerciseId").getAsLong());
            if (exercise == null) {
                return null;
            }
            JsonObject answers = exercise.has("userAnswers") ? exercise.getAsJsonObject("userAnswers") : new JsonObject();
            for (JsonElement answer : sent.getAsJsonArray("userAnswers")) {
                answers.add(answer.getAsJsonObject().get("questionId").getAsString(), answer);
            }
            exercise.add("userAnswers", answers);
            return "{}";
        });
        // How all users answered a question: the answers to it that the bank's exercises hold, and
        // how many of them equal its correct answer.
        server.handle("GET /android/{tiCourse}/questions/{questionId}/meta", request -> {
            long questionId = Long.parseLong(request.vars.get("questionId"));
            JsonObject question = questions.get(questionId);
            int count = 0;
            int correct = 0;
            for (JsonObject exercise : bankExercises.values()) {
                JsonObject answers = exercise.getAsJsonObject("userAnswers");
                JsonObject answer = answers == null ? null : answers.getAsJsonObject(String.valueOf(questionId));
                if (answer != null && answer.has("answer")) {
                    count++;
                    if (question != null && answer.get("answer").equals(question.get("correctAnswer"))) {
                        correct++;
                    }
                }
            }
            JsonObject meta = new JsonObject();
            meta.addProperty("questionId", questionId);
            meta.addProperty("answerCount", count);
            meta.addProperty("correctCount", correct);
            return ok(meta);
        });
        // A question's video episodes by kind, as its entry holds them; none for the others.
        server.handle("GET /android/{tiCourse}/questions/{questionId}/episodes", request -> {
            JsonObject question = questions.get(Long.parseLong(request.vars.get("questionId")));
            return ok(question != null && question.has("episodes") ? question.get("episodes") : new JsonObject());
        });
        server.handle("PUT /android/{tiCourse}/exercises/{exerciseId}/submit", request -> {
            JsonObject exercise = bankExercises.get(Long.parseLong(request.vars.get("exerciseId")));
            if (exercise == null) {
                return null;
            }
            exercise.addProperty("status", 1);
            reports.put(exercise.get("id").getAsLong(), report(exercise));
            return "{}";
        });
        // The PDF export of an exercise or a paper of the bank.
        server.handle("GET /android/{tiCourse}/exercises/{exerciseId}/pdf", request ->
                bankExercises.containsKey(Long.parseLong(request.vars.get("exerciseId"))) ? "%PDF-1.4 exercise " + request.vars.get("exerciseId") : null);
        server.handle("GET /android/{tiCourse}/papers/{paperId}/pdf", request ->
                papers.containsKey(Long.parseLong(request.vars.get("paperId"))) ? "%PDF-1.4 paper " + request.vars.get("paperId") : null);
        server.handle("GET /android/{tiCourse}/exercises/{exerciseId}/report", request ->
                string(reports.get(Long.parseLong(request.vars.get("exerciseId")))));
        server.handle("GET /android/{tiCourse}/prime_manual/exercises/{exerciseId}/report", request ->
                string(reports.get(Long.parseLong(request.vars.get("exerciseId")))));
    }

    /**
     * The report of a handed-in exercise: its stored answers scored against each question's correct
     * answer, a point for each question that has one, and each question's analysis.
     */
    private static JsonObject report(JsonObject exercise) {
        JsonObject answers = exercise.has("userAnswers") ? exercise.getAsJsonObject("userAnswers") : new JsonObject();
        JsonArray analyses = new JsonArray();
        int score = 0;
        int fullMark = 0;
        for (JsonElement id : exercise.getAsJsonObject("sheet").getAsJsonArray("questionIds")) {
            JsonObject answer = answers.getAsJsonObject(id.getAsString());
            JsonElement correct = questions.get(id.getAsLong()).get("correctAnswer");
            boolean right = answer != null && correct != null && correct.equals(answer.get("answer"));
            JsonObject analysis = new JsonObject();
            analysis.addProperty("questionId", id.getAsLong());
            analysis.addProperty("score", right ? 1 : 0);
            analysis.addProperty("fullMark", correct == null ? 0 : 1);
            analysis.addProperty("comment", answer == null ? "未作答" : correct == null ? "待批改" : right ? "回答正确" : "回答错误");
            analyses.add(analysis);
            score += right ? 1 : 0;
            fullMark += correct == null ? 0 : 1;
        }
        JsonObject report = new JsonObject();
        report.add("exerciseId", exercise.get("id"));
        report.addProperty("score", score);
        report.addProperty("fullMark", fullMark);
        report.add("analyses", analyses);
        return report;
    }

    /** A sheet's name and its questions, in its order. */
    private static JsonObject solutions(JsonObject sheet) {
        JsonArray solutions = new JsonArray();
        for (JsonElement id : sheet.getAsJsonArray("questionIds")) {
            solutions.add(questions.get(id.getAsLong()));
        }
        JsonObject uniSolutions = new JsonObject();
        uniSolutions.add("name", sheet.get("name"));
        uniSolutions.add("solutions", solutions);
        return uniSolutions;
    }

    private static JsonObject sheet(String name, int type, long paperId, long... questionIds) {
        JsonObject sheet = new JsonObject();
        sheet.addProperty("name", name);
        sheet.addProperty("type", type);
        sheet.addProperty("paperId", paperId);
        JsonArray ids = new JsonArray();
        for (long id : questionIds) {
            ids.add(id);
        }
        sheet.add("questionIds", ids);
        return sheet;
    }

    private static JsonObject exercise(long id, JsonObject sheet) {
        JsonObject exercise = new JsonObject();
        exercise.addProperty("id", id);
        exercise.addProperty("status", 0);
        exercise.add("sheet", sheet.deepCopy());
        return exercise;
    }

    static synchronized JsonObject create(JsonObject sheet) {
        long id = bankExercises.keySet().stream().mapToLong(Long::longValue).max().orElse(0) + 1;
        JsonObject exercise = exercise(id, sheet);
        bankExercises.put(id, exercise);
        return exercise;
    }

    private static String string(JsonElement element) {
        return element == null ? null : element.toString();
    }

    /** The notes on questions, by note id; note 1 holds the text of question 5. */
    private static final Map<Long, JsonObject> notes = new ConcurrentHashMap<>(Map.of(1L,
            JsonParser.parseString("{\"id\": 1, \"questionId\": 5, \"content\": \"注意单位换算\"}").getAsJsonObject()));

    /**
     * A question bank's notes: listed by question id, created with a new id, updated and deleted by
     * id; an uploaded image answers the id it is stored under.
     */
    private static void registerNotes(ApiStubServer server) {
        server.handle("GET /android/{tiCourse}/notes", request -> {
            JsonArray list = new JsonArray();
            for (JsonObject note : notes.values()) {
                if (note.get("questionId").getAsString().equals(request.param("questionIds"))) {
                    list.add(note);
                }
            }
            return list.toString();
        });
        server.handle("POST /android/{tiCourse}/notes", request -> {
            JsonObject note = JsonParser.parseString(request.body).getAsJsonObject();
            note.addProperty("id", notes.keySet().stream().mapToLong(Long::longValue).max().orElse(0) + 1);
            notes.put(note.get("id").getAsLong(), note);
            return note.toString();
        });
        server.handle("PUT /android/{tiCourse}/notes/{noteId}", request -> {
            JsonObject note = JsonParser.parseString(request.body).getAsJsonObject();
            note.addProperty("id", Long.parseLong(request.vars.get("noteId")));
            notes.put(note.get("id").getAsLong(), note);
            return note.toString();
        });
        server.handle("DELETE /android/{tiCourse}/notes/{noteId}", request ->
                notes.remove(Long.parseLong(request.vars.get("noteId"))) == null ? fail("no such note") : ok(null));
        // A question's notices (the hard points of its stem and of its options); none for the others.
        server.handle("GET /android/{tiCourse}/notices/{noticeId}", request -> {
            String notice = NOTICES.get(Long.parseLong(request.vars.get("noticeId")));
            return ok(JsonParser.parseString(notice != null ? notice : "{\"questions\": [], \"options\": []}"));
        });
        // The episodes that go with a legacy interview episode, by kind (1: its remark episode).
        server.handle("GET /android/{tiCourse}/episodes/{episodeId}/kinds", request -> {
            JsonObject kinds = new JsonObject();
            if (INTERVIEW_EPISODES.contains(Long.parseLong(request.vars.get("episodeId")))) {
                JsonObject remark = new JsonObject();
                remark.addProperty("id", Long.parseLong(request.vars.get("episodeId")));
                remark.addProperty("title", "模拟面试点评");
                kinds.add("1", remark);
            }
            return ok(kinds);
        });
        // An interview practice started on an episode: a new exercise id.
        server.handle("POST /android/{tiCourse}/mnms/student/exercises", request -> {
            long exerciseId = 300 + interviewExercises.size();
            interviewExercises.put(exerciseId, request.param("episodeId"));
            return ok(new com.google.gson.JsonPrimitive(exerciseId));
        });
        server.handle("POST /android/{tiCourse}/images", request -> {
            JsonArray ids = new JsonArray();
            ids.add(UUID.randomUUID() + ".jpg");
            return ids.toString();
        });
    }

    private static String fail(String msg) {
        JsonObject rsp = new JsonObject();
        rsp.addProperty("code", 404);
        rsp.addProperty("msg", msg);
        return rsp.toString();
    }
}
