package unnamed;

import com.vallenix.android.business.moment.bean.Lecture;
import com.vallenix.android.common.fragment.FbFragment;

/**
 * What a lecture card does when tapped, for the screen that shows it.
 */
public class LectureActions {
    public final FbFragment fragment;
    public final String pageId;
    public final CommentAction<Lecture, Void> clickAction;

    public LectureActions(FbFragment fragment, String pageId, CommentAction<Lecture, Void> clickAction) {
        this.fragment = fragment;
        this.pageId = pageId;
        this.clickAction = clickAction;
    }

    /** Tells the screen (clickAction) that the card was tapped. */
    public void onLectureClick(Lecture lecture) {
        if (clickAction != null) {
            clickAction.apply(lecture);
        }
    }
}
