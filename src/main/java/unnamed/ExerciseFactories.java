/*
 * Builds a recite exercise from two components over the same exercise. The first is the objective
 * exercise graph, which owns the answers, the position, the controller and most UI parts. The
 * second is a practice-style ExerciseComponent, used only for its solution pages and its quick-ask
 * UI. Once both are made, the practice component's answer selector is pointed at the objective
 * graph's answers. The returned ComponentBase takes its controller from the graph and, on each
 * create(), assembles the recite pages from both components.
 */
package unnamed;

import android.os.Bundle;

import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.exercise.objective.exercise.QuickAskUI;
import com.vallenix.android.exercise.objective.exercise.practice.PracticeIndexManager;
import com.vallenix.android.exercise.objective.exercise.recite.QuestionToSolutionUI;
import com.vallenix.android.exercise.objective.exercise.recite.ReciteQuestionsAdapter;
import com.vallenix.android.exercise.objective.solution.SolutionParams;
import com.vallenix.android.exercise.timer.TimerParam;

import dagger.internal.DoubleCheck;

/**
 * The graph of a recite exercise: the objective exercise graph's parts in the recite frame
 * (ExerciseViewBinder), each page its question and, once answered, its solution page, made by the
 * practice graph's solution pages and showing this exercise's answers.
 */
public final class ExerciseFactories {

    public static Factory factory() {
        return new Factory();
    }

    public static final class Factory {
        public ComponentBase create(FbAndroidModule fbAndroidModule, QuestionConverter questionConverter,
                                    ExerciseRequestFactory optionsFactory, String tiCourse, Exercise exercise,
                                    ExerciseTimer timer, TimerParam timerParam) {
            // One features module is shared by both components, so they read the same options; a
            // null value leaves each feature at its default.
            ExerciseFeaturesModule features = new ExerciseFeaturesModule(optionsFactory.value);
            // The cast gives access to the graph's provider fields, so componentFactory() must
            // keep returning this implementation or the cast throws ClassCastException.
            ObjectiveExerciseComponentImpl graph = (ObjectiveExerciseComponentImpl) ObjectiveExerciseComponentImpl.componentFactory()
                    .create(fbAndroidModule, questionConverter, features, tiCourse, exercise, timer, timerParam);
            // The solution component gets recite practice settings, empty solution params and a
            // listener that ignores every question and answer callback.
            ExerciseComponent solutions = new ExerciseComponent(fbAndroidModule, features, tiCourse, exercise,
                    new PracticeIndexManager(tiCourse, 0, "", "recite", 0), new SolutionParams(Bundle.EMPTY),
                    (question, userAnswer) -> { });
            // Solution pages read the answers given here, not the practice's own.
            solutions.userAnswerSelectorProvider = DoubleCheck.provider(
                    UserAnswerSelectorFactory.create(graph.userAnswerState, graph.solutionProvider));
            // Holds no state of its own: getController() delegates to the graph, and create()
            // builds a new view binder on each call.
            return new ComponentBase() {
                @Override
                public ExerciseController getController() {
                    return graph.getController();
                }

                @Override
                public ContainerUi create() {
                    // Fetched once, so the adapter and the view binder get the same quick-ask
                    // instance.
                    QuickAskUI quickAskUI = solutions.quickAskUIProvider.get();
                    // Joins the graph's answers and question UI with the solution component's
                    // solution UI factory, so an answered page can show its solution.
                    QuestionToSolutionUI questionToSolutionUI = new QuestionToSolutionUI(graph.userAnswerState.get(),
                            graph.creatorSelector.get(), graph.questionUIComposer.get(), solutions.solutionUIFactoryProvider.get());
                    ReciteQuestionsAdapter adapter = new ReciteQuestionsAdapter(exercise, graph.exercisePositionState.get(),
                            graph.solutionProvider.get(), graph.pageStateCreator.get(), graph.answerCardUI.get(),
                            questionToSolutionUI, graph.favoriteUI.get(), graph.noticeUI.get(), quickAskUI,
                            graph.answerCardState.get());
                    return new ExerciseViewBinder(graph.activityDialogManager.get(), adapter,
                            graph.questionIndexController.get(), graph.actionBarUI.get(), graph.chapterPositionController.get(),
                            graph.baseActivity.get(), graph.exercisePositionState.get(), quickAskUI, graph.exerciseEvents.get(),
                            graph.bridgeViewModelFactory.get(), graph.learnTimeCollecter.get());
                }
            };
        }
    }
}
