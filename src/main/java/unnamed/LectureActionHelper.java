/*
 * Holds a fragment and a page id. Each build wraps them with a click callback into a new
 * LectureActions, so one helper can serve several cards with different callbacks.
 */
package unnamed;

import com.vallenix.android.business.moment.bean.Lecture;
import com.vallenix.android.common.fragment.FbFragment;

/**
 * Builds the actions of a screen's lecture cards.
 */
public class LectureActionHelper {
    public final FbFragment fragment;
    public final String pageId;

    public LectureActionHelper(FbFragment fragment, String pageId) {
        this.fragment = fragment;
        this.pageId = pageId;
    }

    public LectureActions build(CommentAction<Lecture, Void> clickAction) {
        return new LectureActions(fragment, pageId, clickAction);
    }
}
