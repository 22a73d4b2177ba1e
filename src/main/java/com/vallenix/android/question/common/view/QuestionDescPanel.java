package com.vallenix.android.question.common.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.business.question.data.Question;

/**
 * The description of a question on its page: the stem's text, with the user's marks drawn by
 * the given processor.
 */
public class QuestionDescPanel extends LinearLayout {

    private final TextView contentView;

    public QuestionDescPanel(Context context) {
        super(context);
        setOrientation(VERTICAL);
        contentView = new TextView(context);
        contentView.setTextColor(0xFF333333);
        contentView.setTextSize(16);
        contentView.setLineSpacing(0, 1.4f);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shows the question's stem; scrollContainer is the page's scroll view that holds this panel. */
    public void render(Question question, UbbMarkProcessor markProcessor, ViewGroup scrollContainer) {
        CharSequence text = TextUtils.isEmpty(question.content) ? "" : Html.fromHtml(question.content).toString().trim();
        contentView.setText(markProcessor != null ? markProcessor.process(text) : text);
    }

    /** The key under which the user's marks on a question's stem are kept. */
    public static String markKey(long questionId) {
        return String.format("practice_%s", questionId);
    }
}
