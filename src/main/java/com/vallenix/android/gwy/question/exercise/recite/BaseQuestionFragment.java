/*
 * Shows one question inside a fragment and swaps its answer area between an answering form and a
 * result view. The arguments carry course, solution id and title. onActivityCreated validates
 * them, gets the presenter from the subclass and calls loadData. Subclasses then call
 * renderSolution, whose answer area is filled by renderByAnswerState. Unanswered choice and
 * true-or-false questions show a description and option panel; answered questions, and all other
 * types, show the answer renderers followed by the solution panels. Submitting saves through the
 * presenter and re-renders the same area as a result, and refresh is forwarded to every entry of
 * childFragments.
 */
package com.vallenix.android.gwy.question.exercise.recite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.business.question.data.UserAnswer;
import com.vallenix.android.business.question.data.answer.Answer;
import com.vallenix.android.business.question.data.answer.ChoiceAnswer;
import com.vallenix.android.common.fragment.FbFragment;
import com.vallenix.android.gwy.question.common.SolutionRenderUtils;
import com.vallenix.android.business.question.data.Solution;
import com.vallenix.android.question.common.render.TextContextMenuExecutor;
import com.vallenix.android.question.common.render.RenderHelper;
import com.vallenix.android.question.common.view.OptionButton;
import com.vallenix.android.question.common.view.OptionPanel;
import com.vallenix.android.question.common.view.QuestionDescPanel;
import com.vallenix.android.question.common.view.QuestionViewBuilder;
import com.vallenix.android.question.common.view.QuestionViewHelper;
import com.vallenix.android.question.common.view.ScrollViewUtils;
import com.vallenix.android.question.common.view.UbbMarkProcessor;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AccessoryUtils;
import unnamed.AnswerRenderParams;
import unnamed.ChoiceTypeUtils;
import unnamed.DensityUtils;
import unnamed.ExerciseHost;
import unnamed.IntArrayUtils;
import unnamed.MultiChoiceTypeUtils;
import unnamed.QuestionPresenter;
import unnamed.Refreshable;
import unnamed.ScreenUtils;
import unnamed.SolutionViewHolder;
import unnamed.StringUtils;

public abstract class BaseQuestionFragment extends FbFragment implements Refreshable {
    /**
     * Bundle keys that createArguments writes and onActivityCreated reads; the two must keep using
     * the same keys.
     */
    public static String solutionIdKey = "solution.id";
    public static String courseKey = "solution.ti.course";
    public static String titleKey = "solution.title";

    /**
     * Read from the arguments; a value of zero or below makes onActivityCreated show a toast
     * instead of loading.
     */
    public long solutionId;
    /**
     * Reset when the fragment is set up and again on each visible() call; it is not read inside
     * this class.
     */
    public long visibleStartMillis;
    /**
     * Built in onCreateContentView, so renderSolution must not run before the view exists.
     */
    public LinearLayout contentLayout;
    public String course;
    public QuestionPresenter presenter;
    public String title;
    /**
     * Handed to the solution renderers and walked by refresh; the copy-on-write list lets refresh
     * iterate a snapshot, so entries added during a refresh do not throw.
     */
    public List<Refreshable> childFragments = new CopyOnWriteArrayList<>();
    /**
     * Called once per onActivityCreated, and only after the argument and host checks pass;
     * otherwise presenter stays null and the render methods cannot use it.
     */
    public abstract QuestionPresenter createPresenter();

    /**
     * For example, ("xingce", 42, "T") gives a Bundle with solution.id=42,
     * solution.ti.course="xingce" and solution.title="T".
     */
    public static Bundle createArguments(String course, long solutionId, String title) {
        Bundle arg = new Bundle();
        arg.putLong(solutionIdKey, solutionId);
        arg.putString(courseKey, course);
        arg.putString(titleKey, title);
        return arg;
    }

    public void renderSolution(Solution solution, UserAnswer answer) {
        // Data can arrive after the fragment is detached; the builder needs getActivity(), so it
        // returns early then.
        if (!isAdded()) {
            return;
        }

        // One holder is shared by holderSupplier and the answer renderer, so the submit button
        // toggled later belongs to the view that was just built.
        SolutionViewHolder viewHolder = new SolutionViewHolder(contentLayout.getContext());

        View view = new QuestionViewBuilder()
                .solution(solution)
                .holderSupplier(() -> toPanelHolder(viewHolder))
                .answerRenderer((parent, panelHolder) -> renderWithAnswer(viewHolder, solution, answer, parent, panelHolder))
                .fragmentActivity(getActivity())
                .build(getActivity());
        // Clears any earlier render so that repeated calls replace the content instead of stacking
        // it.
        contentLayout.removeAllViews();
        ScreenUtils.addFullView(contentLayout, view);
    }

    private void renderWithAnswer(
            SolutionViewHolder viewHolder,
            Solution solution,
            UserAnswer answer,
            LinearLayout parent,
            View panelHolder) {

        // render answer
        renderByAnswerState(viewHolder, parent, solution, answer);

    }

    public final void renderByAnswerState(
            SolutionViewHolder viewHolder,
            LinearLayout parent,
            Solution solution,
            UserAnswer userAnswer) {
        // A missing answer and a not-done answer are treated alike, so both get the answering
        // form.
        if (userAnswer == null || !userAnswer.isDone()) {
            renderUnanswered(viewHolder, parent, solution);
        } else {
            renderAnswerResult(viewHolder, parent, solution, userAnswer);
        }
    }

    public final void renderUnanswered(SolutionViewHolder viewHolder,
                                  LinearLayout parent, Solution solution) {
        // Every render path clears parent first, because both the submit handlers and
        // renderAnswerResult redraw into the same container.
        parent.removeAllViews();

        DensityUtils.dp2px(10);
        int conditionTopSpace = DensityUtils.dp2px(15);

        // The mark key is built from the question id, e.g. id 42 gives "practice_42", so marks are
        // kept per question.
        com.vallenix.android.question.common.view.UbbMarkProcessor markProcessor = new com.vallenix.android.question.common.view.UbbMarkProcessor(getActivity(), new UbbMarkProcessor.MarkOptions(String.format("practice_%s", solution.id)));

        // description
        QuestionDescPanel descPanel = new QuestionDescPanel(getContext());
        descPanel.render(solution, markProcessor, ScrollViewUtils.findScrollView(parent));
        ScreenUtils.addView(parent, descPanel);

        ScreenUtils.setMargins(descPanel, DensityUtils.dp2px(20), conditionTopSpace,
                DensityUtils.dp2px(20), 0);

        // option
        if (ChoiceTypeUtils.isChoice(solution.getType())
                || ChoiceTypeUtils.isTrueOrFalse(solution.getType())) {
            OptionPanel optionPanel = OptionPanel.create(
                    getContext(),
                    solution.getType());
            optionPanel.render(solution.type,
                    AccessoryUtils.findOptionAccessory(solution.accessories),
                    presenter.getOptionStates(solution.id));
            ScreenUtils.addMatchWidth(parent, optionPanel);
            optionPanel.setStateChangeListener(optionList -> saveOptionStates(solution, optionList));
            ScreenUtils.setMargins(optionPanel, 0, conditionTopSpace, 0, 0);

            // Multi choice waits for the submit button, whereas single choice submits on the first
            // change through the choice listener.
            if (ChoiceTypeUtils.isMultiChoice(solution.getType())) {
                viewHolder.submitView.setVisibility(View.VISIBLE);
                viewHolder.submitView.setOnClickListener(v ->
                        onChoiceSubmitClick(optionPanel, viewHolder,
                                parent, solution, v));
            }else {
                viewHolder.submitView.setVisibility(View.GONE);
                optionPanel.setChoiceChangedListener(choices ->
                        onChoicesChanged(viewHolder, parent, solution, choices));
            }
        } else {
            renderAnswerResult(viewHolder, parent, solution, null);
        }
    }

    private void saveOptionStates(Solution solution, OptionButton.QuestionState[] optionList) {
        presenter.setOptionStates(solution.id, optionList);
    }

    @SensorsDataInstrumented
    private void onChoiceSubmitClick(OptionPanel optionPanel, SolutionViewHolder solutionViewHolder,
                                     LinearLayout parent,
                                     Solution solution, View v) {
        // When no choices are returned, an empty choice string is submitted.
        int[] choices = optionPanel.getChoices();
        Answer answer = new ChoiceAnswer(choices == null ? "" : IntArrayUtils.toChoiceString(choices));
        submitAnswer(solutionViewHolder, parent, solution, answer);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onChoicesChanged(SolutionViewHolder solutionViewHolder,
                                  LinearLayout parent,
                                  Solution solution, int[] choices) {
        // Fired by the option panel for single-choice and true-or-false questions, so one tap
        // submits and switches to the result view.
        Answer answer = new ChoiceAnswer(IntArrayUtils.toChoiceString(choices));
        submitAnswer(solutionViewHolder, parent, solution, answer);
    }

    public final void renderAnswerResult(SolutionViewHolder viewHolder,
                                    LinearLayout parent, Solution solution,
                                    UserAnswer answer) {
        parent.removeAllViews();

        // The result view never shows the submit button, including after a multi-choice submit.
        viewHolder.submitView.setVisibility(View.GONE);

        final ScrollView scrollView = ScrollViewUtils.findScrollView(parent);
        // The renderers are copied into an ArrayList so that renderSolutionPanel can append to the
        // same list later.
        final List renderers = new ArrayList<>(SolutionRenderUtils.createAnswerRenders(
                getActivity(),
                solution,
                parent,
                null,
                answer,
                null));
        RenderHelper.render(parent, renderers);
        // Posted so the answer views are laid out first; by the time it runs the fragment may be
        // detached, hence the activity check inside.
        parent.post(() -> {
            renderSolutionPanel(solution, answer, renderers, scrollView, parent);
        });
    }

    private void renderSolutionPanel(Solution solution, UserAnswer answer,
                                     List renderers, ScrollView scrollView,
                                     LinearLayout parent) {
        if (getActivity() == null) {
            return;
        }
        // This renderer is both appended to the list and passed as the menu owner to
        // renderWithMenu.
        final TextContextMenuExecutor answerRenderer = new TextContextMenuExecutor(
                getActivity(),
                new AnswerRenderParams(getActivity(), this, course,
                        solution, answer));
        renderers.add(answerRenderer);

        // childFragments is passed in here, so refresh reaches whatever the solution renderers
        // hold in it.
        renderers.addAll(SolutionRenderUtils.createSolutionRenders(this, course, solution, scrollView,
                childFragments, Collections.emptyList(), false));
        RenderHelper.renderWithMenu(parent, renderers, answerRenderer);
    }


    public void submitAnswer(
            SolutionViewHolder solutionViewHolder, LinearLayout parent,
            Solution solution, Answer answer) {
        // The answer is saved first, and the result is then rendered from the presenter's stored
        // UserAnswer rather than from the raw Answer.
        presenter.saveAnswer(solution.id, answer);
        renderAnswerResult(solutionViewHolder, parent, solution,
                presenter.getQuestionView().getUserAnswer(solution.id));
    }


    @Override
    public void refresh() {
        for (Refreshable f : childFragments) {
            f.refresh();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // If there are no arguments, course stays null and the check below shows the toast.
        if (getArguments() != null) {
            course = getArguments().getString(courseKey);
            solutionId = getArguments().getLong(solutionIdKey);
            title = getArguments().getString(titleKey);
        }

        if (StringUtils.isEmpty(course) || solutionId <= 0) {
            ToastUtils.showShort("Illegal param!");
        }else {
            // If the host activity is not an ExerciseHost, setup stops silently and no presenter
            // is created.
            if (!(getActivity() instanceof ExerciseHost)) {
                return;
            }

            visibleStartMillis = System.currentTimeMillis();
            presenter = createPresenter();
            loadData();
        }
    }

    public abstract void loadData();


    @Override
    public void visible() {
        visibleStartMillis = System.currentTimeMillis();
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentLayout = new LinearLayout(container.getContext());
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        return contentLayout;
    }

    /**
     * Plain upcast, because SolutionViewHolder is usable as a QuestionViewHolder; it serves as the
     * builder's holder supplier.
     */
    public static QuestionViewHelper.QuestionViewHolder toPanelHolder(SolutionViewHolder viewHolder) {
        return viewHolder;
    }


}
