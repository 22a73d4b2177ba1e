package com.vallenix.android.question.common.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The line above a question that names its sheet and where the question stands in it ("title
 * 3/10"), coloured by the question's mode.
 */
public class QuestionIndexView extends AppCompatTextView {

    public enum Mode {
        /** Answered right. */
        SOLUTION_RIGHT(0xFF3C7CFC),
        /** Answered wrong. */
        SOLUTION_WRONG(0xFFFF6565),
        /** Not answered. */
        SOLUTION_NO_ANSWER(0xFF8A9199),
        /** Being answered. */
        QUESTION(0xFF222222);

        public final int color;

        Mode(int color) {
            this.color = color;
        }
    }

    public QuestionIndexView(Context context) {
        super(context);
    }

    public QuestionIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** index counts from 0; a null title shows the position alone. */
    public void update(String title, int count, int index, Mode mode) {
        // A count of 0 (a page that holds no question, such as the return page) shows the title alone.
        String position = count > 0 ? (index + 1) + "/" + count : "";
        setText(title == null ? position : (title + "  " + position).trim());
        setTextColor(mode == null ? Color.DKGRAY : mode.color);
    }
}
