package com.vallenix.android.question.common.view;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/** The drop-down "more" menu of a solution page's bar; it holds the font bar. */
public class MoreMenu extends PopupWindow {

    public MoreMenu(Activity activity) {
        super(new FontBar(activity), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setOutsideTouchable(true);
    }

    public static class Builder {
        public MoreMenu build(Activity activity) {
            return new MoreMenu(activity);
        }
    }

    /** The menu of a page without a question. */
    public static class DefaultMenuBuilder extends Builder {
    }

    /** The menu of a question's page: the same font bar, over that question. */
    public static class QuestionMenuBuilder extends Builder {
        public MoreMenu build(Activity activity, String tiCourse, long questionId) {
            return build(activity);
        }
    }
}
