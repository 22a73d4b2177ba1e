/*
 * Builds and holds the object graph for one practice exercise screen using Dagger's DoubleCheck,
 * InstanceFactory and Preconditions. ComponentFactory checks seven inputs for null and constructs
 * an ExerciseComponent, whose initialize assigns every Provider field in dependency order. Most
 * providers are wrapped in DoubleCheck, so each bound object is created on its first get() and
 * then reused for the life of this component. getController and create are the entry points that
 * pull the controller and the top-level UI widget out of the graph. For each solution page,
 * SolutionComponentBuilder collects a Solution, a question id and a LifecycleOwner and builds a
 * SolutionComponentImpl, which adds per-solution providers on top of the parent's shared ones and
 * assembles a SolutionPage.
 */
package unnamed;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.InstanceFactory;
import dagger.internal.DoubleCheck;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.business.question.data.IdName;
import com.vallenix.android.business.question.data.Question;
import com.vallenix.android.business.question.data.QuestionMeta;
import com.vallenix.android.business.question.data.Sheet;
import com.vallenix.android.business.question.data.Solution;
import com.vallenix.android.business.question.data.UserAnswer;
import com.vallenix.android.business.question.data.WritingAnalysis;
import com.vallenix.android.business.question.data.answer.Answer;
import com.vallenix.android.exercise.SubjectExerciseEvents;
import com.vallenix.android.exercise.objective.MemberShipState;
import com.vallenix.android.exercise.objective.exercise.OptionExcludeStorage;
import com.vallenix.android.exercise.objective.exercise.QuickAskUI;
import com.vallenix.android.exercise.objective.exercise.practice.FavoriteUI;
import com.vallenix.android.exercise.objective.exercise.practice.PracticeIndexManager;
import com.vallenix.android.exercise.objective.exercise.practice.PracticeQuestionsAdapter;
import com.vallenix.android.exercise.objective.exercise.questions.BlankFillingQuestionCreator;
import com.vallenix.android.exercise.objective.exercise.questions.ChoiceQuestionCreator;
import com.vallenix.android.exercise.objective.exercise.questions.InterviewExamineQuestionCreator;
import com.vallenix.android.exercise.objective.exercise.questions.LegacyQuestionCreator;
import com.vallenix.android.exercise.objective.exercise.questions.ManualSubmitQuestionUIComposer;
import com.vallenix.android.exercise.objective.exercise.questions.MaterialQuestionComposer;
import com.vallenix.android.exercise.objective.exercise.questions.MultiStepNestQuestionCreator;
import com.vallenix.android.exercise.objective.exercise.questions.QuestionUIComposer;
import com.vallenix.android.exercise.objective.exercise.questions.SKetchQuestionCreator;
import com.vallenix.android.exercise.objective.exercise.questions.StepFillingQuestionCreator;
import com.vallenix.android.exercise.objective.exercise.questions.numberrelationship.KeyboardUI;
import com.vallenix.android.exercise.objective.exercise.questions.numberrelationship.NumberRelationshipQuestionCreator;
import com.vallenix.android.exercise.objective.exercise.recite.QuestionToSolutionUI;
import com.vallenix.android.exercise.objective.solution.NoticeUI;
import com.vallenix.android.exercise.objective.solution.SolutionParams;
import com.vallenix.android.exercise.timer.LearnTimeCollecter;
import com.vallenix.android.question.common.ExerciseFeature;
import com.vallenix.android.question.common.data.Note;
import com.vallenix.android.question.common.data.primemanual.PrimeManualUserAnswer;
import com.vallenix.android.question.common.data.shenlun.report.QuestionAnalysis;
import com.vallenix.android.question.common.extra_service.QuestionCard;
import com.vallenix.android.video.VideoPlayerManager;
import com.google.common.base.Optional;

import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

/**
 * Every field is a Provider assigned once by initialize, and later factories are handed earlier
 * fields as arguments. Reassigning a field after construction therefore does not reach the
 * factories that were already given the old provider.
 */
public final class ExerciseComponent implements PracticeExerciseComponent {
    // Shared by every optional binding that is left unset.
    public static final Provider ABSENT_OPTIONAL_PROVIDER = InstanceFactory.create(Optional.absent());
    /**
     * Scoped controller returned by getController; its factory takes no inputs from this graph.
     */
    public Provider<ExerciseController> exerciseLifecycleProvider;
    /**
     * Scoped ExercisePositionState. The index controller, answer repository, menu, return panel
     * and UI widget all receive this provider, so they share one instance.
     */
    public Provider<ExercisePositionState> sessionProvider;
    public Provider<Exercise> exerciseProvider;
    public Provider<Sheet> sheetProvider;
    /**
     * Holds the ExercisePageState derived from the Sheet. Most question creators, the adapter, the
     * menu and the widget receive it.
     */
    public Provider<ExercisePageState> sheetOptionsProvider;
    /**
     * Not wrapped in DoubleCheck, so this component keeps no BaseActivity instance of its own.
     */
    public Provider<BaseActivity> baseActivityProvider;
    /**
     * Holds the QuestionIndexController that the PracticeUiWidget receives.
     */
    public Provider<QuestionIndexController> examUtilsProvider;
    public Provider<String> courseProvider;
    public Provider<Optional<List<Question>>> optionalQuestionsProvider;
    public Provider<List<Long>> questionIdsProvider;
    public Provider<FragmentActivity> fragmentActivityProvider;
    public Provider<ViewModelStoreOwner> viewModelSourceProvider;
    public Provider<SolutionRepository> questionRepoProvider;
    public Provider<UserAnswerRepo> userAnswerRepoProvider;
    /**
     * Holds the UserAnswerState derived from UserAnswerRepo. Nearly every question creator reads
     * answers through this one scoped instance.
     */
    public Provider<UserAnswerState> userProvider;
    public Provider<OptionExcludeStorage> optionExcludeStorageProvider;
    public Provider<ExerciseOptions> primaryExerciseOptionsProvider;
    public Provider<ExerciseOptions> exerciseOptionsProvider;
    /**
     * Holds the ViewModelHolder from which the note, question meta, episode and id-name
     * repositories are each built.
     */
    public Provider<ViewModelHolder> solutionCacheProvider;
    public Provider<EpisodeRepository<Long, Note>> noteCacheProvider;
    public Provider<ActivityLauncher> activityServicesProvider;
    /**
     * Holds the QuestionSyncState shared by several question creators, the solution question view
     * and most solution sections.
     */
    public Provider<QuestionSyncState> questionProgressProvider;
    /**
     * Holds the ImagePreviewClickListener given to MaterialViewCreator and ChoiceQuestionCreator.
     */
    public Provider<ImagePreviewClickListener> answerSheetProvider;
    /**
     * Holds the MaterialViewCreator that most question creators receive.
     */
    public Provider<MaterialViewCreator> practiceDataProvider;
    public Provider<ChoiceQuestionCreator> choiceQuestionCreatorProvider;
    public Provider<BlankFillingQuestionCreator> blankFillingQuestionCreatorProvider;
    public Provider<SubjectExerciseEvents> subjectExerciseEventsProvider;
    public Provider<Optional<ExerciseFeature>> exerciseFeatureProvider;
    public Provider<Activity> activityProvider;
    /**
     * Holds the InputValidator. It is unscoped, so each get() goes back to InputValidatorFactory.
     */
    public Provider<InputValidator> subjectExerciseStorageProvider;
    /**
     * Holds the WritingAnswerPresenter that the writing question creator receives.
     */
    public Provider<WritingAnswerPresenter> questionSelectorProvider;
    /**
     * Holds the ClickWrapper shared by the writing question creator and ScratchEntrance.
     */
    public Provider<ClickWrapper> recitePresenterProvider;
    public Provider<WritingQuestionCreator> reciteQuestionCreatorProvider;
    public Provider<MultiStepNestQuestionCreator> multiStepNestQuestionCreatorProvider;
    public Provider<KeyboardUI> keyboardUIProvider;
    public Provider<NumberRelationshipQuestionCreator> numberRelationshipQuestionCreatorProvider;
    /**
     * Holds the QuestionAnswerUpdater built from page state and user answer state.
     */
    public Provider<QuestionAnswerUpdater> questionNavigatorProvider;
    /**
     * Holds the PickArgumentQuestionCreator passed to the creator selector.
     */
    public Provider<PickArgumentQuestionCreator> questionRouterProvider;
    public Provider<StemChoiceQuestionViewCreator> stemChoiceQuestionViewCreatorProvider;
    public Provider<YanyuQuestionViewCreator> yanyuQuestionViewCreatorProvider;
    public Provider<MaterialChoiceFillingQuestionCreator> optionsQuestionViewCreatorProvider;
    public Provider<StepFillingQuestionCreator> stepFillingQuestionCreatorProvider;
    public Provider<GraphicsReasoningViewCreator> graphicsReasoningViewCreatorProvider;
    public Provider<LinkUpQuestionCreator> tableQuestionViewCreatorProvider;
    public Provider<MultiStageOptionQuestionCreator> readingQuestionViewCreatorProvider;
    public Provider<SKetchQuestionCreator> sketchQuestionCreatorProvider;
    public Provider<InterviewExamineQuestionCreator> interviewExamineQuestionCreatorProvider;
    public Provider<LegacyQuestionCreator> legacyQuestionCreatorProvider;
    public Provider<UnSupportQuestionCreator> defaultQuestionCreatorProvider;
    public Provider<QuestionCreatorSelector> questionCreatorSelectorProvider;
    public Provider<MaterialQuestionComposer> materialQuestionComposerProvider;
    public Provider<ManualSubmitQuestionUIComposer> manualSubmitQuestionUIComposerProvider;
    public Provider<QuestionUIComposer> questionUIComposerProvider;
    /**
     * A plain Provider, not cached: each get() makes a new SolutionComponentBuilder.
     */
    public Provider<SolutionComponent.Builder> solutionComponentBuilderProvider;
    public Provider<UserAnswerSelector> userAnswerSelectorProvider;
    public Provider<SolutionPage.SolutionPageCreator> solutionUIFactoryProvider;
    public Provider<QuestionToSolutionUI> questionToSolutionUIProvider;
    /**
     * Holds the SolutionPageViewModel that CollectionViewModelFactory builds; FavoriteUI is its
     * only consumer here.
     */
    public Provider<SolutionPageViewModel> solutionChangeNotifierProvider;
    public Provider<FavoriteUI> favoriteUIProvider;
    public Provider<NoticeUI> noticeUIProvider;
    public Provider<SolutionParams> solutionParamsProvider;
    public Provider<EpisodeRepository<Long, QuestionCard>> questionCardCacheProvider;
    /**
     * Holds the Supplier<Integer> that QuickAskUI alone receives.
     */
    public Provider<Supplier<Integer>> integerValueProvider;
    public Provider<QuickAskUI> quickAskUIProvider;
    public Provider<QuestionDoneCallback> questionDoneCallbackProvider;
    public Provider<LearnTimeCollecter> learnTimeCollecterProvider;
    public Provider<PracticeQuestionsAdapter> practiceQuestionsAdapterProvider;
    public Provider<DialogManager> dialogManagerProvider;
    public Provider<ScratchEntrance> scratchEntranceProvider;
    public Provider<ExerciseMenuUI> exerciseMenuUIProvider;
    public Provider<PracticeIndexManager> practiceIndexManagerProvider;
    public Provider<ReturnPanelController> returnPanelControllerProvider;
    public Provider<PracticeUiWidget> practiceUiWidgetProvider;
    public Provider<EpisodeRepository<Long, QuestionMeta>> questionMetaCacheProvider;
    public Provider<AnswerResultSection.Config> answerResultConfigProvider;
    public Provider<EpisodeRepository<Long, Map<Integer, Episode>>> episodeCacheProvider;
    public Provider<VideoPlayerManager> videoManagerProvider;
    public Provider<MemberShipState> memberShipStateProvider;
    public Provider<MemberStateHelper> memberStateHelperProvider;
    public Provider<EpisodeRepository<Long, List<IdName>>> idNameListCacheProvider;
    public Provider<SolutionSettings> solutionSettingsProvider;
    /**
     * Same object as this; the anonymous builder provider passes it to each
     * SolutionComponentBuilder.
     */
    public final ExerciseComponent self = this;

    /**
     * Returns the one raw shared provider under an unchecked cast to Provider<Optional<T>>. The
     * cast holds for any T because Optional.absent() carries no value, so get() never yields an
     * element of the wrong type.
     */
    public static <T> Provider<Optional<T>> absentOptionalProvider() {
        return ABSENT_OPTIONAL_PROVIDER;
    }

    /**
     * Each call returns a new, stateless ComponentFactory. The components it builds each get their
     * own DoubleCheck providers, so scoped objects created in one component are not shared with
     * another.
     */
    public static PracticeExerciseComponent.Factory factory() {
        return new ComponentFactory();
    }

    @Override
    public ExerciseController getController() {
        // The provider is DoubleCheck-scoped, so the first call creates the controller and every
        // later call returns that same object.
        return exerciseLifecycleProvider.get();
    }

    @Override
    public ContainerUi create() {
        // Returns the scoped PracticeUiWidget as the ContainerUi, the same instance on every call.
        // Its factory is handed thirteen providers, so the first call is where most of this graph
        // first becomes reachable.
        return practiceUiWidgetProvider.get();
    }

    /**
     * Assigns each field only after all of its inputs have been assigned. Each factory is handed
     * Provider references at this point, so moving a line above one of its inputs would give that
     * factory a null provider. None of the bound objects is built here: DoubleCheck and the
     * factories defer creation until get().
     */
    public final void initialize(FbAndroidModule fbAndroidModule, ExerciseFeaturesModule exerciseFeaturesModule,
            String course, Exercise exercise, PracticeIndexManager practiceIndexManager,
            SolutionParams solutionParams, QuestionDoneCallback questionDoneCallback) {
        this.exerciseLifecycleProvider = DoubleCheck.provider(ExerciseControllerFactory.create());

        this.sessionProvider = DoubleCheck.provider(ExercisePositionStateFactory.create());

        // InstanceFactory returns this same caller-supplied Exercise on every get().
        this.exerciseProvider = InstanceFactory.create(exercise);

        // Sheet comes from the Exercise, and ExercisePageState then comes from that Sheet. Both
        // are scoped, so they stay fixed once first read.
        this.sheetProvider = DoubleCheck.provider(SheetFactory.create(exerciseProvider));

        this.sheetOptionsProvider = DoubleCheck.provider(ExercisePageStateFactory.create(sheetProvider));

        // Unscoped: each get() goes back to BaseActivityFactory with the same FbAndroidModule.
        this.baseActivityProvider = BaseActivityFactory.create(fbAndroidModule);

        // All four inputs, namely sheet, page state, position state and activity, are assigned
        // above this line.
        this.examUtilsProvider =
                DoubleCheck.provider(
                        QuestionIndexControllerFactory.create(
                                sheetProvider, sheetOptionsProvider, sessionProvider, baseActivityProvider));

        this.courseProvider = InstanceFactory.create(course);

        // Questions are never supplied to this component, so QuestionIdsFactory always receives an
        // absent list along with the Exercise.
        this.optionalQuestionsProvider = absentOptionalProvider();

        // The id list is scoped to this component. The repository, ViewModelHolder, event source,
        // writing presenter, collection view model and question card cache all receive this one
        // provider.
        this.questionIdsProvider =
                DoubleCheck.provider(QuestionIdsFactory.create(exerciseProvider, optionalQuestionsProvider));

        this.fragmentActivityProvider = DoubleCheck.provider(FragmentActivityFactory.create(fbAndroidModule));

        // The ViewModelStoreOwner is built from the module and the FragmentActivity. The
        // repository, ViewModelHolder, collection view model and question card cache are all built
        // against it.
        this.viewModelSourceProvider =
                DoubleCheck.provider(ViewModelSourceFactory.create(fbAndroidModule, fragmentActivityProvider));

        this.questionRepoProvider =
                DoubleCheck.provider(
                        QuestionRepoFactory.create(
                                courseProvider, questionIdsProvider, exerciseProvider, viewModelSourceProvider));

        // UserAnswerRepo depends on the position state, and UserAnswerState (next) is derived from
        // the repo, so both must stay after sessionProvider.
        this.userAnswerRepoProvider =
                DoubleCheck.provider(UserAnswerRepoFactory.create(sessionProvider, baseActivityProvider));

        this.userProvider = DoubleCheck.provider(UserProviderFactory.create(userAnswerRepoProvider));

        // Built per exercise and activity; ChoiceQuestionCreator is the only consumer.
        this.optionExcludeStorageProvider =
                DoubleCheck.provider(OptionExcludeStorageFactory.create(exerciseProvider, baseActivityProvider));

        // The primary options are built from course and exercise, and the module then derives
        // exerciseOptionsProvider from them. Only exerciseOptionsProvider is handed to consumers
        // in this component.
        this.primaryExerciseOptionsProvider =
                DoubleCheck.provider(
                        PrimaryExerciseOptionsFactory.create(exerciseFeaturesModule, courseProvider, exerciseProvider));

        this.exerciseOptionsProvider =
                DoubleCheck.provider(
                        ExerciseOptionsFactory.create(exerciseFeaturesModule, primaryExerciseOptionsProvider));

        // The ViewModelHolder is keyed by course, question ids and the ViewModelStoreOwner. It is
        // scoped, so the four repositories derived from it share one holder.
        this.solutionCacheProvider =
                DoubleCheck.provider(
                        ViewModelHolderFactory.create(courseProvider, questionIdsProvider, viewModelSourceProvider));

        this.noteCacheProvider = DoubleCheck.provider(NoteCacheFactory.create(solutionCacheProvider));

        this.activityServicesProvider = DoubleCheck.provider(ActivityLauncherFactory.create(fbAndroidModule));

        // QuestionSyncState needs the options and note repository, so it must come after both.
        this.questionProgressProvider =
                DoubleCheck.provider(
                        QuestionSyncStateFactory.create(
                                courseProvider,
                                fragmentActivityProvider,
                                exerciseOptionsProvider,
                                noteCacheProvider,
                                activityServicesProvider));

        this.answerSheetProvider =
                DoubleCheck.provider(
                        ImagePreviewClickListenerFactory.create(
                                courseProvider,
                                userAnswerRepoProvider,
                                activityServicesProvider,
                                baseActivityProvider));

        this.practiceDataProvider =
                DoubleCheck.provider(
                        MaterialViewCreatorFactory.create(
                                exerciseProvider, baseActivityProvider, questionProgressProvider, answerSheetProvider));

        // This is the only question creator given OptionExcludeStorage and the
        // ImagePreviewClickListener.
        this.choiceQuestionCreatorProvider =
                DoubleCheck.provider(
                        ChoiceQuestionCreatorFactory.create(
                                courseProvider,
                                sheetOptionsProvider,
                                userProvider,
                                optionExcludeStorageProvider,
                                baseActivityProvider,
                                practiceDataProvider,
                                questionProgressProvider,
                                answerSheetProvider));

        this.blankFillingQuestionCreatorProvider =
                DoubleCheck.provider(
                        BlankFillingQuestionCreatorFactory.create(
                                courseProvider,
                                sheetOptionsProvider,
                                userProvider,
                                baseActivityProvider,
                                practiceDataProvider));

        this.subjectExerciseEventsProvider =
                DoubleCheck.provider(
                        SubjectExerciseEventsFactory.create(
                                exerciseProvider, questionIdsProvider, userProvider, baseActivityProvider));

        // Always absent here, so InputValidatorFactory receives no feature.
        this.exerciseFeatureProvider = absentOptionalProvider();

        // A scoped Activity binding, separate from the unscoped BaseActivity. InputValidator and
        // the solution question view read it.
        this.activityProvider = DoubleCheck.provider(ActivityFactory.create(fbAndroidModule));

        // Unscoped, unlike the writing presenter that receives it.
        this.subjectExerciseStorageProvider =
                InputValidatorFactory.create(
                        courseProvider,
                        exerciseProvider,
                        exerciseFeatureProvider,
                        activityServicesProvider,
                        activityProvider);

        this.questionSelectorProvider =
                DoubleCheck.provider(
                        WritingAnswerPresenterFactory.create(
                                courseProvider,
                                exerciseProvider,
                                baseActivityProvider,
                                subjectExerciseEventsProvider,
                                questionIdsProvider,
                                questionRepoProvider,
                                userProvider,
                                subjectExerciseStorageProvider));

        // ClickWrapper takes no inputs. This scoped instance is shared by the writing creator and
        // ScratchEntrance.
        this.recitePresenterProvider = DoubleCheck.provider(ClickWrapperFactory.create());

        // Receives both the WritingAnswerPresenter and the ClickWrapper, so those two must be
        // assigned first.
        this.reciteQuestionCreatorProvider =
                DoubleCheck.provider(
                        WritingQuestionCreatorFactory.create(
                                exerciseProvider,
                                sheetOptionsProvider,
                                userProvider,
                                baseActivityProvider,
                                questionSelectorProvider,
                                recitePresenterProvider,
                                practiceDataProvider));

        this.multiStepNestQuestionCreatorProvider =
                DoubleCheck.provider(
                        MultiStepNestQuestionCreatorFactory.create(
                                courseProvider,
                                sheetOptionsProvider,
                                baseActivityProvider,
                                practiceDataProvider,
                                userProvider));

        // KeyboardUI is read only by the number relationship creator below.
        this.keyboardUIProvider = DoubleCheck.provider(KeyboardUIFactory.create(baseActivityProvider));

        this.numberRelationshipQuestionCreatorProvider =
                DoubleCheck.provider(
                        NumberRelationshipQuestionCreatorFactory.create(
                                sheetOptionsProvider,
                                userProvider,
                                questionRepoProvider,
                                baseActivityProvider,
                                practiceDataProvider,
                                keyboardUIProvider));

        // QuestionAnswerUpdater is handed to ten creators below, all of which share this one
        // scoped instance.
        this.questionNavigatorProvider =
                DoubleCheck.provider(QuestionAnswerUpdaterFactory.create(sheetOptionsProvider, userProvider));

        // Takes Exercise, UserAnswerState, QuestionAnswerUpdater, QuestionSyncState and
        // BaseActivity; the step filling creator below takes the same five in the same order.
        this.questionRouterProvider =
                DoubleCheck.provider(
                        PickArgumentQuestionCreatorFactory.create(
                                exerciseProvider,
                                userProvider,
                                questionNavigatorProvider,
                                questionProgressProvider,
                                baseActivityProvider));

        // The StemChoice, Yanyu, GraphicsReasoning, LinkUp, MultiStageOption, SKetch and
        // InterviewExamine creator factories all take UserAnswerState, QuestionAnswerUpdater,
        // MaterialViewCreator and BaseActivity in that order. MaterialChoiceFilling takes the same
        // four with the last two swapped.
        this.stemChoiceQuestionViewCreatorProvider =
                DoubleCheck.provider(
                        StemChoiceQuestionViewCreatorFactory.create(
                                userProvider, questionNavigatorProvider, practiceDataProvider, baseActivityProvider));

        this.yanyuQuestionViewCreatorProvider =
                DoubleCheck.provider(
                        YanyuQuestionViewCreatorFactory.create(
                                userProvider, questionNavigatorProvider, practiceDataProvider, baseActivityProvider));

        this.optionsQuestionViewCreatorProvider =
                DoubleCheck.provider(
                        MaterialChoiceFillingQuestionCreatorFactory.create(
                                userProvider, questionNavigatorProvider, baseActivityProvider, practiceDataProvider));

        this.stepFillingQuestionCreatorProvider =
                DoubleCheck.provider(
                        StepFillingQuestionCreatorFactory.create(
                                exerciseProvider,
                                userProvider,
                                questionNavigatorProvider,
                                questionProgressProvider,
                                baseActivityProvider));

        this.graphicsReasoningViewCreatorProvider =
                DoubleCheck.provider(
                        GraphicsReasoningViewCreatorFactory.create(
                                userProvider, questionNavigatorProvider, practiceDataProvider, baseActivityProvider));

        this.tableQuestionViewCreatorProvider =
                DoubleCheck.provider(
                        LinkUpQuestionCreatorFactory.create(
                                userProvider, questionNavigatorProvider, practiceDataProvider, baseActivityProvider));

        this.readingQuestionViewCreatorProvider =
                DoubleCheck.provider(
                        MultiStageOptionQuestionCreatorFactory.create(
                                userProvider, questionNavigatorProvider, practiceDataProvider, baseActivityProvider));

        this.sketchQuestionCreatorProvider =
                DoubleCheck.provider(
                        SKetchQuestionCreatorFactory.create(
                                userProvider, questionNavigatorProvider, practiceDataProvider, baseActivityProvider));

        this.interviewExamineQuestionCreatorProvider =
                DoubleCheck.provider(
                        InterviewExamineQuestionCreatorFactory.create(
                                userProvider, questionNavigatorProvider, practiceDataProvider, baseActivityProvider));

        // The legacy creator needs only the Exercise and BaseActivity.
        this.legacyQuestionCreatorProvider =
                DoubleCheck.provider(LegacyQuestionCreatorFactory.create(exerciseProvider, baseActivityProvider));

        // This creator is passed to the selector after all the other creators.
        this.defaultQuestionCreatorProvider =
                DoubleCheck.provider(UnSupportQuestionCreatorFactory.create(baseActivityProvider, practiceDataProvider));

        // Receives the Exercise and seventeen creator providers. Because they arrive as
        // DoubleCheck providers, a creator is built only when something calls get() on it, and
        // that one instance is then reused for every later question.
        this.questionCreatorSelectorProvider =
                DoubleCheck.provider(
                        QuestionCreatorSelectorFactory.create(
                                exerciseProvider,
                                choiceQuestionCreatorProvider,
                                blankFillingQuestionCreatorProvider,
                                reciteQuestionCreatorProvider,
                                multiStepNestQuestionCreatorProvider,
                                numberRelationshipQuestionCreatorProvider,
                                questionRouterProvider,
                                stemChoiceQuestionViewCreatorProvider,
                                yanyuQuestionViewCreatorProvider,
                                optionsQuestionViewCreatorProvider,
                                stepFillingQuestionCreatorProvider,
                                graphicsReasoningViewCreatorProvider,
                                tableQuestionViewCreatorProvider,
                                readingQuestionViewCreatorProvider,
                                sketchQuestionCreatorProvider,
                                interviewExamineQuestionCreatorProvider,
                                legacyQuestionCreatorProvider,
                                defaultQuestionCreatorProvider));

        // MaterialQuestionComposer is scoped. ManualSubmitQuestionUIComposer wraps it and
        // QuestionUIComposer receives both, so all three refer to one MaterialQuestionComposer.
        this.materialQuestionComposerProvider =
                DoubleCheck.provider(
                        MaterialQuestionComposerFactory.create(
                                courseProvider, sheetProvider, questionRepoProvider, baseActivityProvider));

        this.manualSubmitQuestionUIComposerProvider =
                DoubleCheck.provider(
                        ManualSubmitQuestionUIComposerFactory.create(
                                materialQuestionComposerProvider, baseActivityProvider));

        this.questionUIComposerProvider =
                DoubleCheck.provider(
                        QuestionUIComposerFactory.create(
                                materialQuestionComposerProvider,
                                manualSubmitQuestionUIComposerProvider,
                                baseActivityProvider));

        // Not DoubleCheck-wrapped, so every get() returns a fresh SolutionComponentBuilder bound
        // to this component through self. Values set on one builder are therefore not shared with
        // the next.
        this.solutionComponentBuilderProvider =
                new Provider<SolutionComponent.Builder>() {
                    @Override
                    public SolutionComponent.Builder get() {
                        return new SolutionComponentBuilder(self);
                    }
                };

        this.userAnswerSelectorProvider =
                DoubleCheck.provider(UserAnswerSelectorFactory.create(userProvider, questionRepoProvider));

        // SolutionPageCreator gets the builder provider itself, not a builder, so it can ask for a
        // new one per page.
        this.solutionUIFactoryProvider =
                DoubleCheck.provider(
                        SolutionPageCreatorFactory.create(solutionComponentBuilderProvider, userAnswerSelectorProvider));

        // QuestionToSolutionUI is where user answers, the creator selector, the composers and the
        // solution page creator meet.
        this.questionToSolutionUIProvider =
                DoubleCheck.provider(
                        QuestionToSolutionUIFactory.create(
                                userProvider,
                                questionCreatorSelectorProvider,
                                questionUIComposerProvider,
                                solutionUIFactoryProvider));

        this.solutionChangeNotifierProvider =
                DoubleCheck.provider(
                        CollectionViewModelFactory.create(
                                courseProvider, questionIdsProvider, viewModelSourceProvider));

        this.favoriteUIProvider =
                DoubleCheck.provider(
                        FavoriteUIFactory.create(
                                exerciseOptionsProvider, solutionChangeNotifierProvider, baseActivityProvider));

        this.noticeUIProvider = DoubleCheck.provider(NoticeUIFactory.create(courseProvider, baseActivityProvider));

        // The caller's SolutionParams, also read by the solution subcomponent for its episode
        // section and section list.
        this.solutionParamsProvider = InstanceFactory.create(solutionParams);

        // The question card repository needs seven inputs, including the UserAnswerSelector, so it
        // must follow that selector.
        this.questionCardCacheProvider =
                DoubleCheck.provider(
                        QuestionCardCacheFactory.create(
                                courseProvider,
                                solutionParamsProvider,
                                exerciseProvider,
                                questionIdsProvider,
                                questionRepoProvider,
                                userAnswerSelectorProvider,
                                viewModelSourceProvider));

        this.integerValueProvider = DoubleCheck.provider(IntegerLiveValueFactory.create());

        this.quickAskUIProvider =
                DoubleCheck.provider(
                        QuickAskUIFactory.create(
                                courseProvider,
                                exerciseProvider,
                                questionCardCacheProvider,
                                exerciseOptionsProvider,
                                integerValueProvider,
                                baseActivityProvider));

        // The caller's callback is handed to PracticeQuestionsAdapter alone.
        this.questionDoneCallbackProvider = InstanceFactory.create(questionDoneCallback);

        // The scoped LearnTimeCollecter is passed to both the adapter and the widget, so they
        // share one collector.
        this.learnTimeCollecterProvider =
                DoubleCheck.provider(LearnTimeCollecterFactory.create(courseProvider, baseActivityProvider));

        // The adapter gathers the page state, repository, question-to-solution UI, favorite,
        // notice and quick-ask UIs, the callback and the time collector.
        this.practiceQuestionsAdapterProvider =
                DoubleCheck.provider(
                        PracticeQuestionsAdapterFactory.create(
                                sheetOptionsProvider,
                                questionRepoProvider,
                                questionToSolutionUIProvider,
                                favoriteUIProvider,
                                noticeUIProvider,
                                quickAskUIProvider,
                                questionDoneCallbackProvider,
                                learnTimeCollecterProvider));

        this.dialogManagerProvider = DoubleCheck.provider(DialogManagerFactory.create(fbAndroidModule));

        this.scratchEntranceProvider =
                DoubleCheck.provider(
                        ScratchEntranceFactory.create(
                                exerciseProvider, exerciseOptionsProvider, recitePresenterProvider));

        // The menu receives the same scoped FavoriteUI as the adapter.
        this.exerciseMenuUIProvider =
                DoubleCheck.provider(
                        ExerciseMenuUIFactory.create(
                                courseProvider,
                                exerciseProvider,
                                sessionProvider,
                                sheetOptionsProvider,
                                scratchEntranceProvider,
                                favoriteUIProvider,
                                baseActivityProvider));

        this.practiceIndexManagerProvider = InstanceFactory.create(practiceIndexManager);

        // ReturnPanelController receives the scoped adapter, so it must follow it.
        this.returnPanelControllerProvider =
                DoubleCheck.provider(
                        ReturnPanelControllerFactory.create(
                                sessionProvider, userProvider, practiceQuestionsAdapterProvider, baseActivityProvider));

        this.practiceUiWidgetProvider =
                DoubleCheck.provider(
                        PracticeUiWidgetFactory.create(
                                sessionProvider,
                                sheetOptionsProvider,
                                examUtilsProvider,
                                practiceQuestionsAdapterProvider,
                                dialogManagerProvider,
                                baseActivityProvider,
                                exerciseMenuUIProvider,
                                quickAskUIProvider,
                                practiceIndexManagerProvider,
                                returnPanelControllerProvider,
                                userAnswerRepoProvider,
                                userAnswerSelectorProvider,
                                learnTimeCollecterProvider));

        // From here to the end, every binding except nothing else is read only by
        // SolutionComponentImpl through its component field or by solutionPage(). None of them is
        // used by the practice widget graph above.
        this.questionMetaCacheProvider = DoubleCheck.provider(QuestionMetaCacheFactory.create(solutionCacheProvider));

        this.answerResultConfigProvider = DoubleCheck.provider(AnswerResultSectionConfigFactory.create());

        this.episodeCacheProvider = DoubleCheck.provider(EpisodeCacheFactory.create(solutionCacheProvider));

        this.videoManagerProvider = DoubleCheck.provider(VideoManagerFactory.create(fbAndroidModule));

        // MemberShipState is built from the FragmentActivity. MemberStateHelper and several
        // solution sections share this instance.
        this.memberShipStateProvider = DoubleCheck.provider(MemberShipStateFactory.create(fragmentActivityProvider));

        this.memberStateHelperProvider =
                DoubleCheck.provider(
                        MemberStateHelperFactory.create(
                                courseProvider,
                                exerciseProvider,
                                questionRepoProvider,
                                memberShipStateProvider,
                                baseActivityProvider));

        this.idNameListCacheProvider = DoubleCheck.provider(IdNameListCacheFactory.create(solutionCacheProvider));

        this.solutionSettingsProvider = DoubleCheck.provider(SolutionSettingsFactory.create());
    }

    /**
     * The component is fully wired once initialize returns. ComponentFactory.create performs the
     * null checks before calling this constructor.
     */
    public ExerciseComponent(FbAndroidModule fbAndroidModule, ExerciseFeaturesModule exerciseFeaturesModule,
            String course, Exercise exercise, PracticeIndexManager practiceIndexManager,
            SolutionParams solutionParams, QuestionDoneCallback questionDoneCallback) {
        initialize(fbAndroidModule, exerciseFeaturesModule, course, exercise, practiceIndexManager, solutionParams,
                questionDoneCallback);
    }

    /**
     * A per-solution child graph. It binds one Solution, question id and LifecycleOwner, and reads
     * the shared bindings from the parent through component. Only questionViewProvider and
     * solutionContentProvider are DoubleCheck-scoped here, so every other provider goes back to
     * its factory on each get().
     */
    public static final class SolutionComponentImpl implements SolutionComponent {
        public Provider<Solution> solutionProvider;
        public Provider<UserAnswer> userAnswerProvider;
        public Provider<Long> questionIdProvider;
        public Provider<QuestionAnalysis> questionAnalysisProvider;
        public Provider<PrimeManualUserAnswer> primeManualUserAnswerProvider;
        public Provider<WritingAnalysis> writingAnalysisProvider;
        public Provider<Answer> answerProvider;
        public Provider<View> questionViewProvider;
        public Provider<NumberRelationshipUbbViewCreator> numberRelationshipSolutionViewProvider;
        public Provider<NumberRelationshipSolutionItem> numberRelationshipSolutionItemProvider;
        public Provider<SolutionQuestionSection> solutionQuestionSectionProvider;
        public Provider<LifecycleOwner> activityContextProvider;
        public Provider<AnswerResultSection> answerResultSectionProvider;
        public Provider<CorrectAnswerSection> correctAnswerSectionProvider;
        public Provider<EpisodeVideoPresenter> episodeVideoPresenterProvider;
        public Provider<SolutionTextSection> solutionTextSectionProvider;
        public Provider<EpisodeMiscPresenter> episodeMiscPresenterProvider;
        public Provider<EpisodeSection> episodeSectionProvider;
        public Provider<MemberEpisodePresenter> memberEpisodePresenterProvider;
        public Provider<VideoExplainSection> videoExplainSectionProvider;
        public Provider<SolutionAnalysisSection> solutionAnalysisSectionProvider;
        public Provider<ManualReviewSection> manualReviewSectionProvider;
        public Provider<List<ListPresenter>> primeManualSectionsProvider;
        public Provider<QuestionCardSection> questionCardSectionProvider;
        public Provider<List<ListPresenter>> analysisSectionsProvider;
        public Provider<KeypointSection> keypointSectionProvider;
        public Provider<LawSectionItem> lawSectionItemProvider;
        public Provider<SolutionSectionItem> solutionSectionItemProvider;
        public Provider<SolutionDemonstrateSection> solutionDemonstrateSectionProvider;
        public Provider<NoteSection> noteSectionProvider;
        public Provider<List<ListPresenter>> solutionSectionsProvider;
        public Provider<SolutionContent> solutionContentProvider;
        public final SolutionComponentImpl self = this;
        /**
         * The parent component. Its scoped repositories, video manager, options and settings are
         * shared by every solution page built from it.
         */
        public final ExerciseComponent component;

        @Override
        public SolutionPage solutionPage() {
            return new SolutionPage(
                    solutionContentProvider.get(),
                    component.solutionSettingsProvider.get(),
                    DoubleCheck.lazy(questionViewProvider),
                    component.fragmentActivityProvider.get());
        }

        /**
         * Assigns fields in dependency order, just as the parent does. Solution and questionId
         * come first because most factories below take them.
         */
        public final void initialize(SolutionModule solutionModule, Solution solution, Long questionId,
                LifecycleOwner activityContext) {
            this.solutionProvider = InstanceFactory.create(solution);

            // The UserAnswer is looked up through the parent's UserAnswerSelector for this
            // Solution. The Answer below is derived from it.
            this.userAnswerProvider = UserAnswerFactory.create(component.userAnswerSelectorProvider, solutionProvider);

            this.questionIdProvider = InstanceFactory.create(questionId);

            // QuestionAnalysis, PrimeManualUserAnswer and WritingAnalysis are each read from
            // SolutionModule by question id. They are unscoped, so each get() goes back through
            // the module.
            this.questionAnalysisProvider = QuestionAnalysisFactory.create(solutionModule, questionIdProvider);

            this.primeManualUserAnswerProvider = PrimeManualUserAnswerFactory.create(solutionModule, questionIdProvider);

            this.writingAnalysisProvider = WritingAnalysisFactory.create(solutionModule, questionIdProvider);

            this.answerProvider = AnswerFactory.create(userAnswerProvider);

            // Mixes per-solution inputs (solution, answer) with six parent bindings. It is scoped,
            // which is what lets solutionPage() and the question section share the view.
            this.questionViewProvider =
                    DoubleCheck.provider(
                            SolutionQuestionViewFactory.create(
                                    component.courseProvider,
                                    component.exerciseProvider,
                                    solutionProvider,
                                    answerProvider,
                                    component.sheetProvider,
                                    component.questionProgressProvider,
                                    component.exerciseOptionsProvider,
                                    component.activityProvider));

            this.numberRelationshipSolutionViewProvider =
                    NumberRelationshipSolutionViewFactory.create(solutionProvider, component.baseActivityProvider);

            this.numberRelationshipSolutionItemProvider =
                    NumberRelationshipSolutionItemFactory.create(
                            solutionProvider,
                            userAnswerProvider,
                            numberRelationshipSolutionViewProvider,
                            component.baseActivityProvider);

            this.solutionQuestionSectionProvider =
                    SolutionQuestionSectionFactory.create(
                            solutionProvider,
                            userAnswerProvider,
                            questionAnalysisProvider,
                            primeManualUserAnswerProvider,
                            writingAnalysisProvider,
                            questionViewProvider,
                            component.questionProgressProvider,
                            component.fragmentActivityProvider,
                            numberRelationshipSolutionItemProvider);

            // Bound after the question section because that section does not take it; the result,
            // episode, card, keypoint and note sections below do.
            this.activityContextProvider = InstanceFactory.create(activityContext);

            this.answerResultSectionProvider =
                    AnswerResultSectionFactory.create(
                            component.courseProvider,
                            solutionProvider,
                            userAnswerProvider,
                            component.questionMetaCacheProvider,
                            component.answerResultConfigProvider,
                            activityContextProvider);

            this.correctAnswerSectionProvider =
                    CorrectAnswerSectionFactory.create(solutionProvider, component.questionProgressProvider);

            // Episode-related presenters and sections from here on all read the parent's single
            // episodeCacheProvider and, where taken, its video manager.
            this.episodeVideoPresenterProvider =
                    EpisodePresenterFactory.create(
                            questionIdProvider,
                            component.episodeCacheProvider,
                            component.videoManagerProvider,
                            activityContextProvider,
                            component.fragmentActivityProvider);

            this.solutionTextSectionProvider =
                    SolutionTextSectionFactory.create(solutionProvider, component.questionProgressProvider);

            this.episodeMiscPresenterProvider =
                    EpisodeMiscPresenterFactory.create(
                            component.courseProvider,
                            questionIdProvider,
                            component.exerciseOptionsProvider,
                            component.episodeCacheProvider,
                            activityContextProvider,
                            component.baseActivityProvider);

            this.episodeSectionProvider =
                    EpisodeSectionFactory.create(
                            component.courseProvider,
                            solutionProvider,
                            component.solutionParamsProvider,
                            component.fragmentActivityProvider,
                            activityContextProvider,
                            component.videoManagerProvider,
                            component.episodeCacheProvider);

            this.memberEpisodePresenterProvider =
                    MemberEpisodePresenterFactory.create(
                            component.courseProvider,
                            questionIdProvider,
                            component.fragmentActivityProvider,
                            activityContextProvider,
                            component.memberShipStateProvider,
                            component.episodeCacheProvider,
                            component.videoManagerProvider,
                            component.memberStateHelperProvider);

            this.videoExplainSectionProvider =
                    VideoExplainSectionFactory.create(
                            component.fragmentActivityProvider,
                            activityContextProvider,
                            questionIdProvider,
                            component.episodeCacheProvider);

            this.solutionAnalysisSectionProvider =
                    SolutionAnalysisSectionFactory.create(solutionProvider, component.questionProgressProvider);

            this.manualReviewSectionProvider =
                    ManualReviewSectionFactory.create(
                            primeManualUserAnswerProvider, questionAnalysisProvider, component.questionProgressProvider);

            // PrimeManualSections receives the manual review section provider, so it must come
            // after it.
            this.primeManualSectionsProvider =
                    PrimeManualSectionsFactory.create(
                            primeManualUserAnswerProvider, manualReviewSectionProvider, component.questionProgressProvider);

            this.questionCardSectionProvider =
                    QuestionCardSectionFactory.create(
                            component.courseProvider,
                            questionIdProvider,
                            component.questionCardCacheProvider,
                            activityContextProvider);

            // Built from QuestionAnalysis alone, as a list of presenters.
            this.analysisSectionsProvider = AnalysisSectionsFactory.create(questionAnalysisProvider);

            // KeypointSection is supplied by QuestionPresenterFactory and reads the parent's
            // IdName list repository.
            this.keypointSectionProvider =
                    QuestionPresenterFactory.create(
                            component.courseProvider,
                            solutionProvider,
                            component.idNameListCacheProvider,
                            activityContextProvider,
                            component.fragmentActivityProvider);

            this.lawSectionItemProvider =
                    LawSectionItemFactory.create(
                            component.courseProvider, solutionProvider, component.fragmentActivityProvider);

            this.solutionSectionItemProvider = SolutionSectionItemFactory.create(solutionProvider);

            this.solutionDemonstrateSectionProvider =
                    SolutionDemonstrateSectionFactory.create(
                            component.courseProvider,
                            solutionProvider,
                            activityContextProvider,
                            component.memberShipStateProvider,
                            component.questionProgressProvider);

            this.noteSectionProvider =
                    NoteSectionFactory.create(
                            component.courseProvider,
                            questionIdProvider,
                            component.exerciseOptionsProvider,
                            component.noteCacheProvider,
                            activityContextProvider,
                            component.activityServicesProvider);

            // Gathers sixteen section providers, plus QuestionSyncState, the Solution and
            // SolutionParams, into one List<ListPresenter>. Two of those sixteen are themselves
            // lists.
            this.solutionSectionsProvider =
                    SolutionSectionsFactory.create(
                            component.questionProgressProvider,
                            solutionProvider,
                            component.solutionParamsProvider,
                            correctAnswerSectionProvider,
                            episodeVideoPresenterProvider,
                            solutionTextSectionProvider,
                            episodeMiscPresenterProvider,
                            episodeSectionProvider,
                            memberEpisodePresenterProvider,
                            videoExplainSectionProvider,
                            solutionAnalysisSectionProvider,
                            primeManualSectionsProvider,
                            questionCardSectionProvider,
                            analysisSectionsProvider,
                            keypointSectionProvider,
                            lawSectionItemProvider,
                            solutionSectionItemProvider,
                            solutionDemonstrateSectionProvider,
                            noteSectionProvider);

            // SolutionContent is scoped, so the question section, result section and section list
            // it obtains on first creation stay with that single instance for this solution.
            this.solutionContentProvider =
                    DoubleCheck.provider(
                            SolutionContentFactory.create(
                                    solutionQuestionSectionProvider, answerResultSectionProvider, solutionSectionsProvider));
        }

        /**
         * component must be assigned before initialize runs, because initialize reads the parent's
         * providers through it. Reversing the two lines would throw NullPointerException.
         */
        public SolutionComponentImpl(ExerciseComponent component, SolutionModule solutionModule, Solution solution,
                Long questionId, LifecycleOwner activityContext) {
            this.component = component;
            initialize(solutionModule, solution, questionId, activityContext);
        }
    }

    /**
     * Collects the per-solution inputs; the parent's solutionComponentBuilderProvider hands out a
     * new builder each time.
     */
    public static final class SolutionComponentBuilder implements SolutionComponent.Builder {
        public Solution solution;
        public Long questionId;
        public LifecycleOwner activityContext;
        public SolutionModule solutionModule;
        public final ExerciseComponent component;

        @Override
        public SolutionComponent build() {
            Preconditions.checkBuilderRequirement(solution, Solution.class);
            Preconditions.checkBuilderRequirement(questionId, Long.class);
            Preconditions.checkBuilderRequirement(activityContext, LifecycleOwner.class);
            if (solutionModule == null) {
                solutionModule = new SolutionModule();
            }
            return new SolutionComponentImpl(component, solutionModule, solution, questionId, activityContext);
        }

        @Override
        public SolutionComponentBuilder activityContext(LifecycleOwner activityContext) {
            this.activityContext = Preconditions.checkNotNull(activityContext);
            return this;
        }

        @Override
        public SolutionComponentBuilder questionId(long questionId) {
            this.questionId = Preconditions.checkNotNull(questionId);
            return this;
        }

        @Override
        public SolutionComponentBuilder solutionModule(SolutionModule solutionModule) {
            this.solutionModule = Preconditions.checkNotNull(solutionModule);
            return this;
        }

        @Override
        public SolutionComponentBuilder solution(Solution solution) {
            this.solution = Preconditions.checkNotNull(solution);
            return this;
        }

        public SolutionComponentBuilder(ExerciseComponent component) {
            this.component = component;
        }
    }

    public static final class ComponentFactory implements PracticeExerciseComponent.Factory {
        public ComponentFactory() {}

        @Override
        public PracticeExerciseComponent create(FbAndroidModule fbAndroidModule,
                ExerciseFeaturesModule exerciseFeaturesModule, String course, Exercise exercise,
                PracticeIndexManager practiceIndexManager, SolutionParams solutionParams,
                QuestionDoneCallback questionDoneCallback) {
            Preconditions.checkNotNull(fbAndroidModule);
            Preconditions.checkNotNull(exerciseFeaturesModule);
            Preconditions.checkNotNull(course);
            Preconditions.checkNotNull(exercise);
            Preconditions.checkNotNull(practiceIndexManager);
            Preconditions.checkNotNull(solutionParams);
            Preconditions.checkNotNull(questionDoneCallback);
            return new ExerciseComponent(fbAndroidModule, exerciseFeaturesModule, course, exercise,
                    practiceIndexManager, solutionParams, questionDoneCallback);
        }
    }
}
