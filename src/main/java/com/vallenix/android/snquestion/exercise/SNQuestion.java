package com.vallenix.android.snquestion.exercise;

import com.vallenix.android.business.ke.data.Teacher;
import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.snquestion.home.Task;

import java.util.List;

/**
 * One life-skill exercise as the detail request returns it: its sheet, the user's submitted text
 * and images, and the teacher's comment.
 */
public class SNQuestion extends BaseData {
    public long id;
    public int status;
    public String text;
    public List<String> images;
    public Sheet sheet;
    public Comment comment;

    /**
     * Finished, commenting and commented (Task status 10 and up) open the read-only solution.
     */
    public boolean isFinished() {
        return status >= Task.STATUS_FINISHED;
    }

    public static class Sheet extends BaseData {
        public String title;
        public String brief;
        public boolean needComment;
    }

    public static class Comment extends BaseData {
        private boolean isComment;
        public String text;
        public List<String> images;
        public Teacher teacher;
        public long commentTime;

        public boolean isComment() {
            return isComment;
        }
    }
}
