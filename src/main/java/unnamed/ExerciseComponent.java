package unnamed;

import androidx.lifecycle.LifecycleOwner;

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
import com.vallenix.android.video.VideoManager;
import com.google.common.base.Optional;

import java.util.List;
import java.util.Map;

/**
 * Hand-wired dependency graph for one practice exercise. A provider field is passed to a factory
 * by its current value, so each field must be assigned before the first factory that takes it.
 * Otherwise that factory holds null instead of the provider.
 */
public final class ExerciseComponent implements PracticeExerciseComponent {
    // Shared by every optional binding that is left unset.
    public static final DependencyProvider ABSENT_OPTIONAL_PROVIDER = InstanceProvider.of(Optional.absent());
    public DependencyProvider<ExerciseLifecycle> exerciseLifecycleProvider;
    public DependencyProvider<Session> sessionProvider;
    public DependencyProvider<Exercise> exerciseProvider;
    public DependencyProvider<Sheet> sheetProvider;
    public DependencyProvider<SheetOptions> sheetOptionsProvider;
    public DependencyProvider<BaseActivity> baseActivityProvider;
    public DependencyProvider<ExamUtils> examUtilsProvider;
    public DependencyProvider<String> courseProvider;
    public DependencyProvider<Optional<List<Question>>> optionalQuestionsProvider;
    public DependencyProvider<List<Long>> questionIdsProvider;
    public DependencyProvider<FragmentActivity> fragmentActivityProvider;
    public DependencyProvider<ViewModelSource> viewModelSourceProvider;
    public DependencyProvider<QuestionRepo> questionRepoProvider;
    public DependencyProvider<UserAnswerRepo> userAnswerRepoProvider;
    public DependencyProvider<UserProvider> userProvider;
    public DependencyProvider<OptionExcludeStorage> optionExcludeStorageProvider;
    public DependencyProvider<ExerciseOptions> primaryExerciseOptionsProvider;
    public DependencyProvider<ExerciseOptions> exerciseOptionsProvider;
    public DependencyProvider<SolutionCache> solutionCacheProvider;
    public DependencyProvider<KeyedCache<Long, Note>> noteCacheProvider;
    public DependencyProvider<ActivityServices> activityServicesProvider;
    public DependencyProvider<QuestionProgress> questionProgressProvider;
    public DependencyProvider<AnswerSheet> answerSheetProvider;
    public DependencyProvider<PracticeDataProvider> practiceDataProvider;
    public DependencyProvider<ChoiceQuestionCreator> choiceQuestionCreatorProvider;
    public DependencyProvider<BlankFillingQuestionCreator> blankFillingQuestionCreatorProvider;
    public DependencyProvider<SubjectExerciseEvents> subjectExerciseEventsProvider;
    public DependencyProvider<Optional<ExerciseFeature>> exerciseFeatureProvider;
    public DependencyProvider<Activity> activityProvider;
    public DependencyProvider<SubjectExerciseStorage> subjectExerciseStorageProvider;
    public DependencyProvider<QuestionSelector> questionSelectorProvider;
    public DependencyProvider<RecitePresenter> recitePresenterProvider;
    public DependencyProvider<ReciteQuestionCreator> reciteQuestionCreatorProvider;
    public DependencyProvider<MultiStepNestQuestionCreator> multiStepNestQuestionCreatorProvider;
    public DependencyProvider<KeyboardUI> keyboardUIProvider;
    public DependencyProvider<NumberRelationshipQuestionCreator> numberRelationshipQuestionCreatorProvider;
    public DependencyProvider<QuestionNavigator> questionNavigatorProvider;
    public DependencyProvider<QuestionRouter> questionRouterProvider;
    public DependencyProvider<StemChoiceQuestionViewCreator> stemChoiceQuestionViewCreatorProvider;
    public DependencyProvider<YanyuQuestionViewCreator> yanyuQuestionViewCreatorProvider;
    public DependencyProvider<OptionsQuestionViewCreator> optionsQuestionViewCreatorProvider;
    public DependencyProvider<StepFillingQuestionCreator> stepFillingQuestionCreatorProvider;
    public DependencyProvider<GraphicsReasoningViewCreator> graphicsReasoningViewCreatorProvider;
    public DependencyProvider<TableQuestionViewCreator> tableQuestionViewCreatorProvider;
    public DependencyProvider<ReadingQuestionViewCreator> readingQuestionViewCreatorProvider;
    public DependencyProvider<SKetchQuestionCreator> sketchQuestionCreatorProvider;
    public DependencyProvider<InterviewExamineQuestionCreator> interviewExamineQuestionCreatorProvider;
    public DependencyProvider<LegacyQuestionCreator> legacyQuestionCreatorProvider;
    public DependencyProvider<DefaultQuestionCreator> defaultQuestionCreatorProvider;
    public DependencyProvider<QuestionCreatorSelector> questionCreatorSelectorProvider;
    public DependencyProvider<MaterialQuestionComposer> materialQuestionComposerProvider;
    public DependencyProvider<ManualSubmitQuestionUIComposer> manualSubmitQuestionUIComposerProvider;
    public DependencyProvider<QuestionUIComposer> questionUIComposerProvider;
    public DependencyProvider<SolutionComponent.Builder> solutionComponentBuilderProvider;
    public DependencyProvider<UserAnswerSelector> userAnswerSelectorProvider;
    public DependencyProvider<SolutionUI.Factory> solutionUIFactoryProvider;
    public DependencyProvider<QuestionToSolutionUI> questionToSolutionUIProvider;
    public DependencyProvider<SolutionChangeNotifier> solutionChangeNotifierProvider;
    public DependencyProvider<FavoriteUI> favoriteUIProvider;
    public DependencyProvider<NoticeUI> noticeUIProvider;
    public DependencyProvider<SolutionParams> solutionParamsProvider;
    public DependencyProvider<KeyedCache<Long, QuestionCard>> questionCardCacheProvider;
    public DependencyProvider<LiveValue<Integer>> integerValueProvider;
    public DependencyProvider<QuickAskUI> quickAskUIProvider;
    public DependencyProvider<QuestionDoneCallback> questionDoneCallbackProvider;
    public DependencyProvider<LearnTimeCollecter> learnTimeCollecterProvider;
    public DependencyProvider<PracticeQuestionsAdapter> practiceQuestionsAdapterProvider;
    public DependencyProvider<DialogManager> dialogManagerProvider;
    public DependencyProvider<ScratchEntrance> scratchEntranceProvider;
    public DependencyProvider<ExerciseMenuUI> exerciseMenuUIProvider;
    public DependencyProvider<PracticeIndexManager> practiceIndexManagerProvider;
    public DependencyProvider<ReturnPanelController> returnPanelControllerProvider;
    public DependencyProvider<PracticeUiWidget> practiceUiWidgetProvider;
    public DependencyProvider<KeyedCache<Long, QuestionMeta>> questionMetaCacheProvider;
    public DependencyProvider<AnswerResultSection.Config> answerResultConfigProvider;
    public DependencyProvider<KeyedCache<Long, Map<Integer, Episode>>> episodeCacheProvider;
    public DependencyProvider<VideoManager> videoManagerProvider;
    public DependencyProvider<MemberShipState> memberShipStateProvider;
    public DependencyProvider<MemberStateHelper> memberStateHelperProvider;
    public DependencyProvider<KeyedCache<Long, List<IdName>>> idNameListCacheProvider;
    public DependencyProvider<SolutionSettings> solutionSettingsProvider;
    /**
     * Needed by the anonymous provider in initialize, where "this" names the anonymous class
     * rather than the component.
     */
    public final ExerciseComponent self = this;

    /**
     * The one raw shared instance is returned for any T. This holds because an absent Optional
     * carries no value of T for a caller to read with the wrong type.
     */
    public static <T> DependencyProvider<Optional<T>> absentOptionalProvider() {
        return ABSENT_OPTIONAL_PROVIDER;
    }

    /**
     * The returned factory null-checks all seven arguments before the graph is built.
     */
    public static PracticeExerciseComponent.Factory factory() {
        return new ComponentFactory();
    }

    @Override
    public ExerciseLifecycle lifecycle() {
        return exerciseLifecycleProvider.get();
    }

    @Override
    public UiWidget create() {
        return practiceUiWidgetProvider.get();
    }

    /**
     * The order of the assignments below is the dependency order. Moving a line above the
     * assignment of any provider it passes in breaks the wiring.
     */
    public final void initialize(FbAndroidModule fbAndroidModule, ExerciseFeaturesModule exerciseFeaturesModule,
            String course, Exercise exercise, PracticeIndexManager practiceIndexManager,
            SolutionParams solutionParams, QuestionDoneCallback questionDoneCallback) {
        this.exerciseLifecycleProvider = ScopedProvider.of(ExerciseLifecycleFactory.create());

        this.sessionProvider = ScopedProvider.of(SessionFactory.create());

        // The caller's exercise is wrapped as-is. The sheet, the question ids and most factories
        // below read it, so it comes first among them.
        this.exerciseProvider = InstanceProvider.of(exercise);

        this.sheetProvider = ScopedProvider.of(SheetFactory.create(exerciseProvider));

        this.sheetOptionsProvider = ScopedProvider.of(SheetOptionsFactory.create(sheetProvider));

        // Unlike almost every neighbour, this binding is not wrapped in ScopedProvider.
        this.baseActivityProvider = BaseActivityFactory.create(fbAndroidModule);

        // Takes sheet, sheet options, session and base activity, so it must follow all four.
        this.examUtilsProvider =
                ScopedProvider.of(
                        ExamUtilsFactory.create(
                                sheetProvider, sheetOptionsProvider, sessionProvider, baseActivityProvider));

        this.courseProvider = InstanceProvider.of(course);

        // Always absent in this component, so QuestionIdsFactory receives no preloaded question
        // list from here.
        this.optionalQuestionsProvider = absentOptionalProvider();

        // Question repo, solution cache, events, selector, notifier and question-card cache all
        // take these ids, so it precedes them.
        this.questionIdsProvider =
                ScopedProvider.of(QuestionIdsFactory.create(exerciseProvider, optionalQuestionsProvider));

        // Also read by SolutionComponentImpl through its component field.
        this.fragmentActivityProvider = ScopedProvider.of(FragmentActivityFactory.create(fbAndroidModule));

        this.viewModelSourceProvider =
                ScopedProvider.of(ViewModelSourceFactory.create(fbAndroidModule, fragmentActivityProvider));

        // Needs course, question ids, exercise and view-model source, all assigned above.
        this.questionRepoProvider =
                ScopedProvider.of(
                        QuestionRepoFactory.create(
                                courseProvider, questionIdsProvider, exerciseProvider, viewModelSourceProvider));

        this.userAnswerRepoProvider =
                ScopedProvider.of(UserAnswerRepoFactory.create(sessionProvider, baseActivityProvider));

        this.userProvider = ScopedProvider.of(UserProviderFactory.create(userAnswerRepoProvider));

        this.optionExcludeStorageProvider =
                ScopedProvider.of(OptionExcludeStorageFactory.create(exerciseProvider, baseActivityProvider));

        // There are two ExerciseOptions bindings. The primary one is built from course and
        // exercise. exerciseOptionsProvider is derived from it through the features module, and
        // every other consumer takes the derived one.
        this.primaryExerciseOptionsProvider =
                ScopedProvider.of(
                        PrimaryExerciseOptionsFactory.create(exerciseFeaturesModule, courseProvider, exerciseProvider));

        this.exerciseOptionsProvider =
                ScopedProvider.of(
                        ExerciseOptionsFactory.create(exerciseFeaturesModule, primaryExerciseOptionsProvider));

        // The note, question-meta, episode and id-name caches are all built from this cache, so it
        // must precede them.
        this.solutionCacheProvider =
                ScopedProvider.of(
                        SolutionCacheFactory.create(courseProvider, questionIdsProvider, viewModelSourceProvider));

        this.noteCacheProvider = ScopedProvider.of(NoteCacheFactory.create(solutionCacheProvider));

        this.activityServicesProvider = ScopedProvider.of(ActivityServicesFactory.create(fbAndroidModule));

        // Takes the note cache and activity services, hence placed after both. Many creators and
        // solution sections take it in turn.
        this.questionProgressProvider =
                ScopedProvider.of(
                        QuestionProgressFactory.create(
                                courseProvider,
                                fragmentActivityProvider,
                                exerciseOptionsProvider,
                                noteCacheProvider,
                                activityServicesProvider));

        this.answerSheetProvider =
                ScopedProvider.of(
                        AnswerSheetFactory.create(
                                courseProvider,
                                userAnswerRepoProvider,
                                activityServicesProvider,
                                baseActivityProvider));

        // Comes after question progress and answer sheet. Most question creators below take it.
        this.practiceDataProvider =
                ScopedProvider.of(
                        PracticeDataProviderFactory.create(
                                exerciseProvider, baseActivityProvider, questionProgressProvider, answerSheetProvider));

        this.choiceQuestionCreatorProvider =
                ScopedProvider.of(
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
                ScopedProvider.of(
                        BlankFillingQuestionCreatorFactory.create(
                                courseProvider,
                                sheetOptionsProvider,
                                userProvider,
                                baseActivityProvider,
                                practiceDataProvider));

        this.subjectExerciseEventsProvider =
                ScopedProvider.of(
                        SubjectExerciseEventsFactory.create(
                                exerciseProvider, questionIdsProvider, userProvider, baseActivityProvider));

        // Always absent here, so SubjectExerciseStorageFactory receives no feature.
        this.exerciseFeatureProvider = absentOptionalProvider();

        this.activityProvider = ScopedProvider.of(ActivityFactory.create(fbAndroidModule));

        // Not wrapped in ScopedProvider, unlike the providers around it.
        this.subjectExerciseStorageProvider =
                SubjectExerciseStorageFactory.create(
                        courseProvider,
                        exerciseProvider,
                        exerciseFeatureProvider,
                        activityServicesProvider,
                        activityProvider);

        this.questionSelectorProvider =
                ScopedProvider.of(
                        QuestionSelectorFactory.create(
                                courseProvider,
                                exerciseProvider,
                                baseActivityProvider,
                                subjectExerciseEventsProvider,
                                questionIdsProvider,
                                questionRepoProvider,
                                userProvider,
                                subjectExerciseStorageProvider));

        // Passed to both the recite creator and the scratch entrance below.
        this.recitePresenterProvider = ScopedProvider.of(RecitePresenterFactory.create());

        this.reciteQuestionCreatorProvider =
                ScopedProvider.of(
                        ReciteQuestionCreatorFactory.create(
                                exerciseProvider,
                                sheetOptionsProvider,
                                userProvider,
                                baseActivityProvider,
                                questionSelectorProvider,
                                recitePresenterProvider,
                                practiceDataProvider));

        this.multiStepNestQuestionCreatorProvider =
                ScopedProvider.of(
                        MultiStepNestQuestionCreatorFactory.create(
                                courseProvider,
                                sheetOptionsProvider,
                                baseActivityProvider,
                                practiceDataProvider,
                                userProvider));

        this.keyboardUIProvider = ScopedProvider.of(KeyboardUIFactory.create(baseActivityProvider));

        this.numberRelationshipQuestionCreatorProvider =
                ScopedProvider.of(
                        NumberRelationshipQuestionCreatorFactory.create(
                                sheetOptionsProvider,
                                userProvider,
                                questionRepoProvider,
                                baseActivityProvider,
                                practiceDataProvider,
                                keyboardUIProvider));

        // Must precede the router and all view creators, which take it.
        this.questionNavigatorProvider =
                ScopedProvider.of(QuestionNavigatorFactory.create(sheetOptionsProvider, userProvider));

        this.questionRouterProvider =
                ScopedProvider.of(
                        QuestionRouterFactory.create(
                                exerciseProvider,
                                userProvider,
                                questionNavigatorProvider,
                                questionProgressProvider,
                                baseActivityProvider));

        this.stemChoiceQuestionViewCreatorProvider =
                ScopedProvider.of(
                        StemChoiceQuestionViewCreatorFactory.create(
                                userProvider, questionNavigatorProvider, practiceDataProvider, baseActivityProvider));

        this.yanyuQuestionViewCreatorProvider =
                ScopedProvider.of(
                        YanyuQuestionViewCreatorFactory.create(
                                userProvider, questionNavigatorProvider, practiceDataProvider, baseActivityProvider));

        this.optionsQuestionViewCreatorProvider =
                ScopedProvider.of(
                        OptionsQuestionViewCreatorFactory.create(
                                userProvider, questionNavigatorProvider, baseActivityProvider, practiceDataProvider));

        this.stepFillingQuestionCreatorProvider =
                ScopedProvider.of(
                        StepFillingQuestionCreatorFactory.create(
                                exerciseProvider,
                                userProvider,
                                questionNavigatorProvider,
                                questionProgressProvider,
                                baseActivityProvider));

        this.graphicsReasoningViewCreatorProvider =
                ScopedProvider.of(
                        GraphicsReasoningViewCreatorFactory.create(
                                userProvider, questionNavigatorProvider, practiceDataProvider, baseActivityProvider));

        this.tableQuestionViewCreatorProvider =
                ScopedProvider.of(
                        TableQuestionViewCreatorFactory.create(
                                userProvider, questionNavigatorProvider, practiceDataProvider, baseActivityProvider));

        this.readingQuestionViewCreatorProvider =
                ScopedProvider.of(
                        ReadingQuestionViewCreatorFactory.create(
                                userProvider, questionNavigatorProvider, practiceDataProvider, baseActivityProvider));

        this.sketchQuestionCreatorProvider =
                ScopedProvider.of(
                        SKetchQuestionCreatorFactory.create(
                                userProvider, questionNavigatorProvider, practiceDataProvider, baseActivityProvider));

        this.interviewExamineQuestionCreatorProvider =
                ScopedProvider.of(
                        InterviewExamineQuestionCreatorFactory.create(
                                userProvider, questionNavigatorProvider, practiceDataProvider, baseActivityProvider));

        this.legacyQuestionCreatorProvider =
                ScopedProvider.of(LegacyQuestionCreatorFactory.create(exerciseProvider, baseActivityProvider));

        this.defaultQuestionCreatorProvider =
                ScopedProvider.of(DefaultQuestionCreatorFactory.create(baseActivityProvider, practiceDataProvider));

        // Takes seventeen creator and router providers, so every one must already be assigned. A
        // new creator has to be assigned above this line and added to this argument list.
        this.questionCreatorSelectorProvider =
                ScopedProvider.of(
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

        this.materialQuestionComposerProvider =
                ScopedProvider.of(
                        MaterialQuestionComposerFactory.create(
                                courseProvider, sheetProvider, questionRepoProvider, baseActivityProvider));

        this.manualSubmitQuestionUIComposerProvider =
                ScopedProvider.of(
                        ManualSubmitQuestionUIComposerFactory.create(
                                materialQuestionComposerProvider, baseActivityProvider));

        this.questionUIComposerProvider =
                ScopedProvider.of(
                        QuestionUIComposerFactory.create(
                                materialQuestionComposerProvider,
                                manualSubmitQuestionUIComposerProvider,
                                baseActivityProvider));

        // A plain, unscoped provider. Every get() returns a fresh builder bound to this component,
        // so each solution gets its own sub-component. It reads the component only when a builder
        // is made, so fields assigned later in this method are visible to solution components
        // built after initialize returns.
        this.solutionComponentBuilderProvider =
                new DependencyProvider<SolutionComponent.Builder>() {
                    @Override
                    public SolutionComponent.Builder get() {
                        return new SolutionComponentBuilder(self);
                    }
                };

        this.userAnswerSelectorProvider =
                ScopedProvider.of(UserAnswerSelectorFactory.create(userProvider, questionRepoProvider));

        // Takes the builder provider, so it must follow its assignment.
        this.solutionUIFactoryProvider =
                ScopedProvider.of(
                        SolutionUIFactoryFactory.create(solutionComponentBuilderProvider, userAnswerSelectorProvider));

        this.questionToSolutionUIProvider =
                ScopedProvider.of(
                        QuestionToSolutionUIFactory.create(
                                userProvider,
                                questionCreatorSelectorProvider,
                                questionUIComposerProvider,
                                solutionUIFactoryProvider));

        this.solutionChangeNotifierProvider =
                ScopedProvider.of(
                        SolutionChangeNotifierFactory.create(
                                courseProvider, questionIdsProvider, viewModelSourceProvider));

        this.favoriteUIProvider =
                ScopedProvider.of(
                        FavoriteUIFactory.create(
                                exerciseOptionsProvider, solutionChangeNotifierProvider, baseActivityProvider));

        this.noticeUIProvider = ScopedProvider.of(NoticeUIFactory.create(courseProvider, baseActivityProvider));

        // The caller's solution params, wrapped as-is.
        this.solutionParamsProvider = InstanceProvider.of(solutionParams);

        // Needs the user-answer selector and question repo, both assigned above.
        this.questionCardCacheProvider =
                ScopedProvider.of(
                        QuestionCardCacheFactory.create(
                                courseProvider,
                                solutionParamsProvider,
                                exerciseProvider,
                                questionIdsProvider,
                                questionRepoProvider,
                                userAnswerSelectorProvider,
                                viewModelSourceProvider));

        this.integerValueProvider = ScopedProvider.of(IntegerLiveValueFactory.create());

        this.quickAskUIProvider =
                ScopedProvider.of(
                        QuickAskUIFactory.create(
                                courseProvider,
                                exerciseProvider,
                                questionCardCacheProvider,
                                exerciseOptionsProvider,
                                integerValueProvider,
                                baseActivityProvider));

        // The caller's callback, wrapped as-is.
        this.questionDoneCallbackProvider = InstanceProvider.of(questionDoneCallback);

        this.learnTimeCollecterProvider =
                ScopedProvider.of(LearnTimeCollecterFactory.create(courseProvider, baseActivityProvider));

        // Must follow question-to-solution UI, favorite, notice, quick-ask, done callback and
        // learn-time collector, which it all takes.
        this.practiceQuestionsAdapterProvider =
                ScopedProvider.of(
                        PracticeQuestionsAdapterFactory.create(
                                sheetOptionsProvider,
                                questionRepoProvider,
                                questionToSolutionUIProvider,
                                favoriteUIProvider,
                                noticeUIProvider,
                                quickAskUIProvider,
                                questionDoneCallbackProvider,
                                learnTimeCollecterProvider));

        this.dialogManagerProvider = ScopedProvider.of(DialogManagerFactory.create(fbAndroidModule));

        this.scratchEntranceProvider =
                ScopedProvider.of(
                        ScratchEntranceFactory.create(
                                exerciseProvider, exerciseOptionsProvider, recitePresenterProvider));

        this.exerciseMenuUIProvider =
                ScopedProvider.of(
                        ExerciseMenuUIFactory.create(
                                courseProvider,
                                exerciseProvider,
                                sessionProvider,
                                sheetOptionsProvider,
                                scratchEntranceProvider,
                                favoriteUIProvider,
                                baseActivityProvider));

        // The caller's index manager, wrapped as-is.
        this.practiceIndexManagerProvider = InstanceProvider.of(practiceIndexManager);

        // Takes the practice adapter, so it comes after it.
        this.returnPanelControllerProvider =
                ScopedProvider.of(
                        ReturnPanelControllerFactory.create(
                                sessionProvider, userProvider, practiceQuestionsAdapterProvider, baseActivityProvider));

        // Takes thirteen providers, all assigned above, including the adapter, menu and return
        // panel.
        this.practiceUiWidgetProvider =
                ScopedProvider.of(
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

        // Most bindings from here on are not used by the factories above. SolutionComponentImpl
        // reads them through its component field.
        this.questionMetaCacheProvider = ScopedProvider.of(QuestionMetaCacheFactory.create(solutionCacheProvider));

        this.answerResultConfigProvider = ScopedProvider.of(AnswerResultSectionConfigFactory.create());

        this.episodeCacheProvider = ScopedProvider.of(EpisodeCacheFactory.create(solutionCacheProvider));

        this.videoManagerProvider = ScopedProvider.of(VideoManagerFactory.create(fbAndroidModule));

        // Must precede the member-state helper, which takes it.
        this.memberShipStateProvider = ScopedProvider.of(MemberShipStateFactory.create(fragmentActivityProvider));

        this.memberStateHelperProvider =
                ScopedProvider.of(
                        MemberStateHelperFactory.create(
                                courseProvider,
                                exerciseProvider,
                                questionRepoProvider,
                                memberShipStateProvider,
                                baseActivityProvider));

        this.idNameListCacheProvider = ScopedProvider.of(IdNameListCacheFactory.create(solutionCacheProvider));

        this.solutionSettingsProvider = ScopedProvider.of(SolutionSettingsFactory.create());
    }

    /**
     * Only delegates. Null checks live in ComponentFactory, so constructing this directly skips
     * them.
     */
    public ExerciseComponent(FbAndroidModule fbAndroidModule, ExerciseFeaturesModule exerciseFeaturesModule,
            String course, Exercise exercise, PracticeIndexManager practiceIndexManager,
            SolutionParams solutionParams, QuestionDoneCallback questionDoneCallback) {
        initialize(fbAndroidModule, exerciseFeaturesModule, course, exercise, practiceIndexManager, solutionParams,
                questionDoneCallback);
    }

    /**
     * Per-solution sub-component that reads shared bindings through component.
     */
    public static final class SolutionComponentImpl implements SolutionComponent {
        public DependencyProvider<Solution> solutionProvider;
        public DependencyProvider<UserAnswer> userAnswerProvider;
        public DependencyProvider<Long> questionIdProvider;
        public DependencyProvider<QuestionAnalysis> questionAnalysisProvider;
        public DependencyProvider<PrimeManualUserAnswer> primeManualUserAnswerProvider;
        public DependencyProvider<WritingAnalysis> writingAnalysisProvider;
        public DependencyProvider<Answer> answerProvider;
        public DependencyProvider<View> questionViewProvider;
        public DependencyProvider<NumberRelationshipSolutionView> numberRelationshipSolutionViewProvider;
        public DependencyProvider<NumberRelationshipSolutionItem> numberRelationshipSolutionItemProvider;
        public DependencyProvider<SolutionQuestionSection> solutionQuestionSectionProvider;
        public DependencyProvider<LifecycleOwner> activityContextProvider;
        public DependencyProvider<AnswerResultSection> answerResultSectionProvider;
        public DependencyProvider<CorrectAnswerSection> correctAnswerSectionProvider;
        public DependencyProvider<EpisodeVideoPresenter> episodeVideoPresenterProvider;
        public DependencyProvider<SolutionTextSection> solutionTextSectionProvider;
        public DependencyProvider<EpisodeMiscPresenter> episodeMiscPresenterProvider;
        public DependencyProvider<EpisodeSection> episodeSectionProvider;
        public DependencyProvider<MemberEpisodePresenter> memberEpisodePresenterProvider;
        public DependencyProvider<VideoExplainSection> videoExplainSectionProvider;
        public DependencyProvider<SolutionAnalysisSection> solutionAnalysisSectionProvider;
        public DependencyProvider<ManualReviewSection> manualReviewSectionProvider;
        public DependencyProvider<List<SolutionSection>> primeManualSectionsProvider;
        public DependencyProvider<QuestionCardSection> questionCardSectionProvider;
        public DependencyProvider<List<SolutionSection>> analysisSectionsProvider;
        public DependencyProvider<KeypointSection> keypointSectionProvider;
        public DependencyProvider<LawSectionItem> lawSectionItemProvider;
        public DependencyProvider<SolutionSectionItem> solutionSectionItemProvider;
        public DependencyProvider<SolutionDemonstrateSection> solutionDemonstrateSectionProvider;
        public DependencyProvider<NoteSection> noteSectionProvider;
        public DependencyProvider<List<SolutionSection>> solutionSectionsProvider;
        public DependencyProvider<SolutionContent> solutionContentProvider;
        public final SolutionComponentImpl self = this;
        public final ExerciseComponent component;

        /**
         * Content, settings and activity are fetched now. The question view is handed over through
         * ScopedProvider.lazyOf instead of being built here.
         */
        @Override
        public SolutionPage solutionPage() {
            return new SolutionPage(
                    solutionContentProvider.get(),
                    component.solutionSettingsProvider.get(),
                    ScopedProvider.lazyOf(questionViewProvider),
                    component.fragmentActivityProvider.get());
        }

        /**
         * Same rule as the outer initialize: each local provider is assigned before any factory
         * that takes it.
         */
        public final void initialize(SolutionModule solutionModule, Solution solution, Long questionId,
                LifecycleOwner activityContext) {
            this.solutionProvider = InstanceProvider.of(solution);

            // Combines the outer user-answer selector with this solution. answerProvider below is
            // derived from it.
            this.userAnswerProvider = UserAnswerFactory.create(component.userAnswerSelectorProvider, solutionProvider);

            this.questionIdProvider = InstanceProvider.of(questionId);

            // The three analysis bindings come from solutionModule, which build() defaults to a
            // new SolutionModule when none was set.
            this.questionAnalysisProvider = QuestionAnalysisFactory.create(solutionModule, questionIdProvider);

            this.primeManualUserAnswerProvider = PrimeManualUserAnswerFactory.create(solutionModule, questionIdProvider);

            this.writingAnalysisProvider = WritingAnalysisFactory.create(solutionModule, questionIdProvider);

            this.answerProvider = AnswerFactory.create(userAnswerProvider);

            // One of only two scoped bindings in this sub-component; the other is
            // solutionContentProvider.
            this.questionViewProvider =
                    ScopedProvider.of(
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

            // Assigned after the question section, which does not take it, and before every
            // section that does.
            this.activityContextProvider = InstanceProvider.of(activityContext);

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

            this.episodeVideoPresenterProvider =
                    EpisodeVideoPresenterFactory.create(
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

            this.primeManualSectionsProvider =
                    PrimeManualSectionsFactory.create(
                            primeManualUserAnswerProvider, manualReviewSectionProvider, component.questionProgressProvider);

            this.questionCardSectionProvider =
                    QuestionCardSectionFactory.create(
                            component.courseProvider,
                            questionIdProvider,
                            component.questionCardCacheProvider,
                            activityContextProvider);

            this.analysisSectionsProvider = AnalysisSectionsFactory.create(questionAnalysisProvider);

            this.keypointSectionProvider =
                    KeypointSectionFactory.create(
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

            // Takes all sixteen section providers plus progress, solution and params, so it must
            // follow each of them.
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

            // Must come last, since it combines the question section, the answer result and the
            // section list.
            this.solutionContentProvider =
                    ScopedProvider.of(
                            SolutionContentFactory.create(
                                    solutionQuestionSectionProvider, answerResultSectionProvider, solutionSectionsProvider));
        }

        /**
         * component must be set before initialize, because initialize dereferences it from its
         * second assignment on. Swapping these two lines throws NullPointerException.
         */
        public SolutionComponentImpl(ExerciseComponent component, SolutionModule solutionModule, Solution solution,
                Long questionId, LifecycleOwner activityContext) {
            this.component = component;
            initialize(solutionModule, solution, questionId, activityContext);
        }
    }

    public static final class SolutionComponentBuilder implements SolutionComponent.Builder {
        public Solution solution;
        public Long questionId;
        public LifecycleOwner activityContext;
        public SolutionModule solutionModule;
        public final ExerciseComponent component;

        /**
         * solution, questionId and activityContext are required. solutionModule is optional and
         * defaults to a fresh SolutionModule.
         */
        @Override
        public SolutionComponent build() {
            BuilderChecks.requireSet(solution, Solution.class);
            BuilderChecks.requireSet(questionId, Long.class);
            BuilderChecks.requireSet(activityContext, LifecycleOwner.class);
            if (solutionModule == null) {
                solutionModule = new SolutionModule();
            }
            return new SolutionComponentImpl(component, solutionModule, solution, questionId, activityContext);
        }

        @Override
        public SolutionComponentBuilder activityContext(LifecycleOwner activityContext) {
            this.activityContext = BuilderChecks.requireNonNull(activityContext);
            return this;
        }

        @Override
        public SolutionComponentBuilder questionId(long questionId) {
            this.questionId = BuilderChecks.requireNonNull(questionId);
            return this;
        }

        @Override
        public SolutionComponentBuilder solutionModule(SolutionModule solutionModule) {
            this.solutionModule = BuilderChecks.requireNonNull(solutionModule);
            return this;
        }

        @Override
        public SolutionComponentBuilder solution(Solution solution) {
            this.solution = BuilderChecks.requireNonNull(solution);
            return this;
        }

        public SolutionComponentBuilder(ExerciseComponent component) {
            this.component = component;
        }
    }

    public static final class ComponentFactory implements PracticeExerciseComponent.Factory {
        public ComponentFactory() {}

        /**
         * Every argument is checked for null before anything is constructed.
         */
        @Override
        public PracticeExerciseComponent create(FbAndroidModule fbAndroidModule,
                ExerciseFeaturesModule exerciseFeaturesModule, String course, Exercise exercise,
                PracticeIndexManager practiceIndexManager, SolutionParams solutionParams,
                QuestionDoneCallback questionDoneCallback) {
            BuilderChecks.requireNonNull(fbAndroidModule);
            BuilderChecks.requireNonNull(exerciseFeaturesModule);
            BuilderChecks.requireNonNull(course);
            BuilderChecks.requireNonNull(exercise);
            BuilderChecks.requireNonNull(practiceIndexManager);
            BuilderChecks.requireNonNull(solutionParams);
            BuilderChecks.requireNonNull(questionDoneCallback);
            return new ExerciseComponent(fbAndroidModule, exerciseFeaturesModule, course, exercise,
                    practiceIndexManager, solutionParams, questionDoneCallback);
        }
    }
}
