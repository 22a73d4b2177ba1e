/*
 * Builds and wires the object graph for one exercise screen by hand, in the style of a Dagger
 * component. Builder.create checks its eight arguments for null and hands them to the constructor,
 * which calls initialize once to wrap each argument in a provider and chain factory providers in
 * dependency order. Most providers are wrapped in DoubleCheck, so each object is built once per
 * component and shared by every consumer. getController, create and createQuestionTimeLimit are
 * the entry points, and each pulls one root object from its provider.
 */
package unnamed;

import dagger.internal.Preconditions;

import dagger.internal.InstanceFactory;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelStoreOwner;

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
import com.vallenix.android.gwy.question.exercise.ketang.ForceSubmitListener;
import com.vallenix.android.gwy.question.singleQuestionTimeLimit.normal.exercise.QuestionTimeLimitAdapter;
import com.vallenix.android.gwy.question.singleQuestionTimeLimit.normal.exercise.QuestionTimeLimitControlUI;
import com.vallenix.android.question.common.ExerciseFeature;
import com.vallenix.android.question.common.data.Note;
import com.google.common.base.Optional;

import java.util.List;

/**
 * Each provider field is assigned once, in initialize, and only read after that. Fields wrapped in
 * DoubleCheck hand out one shared instance for the component's lifetime, while the few left
 * unwrapped ask their factory on every get.
 */
public final class ExerciseComponentImpl implements ExerciseGraph {
   // Shared provider of an absent Optional.
   public static final Provider ABSENT_PROVIDER = InstanceFactory.create(Optional.absent());
   /**
    * Its factory takes no providers, so the controller depends on nothing else in this graph.
    */
   private Provider<ExerciseController> exerciseControllerProvider;
   /**
    * There are two DialogManager providers: this one, from DialogManagerFactory, and
    * dialogManagerProvider. They share a type, so swapping them in an argument list still
    * compiles. Only ObjectiveSubmitterFactory takes the other one.
    */
   private Provider<DialogManager> baseDialogManagerProvider;
   /**
    * Memoized sheet derived from the exercise argument. The page state, quit handler, submitter,
    * answer card, material composer, index controller and smart pen input all read it.
    */
   private Provider<Sheet> sheetProvider;
   private Provider<ExercisePageState> exercisePageStateProvider;
   private Provider<List<Question>> questionsProvider;
   private Provider<FragmentActivity> fragmentActivityProvider;
   private Provider<ViewModelStoreOwner> viewModelSourceProvider;
   private Provider<ExerciseCache> exerciseCacheProvider;
   private Provider<ExerciseAnswerRepository> answerRepositoryProvider;
   private Provider<AnswerRepositoryAdapter> answerRepositoryAdapterProvider;
   /**
    * Holds the exerciseConfig argument, an ExerciseTimer. User answer state, the image preview
    * listener and the pager read it.
    */
   private Provider<ExerciseTimer> exerciseConfigProvider;
   private Provider<BaseActivity> baseActivityProvider;
   /**
    * Holds the ExerciseFinisher built from the exercise and the base activity. Conflict handling,
    * sync errors, quitting, submitting and force submit share it.
    */
   private Provider<ExerciseFinisher> exerciseSessionProvider;
   private Provider<ConflictHandler> conflictHandlerProvider;
   /**
    * A present Optional around the memoized question list, produced by ExerciseListProvider; only
    * QuestionIdsFactory reads it.
    */
   private Provider<Optional<List<Question>>> optionalQuestionsProvider;
   private Provider<List<Long>> questionIdsProvider;
   private Provider<ExerciseListener> exerciseListenerProvider;
   private Provider<ExerciseSyncErrorHandler> exerciseSyncErrorHandlerProvider;
   private Provider<UserAnswerState> userAnswerStateProvider;
   private Provider<Exercise> exerciseProvider;
   /**
    * Built by CollectionViewModelFactory from the bizId, question ids and view-model source; the
    * answer card and FavoriteUI read it.
    */
   private Provider<SolutionPageViewModel> favoriteStateProvider;
   /**
    * MarkState from the exercise, read by the answer card and by MarkUIFactory.
    */
   private Provider<MarkState> guideConfigProvider;
   private Provider<DialogManager> dialogManagerProvider;
   /**
    * A ClickWrapper with no inputs, shared by the scratch entrance, the answer card and the
    * writing question creator.
    */
   private Provider<ClickWrapper> scratchPadStateProvider;
   private Provider<ScratchEntrance> scratchEntranceProvider;
   private Provider<OptionExcludeStorage> optionExcludeStorageProvider;
   private Provider<TimerParam> timerParamProvider;
   private Provider<ExerciseQuitHandler> exerciseQuitHandlerProvider;
   private Provider<SolutionRepository> solutionRepositoryProvider;
   private Provider<List<Solution>> solutionsProvider;
   private Provider<ExercisePositionState> exercisePositionStateProvider;
   private Provider<ExerciseEvents> eventsProvider;
   private Provider<ObjectiveSubmitterType> objectiveSubmitterTypeHolderProvider;
   private Provider<ObjectiveSubmitter> objectiveSubmitterProvider;
   /**
    * Maps the memoized ObjectiveSubmitter to its ObjectiveSubmitterType and is read only by the
    * holder above; every other consumer takes objectiveSubmitterTypeHolderProvider.
    */
   private Provider<ObjectiveSubmitterType> objectiveSubmitterTypeProvider;
   private Provider<ActivityLauncher> activityLauncherProvider;
   private Provider<AnswerCardUI> answerCardUIProvider;
   private Provider<ViewModelHolder> viewModelHolderProvider;
   private Provider<EpisodeRepository<Long, Note>> episodeRepositoryProvider;
   /**
    * QuestionSyncState built over the note repository. The material view creator and the choice,
    * pick-argument and step-filling creators take it.
    */
   private Provider<QuestionSyncState> questionNoteHelperProvider;
   private Provider<ImagePreviewClickListener> imagePreviewClickListenerProvider;
   /**
    * MaterialViewCreator that 14 of the 17 question creators take for rendering. It is built from
    * the exercise, activity, note helper and image preview listener.
    */
   private Provider<MaterialViewCreator> questionRenderContextProvider;
   private Provider<ChoiceQuestionCreator> choiceQuestionCreatorProvider;
   private Provider<BlankFillingQuestionCreator> blankFillingQuestionCreatorProvider;
   private Provider<SubjectExerciseEvents> subjectExerciseEventsProvider;
   /**
    * Set to the shared absent provider in initialize, so InputValidator always receives
    * Optional.absent().
    */
   private Provider<Optional<ExerciseFeature>> exerciseFeatureProvider;
   private Provider<Activity> activityProvider;
   private Provider<InputValidator> inputValidatorProvider;
   private Provider<WritingAnswerPresenter> writingAnswerPresenterProvider;
   private Provider<WritingQuestionCreator> writingQuestionCreatorProvider;
   private Provider<MultiStepNestQuestionCreator> multiStepNestQuestionCreatorProvider;
   private Provider<KeyboardUI> keyboardUIProvider;
   private Provider<NumberRelationshipQuestionCreator> numberRelationshipQuestionCreatorProvider;
   private Provider<QuestionAnswerUpdater> questionAnswerUpdaterProvider;
   /**
    * Holds a PickArgumentQuestionCreator. With the step-filling creator, it is one of two creators
    * that take the note helper but not the render context.
    */
   private Provider<PickArgumentQuestionCreator> noteAwareQuestionCreatorProvider;
   private Provider<StemChoiceQuestionViewCreator> stemChoiceQuestionViewCreatorProvider;
   private Provider<YanyuQuestionViewCreator> yanyuQuestionViewCreatorProvider;
   private Provider<ExerciseSource> sourceProvider;
   private Provider<MaterialChoiceFillingQuestionCreator> inlineQuestionCreatorProvider;
   private Provider<GraphicsReasoningViewCreator> graphicsReasoningViewCreatorProvider;
   private Provider<LinkUpQuestionCreator> compositeQuestionCreatorProvider;
   private Provider<MultiStageOptionQuestionCreator> mixedQuestionCreatorProvider;
   private Provider<StepFillingQuestionCreator> stepFillingQuestionCreatorProvider;
   private Provider<SKetchQuestionCreator> sketchQuestionCreatorProvider;
   private Provider<LegacyQuestionCreator> legacyQuestionCreatorProvider;
   /**
    * Holds the UnSupportQuestionCreator, built from only the activity and the render context; it
    * is the last creator handed to the selector.
    */
   private Provider<UnSupportQuestionCreator> defaultQuestionCreatorProvider;
   /**
    * Selector built from the exercise plus all 17 creator providers. QuestionsAdapter and the
    * time-limit adapter get their creators through it.
    */
   private Provider<QuestionCreatorSelector> questionCreatorSelectorProvider;
   /**
    * Wraps the bizId argument, which many factories take alongside exerciseProvider.
    */
   private Provider<String> bizIdProvider;
   /**
    * Holds the unresolved options, and only ExerciseOptionsFactory reads it. Every other
    * consumer takes exerciseOptionsProvider. Both have the same type, so a mix-up still compiles.
    */
   private Provider<ExerciseOptions> baseExerciseOptionsProvider;
   /**
    * Resolved options built from the base options. The scratch entrance, answer card, note helper,
    * favorites, PDF opener and action bar read this one.
    */
   private Provider<ExerciseOptions> exerciseOptionsProvider;
   private Provider<InterviewExamineQuestionCreator> interviewExamineQuestionCreatorProvider;
   private Provider<MaterialQuestionComposer> materialQuestionComposerProvider;
   private Provider<QuestionUIComposer> questionUIComposerProvider;
   private Provider<FavoriteUI> favoriteUIProvider;
   private Provider<NoticeUI> noticeUIProvider;
   private Provider<GuideManager> guideManagerProvider;
   private Provider<MarkUI> guideControllerProvider;
   private Provider<QuestionStateSyncer> questionStateSyncerProvider;
   private Provider<QuestionsAdapter> questionsAdapterProvider;
   private Provider<QuestionIndexController> questionIndexControllerProvider;
   /**
    * Holds an ExercisePager; the action bar UI is its only reader here.
    */
   private Provider<ExercisePager> exerciseTimerProvider;
   private Provider<ExercisePdfOpener> exercisePdfOpenerProvider;
   private Provider<ExerciseActionBarUI> exerciseActionBarUIProvider;
   private Provider<ForceSubmitListener> forceSubmitListenerProvider;
   private Provider<ActionBarBinder> actionBarBinderProvider;
   private Provider<ChapterPositionController> chapterPositionControllerProvider;
   private Provider<SmartPenInputComponent> smartPenInputComponentProvider;
   private Provider<PageChangeDispatcher> pageChangeDispatcherProvider;
   /**
    * AnswerCache over the exercise and user answers; only the bridge view-model factory reads it.
    */
   private Provider<AnswerCache> bridgeAnswerAdapterProvider;
   private Provider<BridgeExerciseViewModelFactory> bridgeExerciseViewModelFactoryProvider;
   private Provider<LearnTimeCollecter> learnTimeCollecterProvider;
   /**
    * Root returned by create(), fed by twelve providers.
    */
   private Provider<ExerciseUIImpl> exerciseUIProvider;
   /**
    * Root for createQuestionTimeLimit. It reads the index controller, action bar binder, dialog
    * manager, bridge view-model factory and learn time collector from the same providers that
    * exerciseUIProvider takes, so both roots share every memoized instance among them.
    */
   private Provider<QuestionTimeLimitPresenter> questionTimeLimitPresenterProvider;
   private final ExerciseComponentImpl self = this;
   
   @Override
   public ExerciseController getController() {
      // Returns the same controller on each call, since the provider is memoized.
      return this.exerciseControllerProvider.get();
   }
   
   @Override
   public ContainerUi create() {
      // Returns one ExerciseUIImpl per component: the first call builds it through its
      // dependencies, and later calls return that instance.
      return this.exerciseUIProvider.get();
   }

   /** The UI of a sheet that times each question: SingleTimeExerciseComponentImpl shows it instead of create(). */
   ContainerUi createQuestionTimeLimit() {
      // Memoized too, so repeated calls return one presenter.
      return this.questionTimeLimitPresenterProvider.get();
   }
   
   /**
    * Private, so it is reached only through Builder.create. That method runs Preconditions.b on each
    * argument and passes a new ObjectiveSubmitterProvider as submitterModule.
    */
   private ExerciseComponentImpl(
      FbAndroidModule androidModule,
      QuestionConverter questionConverter,
      ObjectiveSubmitterProvider submitterModule,
      ExerciseRequestFactory exerciseRequestFactory,
      String bizId,
      Exercise exercise,
      ExerciseTimer exerciseConfig,
      TimerParam timerParam,
      ExerciseListener exerciseListener) {
      // All wiring happens here, once per component, before any entry point can run.
      this.initialize(androidModule, questionConverter, submitterModule, exerciseRequestFactory, bizId, exercise, exerciseConfig, timerParam, exerciseListener);
   }
   
   /**
    * The raw shared provider is returned for any T. This holds because an absent Optional contains
    * no value of any type.
    */
   public static <T> Provider<Optional<T>> absentProvider() {
      return ABSENT_PROVIDER;
   }
   
   public static ExerciseGraph.Builder builder() {
      // The Builder constructor is private, so this is the only way to obtain one.
      return new ExerciseComponentImpl.Builder();
   }
   
   private void initialize(
      final FbAndroidModule androidModule,
      final QuestionConverter questionConverter,
      final ObjectiveSubmitterProvider submitterModule,
      final ExerciseRequestFactory exerciseRequestFactory,
      final String bizId,
      final Exercise exercise,
      final ExerciseTimer exerciseConfig,
      final TimerParam timerParam,
      final ExerciseListener exerciseListener) {
      // Order matters: each create call stores the provider fields it is passed as they are at
      // that moment. A field must be assigned before any later line passes it, because a field
      // still null would be stored as null. No statement here calls get except inside the
      // time-limit lambda, which runs later.
      this.exerciseControllerProvider = DoubleCheck.provider(ExerciseControllerFactory.create());
      this.baseDialogManagerProvider = DoubleCheck.provider(DialogManagerFactory.create(androidModule));
      // Wraps the exercise argument directly; every get returns this same object, so no
      // DoubleCheck is needed.
      exerciseProvider = InstanceFactory.create(exercise);
      this.sheetProvider = DoubleCheck.provider(SheetFactory.create(exerciseProvider));
      // Page state depends only on the sheet, which must therefore be assigned on the line before.
      this.exercisePageStateProvider = DoubleCheck.provider(ExercisePageStateFactory.create(sheetProvider));
      // Solutions come first because QuestionListFactory takes solutionsProvider.
      solutionsProvider = DoubleCheck.provider(SolutionsFactory.create(questionConverter));
      // Both take the same questionConverter, and the question list also reads the memoized
      // solutions.
      questionsProvider = DoubleCheck.provider(QuestionListFactory.create(questionConverter, solutionsProvider));
      bizIdProvider = InstanceFactory.create(bizId);
      // Base options combine the request factory, bizId and exercise. ExerciseOptionsFactory then
      // resolves them into the options that other consumers use.
      baseExerciseOptionsProvider = DoubleCheck.provider(PrimaryExerciseOptionsFactory.create(exerciseRequestFactory, bizIdProvider, exerciseProvider));
      this.exerciseOptionsProvider = DoubleCheck.provider(ExerciseOptionsFactory.create(exerciseRequestFactory, baseExerciseOptionsProvider));
      fragmentActivityProvider = DoubleCheck.provider(FragmentActivityFactory.create(androidModule));
      // Needs fragmentActivityProvider from the line above as well as the module.
      viewModelSourceProvider = DoubleCheck.provider(ViewModelSourceFactory.create(androidModule, fragmentActivityProvider));
      // Neither the cache nor the source is memoized, so each get goes back to its factory;
      // ExerciseAnswerRepository is the one consumer of both.
      exerciseCacheProvider = ExerciseCacheFactory.create(bizIdProvider, exerciseProvider);
      sourceProvider = ExerciseSourceFactory.create(bizIdProvider, exerciseProvider);
      answerRepositoryProvider = DoubleCheck.provider(ExerciseAnswerRepositoryFactory.create(exerciseProvider, viewModelSourceProvider, exerciseCacheProvider, sourceProvider));
      // Unmemoized adapter over the memoized repository; only UserAnswerStateImplFactory takes it.
      answerRepositoryAdapterProvider = AnswerRepositoryAdapterFactory.create(answerRepositoryProvider);
      this.exerciseConfigProvider = InstanceFactory.create(exerciseConfig);
      // The base activity is not memoized, even though most factories below take it.
      this.baseActivityProvider = BaseActivityFactory.create(androidModule);
      this.exerciseSessionProvider = DoubleCheck.provider(ExerciseFinisherFactory.create(exerciseProvider, baseActivityProvider));
      // Conflict handling uses the base dialog manager and the finisher, both assigned above.
      this.conflictHandlerProvider = DoubleCheck.provider(ConflictHandlerFactory.create(baseActivityProvider, baseDialogManagerProvider, exerciseSessionProvider));
      optionalQuestionsProvider = ExerciseListProvider.create(questionsProvider);
      // Question ids come from the exercise and the Optional-wrapped question list.
      this.questionIdsProvider = DoubleCheck.provider(QuestionIdsFactory.create(exerciseProvider, optionalQuestionsProvider));
      exerciseListenerProvider = InstanceFactory.create(exerciseListener);
      // The sync error handler takes eight providers, among them the answer repository and the
      // conflict handler. User answer state on the next line needs it, so it is built first.
      exerciseSyncErrorHandlerProvider = DoubleCheck.provider(ExerciseSyncErrorHandlerFactory.create(bizIdProvider, exerciseProvider, answerRepositoryProvider, conflictHandlerProvider, questionIdsProvider, exerciseListenerProvider, exerciseSessionProvider, baseActivityProvider));
      // Combines the answer adapter, the ExerciseTimer and the sync error handler. The submitter,
      // events, answer card and most creators read it.
      userAnswerStateProvider = DoubleCheck.provider(UserAnswerStateImplFactory.create(answerRepositoryAdapterProvider, exerciseConfigProvider, exerciseSyncErrorHandlerProvider));
      favoriteStateProvider = DoubleCheck.provider(CollectionViewModelFactory.create(bizIdProvider, questionIdsProvider, viewModelSourceProvider));
      guideConfigProvider = DoubleCheck.provider(MarkStateFactory.create(exerciseProvider));
      // A second DoubleCheck over a new DialogManagerFactory, memoized separately from
      // baseDialogManagerProvider.
      dialogManagerProvider = DoubleCheck.provider(DialogManagerFactory.create(androidModule));
      scratchPadStateProvider = DoubleCheck.provider(ClickWrapperFactory.create());
      // Reads the resolved options, so exerciseOptionsProvider must already be set.
      scratchEntranceProvider = DoubleCheck.provider(ScratchEntranceFactory.create(exerciseProvider, exerciseOptionsProvider, scratchPadStateProvider));
      this.optionExcludeStorageProvider = DoubleCheck.provider(OptionExcludeStorageFactory.create(exerciseProvider, baseActivityProvider));
      timerParamProvider = InstanceFactory.create(timerParam);
      // Quit handling needs the sheet, timer parameters, finisher, activity and base dialog
      // manager.
      exerciseQuitHandlerProvider = DoubleCheck.provider(ExerciseQuitHandlerFactory.create(sheetProvider, timerParamProvider, exerciseSessionProvider, baseActivityProvider, baseDialogManagerProvider));
      solutionRepositoryProvider = DoubleCheck.provider(SolutionRepositoryFactory.create(solutionsProvider));
      exercisePositionStateProvider = DoubleCheck.provider(ExercisePositionStateFactory.create());
      // Events read the memoized page state, ids, solutions, answers and position state that the
      // UI reads later, so both see the same instances.
      eventsProvider = DoubleCheck.provider(ExerciseEventsFactory.create(exerciseProvider, exercisePageStateProvider, questionIdsProvider, solutionRepositoryProvider, userAnswerStateProvider, exercisePositionStateProvider));
      // Fifteen providers feed the submitter, so it must come after the quit handler and events it
      // takes.
      this.objectiveSubmitterProvider =
       DoubleCheck.provider(ObjectiveSubmitterFactory.create(bizIdProvider, sheetProvider, exerciseProvider, questionsProvider, userAnswerStateProvider, baseActivityProvider, dialogManagerProvider, scratchEntranceProvider, optionExcludeStorageProvider, exerciseListenerProvider, exerciseSessionProvider, conflictHandlerProvider, exerciseSyncErrorHandlerProvider, exerciseQuitHandlerProvider, eventsProvider));
      // The one-argument overload derives an ObjectiveSubmitterType from the memoized submitter.
      objectiveSubmitterTypeProvider = DoubleCheck.provider(ObjectiveSubmitterFactory.create(objectiveSubmitterProvider));
      // Pairs the ObjectiveSubmitterProvider that Builder.create made with the derived type. The
      // answer card, pager, action bar and force-submit listener read this holder.
      objectiveSubmitterTypeHolderProvider = DoubleCheck.provider(ObjectiveSubmitterTypeHolderFactory.create(submitterModule, objectiveSubmitterTypeProvider));
      activityLauncherProvider = DoubleCheck.provider(ActivityLauncherFactory.create(androidModule));
      // The answer card is not memoized: each get asks AnswerCardUIFactory again with these twelve
      // providers.
      answerCardUIProvider = AnswerCardUIFactory.create(exerciseProvider, sheetProvider, exerciseOptionsProvider, userAnswerStateProvider, favoriteStateProvider, guideConfigProvider, questionsProvider, objectiveSubmitterTypeHolderProvider, baseActivityProvider, baseDialogManagerProvider, activityLauncherProvider, scratchPadStateProvider);
      // Built from the same bizId, ids and view-model source as the favorite state above.
      viewModelHolderProvider = DoubleCheck.provider(ViewModelHolderFactory.create(bizIdProvider, questionIdsProvider, viewModelSourceProvider));
      // A EpisodeRepository from Long to Note built on the view-model holder. QuestionSyncState is
      // its only consumer here.
      episodeRepositoryProvider = DoubleCheck.provider(NoteCacheFactory.create(viewModelHolderProvider));
      questionNoteHelperProvider = DoubleCheck.provider(QuestionSyncStateFactory.create(bizIdProvider, fragmentActivityProvider, exerciseOptionsProvider, episodeRepositoryProvider, activityLauncherProvider));
      imagePreviewClickListenerProvider = DoubleCheck.provider(ImagePreviewClickListenerFactory.create(bizIdProvider, exerciseConfigProvider, activityLauncherProvider, baseActivityProvider));
      // Shared render context for most creators below, so it is built before them.
      this.questionRenderContextProvider = DoubleCheck.provider(MaterialViewCreatorFactory.create(exerciseProvider, baseActivityProvider, questionNoteHelperProvider, imagePreviewClickListenerProvider));
      choiceQuestionCreatorProvider = DoubleCheck.provider(ChoiceQuestionCreatorFactory.create(bizIdProvider, exercisePageStateProvider, userAnswerStateProvider, optionExcludeStorageProvider, baseActivityProvider, questionRenderContextProvider, questionNoteHelperProvider, imagePreviewClickListenerProvider));
      blankFillingQuestionCreatorProvider = DoubleCheck.provider(BlankFillingQuestionCreatorFactory.create(bizIdProvider, exercisePageStateProvider, userAnswerStateProvider, baseActivityProvider, questionRenderContextProvider));
      subjectExerciseEventsProvider = DoubleCheck.provider(SubjectExerciseEventsFactory.create(exerciseProvider, questionIdsProvider, userAnswerStateProvider, baseActivityProvider));
      exerciseFeatureProvider = absentProvider();
      activityProvider = DoubleCheck.provider(ActivityFactory.create(androidModule));
      // Unmemoized; only the writing answer presenter takes it.
      inputValidatorProvider = InputValidatorFactory.create(bizIdProvider, exerciseProvider, exerciseFeatureProvider, activityLauncherProvider, activityProvider);
      writingAnswerPresenterProvider = DoubleCheck.provider(WritingAnswerPresenterFactory.create(bizIdProvider, exerciseProvider, baseActivityProvider, subjectExerciseEventsProvider, questionIdsProvider, solutionRepositoryProvider, userAnswerStateProvider, inputValidatorProvider));
      writingQuestionCreatorProvider = DoubleCheck.provider(WritingQuestionCreatorFactory.create(exerciseProvider, exercisePageStateProvider, userAnswerStateProvider, baseActivityProvider, writingAnswerPresenterProvider, scratchPadStateProvider, questionRenderContextProvider));
      multiStepNestQuestionCreatorProvider = DoubleCheck.provider(MultiStepNestQuestionCreatorFactory.create(bizIdProvider, exercisePageStateProvider, baseActivityProvider, questionRenderContextProvider, userAnswerStateProvider));
      keyboardUIProvider = DoubleCheck.provider(KeyboardUIFactory.create(baseActivityProvider));
      numberRelationshipQuestionCreatorProvider = DoubleCheck.provider(NumberRelationshipQuestionCreatorFactory.create(exercisePageStateProvider, userAnswerStateProvider, solutionRepositoryProvider, baseActivityProvider, questionRenderContextProvider, keyboardUIProvider));
      // One updater shared by ten creators below, from pick-argument through interview-examine.
      questionAnswerUpdaterProvider = DoubleCheck.provider(QuestionAnswerUpdaterFactory.create(exercisePageStateProvider, userAnswerStateProvider));
      noteAwareQuestionCreatorProvider = DoubleCheck.provider(PickArgumentQuestionCreatorFactory.create(exerciseProvider, userAnswerStateProvider, questionAnswerUpdaterProvider, questionNoteHelperProvider, baseActivityProvider));
      stemChoiceQuestionViewCreatorProvider = DoubleCheck.provider(StemChoiceQuestionViewCreatorFactory.create(userAnswerStateProvider, questionAnswerUpdaterProvider, questionRenderContextProvider, baseActivityProvider));
      yanyuQuestionViewCreatorProvider = DoubleCheck.provider(YanyuQuestionViewCreatorFactory.create(userAnswerStateProvider, questionAnswerUpdaterProvider, questionRenderContextProvider, baseActivityProvider));
      inlineQuestionCreatorProvider = DoubleCheck.provider(MaterialChoiceFillingQuestionCreatorFactory.create(userAnswerStateProvider, questionAnswerUpdaterProvider, baseActivityProvider, questionRenderContextProvider));
      stepFillingQuestionCreatorProvider = DoubleCheck.provider(StepFillingQuestionCreatorFactory.create(exerciseProvider, userAnswerStateProvider, questionAnswerUpdaterProvider, questionNoteHelperProvider, baseActivityProvider));
      graphicsReasoningViewCreatorProvider = DoubleCheck.provider(GraphicsReasoningViewCreatorFactory.create(userAnswerStateProvider, questionAnswerUpdaterProvider, questionRenderContextProvider, baseActivityProvider));
      compositeQuestionCreatorProvider = DoubleCheck.provider(LinkUpQuestionCreatorFactory.create(userAnswerStateProvider, questionAnswerUpdaterProvider, questionRenderContextProvider, baseActivityProvider));
      mixedQuestionCreatorProvider = DoubleCheck.provider(MultiStageOptionQuestionCreatorFactory.create(userAnswerStateProvider, questionAnswerUpdaterProvider, questionRenderContextProvider, baseActivityProvider));
      sketchQuestionCreatorProvider = DoubleCheck.provider(SKetchQuestionCreatorFactory.create(userAnswerStateProvider, questionAnswerUpdaterProvider, questionRenderContextProvider, baseActivityProvider));
      interviewExamineQuestionCreatorProvider = DoubleCheck.provider(InterviewExamineQuestionCreatorFactory.create(userAnswerStateProvider, questionAnswerUpdaterProvider, questionRenderContextProvider, baseActivityProvider));
      // The legacy creator needs only the exercise and the activity.
      legacyQuestionCreatorProvider = DoubleCheck.provider(LegacyQuestionCreatorFactory.create(exerciseProvider, baseActivityProvider));
      defaultQuestionCreatorProvider = DoubleCheck.provider(UnSupportQuestionCreatorFactory.create(baseActivityProvider, questionRenderContextProvider));
      // Every creator provider must be assigned above this line, since the selector stores all
      // seventeen here.
      questionCreatorSelectorProvider = DoubleCheck.provider(QuestionCreatorSelectorFactory.create(exerciseProvider, choiceQuestionCreatorProvider, blankFillingQuestionCreatorProvider, writingQuestionCreatorProvider, multiStepNestQuestionCreatorProvider, numberRelationshipQuestionCreatorProvider, noteAwareQuestionCreatorProvider, stemChoiceQuestionViewCreatorProvider, yanyuQuestionViewCreatorProvider, inlineQuestionCreatorProvider, stepFillingQuestionCreatorProvider, graphicsReasoningViewCreatorProvider, compositeQuestionCreatorProvider, mixedQuestionCreatorProvider, sketchQuestionCreatorProvider, interviewExamineQuestionCreatorProvider, legacyQuestionCreatorProvider, defaultQuestionCreatorProvider));
      materialQuestionComposerProvider = DoubleCheck.provider(MaterialQuestionComposerFactory.create(bizIdProvider, sheetProvider, solutionRepositoryProvider, baseActivityProvider));
      questionUIComposerProvider = DoubleCheck.provider(QuestionUIComposerFactory.create(materialQuestionComposerProvider, baseActivityProvider));
      favoriteUIProvider = DoubleCheck.provider(FavoriteUIFactory.create(exerciseOptionsProvider, favoriteStateProvider, baseActivityProvider));
      noticeUIProvider = DoubleCheck.provider(NoticeUIFactory.create(bizIdProvider, baseActivityProvider));
      guideManagerProvider = DoubleCheck.provider(GuideManagerFactory.create(androidModule, baseActivityProvider));
      guideControllerProvider = DoubleCheck.provider(MarkUIFactory.create(guideConfigProvider, guideManagerProvider));
      questionStateSyncerProvider = DoubleCheck.provider(QuestionStateSyncerFactory.create());
      // The adapter brings together the question list, answer card, creator selector, UI composer,
      // favorites, notices, mark UI and state syncer.
      questionsAdapterProvider = DoubleCheck.provider(QuestionsAdapterFactory.create(exercisePageStateProvider, questionsProvider, exerciseProvider, answerCardUIProvider, questionCreatorSelectorProvider, questionUIComposerProvider, favoriteUIProvider, noticeUIProvider, guideControllerProvider, questionStateSyncerProvider));
      questionIndexControllerProvider = DoubleCheck.provider(QuestionIndexControllerFactory.create(sheetProvider, exercisePageStateProvider, exercisePositionStateProvider, baseActivityProvider));
      // Builds an ExercisePager from the timer inputs, the answers and the submitter type holder.
      exerciseTimerProvider = DoubleCheck.provider(ExercisePagerFactory.create(exerciseProvider, questionIdsProvider, userAnswerStateProvider, exerciseConfigProvider, timerParamProvider, objectiveSubmitterTypeHolderProvider, baseDialogManagerProvider, baseActivityProvider));
      exercisePdfOpenerProvider = DoubleCheck.provider(ExercisePdfOpenerFactory.create(bizIdProvider, exerciseProvider, exerciseOptionsProvider, baseActivityProvider));
      exerciseActionBarUIProvider = DoubleCheck.provider(ExerciseActionBarUIFactory.create(bizIdProvider, exerciseProvider, exerciseOptionsProvider, exercisePageStateProvider, exercisePositionStateProvider, exerciseTimerProvider, scratchEntranceProvider, exercisePdfOpenerProvider, baseDialogManagerProvider, answerCardUIProvider, objectiveSubmitterTypeHolderProvider, baseActivityProvider, userAnswerStateProvider, questionsProvider, noticeUIProvider, guideControllerProvider));
      forceSubmitListenerProvider = DoubleCheck.provider(ForceSubmitListenerFactory.create(exerciseProvider, exerciseSessionProvider, objectiveSubmitterTypeHolderProvider, baseActivityProvider));
      // Binds the action bar UI to the force-submit listener; both roots take this binder.
      actionBarBinderProvider = DoubleCheck.provider(ActionBarBinderFactory.create(exerciseActionBarUIProvider, forceSubmitListenerProvider));
      chapterPositionControllerProvider = DoubleCheck.provider(ChapterPositionControllerFactory.create(exercisePositionStateProvider, exercisePageStateProvider, questionsProvider, userAnswerStateProvider, baseActivityProvider));
      smartPenInputComponentProvider = DoubleCheck.provider(SmartPenInputComponentFactory.create(bizIdProvider, sheetProvider, questionsProvider, exercisePageStateProvider, userAnswerStateProvider));
      pageChangeDispatcherProvider = DoubleCheck.provider(PageChangeDispatcherFactory.create());
      bridgeAnswerAdapterProvider = DoubleCheck.provider(AnswerCacheFactory.create(exerciseProvider, userAnswerStateProvider));
      // Unmemoized: each get asks BridgeExerciseViewModelFactoryFactory again instead of sharing
      // one instance through DoubleCheck.
      bridgeExerciseViewModelFactoryProvider = BridgeExerciseViewModelFactoryFactory.create(bizIdProvider, exerciseProvider, exercisePageStateProvider, questionsProvider, userAnswerStateProvider, bridgeAnswerAdapterProvider, optionExcludeStorageProvider);
      learnTimeCollecterProvider = DoubleCheck.provider(LearnTimeCollecterFactory.create(bizIdProvider, baseActivityProvider));
      // Assigned last among the create() inputs, because its factory takes providers from
      // throughout this method.
      exerciseUIProvider = DoubleCheck.provider(ExerciseUIImplFactory.create(baseDialogManagerProvider, questionsAdapterProvider, questionIndexControllerProvider, actionBarBinderProvider, chapterPositionControllerProvider, exercisePositionStateProvider, smartPenInputComponentProvider, pageChangeDispatcherProvider, eventsProvider, baseActivityProvider, bridgeExerciseViewModelFactoryProvider, learnTimeCollecterProvider));
      // One question a page, each with the sheet's time on the bar, from the same providers.
      questionTimeLimitPresenterProvider = DoubleCheck.provider((Provider<QuestionTimeLimitPresenter>) () -> new QuestionTimeLimitPresenter(
            new QuestionTimeLimitAdapter(questionIdsProvider.get(), solutionRepositoryProvider.get(), questionCreatorSelectorProvider.get(), questionUIComposerProvider.get()),
            questionIndexControllerProvider.get(), actionBarBinderProvider.get(), baseActivityProvider.get(), baseDialogManagerProvider.get(),
            new QuestionTimeLimitControlUI(exercise, baseActivityProvider.get()), bridgeExerciseViewModelFactoryProvider.get(), learnTimeCollecterProvider.get()));
   }
   
   
   /**
    * Implements ExerciseGraph.Builder with a single create method that checks its arguments and
    * forwards them.
    */
   public static final class Builder implements ExerciseGraph.Builder {
      private Builder() {
      }
      
      /**
       * A null argument makes checkNotNull throw NullPointerException, so no component is ever
       * built from missing input.
       */
      @Override
      public ExerciseGraph create(
         FbAndroidModule androidModule,
         QuestionConverter questionConverter,
         ExerciseRequestFactory exerciseRequestFactory,
         String bizId,
         Exercise exercise,
         ExerciseTimer exerciseConfig,
         TimerParam timerParam,
         ExerciseListener exerciseListener) {
         // Arguments go through Preconditions.b in parameter order before construction.
         Preconditions.checkNotNull(androidModule);
         Preconditions.checkNotNull(questionConverter);
         Preconditions.checkNotNull(exerciseRequestFactory);
         Preconditions.checkNotNull(bizId);
         Preconditions.checkNotNull(exercise);
         Preconditions.checkNotNull(exerciseConfig);
         Preconditions.checkNotNull(timerParam);
         Preconditions.checkNotNull(exerciseListener);
         // submitterModule is not a parameter. A fresh ObjectiveSubmitterProvider is made for each
         // component and needs no check.
         return new ExerciseComponentImpl(androidModule, questionConverter, new ObjectiveSubmitterProvider(), exerciseRequestFactory, bizId, exercise, exerciseConfig, timerParam, exerciseListener);
      }
   }
   
   /** Provides the wrapped provider's value as a present {@link Optional}. */
   public static final class ExerciseListProvider<T> implements Provider<Optional<T>> {
      /**
       * Never null, since the constructor checks it.
       */
      public final Provider<T> delegate;
      
      public ExerciseListProvider(Provider<T> provider) {
         // The provider passes through Preconditions.b before it is stored.
         delegate = Preconditions.checkNotNull(provider);
      }
      
      /**
       * Raw overload for call sites with untyped providers, as in initialize; it only forwards to
       * of.
       */
      public static Provider create(Provider provider) {
         return of(provider);
      }
      
      public static <T> Provider<Optional<T>> of(Provider<T> provider) {
         return new ExerciseListProvider<>(provider);
      }
      
      @Override
      public Optional<T> get() {
         // Wraps each delegate value in a new Optional. Optional.of throws NullPointerException if
         // the delegate returns null.
         return Optional.of(delegate.get());
      }
   }
}
