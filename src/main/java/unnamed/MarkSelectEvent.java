package unnamed;

import com.vallenix.android.business.ke.data.Mark;

/** A mark picked in the marks list: 0 (its picture) seeks to it, 1 edits its text, 2 deletes it. */
public class MarkSelectEvent {
    public Mark mark;
    public int action;
    public int position;

    public Mark getMark() {
        return mark;
    }

    public void setMark(Mark mark) {
        this.mark = mark;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
