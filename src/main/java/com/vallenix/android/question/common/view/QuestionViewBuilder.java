/*
 * Collects its parts through chained setters and makes the page in build. holderSupplier and
 * answerRenderer must be set before build runs, because build calls both without a null check. The
 * submit button sits in the same column as the answer area but outside it, so the renderer reaches
 * it only through the argument it is given.
 */
package com.vallenix.android.question.common.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.FragmentActivity;

import com.vallenix.android.business.question.data.Solution;

import java.util.function.Supplier;

/**
 * Builds a question's page: a scrolling column with the answer area, which the answer renderer
 * lays out, and under it the holder's submit button.
 */
public class QuestionViewBuilder {

    /** Lays out the answer area (parent) of the page; submitView is the holder's submit button. */
    public interface AnswerRenderer {
        /**
         * Called once per build, after submitView is already attached below parent, so the
         * renderer may show, hide or wire up that button but cannot add it elsewhere without
         * detaching it first.
         */
        void render(LinearLayout parent, View submitView);
    }

    private Solution solution;
    private Supplier<? extends QuestionViewHelper.QuestionViewHolder> holderSupplier;
    private AnswerRenderer answerRenderer;
    private FragmentActivity fragmentActivity;

    public QuestionViewBuilder solution(Solution solution) {
        this.solution = solution;
        return this;
    }

    public QuestionViewBuilder holderSupplier(Supplier<? extends QuestionViewHelper.QuestionViewHolder> holderSupplier) {
        this.holderSupplier = holderSupplier;
        return this;
    }

    public QuestionViewBuilder answerRenderer(AnswerRenderer answerRenderer) {
        this.answerRenderer = answerRenderer;
        return this;
    }

    public QuestionViewBuilder fragmentActivity(FragmentActivity fragmentActivity) {
        this.fragmentActivity = fragmentActivity;
        return this;
    }

    public View build(Context context) {
        // Each build asks for a fresh holder. A holder whose submitView already has a parent would
        // make the addView below throw.
        QuestionViewHelper.QuestionViewHolder holder = holderSupplier.get();
        ScrollView root = new ScrollView(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        LinearLayout parent = new LinearLayout(context);
        parent.setOrientation(LinearLayout.VERTICAL);
        column.addView(parent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        column.addView(holder.submitView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(column, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Runs last, once the whole tree exists, so the views the renderer adds to parent appear
        // above the submit button.
        answerRenderer.render(parent, holder.submitView);
        return root;
    }
}
