package com.vallenix.android.question.common.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.vallenix.android.business.question.data.Question;
import com.vallenix.android.ubb.UbbView;

import unnamed.UbbHelper;

/**
 * The description of a question on its page: the stem's rich text, with the user's marks drawn by
 * the given processor and its images opened by the image handler.
 */
public class QuestionDescPanel extends LinearLayout {

    private final UbbView contentView;

    public QuestionDescPanel(Context context) {
        super(context);
        setOrientation(VERTICAL);
        contentView = new UbbView(context);
        contentView.setTextColor(0xFF333333);
        contentView.setTextSize(16);
        contentView.setLineSpacing(0, 1.4f);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Opens the stem's images when they are tapped. */
    public void setImageHandler(UbbView.ImageHandler imageHandler) {
        contentView.setImageHandler(imageHandler);
    }

    /** Shows the question's stem; scrollContainer is the page's scroll view that holds this panel. */
    public void render(Question question, UbbMarkProcessor markProcessor, ViewGroup scrollContainer) {
        UbbHelper.render(contentView, question.content, null, markProcessor);
    }

    /** The key under which the user's marks on a question's stem are kept. */
    public static String markKey(long questionId) {
        return String.format("practice_%s", questionId);
    }
}
