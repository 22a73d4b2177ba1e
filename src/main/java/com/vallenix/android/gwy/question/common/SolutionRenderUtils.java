/*
 * Builds the views of an answered question's page as ContentRender lists for the caller to lay
 * out. createAnswerRenders gives the stem and a one-line answer summary, and createSolutionRenders
 * gives one line per labelled explanation part. Both make their TextViews through textView, so
 * every line shares the same dark text and padding, and the answer line then takes its own colour.
 */
package com.vallenix.android.gwy.question.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.vallenix.android.business.question.data.Solution;
import com.vallenix.android.business.question.data.UserAnswer;
import com.vallenix.android.business.question.data.accessory.Accessory;
import com.vallenix.android.business.question.data.accessory.LabelContentAccessory;
import com.vallenix.android.business.question.data.answer.Answer;
import com.vallenix.android.business.question.data.answer.ChoiceAnswer;
import com.vallenix.android.question.common.render.BaseRender;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContentRender;
import unnamed.DensityUtils;
import unnamed.Refreshable;

/** The renders of an answered question's page: the answers (the standard one and the user's), then the explanation's parts. */
public class SolutionRenderUtils {

    /**
     * The question's stem, then "正确答案 AC  你的答案 A" (right in blue, wrong in red); a question
     * without a choice answer shows the user's state only.
     */
    public static List<BaseRender> createAnswerRenders(Activity activity, Solution solution, ViewGroup container,
                                                       Object extra, UserAnswer answer, Object options) {
        Answer given = answer == null ? null : answer.getAnswer();
        StringBuilder text = new StringBuilder();
        // Only a choice answer can be written as letters, so other answer types get no
        // correct-answer part.
        if (solution.correctAnswer instanceof ChoiceAnswer) {
            text.append("正确答案 ").append(letters((ChoiceAnswer) solution.correctAnswer)).append("  ");
        }
        text.append("你的答案 ");
        if (given == null || !given.isAnswered()) {
            text.append("未作答");
        } else {
            // A non-choice answer that was given shows only that it was answered, not what it
            // says.
            text.append(given instanceof ChoiceAnswer ? letters((ChoiceAnswer) given) : "已作答");
        }
        TextView view = textView(activity, text);
        // Counting as right needs an answered answer that matches, so a missing or blank answer
        // always shows in the wrong colour.
        boolean right = given != null && given.isAnswered() && given.isCorrect(solution.correctAnswer);
        view.setTextColor(right ? Color.parseColor("#3C7CFC") : Color.parseColor("#FF6565"));
        List<BaseRender> renders = new ArrayList<>();
        // The HTML stem, when present, comes before the answer line.
        if (solution.content != null) {
            renders.add(new ContentRender(textView(activity, Html.fromHtml(solution.content, Html.FROM_HTML_MODE_COMPACT))));
        }
        renders.add(new ContentRender(view));
        return renders;
    }

    /** One part of the explanation each ("解析：..."), in their order. */
    public static List<BaseRender> createSolutionRenders(Fragment fragment, String tiCourse, Solution solution, ScrollView scrollView,
                                                         List<Refreshable> children, List<?> hidden, boolean expand) {
        List<BaseRender> renders = new ArrayList<>();
        // Having no explanation parts gives an empty list, not null.
        if (solution.getSolutionAccessories() == null) {
            return renders;
        }
        for (Accessory accessory : solution.getSolutionAccessories()) {
            // Parts that are not label-content accessories are skipped, and the rest keep their
            // order.
            if (accessory instanceof LabelContentAccessory) {
                LabelContentAccessory part = (LabelContentAccessory) accessory;
                // The label's name and the content are joined with a full-width colon before the
                // HTML is parsed, so markup inside the content still renders.
                renders.add(new ContentRender(textView(fragment.requireContext(), Html.fromHtml(
                        LabelContentAccessory.getLabelName(part.getLabel()) + "：" + part.getContent(), Html.FROM_HTML_MODE_COMPACT))));
            }
        }
        return renders;
    }

    private static String letters(ChoiceAnswer answer) {
        StringBuilder letters = new StringBuilder();
        if (answer.choice != null) {
            // Each comma-separated index becomes a letter counted from A, so "0,2" gives "AC".
            // Spaces around an index are trimmed and empty pieces from doubled or trailing commas
            // are dropped. A piece that is not a number throws NumberFormatException.
            for (String index : answer.choice.split(",")) {
                if (!index.isEmpty()) {
                    letters.append((char) ('A' + Integer.parseInt(index.trim())));
                }
            }
        }
        return letters.toString();
    }

    private static TextView textView(Context context, CharSequence text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.parseColor("#222222"));
        // Twenty dp on both sides, ten on top and none below, so stacked lines are spaced by the
        // top padding alone.
        int padding = DensityUtils.dp2px(20);
        view.setPadding(padding, DensityUtils.dp2px(10), padding, 0);
        return view;
    }
}
