/*
 * Shows one practice question and lets the user answer it in place. onActivityCreated reads the
 * course, question id, source and removal flag from the arguments and gets the PracticeViewModel
 * shared through the host activity. It then shows a cached solution, or loads the solution and
 * shows it when the live data emits. showSolution builds the question view, and its content
 * callback picks the unanswered form (question text, options, and a submit button for multiple
 * choice) or the answered form (answer renders, then solution details posted for later).
 * Submitting saves the answer, redraws the page as answered and, when the removal flag is set,
 * reports the result to the wrong-question API.
 */
package com.vallenix.android.gwy.question.practice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.business.question.data.UserAnswer;
import com.vallenix.android.business.question.data.answer.Answer;
import com.vallenix.android.business.question.data.answer.ChoiceAnswer;
import com.vallenix.android.common.AppRuntime;
import com.vallenix.android.common.fragment.FbFragment;
import com.vallenix.android.gwy.question.R;
import com.vallenix.android.gwy.question.common.BaseSolutionFragment;
import com.vallenix.android.gwy.question.common.SolutionRenderUtils;
import com.vallenix.android.business.question.data.Solution;
import com.vallenix.android.question.common.render.RenderHelper;
import com.vallenix.android.question.common.render.TextContextMenuExecutor;
import com.vallenix.android.question.common.view.OptionButton;
import com.vallenix.android.question.common.view.OptionPanel;
import com.vallenix.android.question.common.view.QuestionDescPanel;
import com.vallenix.android.question.common.view.ScrollViewUtils;
import com.vallenix.android.question.common.view.SolutionViewBuilder;
import com.vallenix.android.question.common.view.UbbMarkProcessor;
import com.vallenix.android.retrofit.observer.ApiObserver;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AccessoryUtils;
import unnamed.AnswerRenderParams;
import unnamed.ApiResponse;
import unnamed.ChoiceTypeUtils;
import unnamed.CollectionUtils;
import unnamed.DensityUtils;
import unnamed.ExerciseHost;
import unnamed.ExerciseTypeUtils;
import unnamed.ExerciseViewModels;
import unnamed.IntArrayUtils;
import unnamed.PracticeViewModel;
import unnamed.ApiPaths;
import unnamed.Refreshable;
import io.reactivex.schedulers.Schedulers;
import unnamed.ScreenUtils;
import unnamed.ServiceFactory;
import unnamed.WrongQuestionApi;

public class PracticeFragment extends FbFragment implements Refreshable {
    public String tiCourse;
    public long questionId;
    public String source;
    public boolean removeCorrect;
    /**
     * Set in onActivityCreated and reset by visible(). submitAnswer measures the answer time from
     * it.
     */
    public long startTime;
    /**
     * Root layout created in createView, and every render replaces its children.
     */
    public LinearLayout container;

    public PracticeViewModel viewModel;
    /**
     * Handed to the solution renders and walked by notifyChildren. Being copy-on-write, it can be
     * iterated while it changes without ConcurrentModificationException.
     */
    public List<Refreshable> childCallbacks = new CopyOnWriteArrayList<>();

    private void renderSolution(Solution solution) {
        // Used for live-data results. No answer is passed, so a freshly loaded question shows in
        // its unanswered form.
        showSolution(solution, null);
    }

    private void onOptionLayoutRendered(Solution solution, UserAnswer answer, LinearLayout linearLayout, View v) {
        renderAnswer(linearLayout, solution, answer);
    }

    private void submitOptionStates(Solution solution, OptionButton.QuestionState[] optionStates) {
        viewModel.setOptionStates(solution.id, optionStates);
    }

    private void onChoiceChanged(Solution solution, LinearLayout linearLayout, int[] choices) {
        // Only single-choice and true/false questions submit on a change; multiple choice waits
        // for the submit button.
        if (ChoiceTypeUtils.isSingleChoice(solution.type) || ChoiceTypeUtils.isTrueOrFalse(solution.type)) {
            submitAnswer(linearLayout, solution, new ChoiceAnswer(IntArrayUtils.toChoiceString(choices)));
        }
    }

    @SensorsDataInstrumented
    private void onSubmitClicked(OptionPanel optionPanel, LinearLayout linearLayout, Solution solution, View v) {
        int[] choices = optionPanel.getChoices();
        // Having no choices submits a null answer, which submitAnswer counts as not correct.
        submitAnswer(linearLayout, solution, choices != null ? new ChoiceAnswer(IntArrayUtils.toChoiceString(choices)) : null);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void renderSolutionDetails(Solution solution, UserAnswer answer, List list, ScrollView scrollView, LinearLayout linearLayout) {
        // This runs from a post, so the fragment may already be detached, and then nothing is
        // rendered.
        if (getActivity() == null) {
            return;
        }
        TextContextMenuExecutor textContextMenuExecutor = new TextContextMenuExecutor(getActivity(), new AnswerRenderParams(getActivity(), this, tiCourse, solution, answer));
        // The context-menu executor goes into the same render list and is also handed to
        // renderWithMenu.
        list.add(textContextMenuExecutor);
        // childCallbacks is handed to the solution renders, and notifyChildren walks that list.
        list.addAll(SolutionRenderUtils.createSolutionRenders(this, tiCourse, solution, scrollView, childCallbacks, Collections.emptyList(), false));
        RenderHelper.renderWithMenu(linearLayout, list, textContextMenuExecutor);
    }

    public static Fragment newInstance(String tiCourse, long questionId, String source, boolean removeCorrect) {
        Fragment fragment = new PracticeFragment();
        Bundle bundle = BaseSolutionFragment.buildArguments(tiCourse, questionId, source);
        // Uses the same argument keys as BaseSolutionFragment, plus the removal flag that
        // onActivityCreated reads back.
        bundle.putBoolean("correct.remove", removeCorrect);
        fragment.setArguments(bundle);
        return fragment;
    }

    public final void showSolution(Solution solution, UserAnswer answer) {
        // Precondition: createView has run, since the container supplies the context. The panel is
        // 40% of screen height, so a 2000 px screen gives 800 px. The content-created callback
        // chooses the answered or unanswered form.
        View contentView = new SolutionViewBuilder()
                .setSolution(solution)
                .setExpandable(false)
                .setPanelHeight((int) (com.blankj.utilcode.util.ScreenUtils.getScreenHeight() * 0.4f))
                .setRenderConfig(ExerciseTypeUtils.getRenderConfig(tiCourse, null))
                .setExtraView(null)
                .setContentCreatedListener((layout, v) -> onOptionLayoutRendered(solution, answer, layout, v))
                .prepare(container.getContext())
                .build(container.getContext());
        // Old content is removed first, so a reload replaces the page instead of stacking on it.
        container.removeAllViews();
        ScreenUtils.addFullView(container, contentView);
    }

    public void renderAnswer(LinearLayout container, Solution solution, UserAnswer answer) {
        // Only a finished answer shows the answered form, and a null or unfinished answer shows
        // the options again.
        if (answer != null && answer.isDone()) {
            renderAnswered(container, solution, answer);
        } else {
            renderUnanswered(container, solution);
        }
    }

    public final void renderUnanswered(LinearLayout container, Solution solution) {
        container.removeAllViews();
        int topSpace = DensityUtils.dp2px(10);
        int bottomSpace = DensityUtils.dp2px(15);

        // The mark options key is practice_ followed by the question id, e.g. practice_42.
        UbbMarkProcessor ubbMarkProcessor = new UbbMarkProcessor(getActivity(), new UbbMarkProcessor.MarkOptions(String.format("practice_%s", solution.id)));
        QuestionDescPanel questionDescPanel = new QuestionDescPanel(getContext());
        questionDescPanel.render(solution, ubbMarkProcessor, ScrollViewUtils.findScrollView(container));
        ScreenUtils.addView(container, questionDescPanel);
        ScreenUtils.setMargins(questionDescPanel, DensityUtils.dp2px(20), bottomSpace, DensityUtils.dp2px(20), 0);

        if (ChoiceTypeUtils.isChoice(solution.getType()) || ChoiceTypeUtils.isTrueOrFalse(solution.getType())) {
            final OptionPanel optionPanel = OptionPanel.create(getContext(), solution.getType());
            // Option states saved in the view model for this question are passed back in when the
            // page is rebuilt.
            optionPanel.render(solution.type, AccessoryUtils.findOptionAccessory(solution.accessories), viewModel.getOptionStates(solution.id));
            ScreenUtils.addView(container, optionPanel);
            // Each state change is stored in the view model under the question id.
            optionPanel.setStateChangeListener(states -> submitOptionStates(solution, states));
            optionPanel.setChoiceChangedListener(choices -> onChoiceChanged(solution, container, choices));
            ScreenUtils.setMargins(optionPanel, 0, bottomSpace, 0, 0);

            // Multiple choice needs an explicit submit button.
            if (ChoiceTypeUtils.isMultiChoice(solution.type)) {
                View submitView = LayoutInflater.from(getContext()).inflate(R.layout.check_submit_answer, null);
                submitView.findViewById(R.id.check_submit_answer).setOnClickListener(v -> onSubmitClicked(optionPanel, container, solution, v));
                ScreenUtils.addView(container, submitView);
                ScreenUtils.setMargins(submitView, 0, topSpace, bottomSpace, 0);
            }
        } else {
            // Questions that are neither choice nor true/false get no input here and go straight
            // to the answered form with no answer.
            renderAnswered(container, solution, null);
        }
    }

    public void renderAnswered(LinearLayout container, Solution solution, UserAnswer answer) {
        ScrollView scrollView = ScrollViewUtils.findScrollView(container);
        container.removeAllViews();

        final List list = new ArrayList<>(SolutionRenderUtils.createAnswerRenders(getActivity(), solution, container, null, answer, null));
        RenderHelper.render(container, list);
        // Solution details are posted to run after the current pass, behind the answer renders
        // already added.
        container.post(
                () -> renderSolutionDetails(
                        solution,
                        answer,
                        list,
                        scrollView,
                        container
                )
        );
    }

    public final void submitAnswer(LinearLayout linearLayout, Solution solution, Answer answer) {
        UserAnswer userAnswer = new UserAnswer();
        userAnswer.questionId = solution.id;
        // Seconds rounded up: 1500 ms gives ceil(1.5) = 2, and 0 ms gives 0.
        userAnswer.time = (int) Math.ceil((System.currentTimeMillis() - startTime) * 1.0f / 1000);
        userAnswer.answer = answer;

        // Saved in the shared view model before the redraw, where the activity's getQuestionMode
        // reads it.
        viewModel.saveUserAnswer(solution.id, userAnswer);
        renderAnswered(linearLayout, solution, userAnswer);

        if (this.removeCorrect) {
            // Counts as correct only if an answer exists, has been answered and matches the
            // solution's correct answer.
            boolean correct = answer != null && answer.isAnswered() && answer.isCorrect(solution.correctAnswer);
            WrongQuestionApi apiService = ServiceFactory.getInstance().create(ApiPaths.questionPath(tiCourse), WrongQuestionApi.class);
            if (correct) {
                // A correct answer removes the question from the wrong list on io threads, and on
                // success question.wrong.changed is broadcast.
                apiService.removeWrongQuestion(solution.id).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new ApiObserver<ApiResponse<Void>>() {
                    @Override
                    public void onSuccess(ApiResponse<Void> response) {
                        AppRuntime.getInstance().sendBroadcast("question.wrong.changed");
                    }
                });
            } else {
                apiService.submitAnswers(Collections.singletonList(userAnswer)).subscribe();
            }
            // Runs whether the answer was correct or not.
            apiService.refreshWrongList().subscribe();
        }
    }

    @Override
    public void notifyChildren() {
        for (Refreshable c : childCallbacks) {
            c.notifyChildren();
        }
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            tiCourse = getArguments().getString(BaseSolutionFragment.ARG_TI_COURSE);
            questionId = getArguments().getLong(BaseSolutionFragment.ARG_QUESTION_ID);
            source = getArguments().getString(BaseSolutionFragment.ARG_SOURCE);
            removeCorrect = getArguments().getBoolean("correct.remove");
        }

        // A missing course or a non-positive id stops here with a toast, and nothing is rendered.
        if (CollectionUtils.isEmptyText(tiCourse) || questionId <= 0) {
            ToastUtils.showShort("Illegal param!");
            return;
        }

        // The shared view model needs the host's id list, so under any other host the page stays
        // empty.
        if (!(getActivity() instanceof ExerciseHost)) {
            return;
        }

        startTime = System.currentTimeMillis();

        ExerciseViewModels.Factory factory = new ExerciseViewModels.Factory(tiCourse, ((ExerciseHost) getActivity()).getQuestionIds());
        // Activity-scoped provider, so this is the host's PracticeViewModel instance when the host
        // created it under the default key.
        viewModel = new androidx.lifecycle.ViewModelProvider(getActivity(), factory).get(PracticeViewModel.class);

        // A cached solution shows at once with its saved answer. Otherwise the live data is
        // observed, then loaded, and renderSolution shows the result without an answer.
        if (viewModel.getSolution(questionId) != null) {
            showSolution(viewModel.getSolution(questionId), viewModel.getUserAnswer(questionId));
        } else {
            viewModel.getSolutionLiveData(questionId).observe(this, this::renderSolution);
            viewModel.loadSolution(questionId);
        }
    }

    public void visible() {
        // Resets the start time that submitAnswer measures from.
        startTime = System.currentTimeMillis();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built in code with no layout file, and vertical so the renders stack.
        this.container = new LinearLayout(container.getContext());
        this.container.setOrientation(LinearLayout.VERTICAL);
        return this.container;
    }
}
