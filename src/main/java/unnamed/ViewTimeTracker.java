package unnamed;

import com.vallenix.android.business.moment.bean.Question;

/** Reports what is done with a question card or page (opened, read for a time, not wanted). */
public final class ViewTimeTracker {

    private static Tracker of(Question question, String pageId) {
        // A question without extend info is reported with reqId -1, as the like request sends it.
        long reqId = question.getExtendInfo() != null ? question.getExtendInfo().getReqId() : -1;
        return Tracker.create().put("question_id", question.getId()).put("req_id", reqId).put("page_id", pageId);
    }

    public static void track(Question question, long duration, int stayType, String pageId) {
        of(question, pageId).put("duration", duration).put("stay_type", stayType).track("question_stay");
    }

    public static void reportClick(Question question, int clickType, String pageId) {
        of(question, pageId).put("click_type", clickType).track("question_click");
    }

    public static void reportDislike(Question question, int source) {
        of(question, null).put("source", source).track("question_uninterested");
    }
}
