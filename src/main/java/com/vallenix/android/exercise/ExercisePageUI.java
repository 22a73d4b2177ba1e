/*
 * Builds a plain scrolling page for an exercise: a title line, an optional score line, then one
 * text line per question stem. The static factory turns solutions into stems and takes the title
 * from the sheet. render creates the views and attaches them to the parent. It calls addQuestions
 * between the header and the attaching of the scroll view, so a subclass can change what is listed
 * under the header.
 */
package com.vallenix.android.exercise;

import android.text.Html;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.business.question.data.Solution;
import com.vallenix.android.exercise.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContainerUi;

/**
 * An exercise's page: the sheet's name, then each question's stem, and under them the
 * score when the exercise's report is shown.
 */
public class ExercisePageUI implements ContainerUi {
    private final String title;
    private final List<String> questions;
    private final String score;

    public ExercisePageUI(String title, List<String> questions, String score) {
        this.title = title;
        this.questions = questions;
        this.score = score;
    }

    /** The page of an exercise's sheet with the stems of the given solutions. */
    public static ExercisePageUI of(Exercise exercise, List<Solution> solutions, String score) {
        List<String> stems = new ArrayList<>();
        for (Solution solution : solutions) {
            // A solution without content still gets an empty line, so there is one stem per
            // solution.
            stems.add(solution.content == null ? "" : solution.content);
        }
        return new ExercisePageUI(exercise.getSheet() != null ? exercise.getSheet().getName() : null, stems, score);
    }

    @Override
    public void render(ViewGroup parent) {
        ScrollView scroll = new ScrollView(parent.getContext());
        LinearLayout column = new LinearLayout(parent.getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        // Sixteen density-independent pixels converted to raw pixels and truncated: at density
        // 2.75 this gives 44.
        int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
        column.setPadding(padding, padding, padding, padding);
        column.addView(text(column, R.id.exercise_title, title, 20));
        if (score != null) {
            column.addView(text(column, R.id.exercise_report_score, score, 16));
        }
        addQuestions(column);
        scroll.addView(column);
        parent.addView(scroll);
    }

    /** Adds the page's questions under its title and score: each one's stem. */
    protected void addQuestions(LinearLayout column) {
        for (String question : questions) {
            // Stems are HTML. fromHtml drops the markup and turns entities into text, and trim
            // removes the blank edges that block tags such as p leave behind. Id 0 leaves the view
            // without an id.
            column.addView(text(column, 0, Html.fromHtml(question, Html.FROM_HTML_MODE_LEGACY).toString().trim(), 16));
        }
    }

    private static TextView text(ViewGroup parent, int id, String text, int sizeSp) {
        TextView view = new TextView(parent.getContext());
        if (id != 0) {
            view.setId(id);
        }
        view.setText(text);
        view.setTextSize(sizeSp);
        view.setPadding(0, 0, 0, (int) (12 * parent.getResources().getDisplayMetrics().density));
        return view;
    }
}
