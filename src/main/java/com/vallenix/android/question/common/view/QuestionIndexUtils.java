package com.vallenix.android.question.common.view;

import android.app.Activity;
import android.app.AlertDialog;

import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.business.question.data.Chapter;
import com.vallenix.android.business.question.data.Sheet;

import java.util.List;

import unnamed.ExercisePageState;
import unnamed.QuestionHost;

/** The index line of an exercise's pages, and the panel of its chapters. */
public class QuestionIndexUtils {

    /** "sheet n/count" on a question's page, the chapter's name on its cover, nothing past the pages. */
    public static void updateIndex(QuestionIndexView view, QuestionHost host, int position) {
        ExercisePageState pageState = host.getPageState();
        Chapter chapter = pageState.getChapter(position);
        long questionId = pageState.getQuestionId(position);
        if (chapter != null) {
            view.setText(chapter.name);
        } else if (questionId != 0) {
            view.update(host.getExercise().sheet.name, host.getQuestionCount(),
                    host.getQuestionIds().indexOf(questionId), QuestionIndexView.Mode.QUESTION);
        } else {
            view.setText(null);
        }
    }

    /** The sheet's chapters with their question counts, and how many questions are answered. */
    public static void showIndexPanel(Activity activity, DialogManager dialogManager, QuestionHost host) {
        Sheet sheet = host.getExercise().sheet;
        StringBuilder text = new StringBuilder();
        if (sheet.chapters != null) {
            for (Chapter chapter : sheet.chapters) {
                text.append(chapter.name).append("  ").append(chapter.questionCount).append("题\n");
            }
        }
        List<Long> questionIds = host.getQuestionIds();
        int answered = 0;
        for (Long questionId : questionIds) {
            if (host.hasAnswer(questionId)) {
                answered++;
            }
        }
        text.append("已答 ").append(answered).append("/").append(questionIds.size());
        new AlertDialog.Builder(activity).setTitle(sheet.name).setMessage(text).setPositiveButton("确定", null).show();
    }
}
