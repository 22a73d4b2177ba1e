/*
 * Builds and holds the Dagger object graph for one objective exercise screen. ComponentFactoryImpl
 * rejects null arguments and constructs the component, whose constructor runs initialize once.
 * initialize assigns every provider field in dependency order, and each factory receives providers
 * that were assigned above it. Most providers are wrapped in DoubleCheck, so the first get()
 * builds an object and later calls return that same object; a few are unscoped or hold a fixed
 * instance through InstanceFactory. getController and create are the two entry points: they return
 * the exercise controller and the exercise UI at the top of the graph.
 */
package unnamed;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelStoreOwner;
import dagger.internal.Preconditions;
import dagger.internal.InstanceFactory;
import dagger.internal.DoubleCheck;
import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.business.question.data.Question;
import com.vallenix.android.business.question.data.Sheet;
import com.vallenix.android.business.question.data.Solution;
import com.vallenix.android.exercise.ExerciseSyncErrorHandler;
import com.vallenix.android.exercise.SubjectExerciseEvents;
import com.vallenix.android.exercise.objective.ObjectiveSubmitter;
import com.vallenix.android.exercise.objective.exercise.AnswerCardUI;
import com.vallenix.android.exercise.objective.exercise.ExerciseActionBarUI;
import com.vallenix.android.exercise.objective.exercise.ExerciseEvents;
import com.vallenix.android.exercise.objective.exercise.OptionExcludeStorage;
import com.vallenix.android.exercise.objective.exercise.QuestionsAdapter;
import com.vallenix.android.exercise.objective.exercise.SmartPenInputComponent;
import com.vallenix.android.exercise.objective.exercise.practice.FavoriteUI;
import com.vallenix.android.exercise.objective.exercise.questions.BlankFillingQuestionCreator;
import com.vallenix.android.exercise.objective.exercise.questions.ChoiceQuestionCreator;
import com.vallenix.android.exercise.objective.exercise.questions.InterviewExamineQuestionCreator;
import com.vallenix.android.exercise.objective.exercise.questions.LegacyQuestionCreator;
import com.vallenix.android.exercise.objective.exercise.questions.MaterialQuestionComposer;
import com.vallenix.android.exercise.objective.exercise.questions.MultiStepNestQuestionCreator;
import com.vallenix.android.exercise.objective.exercise.questions.QuestionStateSyncer;
import com.vallenix.android.exercise.objective.exercise.questions.QuestionUIComposer;
import com.vallenix.android.exercise.objective.exercise.questions.SKetchQuestionCreator;
import com.vallenix.android.exercise.objective.exercise.questions.StepFillingQuestionCreator;
import com.vallenix.android.exercise.objective.exercise.questions.numberrelationship.KeyboardUI;
import com.vallenix.android.exercise.objective.exercise.questions.numberrelationship.NumberRelationshipQuestionCreator;
import com.vallenix.android.exercise.objective.solution.NoticeUI;
import com.vallenix.android.exercise.sujective.ConflictHandler;
import com.vallenix.android.exercise.sujective.UserAnswerStateImpl;
import com.vallenix.android.exercise.timer.LearnTimeCollecter;
import com.vallenix.android.exercise.timer.TimerParam;
import com.vallenix.android.question.common.ExerciseFeature;
import com.vallenix.android.question.common.data.Note;
import com.google.common.base.Optional;

import java.util.List;

public final class ObjectiveExerciseComponentImpl implements ExerciseGraph
{
    /**
     * One shared raw provider of Guava's Optional.absent(). absentOptional casts it to any element
     * type, which is sound because an absent Optional never holds a value.
     */
    public static final Provider ABSENT_OPTIONAL = InstanceFactory.create(Optional.absent());

    public final ObjectiveExerciseComponentImpl component = this;

    /**
     * Unscoped, since it is not wrapped in DoubleCheck: each get() goes back to
     * BaseActivityFactory rather than to a cache. Nearly every UI provider below takes it.
     */
    public Provider<BaseActivity> baseActivity;

    /**
     * dialogManager and activityDialogManager come from the same factory and module, but each has
     * its own DoubleCheck, so they cache separately. The controller and the submitter use this
     * one; the conflict and quit handlers, answer card, pager, action bar and UI use
     * activityDialogManager.
     */
    public Provider<DialogManager> dialogManager;

    /**
     * Fixed provider of the Exercise given to the factory. The sheet, options, cache key, logger
     * and most creators are derived from it.
     */
    public Provider<Exercise> exercise;

    public Provider<ExerciseFinisher> exerciseSource;

    /**
     * Fixed provider of the id string given to the factory. It is passed, usually together with
     * the exercise, to session state, caches, view models and many creators.
     */
    public Provider<String> idParam;

    public Provider<ExerciseListener> sessionState;

    public Provider<ExerciseControllerImpl> exerciseController;

    public Provider<DialogManager> activityDialogManager;

    /**
     * Derived from the exercise by SheetFactory and cached. Page state, the quit handler, the
     * submitter, the index controller and the material composer read it.
     */
    public Provider<Sheet> sheet;

    public Provider<ExercisePageState> pageStateCreator;

    public Provider<List<Solution>> solutions;

    /**
     * Built from the QuestionConverter together with the solutions provider, so solutions must be
     * assigned first.
     */
    public Provider<List<Question>> questions;

    public Provider<ExerciseOptions> baseOptions;

    /**
     * Refines baseOptions through the same features module. Consumers such as the scratch
     * entrance, answer card, favorites and action bar take this provider, not baseOptions.
     */
    public Provider<ExerciseOptions> options;

    public Provider<FragmentActivity> fragmentActivity;

    public Provider<ViewModelStoreOwner> appInfo;

    /**
     * storeKey and exerciseLogger are unscoped: each get() asks their factories again. Both feed
     * the cached answer repository.
     */
    public Provider<ExerciseCache> storeKey;

    public Provider<ExerciseSource> exerciseLogger;

    public Provider<ExerciseAnswerRepository> baseExerciseStore;

    /**
     * An unscoped adapter over baseExerciseStore. The repository it wraps is cached, but the
     * adapter is not.
     */
    public Provider<AnswerRepositoryAdapter> exerciseStore;

    public Provider<ExerciseTimer> exerciseConfig;

    public Provider<ConflictHandler> baseConflictHandler;

    /**
     * Wraps the cached question list in an OptionalProvider. Each get() returns a new Optional
     * around the same list.
     */
    public Provider<Optional<List<Question>>> optionalQuestions;

    public Provider<List<Long>> questionIds;

    public Provider<ExerciseSyncErrorHandler> syncErrorHandler;

    /**
     * Answer state shared by the submitter, every question creator, the pager, the action bar and
     * the UI pieces. It is cached, so all of them see one instance.
     */
    public Provider<UserAnswerState> userAnswerState;

    public Provider<SolutionPageViewModel> questionStateProvider;

    public Provider<MarkState> cacheStore;

    public Provider<ClickWrapper> timerState;

    public Provider<ScratchEntrance> scratchEntrance;

    public Provider<OptionExcludeStorage> optionExcludeStorage;

    public Provider<TimerParam> timerParam;

    public Provider<ExerciseQuitHandler> exerciseQuitHandler;

    public Provider<SolutionRepository> solutionProvider;

    public Provider<ExercisePositionState> exercisePositionState;

    public Provider<ExerciseEvents> exerciseEvents;

    public Provider<ObjectiveSubmitter> objectiveSubmitter;

    /**
     * submitterType wraps objectiveSubmitter, and baseSubmitterType combines it with the
     * ObjectiveSubmitterProvider. Downstream consumers such as the answer card, pager and action
     * bar take baseSubmitterType.
     */
    public Provider<ObjectiveSubmitterType> submitterType;

    public Provider<ObjectiveSubmitterType> baseSubmitterType;

    public Provider<ActivityLauncher> activityLauncher;

    /**
     * Unscoped: each get() goes back to AnswerCardUIFactory rather than returning a cached card.
     */
    public Provider<AnswerCardUI> answerCardUI;

    public Provider<ViewModelHolder> noteLoader;

    public Provider<EpisodeRepository<Long, Note>> noteCache;

    public Provider<QuestionSyncState> questionSyncState;

    public Provider<ImagePreviewClickListener> imagePreviewClickListener;

    public Provider<MaterialViewCreator> materialViewCreator;

    public Provider<ChoiceQuestionCreator> choiceQuestionCreator;

    public Provider<BlankFillingQuestionCreator> blankFillingCreator;

    public Provider<SubjectExerciseEvents> subjectEvents;

    /**
     * Always yields Optional.absent(), so the InputValidator built from it never receives an
     * ExerciseFeature.
     */
    public Provider<Optional<ExerciseFeature>> nullProvider;

    public Provider<Activity> activityProvider;

    public Provider<InputValidator> inputValidator;

    public Provider<WritingAnswerPresenter> writingPresenter;

    public Provider<WritingQuestionCreator> subjectiveCreator;

    public Provider<MultiStepNestQuestionCreator> multiStepNestCreator;

    public Provider<KeyboardUI> keyboardUI;

    public Provider<NumberRelationshipQuestionCreator> numberRelationshipCreator;

    public Provider<QuestionAnswerUpdater> questionAnswerUpdater;

    public Provider<PickArgumentQuestionCreator> multiStageSupport;

    public Provider<StemChoiceQuestionViewCreator> stemChoiceCreator;

    public Provider<YanyuQuestionViewCreator> yanyuCreator;

    /**
     * linkUpCreator holds the MaterialChoiceFillingQuestionCreator provider, and
     * materialChoiceSupport holds the LinkUpQuestionCreator one. Rewire by the types, not the
     * field names.
     */
    public Provider<MaterialChoiceFillingQuestionCreator> linkUpCreator;

    public Provider<StepFillingQuestionCreator> stepFillingCreator;

    public Provider<GraphicsReasoningViewCreator> graphicsReasoningSupport;

    public Provider<LinkUpQuestionCreator> materialChoiceSupport;

    public Provider<MultiStageOptionQuestionCreator> mutiStepOptionSupport;

    public Provider<SKetchQuestionCreator> sKetchSupport;

    public Provider<InterviewExamineQuestionCreator> interviewExamineSupport;

    public Provider<LegacyQuestionCreator> legacyCreator;

    public Provider<UnSupportQuestionCreator> unSupportCreator;

    /**
     * Receives the exercise and every question creator provider built before it, including the
     * legacy and unsupported fallbacks.
     */
    public Provider<QuestionCreatorSelector> creatorSelector;

    public Provider<MaterialQuestionComposer> materialComposer;

    public Provider<QuestionUIComposer> questionUIComposer;

    public Provider<FavoriteUI> favoriteUI;

    public Provider<NoticeUI> noticeUI;

    public Provider<GuideManager> guideManager;

    public Provider<MarkUI> answerCardState;

    public Provider<QuestionStateSyncer> questionStateSyncer;

    public Provider<QuestionsAdapter> questionsAdapter;

    public Provider<QuestionIndexController> questionIndexController;

    public Provider<ExercisePager> exercisePager;

    public Provider<ExercisePdfOpener> exercisePdfOpener;

    public Provider<ExerciseActionBarUI> actionBarUI;

    public Provider<ChapterPositionController> chapterPositionController;

    public Provider<SmartPenInputComponent> smartPenInputComponent;

    public Provider<PageChangeDispatcher> stateHolder;

    public Provider<AnswerCache> paramHolder;

    public Provider<BridgeExerciseViewModelFactory> bridgeViewModelFactory;

    public Provider<LearnTimeCollecter> learnTimeCollecter;

    /**
     * Top of the graph: create() returns this cached ExerciseUIImpl, built from the adapter, index
     * and chapter controllers, action bar, pen input, events and learn-time collector.
     */
    public Provider<ExerciseUIImpl> presenter;

    /**
     * Only delegates to initialize, so every provider field is assigned before the component is
     * handed out. ComponentFactoryImpl supplies objectiveSubmitterProviderParam; it does not come
     * from that factory's caller.
     */
    public ObjectiveExerciseComponentImpl(FbAndroidModule fbAndroidModuleParam,
                                  QuestionConverter questionConverterParam,
                                  ObjectiveSubmitterProvider objectiveSubmitterProviderParam,
                                  ExerciseFeaturesModule exerciseFeaturesModuleParam,
                                  String idParam,
                                  Exercise exerciseParam,
                                  ExerciseTimer exerciseConfigParam,
                                  TimerParam timerParam)
    {
        initialize(fbAndroidModuleParam,
                questionConverterParam,
                objectiveSubmitterProviderParam,
                exerciseFeaturesModuleParam,
                idParam,
                exerciseParam,
                exerciseConfigParam,
                timerParam);
    }

    /**
     * Holds no state, so any instance builds an equivalent component.
     */
    public static final class ComponentFactoryImpl implements ExerciseGraph.ComponentFactory
    {
        public ComponentFactoryImpl()
        {
        }

        /**
         * Each argument is checked with Dagger's Preconditions.checkNotNull, so a null one throws
         * NullPointerException before any provider is made. A fresh ObjectiveSubmitterProvider is
         * created for every component instead of being passed in.
         */
        @Override
        public ExerciseGraph create(FbAndroidModule fbAndroidModuleParam,
                QuestionConverter questionConverterParam,
                ExerciseFeaturesModule exerciseFeaturesModuleParam,
                String idParam,
                Exercise exerciseParam,
                ExerciseTimer exerciseConfigParam,
                TimerParam timerParam)
        {
            Preconditions.checkNotNull(fbAndroidModuleParam);
            Preconditions.checkNotNull(questionConverterParam);
            Preconditions.checkNotNull(exerciseFeaturesModuleParam);
            Preconditions.checkNotNull(idParam);
            Preconditions.checkNotNull(exerciseParam);
            Preconditions.checkNotNull(exerciseConfigParam);
            Preconditions.checkNotNull(timerParam);
            return new ObjectiveExerciseComponentImpl(fbAndroidModuleParam,
                    questionConverterParam,
                    new ObjectiveSubmitterProvider(),
                    exerciseFeaturesModuleParam,
                    idParam,
                    exerciseParam,
                    exerciseConfigParam,
                    timerParam);
        }
    }

    /**
     * Returns a {@code Provider<Optional<T>>} that always returns {@link Optional#absent()}.
     */
    @SuppressWarnings("unchecked")
    public static <T> Provider<Optional<T>> absentOptional()
    {
        return (Provider<Optional<T>>) ABSENT_OPTIONAL;
    }

    /**
     * Returns a new, stateless factory on each call.
     */
    public static ExerciseGraph.ComponentFactory componentFactory()
    {
        return new ComponentFactoryImpl();
    }

    /**
     * Backed by DoubleCheck, so repeated calls on one component return the same controller. It is
     * first built from the activity, dialog manager, finisher and session state.
     */
    @Override
    public ExerciseController getController()
    {
        return exerciseController.get();
    }

    /**
     * Returns the cached presenter, so each call on the same component yields the same
     * ExerciseUIImpl.
     */
    @Override
    public ContainerUi create()
    {
        return presenter.get();
    }

    /**
     * Each factory.create receives the current value of the fields it names. Moving an assignment
     * below a line that reads its field would hand that factory null, so keep dependencies above
     * their users.
     */
    public final void initialize(FbAndroidModule fbAndroidModuleParam,
            QuestionConverter questionConverterParam,
            ObjectiveSubmitterProvider objectiveSubmitterProviderParam,
            ExerciseFeaturesModule exerciseFeaturesModuleParam,
            String idParam,
            Exercise exerciseParam,
            ExerciseTimer exerciseConfigParam,
            TimerParam timerParam)
    {
        this.baseActivity = BaseActivityFactory.create(fbAndroidModuleParam);
        this.dialogManager = DoubleCheck.provider(DialogManagerFactory.create(fbAndroidModuleParam));
        this.exercise = InstanceFactory.create(exerciseParam);
        // Although the field is named exerciseSource, it holds the ExerciseFinisher. The
        // controller, conflict handler, sync error handler, quit handler and submitter all share
        // it.
        this.exerciseSource =
                DoubleCheck.provider(ExerciseFinisherFactory.create(this.exercise, this.baseActivity));
        this.idParam = InstanceFactory.create(idParam);
        // Session state built from the id and the exercise. The controller, sync error handler and
        // submitter share this cached instance.
        this.sessionState =
                DoubleCheck.provider(SessionStateFactory.create(this.idParam, this.exercise));
        this.exerciseController =
                DoubleCheck.provider(ExerciseControllerImplFactory.create(this.baseActivity,
                        this.dialogManager,
                        this.exerciseSource,
                        this.sessionState));
        // Its own DoubleCheck, so it caches independently of dialogManager even though both use
        // the same factory.
        this.activityDialogManager = DoubleCheck.provider(DialogManagerFactory.create(fbAndroidModuleParam));
        this.sheet = DoubleCheck.provider(SheetFactory.create(this.exercise));
        this.pageStateCreator = DoubleCheck.provider(ExercisePageStateFactory.create(this.sheet));
        this.solutions = DoubleCheck.provider(SolutionsFactory.create(questionConverterParam));
        // solutions must already be assigned, since QuestionListFactory receives it here.
        this.questions =
                DoubleCheck.provider(QuestionListFactory.create(questionConverterParam,
                        this.solutions));
        this.baseOptions =
                DoubleCheck.provider(PrimaryExerciseOptionsFactory.create(exerciseFeaturesModuleParam, this.idParam, this.exercise));
        // Reads baseOptions, so that assignment must come first.
        this.options = DoubleCheck.provider(ExerciseOptionsFactory.create(exerciseFeaturesModuleParam, this.baseOptions));
        this.fragmentActivity = DoubleCheck.provider(FragmentActivityFactory.create(fbAndroidModuleParam));
        this.appInfo =
                DoubleCheck.provider(ViewModelSourceFactory.create(fbAndroidModuleParam, this.fragmentActivity));
        // Unscoped cache key built from the id and the exercise.
        this.storeKey = ExerciseCacheFactory.create(this.idParam, this.exercise);
        // The logger factory is kept in a local so it can be passed straight to
        // ExerciseAnswerRepositoryFactory; the field holds the same object.
        ExerciseSourceFactory exerciseLoggerValue = ExerciseSourceFactory.create(this.idParam, this.exercise);
        this.exerciseLogger = exerciseLoggerValue;
        // A cached answer repository built from the exercise, view-model owner, cache key and
        // logger. Every answer read and write in the graph goes through this one instance,
        // directly or via the adapter.
        this.baseExerciseStore =
                DoubleCheck.provider(ExerciseAnswerRepositoryFactory.create(this.exercise, this.appInfo, this.storeKey, exerciseLoggerValue));
        this.exerciseStore = AnswerRepositoryAdapterFactory.create(this.baseExerciseStore);
        this.exerciseConfig = InstanceFactory.create(exerciseConfigParam);
        this.baseConflictHandler =
                DoubleCheck.provider(ConflictHandlerFactory.create(this.baseActivity, this.activityDialogManager, this.exerciseSource));
        // OptionalProvider.wrap is raw, so the result is held in a typed local before it is stored
        // and passed on.
        Provider<Optional<List<Question>>> optionalProvider =
                OptionalProvider.wrap(this.questions);
        this.optionalQuestions = optionalProvider;
        this.questionIds =
                DoubleCheck.provider(QuestionIdsFactory.create(this.exercise, optionalProvider));
        // Needs the repository, conflict handler, question ids, session, finisher and activity, so
        // it is built after all of them.
        this.syncErrorHandler =
                DoubleCheck.provider(ExerciseSyncErrorHandlerFactory.create(this.idParam,
                        this.exercise,
                        this.baseExerciseStore,
                        this.baseConflictHandler,
                        this.questionIds,
                        this.sessionState,
                        this.exerciseSource,
                        this.baseActivity));
        // Combines the answer adapter, the timer config and the sync error handler. It must follow
        // all three and precede every creator.
        this.userAnswerState =
                DoubleCheck.provider(UserAnswerStateImplFactory.create(this.exerciseStore, this.exerciseConfig, this.syncErrorHandler));
        this.questionStateProvider = DoubleCheck.provider(CollectionViewModelFactory.create(this.idParam, this.questionIds, this.appInfo));
        this.cacheStore = DoubleCheck.provider(MarkStateFactory.create(this.exercise));
        this.timerState = DoubleCheck.provider(ClickWrapperFactory.create());
        // Reads options and timerState, which is why the ClickWrapper is created just before it.
        this.scratchEntrance = DoubleCheck.provider(ScratchEntranceFactory.create(this.exercise, this.options, this.timerState));
        this.optionExcludeStorage = DoubleCheck.provider(OptionExcludeStorageFactory.create(this.exercise, this.baseActivity));
        this.timerParam = InstanceFactory.create(timerParam);
        this.exerciseQuitHandler =
                DoubleCheck.provider(ExerciseQuitHandlerFactory.create(this.sheet,
                        this.timerParam,
                        this.exerciseSource,
                        this.baseActivity,
                        this.activityDialogManager));
        // A cached repository over the cached solutions list. Events, writing, number-relationship
        // creators and the material composer look answers up through it.
        this.solutionProvider = DoubleCheck.provider(SolutionRepositoryFactory.create(this.solutions));
        this.exercisePositionState = DoubleCheck.provider(ExercisePositionStateFactory.create());
        // Built from page state, question ids, solutions, answer state and position. The submitter
        // and the UI both receive this cached instance.
        this.exerciseEvents =
                DoubleCheck.provider(ExerciseEventsFactory.create(this.exercise,
                        this.pageStateCreator,
                        this.questionIds,
                        this.solutionProvider,
                        this.userAnswerState,
                        this.exercisePositionState));
        // Has the widest dependency list in the graph. The quit handler, events, scratch entrance
        // and exclude storage are built above it for that reason.
        this.objectiveSubmitter =
                DoubleCheck.provider(ObjectiveSubmitterFactory.create(this.idParam,
                        this.sheet,
                        this.exercise,
                        this.questions,
                        this.userAnswerState,
                        this.baseActivity,
                        this.dialogManager,
                        this.scratchEntrance,
                        this.optionExcludeStorage,
                        this.sessionState,
                        this.exerciseSource,
                        this.baseConflictHandler,
                        this.syncErrorHandler,
                        this.exerciseQuitHandler,
                        this.exerciseEvents));
        // This single-argument overload turns the submitter provider into an
        // ObjectiveSubmitterType provider.
        this.submitterType = DoubleCheck.provider(ObjectiveSubmitterFactory.create(this.objectiveSubmitter));
        // Combines the provider module with the submitter type. Consumers take this field, not
        // submitterType.
        this.baseSubmitterType =
                DoubleCheck.provider(ObjectiveSubmitterTypeHolderFactory.create(objectiveSubmitterProviderParam, this.submitterType));
        this.activityLauncher = DoubleCheck.provider(ActivityLauncherFactory.create(fbAndroidModuleParam));
        // Unscoped, so each consumer's get() reaches AnswerCardUIFactory again.
        this.answerCardUI =
                AnswerCardUIFactory.create(this.exercise,
                        this.sheet,
                        this.options,
                        this.userAnswerState,
                        this.questionStateProvider,
                        this.cacheStore,
                        this.questions,
                        this.baseSubmitterType,
                        this.baseActivity,
                        this.activityDialogManager,
                        this.activityLauncher,
                        this.timerState);
        // The note view-model holder comes first because NoteCacheFactory needs it, and
        // questionSyncState then needs the cache.
        this.noteLoader = DoubleCheck.provider(ViewModelHolderFactory.create(this.idParam, this.questionIds, this.appInfo));
        this.noteCache = DoubleCheck.provider(NoteCacheFactory.create(this.noteLoader));
        this.questionSyncState =
                DoubleCheck.provider(QuestionSyncStateFactory.create(this.idParam,
                        this.fragmentActivity,
                        this.options,
                        this.noteCache,
                        this.activityLauncher));
        this.imagePreviewClickListener =
                DoubleCheck.provider(ImagePreviewClickListenerFactory.create(this.idParam, this.exerciseConfig, this.activityLauncher, this.baseActivity));
        // Material view creator shared by most question creators and by the unsupported fallback.
        // It needs questionSyncState and the image click listener first.
        this.materialViewCreator =
                DoubleCheck.provider(MaterialViewCreatorFactory.create(this.exercise,
                        this.baseActivity,
                        this.questionSyncState,
                        this.imagePreviewClickListener));
        this.choiceQuestionCreator =
                DoubleCheck.provider(ChoiceQuestionCreatorFactory.create(this.idParam,
                        this.pageStateCreator,
                        this.userAnswerState,
                        this.optionExcludeStorage,
                        this.baseActivity,
                        this.materialViewCreator,
                        this.questionSyncState,
                        this.imagePreviewClickListener));
        this.blankFillingCreator =
                DoubleCheck.provider(BlankFillingQuestionCreatorFactory.create(this.idParam,
                        this.pageStateCreator,
                        this.userAnswerState,
                        this.baseActivity,
                        this.materialViewCreator));
        this.subjectEvents =
                DoubleCheck.provider(SubjectExerciseEventsFactory.create(this.exercise, this.questionIds, this.userAnswerState, this.baseActivity));
        // Typed through absentOptional, so the shared absent provider serves as an ExerciseFeature
        // optional.
        this.nullProvider = absentOptional();
        this.activityProvider = DoubleCheck.provider(ActivityFactory.create(fbAndroidModuleParam));
        // Unscoped. The local is passed directly to WritingAnswerPresenterFactory and is the same object
        // stored in the field.
        InputValidatorFactory inputValidatorValue =
                InputValidatorFactory.create(this.idParam,
                        this.exercise,
                        this.nullProvider,
                        this.activityLauncher,
                        this.activityProvider);
        this.inputValidator = inputValidatorValue;
        // Receives the InputValidator factory from the local rather than through the field. Both
        // refer to the same object.
        this.writingPresenter =
                DoubleCheck.provider(WritingAnswerPresenterFactory.create(this.idParam,
                        this.exercise,
                        this.baseActivity,
                        this.subjectEvents,
                        this.questionIds,
                        this.solutionProvider,
                        this.userAnswerState,
                        inputValidatorValue));
        this.subjectiveCreator =
                DoubleCheck.provider(WritingQuestionCreatorFactory.create(this.exercise,
                        this.pageStateCreator,
                        this.userAnswerState,
                        this.baseActivity,
                        this.writingPresenter,
                        this.timerState,
                        this.materialViewCreator));
        this.multiStepNestCreator =
                DoubleCheck.provider(MultiStepNestQuestionCreatorFactory.create(this.idParam,
                        this.pageStateCreator,
                        this.baseActivity,
                        this.materialViewCreator,
                        this.userAnswerState));
        this.keyboardUI = DoubleCheck.provider(KeyboardUIFactory.create(this.baseActivity));
        this.numberRelationshipCreator =
                DoubleCheck.provider(NumberRelationshipQuestionCreatorFactory.create(this.pageStateCreator,
                        this.userAnswerState,
                        this.solutionProvider,
                        this.baseActivity,
                        this.materialViewCreator,
                        this.keyboardUI));
        // Built from page state and answer state. Every creator from the pick-argument creator
        // down to the interview one receives it.
        this.questionAnswerUpdater =
                DoubleCheck.provider(QuestionAnswerUpdaterFactory.create(this.pageStateCreator, this.userAnswerState));
        this.multiStageSupport =
                DoubleCheck.provider(PickArgumentQuestionCreatorFactory.create(this.exercise,
                        this.userAnswerState,
                        this.questionAnswerUpdater,
                        this.questionSyncState,
                        this.baseActivity));
        this.stemChoiceCreator =
                DoubleCheck.provider(StemChoiceQuestionViewCreatorFactory.create(this.userAnswerState,
                        this.questionAnswerUpdater,
                        this.materialViewCreator,
                        this.baseActivity));
        this.yanyuCreator =
                DoubleCheck.provider(YanyuQuestionViewCreatorFactory.create(this.userAnswerState,
                        this.questionAnswerUpdater,
                        this.materialViewCreator,
                        this.baseActivity));
        // Despite the field name, this builds the material choice-filling creator.
        this.linkUpCreator =
                DoubleCheck.provider(MaterialChoiceFillingQuestionCreatorFactory.create(this.userAnswerState,
                        this.questionAnswerUpdater,
                        this.baseActivity,
                        this.materialViewCreator));
        this.stepFillingCreator =
                DoubleCheck.provider(StepFillingQuestionCreatorFactory.create(this.exercise,
                        this.userAnswerState,
                        this.questionAnswerUpdater,
                        this.questionSyncState,
                        this.baseActivity));
        this.graphicsReasoningSupport =
                DoubleCheck.provider(GraphicsReasoningViewCreatorFactory.create(this.userAnswerState,
                        this.questionAnswerUpdater,
                        this.materialViewCreator,
                        this.baseActivity));
        // Despite the field name, this builds the link-up creator.
        this.materialChoiceSupport =
                DoubleCheck.provider(LinkUpQuestionCreatorFactory.create(this.userAnswerState,
                        this.questionAnswerUpdater,
                        this.materialViewCreator,
                        this.baseActivity));
        this.mutiStepOptionSupport =
                DoubleCheck.provider(MultiStageOptionQuestionCreatorFactory.create(this.userAnswerState,
                        this.questionAnswerUpdater,
                        this.materialViewCreator,
                        this.baseActivity));
        this.sKetchSupport =
                DoubleCheck.provider(SKetchQuestionCreatorFactory.create(this.userAnswerState,
                        this.questionAnswerUpdater,
                        this.materialViewCreator,
                        this.baseActivity));
        this.interviewExamineSupport =
                DoubleCheck.provider(InterviewExamineQuestionCreatorFactory.create(this.userAnswerState,
                        this.questionAnswerUpdater,
                        this.materialViewCreator,
                        this.baseActivity));
        // legacyCreator and unSupportCreator are the fallback creators handed to the selector with
        // the others.
        this.legacyCreator = DoubleCheck.provider(LegacyQuestionCreatorFactory.create(this.exercise, this.baseActivity));
        this.unSupportCreator = DoubleCheck.provider(UnSupportQuestionCreatorFactory.create(this.baseActivity, this.materialViewCreator));
        // Must follow every creator assignment, since each provider is read at this point.
        this.creatorSelector =
                DoubleCheck.provider(QuestionCreatorSelectorFactory.create(this.exercise,
                        this.choiceQuestionCreator,
                        this.blankFillingCreator,
                        this.subjectiveCreator,
                        this.multiStepNestCreator,
                        this.numberRelationshipCreator,
                        this.multiStageSupport,
                        this.stemChoiceCreator,
                        this.yanyuCreator,
                        this.linkUpCreator,
                        this.stepFillingCreator,
                        this.graphicsReasoningSupport,
                        this.materialChoiceSupport,
                        this.mutiStepOptionSupport,
                        this.sKetchSupport,
                        this.interviewExamineSupport,
                        this.legacyCreator,
                        this.unSupportCreator));
        this.materialComposer =
                DoubleCheck.provider(MaterialQuestionComposerFactory.create(this.idParam, this.sheet, this.solutionProvider, this.baseActivity));
        // Composes on top of the material composer built just above.
        this.questionUIComposer =
                DoubleCheck.provider(QuestionUIComposerFactory.create(this.materialComposer, this.baseActivity));
        this.favoriteUI =
                DoubleCheck.provider(FavoriteUIFactory.create(this.options,
                        this.questionStateProvider,
                        this.baseActivity));
        this.noticeUI = DoubleCheck.provider(NoticeUIFactory.create(this.idParam, this.baseActivity));
        this.guideManager = DoubleCheck.provider(GuideManagerFactory.create(fbAndroidModuleParam, this.baseActivity));
        // Although the field is named answerCardState, it holds the MarkUI, built from the mark
        // state and the guide manager.
        this.answerCardState = DoubleCheck.provider(MarkUIFactory.create(this.cacheStore, this.guideManager));
        this.questionStateSyncer = DoubleCheck.provider(QuestionStateSyncerFactory.create());
        // Collects page state, questions, answer card, selector, composer, favorites, notice, mark
        // UI and syncer. It must come after all of them.
        this.questionsAdapter =
                DoubleCheck.provider(QuestionsAdapterFactory.create(this.pageStateCreator,
                        this.questions,
                        this.exercise,
                        this.answerCardUI,
                        this.creatorSelector,
                        this.questionUIComposer,
                        this.favoriteUI,
                        this.noticeUI,
                        this.answerCardState,
                        this.questionStateSyncer));
        this.questionIndexController =
                DoubleCheck.provider(QuestionIndexControllerFactory.create(this.sheet,
                        this.pageStateCreator,
                        this.exercisePositionState,
                        this.baseActivity));
        this.exercisePager =
                DoubleCheck.provider(ExercisePagerFactory.create(this.exercise,
                        this.questionIds,
                        this.userAnswerState,
                        this.exerciseConfig,
                        this.timerParam,
                        this.baseSubmitterType,
                        this.activityDialogManager,
                        this.baseActivity));
        this.exercisePdfOpener =
                DoubleCheck.provider(ExercisePdfOpenerFactory.create(this.idParam, this.exercise, this.options, this.baseActivity));
        // The action bar needs the pager and the PDF opener, so both are assigned before it.
        this.actionBarUI =
                DoubleCheck.provider(ExerciseActionBarUIFactory.create(this.idParam,
                        this.exercise,
                        this.options,
                        this.pageStateCreator,
                        this.exercisePositionState,
                        this.exercisePager,
                        this.scratchEntrance,
                        this.exercisePdfOpener,
                        this.activityDialogManager,
                        this.answerCardUI,
                        this.baseSubmitterType,
                        this.baseActivity,
                        this.userAnswerState,
                        this.questions,
                        this.noticeUI,
                        this.answerCardState));
        this.chapterPositionController = DoubleCheck.provider(ChapterPositionControllerFactory.create(this.exercisePositionState,
                this.pageStateCreator,
                this.questions,
                this.userAnswerState,
                this.baseActivity));
        this.smartPenInputComponent =
                DoubleCheck.provider(SmartPenInputComponentFactory.create(this.idParam, this.sheet, this.questions, this.pageStateCreator, this.userAnswerState));
        this.stateHolder = DoubleCheck.provider(PageChangeDispatcherFactory.create());
        this.paramHolder = DoubleCheck.provider(AnswerCacheFactory.create(this.exercise, this.userAnswerState));
        // Unscoped: each get() asks the factory again for a bridge view-model factory.
        this.bridgeViewModelFactory =
                BridgeExerciseViewModelFactoryFactory.create(this.idParam,
                        this.exercise,
                        this.pageStateCreator,
                        this.questions,
                        this.userAnswerState,
                        this.paramHolder,
                        this.optionExcludeStorage);
        this.learnTimeCollecter =
                DoubleCheck.provider(LearnTimeCollecterFactory.create(this.idParam, this.baseActivity));
        // Assigned last because it consumes the adapter, controllers, action bar, pen input and
        // collector built above.
        this.presenter =
                DoubleCheck.provider(ExerciseUIImplFactory.create(this.activityDialogManager,
                        this.questionsAdapter,
                        this.questionIndexController,
                        this.actionBarUI,
                        this.chapterPositionController,
                        this.exercisePositionState,
                        this.smartPenInputComponent,
                        this.stateHolder,
                        this.exerciseEvents,
                        this.baseActivity,
                        this.bridgeViewModelFactory,
                        this.learnTimeCollecter));
    }

    /**
     * Adapts a Provider<T> into a Provider<Optional<T>> for consumers that accept an optional
     * dependency.
     */
    public static final class OptionalProvider<T> implements Provider<Optional<T>> {
        public final Provider<T> provider;

        public OptionalProvider(Provider<T> delegate) {
            // A null delegate is rejected here, so get() never runs against a missing provider.
            this.provider = Preconditions.checkNotNull(delegate);
        }

        /**
         * Returns a {@code Provider<Optional<T>>} that returns {@code Optional.of(provider.get())} when
         * its {@code get()} method is invoked.
         */
        public static Provider wrap(Provider provider) {
            // Raw-typed entry point used where the element type is not spelled out. It forwards to
            // ofProvider.
            return ofProvider(provider);
        }

        public static <T> Provider<Optional<T>> ofProvider(Provider<T> provider) {
            return new OptionalProvider<>(provider);
        }

        @Override
        public Optional<T> get() {
            // Calls the delegate on every get() with no caching of its own. Guava's Optional.of
            // throws NullPointerException if the delegate returns null.
            return Optional.of(provider.get());
        }
    }
}
